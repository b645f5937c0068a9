package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>     
 Parses reference records.
 </summary>
*/
class ReferenceParser extends VbaRecord {
    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ReferenceParser"/> class.
     </summary>
     <param name="project">Parent project.</param>
     <param name="bytes">Bytes.</param>
    */
    ReferenceParser(VbaProject project, byte[] bytes) {
        super(project, bytes);
    }

    /** 
     <summary>
     Parses a reference starting at the specified <paramref name="offset"/> and returns 
     the offset after it.
     </summary>
     <param name="offset">Offset.</param>
     <returns>The offset after the parsed reference.</returns>
     <exception cref="T:com.aspose.tasks.exceptions.InvalidOperationException">An unexpected record was found.</exception>
    */
    @Override
    int readValue(int offset) {
        setOffset(offset);
        // Skip record id.
        setOffset(getOffset() + 2);
        VbaReference reference = new VbaReference();
        readName(reference);
        int nextRecordId = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 2);
        setOffset(getOffset() + 2);
        switch (nextRecordId) {
            case 0x000D:
                readProjectPath(reference);
                break;
            case 0x0033:
                readExtension(reference);
                break;
        }

        getProject().getReferences().add(reference);
        return getOffset();
    }

    /**  Reference Name. */
    private void readName(VbaReference reference) {
        int nameSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
        setOffset(getOffset() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getOffset(), nameSize);
        setOffset(getOffset() + nameSize);
        reference.setName(Encoding.getDefault().getString(bytes));
        if ((BinaryConverter.readUnsignedLE(getData(), getOffset(), 2) & 0xFFFFFFFFL) != 0x003E) {
            throw new InvalidOperationException();
        }

        setOffset(getOffset() + 2);
        nameSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
        setOffset(getOffset() + 4);
        bytes = RecordBytes.copyBytes(getData(), getOffset(), nameSize);
        setOffset(getOffset() + nameSize);
        reference.setUnicodeName(Encoding.getUnicode().getString(bytes));
    }

    /** 
     Reference Extended Record.

     @param reference The reference.
    */
    private void readExtension(VbaReference reference) {
        readLibPath(reference);
        int cookie = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 2);
        if (cookie == 0x002F) {
            setOffset(getOffset() + 2);
            setOffset(getOffset() + 4);
            int extendedSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
            setOffset(getOffset() + 4);
            byte[] extendedBytes = RecordBytes.copyBytes(getData(), getOffset(), extendedSize);
            Encoding.getDefault().getString(extendedBytes);
            setOffset(getOffset() + extendedSize);
            setOffset(getOffset() + 6);
            cookie = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 2);
            if (cookie == 0x0016) {
                setOffset(getOffset() + 2);
                readName(reference);
            }

            setOffset(getOffset() + 2);
            setOffset(getOffset() + 4);
            int nextSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
            setOffset(getOffset() + 4);
            extendedBytes = RecordBytes.copyBytes(getData(), getOffset(), extendedSize);
            Encoding.getDefault().getString(extendedBytes);
            setOffset(getOffset() + nextSize);
            setOffset(getOffset() + 6);
            setOffset(getOffset() + 16);
            setOffset(getOffset() + 4);
        }
    }

    /**  Reads the library path of the reference. */
    private void readLibPath(VbaReference reference) {
        int libPathSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
        setOffset(getOffset() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getOffset(), libPathSize);
        reference.setPath(Encoding.getDefault().getString(bytes));
        setOffset(getOffset() + libPathSize);
    }

    /**  Reads the project path of the reference. */
    private void readProjectPath(VbaReference reference) {
        setOffset(getOffset() + 4);

        int pathSize = (int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 4);
        setOffset(getOffset() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getOffset(), pathSize);
        reference.setPath(Encoding.getDefault().getString(bytes));
        setOffset(getOffset() + pathSize);
        setOffset(getOffset() + 6);
    }
}
