/*
 * Detects what kind of project file a stream holds and records the result as ProjectFileInfo on
 * the Project given to the constructor. readProjectWithEncoding first tests for a compound
 * document; then it reads the CompObj header and a per-type property set. Otherwise it tries three
 * short text headers, and as a last resort scans the stream as XML. The optional encoding is kept
 * in a field that each call overwrites, and the header checks use it. The stream is rewound to
 * position 0 on exit, and runtime failures are wrapped in TasksReadingException.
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

final class ProjectReader2
{
	private Encoding encoding;

	/**
	 * The parsers map positions in this table to codes: positions 0–1 to document flags, 2–11 to
	 * file type identifiers, and 12–17 to version identifiers.
	 */
	private static final NameTable keywords = new NameTable(StringDecoder.decode(new byte[]{}),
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
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	private final Project project;

	ProjectReader2(Project project)
	{
		if (project == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.project = project;
	}

	/**
	 * Maps table positions 12 to 17 onto versions 1 to 6, e.g. a string at position 14 gives 3.
	 * Null, or any string outside that range, gives 0.
	 */
	private static int parseVersion(String versionStr)
	{
		int result;
		if (versionStr != null)
		{
			switch (keywords.indexOf(versionStr))
			{
				case 12:
					result = 1;
					return result;

				case 13:
					result = 2;
					return result;

				case 14:
					result = 3;
					return result;

				case 15:
					result = 4;
					return result;

				case 16:
					result = 5;
					return result;

				case 17:
					result = 6;
					return result;

				default:
					result = 0;
					return result;
			}
		}

		result = 0;
		return result;
	}

	/**
	 * Maps positions 2 to 11 onto file type codes, with some positions sharing a code: 6 and 7
	 * both give 7, 8 and 9 give 8, 10 and 11 give 9. Unknown strings give 0.
	 */
	private static int parseFileType(String progId)
	{
		int result;
		switch (keywords.indexOf(progId))
		{
			case 2:
				result = 3;
				break;

			case 3:
				result = 4;
				break;

			case 4:
				result = 5;
				break;

			case 5:
				result = 6;
				break;

			case 6:
				result = 7;
				break;

			case 7:
				result = 7;
				break;

			case 8:
				result = 8;
				break;

			case 9:
				result = 8;
				break;

			case 10:
				result = 9;
				break;

			case 11:
				result = 9;
				break;

			default:
				result = 0;
				break;
		}

		return result;
	}

	/**
	 * Falls back to Encoding.getDefault() when the current call supplied no encoding.
	 */
	private Encoding getEncoding()
	{
		Encoding result = encoding;
		if (encoding == null)
		{
			result = Encoding.getDefault();
		}

		return result;
	}

	/**
	 * Only file types 4, 5 and 6 have a property set, each stored under its own child key. Any
	 * other type, or a missing child, yields null. For type 4, an ArgumentException while reading
	 * the child breaks out with result still null.
	 */
	private static SparseEntryReader readPropertySet(StorageEntry root, int fileType)
	{
		SparseEntryReader result = null;
		switch (fileType)
		{
			case 4:
				try
				{
					byte[] bytes = root.getChildBytes(ConstantStrings.keyAE);
					if (bytes != null)
					{
						result = new SparseEntryReader(bytes);
						break;
					}
					else
					{
						return null;
					}
				}
				catch (ArgumentException ex)
				{
					// an entry that cannot be read yields no property set
					break;
				}

			case 5:
			{
				byte[] bytes = root.getChildBytes(ConstantStrings.keyAF);
				if (bytes == null)
				{
					return null;
				}

				result = new SparseEntryReader(bytes);
				break;
			}

			case 6:
			{
				byte[] bytes = root.getChildBytes(ConstantStrings.keyAG);
				if (bytes == null)
				{
					return null;
				}

				result = new SparseEntryReader(bytes);
				break;
			}

			default:
				return null;
		}

		return result;
	}

	/**
	 * Decodes the first 20 bytes and looks for the marker anywhere within them, not only at the
	 * start.
	 */
	private boolean hasTextSignature(InputStream2 stream)
	{
		byte[] bytes = new byte[20];
		stream.seek(0L, 0);
		stream.read(bytes, 0, 20);
		return StringUtil.indexOf(getEncoding().getString(bytes),
			StringDecoder.decode(new byte[]{}), (short)4) != -1;
	}

	/**
	 * Requires a length above 512 bytes before reading a big-endian long at the current position.
	 * The caller seeks to 0 just before this check, so the long comes from the file start. The
	 * read advances the stream.
	 */
	private boolean isCompoundDocument(InputStream2 stream)
	{
		return stream.getLength() > 512L && ByteWriter.readLongBigEndian(stream) == -3400479537158350111L;
	}

	/**
	 * The first 3 decoded bytes must match exactly.
	 */
	private boolean hasBomHeader(InputStream2 stream)
	{
		byte[] bytes = new byte[3];
		stream.seek(0L, 0);
		stream.read(bytes, 0, 3);
		return StringUtil.areEqual(getEncoding().getString(bytes),
			StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Runs a full detection pass, which sets file info on the held project as a side effect, and
	 * checks for format 1. scanProjectInfo assigns format 1 for one of its two root names.
	 */
	final boolean isProjectXmlFormat(InputStream2 stream)
	{
		return readProject(stream).getFileInfo().getProjectFileFormat() == 1;
	}

	/**
	 * The first 6 decoded bytes must match exactly.
	 */
	private boolean hasHeaderPrefix(InputStream2 stream)
	{
		byte[] bytes = new byte[6];
		stream.seek(0L, 0);
		stream.read(bytes, 0, 6);
		return StringUtil.areEqual(getEncoding().getString(bytes),
			StringDecoder.decode(new byte[]{}));
	}

	/**
	 * An empty element gives 0. Otherwise the element text at table position 0 gives 3, position 1
	 * gives 4, and any other text gives 0.
	 */
	private static int parseDocumentFlag(XmlReader reader)
	{
		int result = 0;
		if (!reader.isEmptyElement())
		{
			String value = reader.readString();
			switch (keywords.indexOf(value))
			{
				case 0:
					result = 3;
					break;

				case 1:
					result = 4;
					break;

				default:
					result = 0;
					break;
			}
		}

		return result;
	}

	/**
	 * The header's description selects the file type and its format id the version; the property
	 * set for that type then supplies the enabled flag. A missing header stream fails with a
	 * runtime exception that readProjectWithEncoding wraps.
	 */
	private static ProjectFileInfo readFileInfo(BlockWriter reader)
	{
		StorageEntry root = reader.getOutput();
		CompObjHeader proj = new CompObjHeader(
			((DynamicByteBlob)root.findChild(CompObjHeader.streamName)).getData());
		int projFileType = parseFileType(proj.getDescription());
		int projFileVersion = parseVersion(proj.getFormatId());
		FileProperties fileProperties = readFileProperties(root, projFileType);
		return new ProjectFileInfo(projFileType, projFileVersion, fileProperties.isEnabled());
	}

	/**
	 * Rewinds the stream because isCompoundDocument has already consumed its first bytes.
	 */
	private static BlockWriter openCompoundFile(InputStream2 stream)
	{
		stream.seek(0L, 0);
		return new BlockWriter(stream);
	}

	/**
	 * Without a property set, returns defaults: enabled is false and the id lists are null. bytes
	 * is a one-element out-parameter. After each lookup its value is copied into segment, and it
	 * is reset to segment before the next lookup.
	 */
	private static FileProperties readFileProperties(StorageEntry rootStg, int fileType)
	{
		SparseEntryReader psStream = readPropertySet(rootStg, fileType);
		if (psStream == null)
		{
			return new FileProperties();
		}

		FileProperties result = new FileProperties();
		ByteSlice segment = new ByteSlice();
		ByteSlice bytes[] = new ByteSlice[]{segment};
		boolean hasProp = psStream.getEntries().tryGetValue(893386752, bytes);
		bytes[0].copyTo(segment);
		if (hasProp)
		{
			byte val = segment.byteAt(0);
			// Only bit 0 of the first byte counts, e.g. a value of 3 gives true and 2 gives false.
			result.setEnabled((val & 255 & 1) != 0);
		}

		bytes[0] = segment;
		hasProp = psStream.getEntries().tryGetValue(893386764, bytes);
		bytes[0].copyTo(segment);
		if (hasProp)
		{
			result.setResourceIds(parseIntList(segment.copy()));
		}

		bytes[0] = segment;
		hasProp = psStream.getEntries().tryGetValue(893386768, bytes);
		bytes[0].copyTo(segment);
		if (hasProp)
		{
			result.setTaskIds(parseIntList(segment.copy()));
		}

		return result;
	}

	final Project readProject(InputStream2 camposasStream)
	{
		return readProjectWithEncoding(camposasStream, null);
	}

	final Project readProjectWithEncoding(InputStream2 camposasStream, Encoding encoding)
	{
		if (camposasStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		IndentedLogWriter lw = new IndentedLogWriter();
		this.encoding = encoding;
		// The returned object is the project held by this reader, so repeated calls overwrite its
		// file info.
		Project result = project;
		try
		{
			lw.openScope(5);
			camposasStream.seek(0L, 0);
			// The checks run in this order and the first match wins. The compound check is the
			// only one without its own seek, which is why the stream is rewound just above.
			if (isCompoundDocument(camposasStream))
			{
				result.setBlockWriter(openCompoundFile(camposasStream));
				result.setFileInfo(readFileInfo(result.getOutlineSettings()));
			}
			else if (hasBomHeader(camposasStream))
			{
				result.setFileInfo(new ProjectFileInfo(10));
			}
			else if (hasHeaderPrefix(camposasStream))
			{
				result.setFileInfo(new ProjectFileInfo(11));
			}
			else if (hasTextSignature(camposasStream))
			{
				result.setFileInfo(new ProjectFileInfo(12));
			}
			else
			{
				// Falls back to scanning the stream as XML when no binary or text header matched.
				readProjectInfo(camposasStream, result);
			}

			lw.flush();
		}
		catch (TasksReadingException e)
		{
			// Rethrown unchanged so that it is not wrapped a second time.
			throw e;
		}
		catch (RuntimeException rnt)
		{
			throw new TasksReadingException(StringDecoder.decode(new byte[]{}), rnt, lw);
		}
		finally
		{
			// Leaves the stream at position 0 for the caller, even when reading failed.
			camposasStream.seek(0L, 0);
		}

		return result;
	}

	/**
	 * Reads a string from the slice, splits it on commas and parses each part, e.g. "3,7,12" gives
	 * {3, 7, 12}.
	 */
	private static int[] parseIntList(ByteSlice byteSegment)
	{
		String base64 = BinaryConverter.readStringFromReader(byteSegment);
		String[] strings = StringUtil.split(base64, ',');
		int[] ints = new int[strings.length];
		for (int i = 0; i < ints.length; i++)
		{
			ints[i] = IntParser.parse(strings[i]);
		}

		return ints;
	}

	private static void readProjectInfo(InputStream2 camposasStream, Project result)
	{
		// One-element arrays let the partial results of scanProjectInfo survive an XmlException.
		int[] format = new int[]{0};
		int[] checkInOnSave = new int[]{0};
		try
		{
			scanProjectInfo(camposasStream, result, format, checkInOnSave);
		}
		catch (XmlException ex)
		{
			// Only an exception whose message contains a particular text is tolerated. In that
			// case the file info is built from whatever was found before the failure; any other
			// XmlException propagates.
			if (!StringUtil.contains(ex.getMessage(),
				StringDecoder.decode(new byte[]{})))
			{
				throw ex;
			}

			result.setFileInfo(new ProjectFileInfo(format[0], checkInOnSave[0]));
		}
	}

	/**
	 * Walks nodes of type 1 until one of two names appears, leaving the format at 0 if neither
	 * does. The first name, compared with mode 4, sets format 2, then skips ahead to a named
	 * element whose text becomes the flag. The second name sets format 1.
	 */
	private static void scanProjectInfo(InputStream2 camposasStream, Project result, int[] ref1, int[] ref2)
	{
		camposasStream.seek(0L, 0);
		final XmlReader reader = TextValueHelper.createWriter(camposasStream);
		scan:
		while (reader.read())
		{
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			if (StringUtil.areEqual(reader.getName(),
				StringDecoder.decode(new byte[]{}), (short)4))
			{
				ref1[0] = 2;
				do
				{
					// end of document reached before the expected element
					if (!reader.read())
					{
						// Leaves the flag at 0 while keeping format 2.
						break scan;
					}
				} while (reader.getNodeType() != 1
					|| !StringUtil.areEqual(reader.getName(), StringDecoder.decode(new byte[]{})));
				ref2[0] = parseDocumentFlag(reader);
				break;
			}

			if (StringUtil.areEqual(reader.getName(),
				StringDecoder.decode(new byte[]{})))
			{
				ref1[0] = 1;
				break;
			}
		}

		// Runs once after the loop, including when no name matched, giving format 0.
		result.setFileInfo(new ProjectFileInfo(ref1[0], ref2[0]));
	}

	/**
	 * Mutable holder filled by readFileProperties. Properties that are absent keep their defaults
	 * of false and null.
	 */
	private static final class FileProperties
	{
		private boolean enabled;

		private int[] taskIds;

		private int[] resourceIds;

		public final void setTaskIds(int[] value)
		{
			taskIds = value;
		}

		public final void setResourceIds(int[] value)
		{
			resourceIds = value;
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
