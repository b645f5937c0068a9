/*
 * Detects which project file format a stream holds and records the result on the Project given to
 * the constructor. readProject rewinds the stream and tries a compound-file header check, then two
 * short prefix comparisons, then a signature search, and falls back to MSPDI XML reading. For
 * compound files it also parses the CompObj header into a sub code, a format code and a password
 * flag. Text checks decode bytes with the encoding passed for the call, or Encoding.getDefault().
 * The stream is rewound after every read, and failures other than TasksReadingException are
 * wrapped with the trace log.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.util.NameTable;

class ProjectFileReader
{
	/**
	 * Set on each readProject call; null makes getContext fall back to the default encoding.
	 */
	private Encoding context;
	
	/**
	 * Thirteen tokens shared by toFormatCode and toSubCode; the position of a token in this table
	 * chooses the code each method returns.
	 */
	private static final NameTable tokenMap = new NameTable
	(
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{})
	);

	private final Project project;
	
    ProjectFileReader(Project project)
    {
        // Rejected because every read writes its results into this project.
        if (project == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.project = project;
    }
    
	/**
	 * Maps a CompObj format id to a format code. Positions 7 to 12 give 1 to 6, so position 9
	 * yields 3; null, positions 0 to 6 and any other index keep 0.
	 */
	private static int toFormatCode(String value)
    {
        int result = 0;
        if (value == null)
            return result;

        switch (tokenMap.indexOf(value))
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 7:
                result = 1;
                break;
            case 8:
                result = 2;
                break;
            case 9:
                result = 3;
                break;
            case 10:
                result = 4;
                break;
            case 11:
                result = 5;
                break;
            case 12:
                result = 6;
                break;
        }

        return result;
    }

    private static int toSubCode(String value)
    {
    	int result;
    	
    	// Positions 0 to 6 map to sub codes 3 to 9, so position 2 gives 5; any other index gives
    	// 0. Only sub codes 4, 5 and 6 later get a reader in createReader.
    	switch (tokenMap.indexOf(value)) {
	        case 0:
	            result = 3;
	            break;
	        case 1:
	            result = 4;
	            break;
	        case 2:
	            result = 5;
	            break;
	        case 3:
	            result = 6;
	            break;
	        case 4:
	            result = 7;
	            break;
	        case 5:
	            result = 8;
	            break;
	        case 6:
	            result = 9;
	            break;
	        default:
	            result = 0;
				break;
    	}

        return result;
    }

    /**
     * The fallback is used per call without being stored, so a null context stays null.
     */
    private Encoding getContext()
    {
        Encoding context = this.context;
        if (context == null)
            context = Encoding.getDefault();
        return context;
    }
    
    /**
     * Opens a sparse-entry reader on a child stream chosen by sub code; codes other than 4, 5 and
     * 6 return null, which readFlag treats as no password.
     */
    private static SparseEntryReader createReader(StorageEntry storage, int subCode)
    {
        SparseEntryReader reader = null;
        switch (subCode)
        {
            case 4:
                // For sub code 4, an ArgumentException from getChildBytes is swallowed, leaving
                // the reader null so readFlag returns false.
                try
                {
                    reader = new SparseEntryReader(storage.getChildBytes(StringDecoder.decode(new byte[]{})));
                }
                catch (ArgumentException e)
                {
                }

                break;
            case 5:
                reader = new SparseEntryReader(storage.getChildBytes(StringDecoder.decode(new byte[]{})));
                break;
            case 6:
                reader = new SparseEntryReader(storage.getChildBytes(StringDecoder.decode(new byte[]{})));
                break;
            default:
                return null;
        }

        return reader;
    }
    
    private boolean hasSignatureBlock(InputStream2 stream)
    {
        // Reads up to 20 bytes and searches the decoded text from index 4; a shorter stream leaves
        // the rest of the buffer zero-filled.
        byte[] signature = new byte[20];
        stream.seek(0L, 0);
        stream.read(signature, 0, signature.length);
        return StringUtil.indexOf(getContext().getString(signature), StringDecoder.decode(new byte[]{}), (short)4) != -1;
    }
    
    private boolean hasHeaderChecksum(InputStream2 stream)
    {
        // Relies on readProject having seeked to 0, since readInt64 reads from the current
        // position; streams of 512 bytes or less are rejected before any read.
        if (stream.getLength() <= 512L)
            return false;
        // OLE compound file signature D0 CF 11 E0 A1 B1 1A E1
        return BinaryConverter.readInt64(stream) == -3400479537158350111L;
    }
    
    private boolean hasPrefixThree(InputStream2 stream)
    {
        byte[] prefix = new byte[3];
        // Rewinds first, because the header check has already moved the position past the bytes it
        // read.
        stream.seek(0L, 0);
        stream.read(prefix, 0, prefix.length);
        return StringUtil.areEqual(getContext().getString(prefix), StringDecoder.decode(new byte[]{}));
    }
    
    private static boolean readFlag(StorageEntry storage, int subCode)
    {
        // The flag is the low bit of the first byte of entry 893386752: a byte 0x03 gives true and
        // 0x02 gives false, while a missing reader or entry gives false.
        SparseEntryReader reader = createReader(storage, subCode);
        if (reader == null)
            return false;
        if (!reader.getEntries().containsKey(893386752))
            return false;

        return (reader.getEntries().get_Item(Integer.valueOf(893386752)).byteAt(0) & 0xFF & 1) != 0;
    }
    
    final boolean isMicrosoftFormat(InputStream2 stream)
    {
        // Runs a full read with the default encoding, so it also replaces the file info on the
        // shared project; format 1 is the value tested.
        return read(stream).getFileInfo().getProjectFileFormat() == 1;
    }
    
    private boolean hasPrefixSix(InputStream2 stream)
    {
        byte[] prefix = new byte[6];
        stream.seek(0L, 0);
        stream.read(prefix, 0, prefix.length);
        return StringUtil.areEqual(getContext().getString(prefix), StringDecoder.decode(new byte[]{}));
    }
    
    private static ProjectFileInfo readFileInfo(BlockWriter projectContext)
    {
        // The description yields the sub code, the format id yields the format code, and the sub
        // code selects which child stream holds the password flag.
        StorageEntry storage = projectContext.getOutput();
        CompObjHeader compObjHeader = new CompObjHeader(((DynamicByteBlob)storage.findChild(CompObjHeader.streamName)).getData());
        int subCode = toSubCode(compObjHeader.getDescription());
        int formatCode = toFormatCode(compObjHeader.getFormatId());
        boolean hasPassword = readFlag(storage, subCode);
        return new ProjectFileInfo(subCode, formatCode, hasPassword);

    }

    private static BlockWriter wrapStream(InputStream2 stream)
    {
        // Rewinds so the BlockWriter starts from the beginning of the stream, not where the header
        // check stopped.
        stream.seek(0L, 0);
        return new BlockWriter(stream);
    }
    
    final Project read(InputStream2 stream) 
    {
        return readProject(stream, null);
    }
    
    final Project readProject(InputStream2 stream, Encoding context)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        IndentedLogWriter trace = new IndentedLogWriter();
        // Stored so getContext and the prefix checks decode with this call's encoding; read passes
        // null.
        this.context = context;
        Project project = this.project;
        try
        {
            trace.openScope(5);
            stream.seek(0L, 0);
            // The first matching check wins, so the compound-file header is tested before the
            // 3-byte and 6-byte prefixes and the signature search, and any unmatched stream goes
            // to MSPDI XML reading.
            if (hasHeaderChecksum(stream))
            {
                // The block writer is set before readFileInfo reads the project's outline
                // settings.
                project.setBlockWriter(wrapStream(stream));
                project.setFileInfo(readFileInfo(project.getOutlineSettings()));
            }
            else if (hasPrefixThree(stream))
            {
                // These branches only record a ProjectFileInfo built from a constant, with no
                // further parsing here.
                project.setFileInfo(new ProjectFileInfo(10));
            }
            else if (hasPrefixSix(stream))
            {
                project.setFileInfo(new ProjectFileInfo(11));
            }
            else if (hasSignatureBlock(stream))
            {
                project.setFileInfo(new ProjectFileInfo(12));
            }
            else
            {
                MspdiXmlHelper.readProjectFileInfo(stream, project);
            }

            trace.flush();
        }
        catch (TasksReadingException projectFileReadingException)
        {
            // Rethrown unchanged so it is not wrapped a second time.
            throw projectFileReadingException;
        }
        catch (RuntimeException exception)
        {
            // Other runtime failures are wrapped with the trace so its log travels with the error;
            // trace.flush does not run on this path.
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}), exception, trace);
        }
        finally
        {
            // Rewinds on both success and failure, so callers such as isMicrosoftFormat get the
            // stream back at position 0.
            stream.seek(0L, 0);
        }
        return project;
    }
}
