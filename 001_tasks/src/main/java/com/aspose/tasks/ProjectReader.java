/*
 * Works out what kind of project file a stream holds and stores the result as a ProjectFileInfo on
 * the Project given to the constructor. readProjectWithEncoding runs the checks in a fixed order:
 * the compound-file signature first, then two short text prefixes, then a marker near the start,
 * and finally an XML scan of the stream. For compound files it also keeps the parsed layout. It
 * reads the header's description and format id to get save and format versions, and reads a flag
 * from a property block that depends on the version. The encoding passed in is kept in a field for
 * the prefix checks, and the stream is rewound to the start afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.XmlException;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlReader;

final class ProjectReader
{
	/**
	 * mapFormatVersion, mapSaveVersion and readTagType switch on a string's position in this
	 * table, so reordering its entries changes every mapping.
	 */
	private static final NameTable stringIndexTable = new NameTable(StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}),StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}), StringDecoder.decode(new byte[]{
	}));
	private final Project project;
	/**
	 * Set on each readProjectWithEncoding call; when it is null, getEncoding falls back to the
	 * platform default.
	 */
	private Encoding encoding;

	ProjectReader(final Project project)
	{
		if (project == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{
			}));
		}

		this.project = project;
	}

	/**
	 * A null format gives 0, table positions 12 to 17 give 1 to 6 in order (position 14 gives 3),
	 * and any other position gives 0.
	 */
	private static int mapFormatVersion(final String format)
	{
		int result;
		if (format == null)
		{
			result = 0;
		}
		else
		{
			switch (stringIndexTable.indexOf(format))
			{
				case 12:
					{
						result = 1;
						break;
					}
				case 13:
					{
						result = 2;
						break;
					}
				case 14:
					{
						result = 3;
						break;
					}
				case 15:
					{
						result = 4;
						break;
					}
				case 16:
					{
						result = 5;
						break;
					}
				case 17:
					{
						result = 6;
						break;
					}
				default:
					{
						result = 0;
						break;
					}
			}
		}

		return result;
	}

	/**
	 * Positions 2 to 5 give 3 to 6, and the pairs 6/7, 8/9 and 10/11 give 7, 8 and 9. Any other
	 * position gives 0, and readBlock then reads no property block.
	 */
	private static int mapSaveVersion(final String versionString)
	{
		int saveVersion;
		switch (stringIndexTable.indexOf(versionString))
		{
			case 2:
				{
					saveVersion = 3;
					break;
				}
			case 3:
				{
					saveVersion = 4;
					break;
				}
			case 4:
				{
					saveVersion = 5;
					break;
				}
			case 5:
				{
					saveVersion = 6;
					break;
				}
			case 6:
			case 7:
				{
					saveVersion = 7;
					break;
				}
			case 8:
			case 9:
				{
					saveVersion = 8;
					break;
				}
			case 10:
			case 11:
				{
					saveVersion = 9;
					break;
				}
			default:
				{
					saveVersion = 0;
					break;
				}
		}

		return saveVersion;
	}

	private Encoding getEncoding()
	{
		Encoding enc = this.encoding;
		if (enc == null)
		{
			enc = Encoding.getDefault();
		}

		return enc;
	}

	/**
	 * Only save versions 4, 5 and 6 have a property block, each under its own SqlFragments key. A
	 * missing block or any other version gives null, which readProperties turns into an empty
	 * ReadResult.
	 */
	private static EntryTable2 readBlock(final DirectoryEntry directoryEntry, final int saveVersion)
	{
		EntryTable2 table = null;

		switch (saveVersion)
		{
			case 4:
				{
					// For version 4 alone, an ArgumentException from the read is swallowed, which
					// leaves table null.
					try
					{
						final byte[] values = directoryEntry.readBytes2(SqlFragments.SQL_FRAGMENT_30);
						if (values != null)
						{
							table = new EntryTable2(values);
						}
						else
						{
							return null;
						}
					}
					catch (final ArgumentException ignored)
					{
					}
					break;
				}
			case 5:
				{
					final byte[] values = directoryEntry.readBytes2(SqlFragments.SQL_FRAGMENT_31);
					if (values != null)
					{
						table = new EntryTable2(values);
					}
					else
					{
						return null;
					}
					break;
				}
			case 6:
				{
					final byte[] values = directoryEntry.readBytes2(SqlFragments.SQL_FRAGMENT_32);
					if (values != null)
					{
						table = new EntryTable2(values);
					}
					else
					{
						return null;
					}
					break;
				}
			default:
				{
					return null;
				}
		}

		return table;
	}

	/**
	 * Only the first 20 bytes are decoded and searched, so a marker that starts later is not
	 * found.
	 */
	private boolean isXmlFormat(final InputStream2 stream)
	{
		final byte[] buffer = new byte[20];

		stream.seek(0L, 0);
		stream.read(buffer, 0, 20);

		return StringUtil.indexOf(getEncoding().getString(buffer), StringDecoder.decode(new byte[]{
		}), (short) 4) != -1;
	}

	/**
	 * Needs more than 512 bytes before the signature is read. This check does not seek, so it
	 * relies on the caller having rewound the stream.
	 */
	private boolean isCompoundFile(final InputStream2 stream)
	{
		// Compares the leading eight bytes with the OLE compound document signature.
		return (stream.getLength() > 512L) && (ByteWriter.readLongBigEndian(stream) == -3400479537158350111L);
	}

	/**
	 * Decodes the first three bytes with the current encoding and tests them against a fixed
	 * prefix.
	 */
	private boolean isThreeByteFormat(final InputStream2 stream)
	{
		final byte[] buffer = new byte[3];

		stream.seek(0L, 0);
		stream.read(buffer, 0, 3);

		return StringUtil.startsWith(getEncoding().getString(buffer), StringDecoder.decode(new byte[]{
		}));
	}

	/**
	 * Runs the full detection, which replaces the Project's file info and resets the encoding
	 * field to null, then compares the detected format code with 1.
	 */
	final boolean isNativeFormat(final InputStream2 stream)
	{
		return readProject(stream).getFileInfo().getProjectFileFormat() == 1;
	}

	/**
	 * Same as isThreeByteFormat, but with a six-byte prefix.
	 */
	private boolean isSixByteFormat(final InputStream2 stream)
	{
		final byte[] buffer = new byte[6];

		stream.seek(0L, 0);
		stream.read(buffer, 0, 6);

		return StringUtil.startsWith(getEncoding().getString(buffer), StringDecoder.decode(new byte[]{
		}));
	}

	/**
	 * An empty element gives 0. Otherwise a name at table position 0 gives 3, position 1 gives 4,
	 * and any other name gives 0.
	 */
	private static int readTagType(final XmlReader reader)
	{
		int result = 0;

		if (!reader.isEmptyElement())
		{
			final String name = reader.getName();

			switch (stringIndexTable.indexOf(name))
			{
				case 0:
					{
						result = 3;
						break;
					}
				case 1:
					{
						result = 4;
						break;
					}
				default:
					{
						result = 0;
						break;
					}
			}
		}

		return result;
	}

	/**
	 * The CompObj header's description sets the save version, which in turn picks the property
	 * block that readProperties reads.
	 */
	private static ProjectFileInfo readFileInfo(final CompoundFile compoundFile)
	{
		final DirectoryEntry documentPropertiesEntry = compoundFile.getDocumentProperties();
		final CompObjHeader header = new CompObjHeader(((CachedBytes) documentPropertiesEntry.findChild(CompObjHeader.streamName)).getData());
		final int saveVersion = mapSaveVersion(header.getDescription());
		final int formatVersion = mapFormatVersion(header.getFormatId());

		final ReadResult result = readProperties(documentPropertiesEntry, saveVersion);

		return new ProjectFileInfo(saveVersion, formatVersion, result.isEnabled());
	}

	/**
	 * Rewinds before parsing, so the compound file is read from byte zero whatever the earlier
	 * checks consumed.
	 */
	private static CompoundFile openReader(final InputStream2 stream)
	{
		stream.seek(0L, 0);

		return new CompoundFile(stream);
	}

	/**
	 * Looks up three integer keys in the block: one gives the enabled flag, and two are
	 * comma-separated id lists. readFileInfo uses only the flag.
	 */
	private static ReadResult readProperties(final DirectoryEntry directoryEntry, final int saveVersion)
	{
		final EntryTable2 table = readBlock(directoryEntry, saveVersion);

		if (table == null)
		{
			return new ReadResult();
		}

		final ReadResult result = new ReadResult();
		final ByteSlice slice = new ByteSlice();

		{
			// tryGetValue returns its value through a one-element array, so the value is copied
			// back into slice before use; the same slice is reused for all three lookups.
			final ByteSlice[] byteSlice = new ByteSlice[]{
				slice
			};
			final boolean flag = table.getEntries().tryGetValue(893386752, byteSlice);
			byteSlice[0].copyTo(slice);
			if (flag)
			{
				// Only the lowest bit of the first byte counts: a first byte of 0x03 gives 0x03 &
				// 1 = 1, so enabled is true, while 0x02 gives false.
				result.setEnabled((slice.byteAt(0) & 0xff & 1) != 0);
			}
		}

		{
			final ByteSlice[] byteSlice1 = new ByteSlice[]{
				slice
			};
			final boolean flag = table.getEntries().tryGetValue(893386764, byteSlice1);
			byteSlice1[0].copyTo(slice);
			if (flag)
			{
				result.setSecondaryIds(parseIntList(slice.copy()));
			}
		}

		{
			final ByteSlice[] byteSlice2 = new ByteSlice[]{
				slice
			};
			final boolean flag = table.getEntries().tryGetValue(893386768, byteSlice2);
			byteSlice2[0].copyTo(slice);
			if (flag)
			{
				result.setPrimaryIds(parseIntList(slice.copy()));
			}
		}

		return result;
	}

	final Project readProject(final InputStream2 stream)
	{
		return readProjectWithEncoding(stream, (Encoding) null);
	}

	final Project readProjectWithEncoding(final InputStream2 stream, final Encoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{
			}));
		}

		final ErrorLog log = new ErrorLog();
		// Stored before any check runs, because the prefix checks decode bytes through
		// getEncoding.
		this.encoding = encoding;
		final Project project = this.project;

		try
		{
			log.enter(5);
			stream.seek(0L, 0);

			// The binary signature test comes first, then the text prefixes, and the full XML scan
			// runs last as the fallback.
			if (isCompoundFile(stream))
			{
				project.setLayout(openReader(stream));
				project.setFileInfo(readFileInfo(project.getLayout()));
			}
			else if (isThreeByteFormat(stream))
			{
				project.setFileInfo(new ProjectFileInfo(10));
			}
			else if (isSixByteFormat(stream))
			{
				project.setFileInfo(new ProjectFileInfo(11));
			}
			else if (isXmlFormat(stream))
			{
				project.setFileInfo(new ProjectFileInfo(12));
			}
			else
			{
				readFileInfoInto(stream, project);
			}

			log.exit();
		}
		catch (final TasksReadingException ex)
		{
			// A TasksReadingException is rethrown as it is, so it is not wrapped twice; any other
			// RuntimeException is wrapped together with the error log.
			throw ex;
		}
		catch (final RuntimeException ex1)
		{
			throw new TasksReadingException(StringDecoder.decode(new byte[]{
			}), ex1, log);
		}
		finally
		{
			// Rewinds even on failure, so the caller can read the stream again from the start.
			stream.seek(0L, 0);
		}

		return project;
	}

	/**
	 * Decodes the slice as a string and splits it on commas, so "3,7,12" gives {3, 7, 12}.
	 */
	private static int[] parseIntList(final ByteSlice slice)
	{
		final String[] array = StringUtil.split(ByteWriter.readString(slice.copy()), ',');
		final int[] array2 = new int[array.length];
		for (int i = 0; i < array2.length; i++)
		{
			array2[i] = IntParser.parse(array[i]);
		}

		return array2;
	}

	/**
	 * An XmlException whose message contains a given text is tolerated, and the formats found
	 * before it are still recorded; any other XmlException is rethrown.
	 */
	private static void readFileInfoInto(final InputStream2 stream, final Project project)
	{
		// One-element arrays let scanFileInfo report partial results that survive an exception
		// thrown during the scan.
		final int[] streamFormat = new int[]{0};
		final int[] streamSubFormat = new int[]{0};
		try
		{
			scanFileInfo(stream, project, streamFormat, streamSubFormat);
		}
		catch (final XmlException ex)
		{
			if (StringUtil.contains(ex.getMessage(), StringDecoder.decode(new byte[]{
			})))
			{
				project.setFileInfo(new ProjectFileInfo(streamFormat[0], streamSubFormat[0]));
			}
			else
			{
				throw ex;
			}
		}
	}

	/**
	 * Walks nodes of type 1 until a value starts with one of two markers. The first marker sets
	 * format 2 and then searches on for a sub-format element for readTagType; the second marker
	 * sets format 1. If neither is found, both codes stay 0.
	 */
	private static void scanFileInfo(final InputStream2 stream, final Project project, final int[] streamFormat, final int[] streamSubFormat)
	{
		stream.seek(0L, 0);

		final XmlReader reader = XmlReaderFactory.createStreamWriter(stream);
		while (reader.read())
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// The first marker is tested before the second, so a value that matches both gives
			// format 2.
			if (StringUtil.startsWith(reader.getValue(), StringDecoder.decode(new byte[]{
			}), (short) 4))
			{
				streamFormat[0] = 2;

				for(; ; )
				{
					if(!reader.read()) {
						break;
					}
					if (reader.getNodeType() == 1 && StringUtil.startsWith(reader.getValue(), StringDecoder.decode(new byte[]{
						}))) {
						streamSubFormat[0] = readTagType(reader);
						break;
					}
				}

				break;
			}

			if (StringUtil.startsWith(reader.getValue(), StringDecoder.decode(new byte[]{
			})))
			{
				streamFormat[0] = 1;
				break;
			}
		}

		project.setFileInfo(new ProjectFileInfo(streamFormat[0], streamSubFormat[0]));
	}

	/**
	 * Holds the values read from the property block; only the enabled flag has a getter.
	 */
	private static final class ReadResult
	{
		private int[] primaryIds;
		private int[] secondaryIds;
		private boolean enabled;

		public final void setPrimaryIds(int[] value)
		{
			primaryIds = value;
		}

		public final void setSecondaryIds(int[] value)
		{
			secondaryIds = value;
		}

		public final boolean isEnabled()
		{
			return enabled;
		}

		public final void setEnabled(boolean value)
		{
			enabled = value;
		}
	}
}
