/*
 * Walks a stream of extended-attribute blocks: a fixed header, then ProjectDataBlock headers until
 * the stream ends, adding every value container it reads to the caller's list. All blocks must
 * agree on hasHighFlag, with the first block fixing the expected value. Blocks with extensions go
 * to a reader made by createRecordReader, which subclasses may override; other blocks need a
 * positive index and are read record by record up to their end offset from getVersion. Both paths
 * finish at or past that offset, so the loop resumes at the next block header.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectServerDataReader
{
	private final MessageLogger logger;

	public ProjectServerDataReader(MessageLogger logger)
	{
		this.logger = logger;
	}

	/**
	 * Overridable factory for the reader of blocks with extensions; each call receives a new
	 * FieldDataReader bound to the same stream.
	 */
	protected ExtendedAttributeReader7 createRecordReader(ProjectDataBlock block, FieldDataReader reader)
	{
		return new ExtendedAttributeReader7(block, reader);
	}

	final void readProjectBlocks(Project project, InputStream2 streams, ItemList<FieldValueContainer> blocks)
		throws Exception
	{
		TaskFixedHeader h = new TaskFixedHeader();
		BinaryReader in = new BinaryReader(streams);
		h.readFrom(in);
		Optional<Boolean> hasTopBit = new Optional<Boolean>();
		while (in.getBaseStream().getPosition() < in.getBaseStream().getLength())
		{
			long eds = in.getBaseStream().getPosition();
			ProjectDataBlock eb = ProjectDataBlock.read(in);
			logger.log(31,
				StringDecoder.decode(new byte[] {}),
				(eb.getSource() != null
					? EnumHelper.getName(IntegerEnumType2.class, eb.getSource().getCode())
					: StringDecoder.decode(new byte[] {})),
				Long.valueOf(eds), eb);
			if (!hasTopBit.hasValue())
			{
				hasTopBit = new Optional<Boolean>(Boolean.valueOf(eb.hasHighFlag()));
			}
			else if (hasTopBit.getValue().booleanValue() != eb.hasHighFlag())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			if (eb.hasExtensions())
			{
				readSimpleBlock(project, blocks, in, eb);
			}
			else
			{
				if (eb.getIndex() > 0)
				{
					// A block with no source is logged and jumped over: after the seek the
					// position already equals its end offset, so readBlocks reads no records from
					// it.
					if (eb.getSource() == null)
					{
						logger.log(15,
							StringDecoder.decode(new byte[] {}));
						in.getBaseStream().seek(eb.getVersion(), 0);
					}
					readBlocks(project, blocks, in, eb);
				}
				else
				{
					throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
				}
			}
		}
	}

	protected void onBlockRead(FieldValueContainer eas, int pos, int length)
	{
	}

	private void readSimpleBlock(Project project, ItemList<FieldValueContainer> blocks, BinaryReader in,
		ProjectDataBlock eb) throws Exception
	{
		ExtendedAttributeReader7 reader = createRecordReader(eb, new FieldDataReader(project, in, logger));
		reader.read();
		blocks.addRange(reader.getResults());
		logger.log(31,
			StringDecoder.decode(new byte[] {}),
			Integer.valueOf(reader.getResults().size()));
		// The seek happens whatever position the record reader stopped at, so a reader that stops
		// early or runs past does not shift the next block header.
		in.getBaseStream().seek(eb.getVersion(), 0);
	}

	private void readBlocks(Project project, ItemList<FieldValueContainer> blocks, BinaryReader in,
		ProjectDataBlock eb) throws Exception
	{
		while (in.getBaseStream().getPosition() < eb.getVersion())
		{
			// A fresh FieldDataReader per record keeps one record's values out of the next
			// container.
			FieldDataReader reader = new FieldDataReader(project, in, logger);
			int pos = (int)in.getBaseStream().getPosition();
			int length = in.readInt32();
			// The length field counts its own four bytes
			int endPos = (int)in.getBaseStream().getPosition() + length - 4;
			logger.log(31,
				StringDecoder.decode(new byte[] {}),
				Integer.valueOf(pos), Integer.valueOf(endPos));
			// Reads follow the record layout in a fixed order: field data, flags only when the
			// block has extra ids, skipped entries, then fields up to endPos.
			reader.readFieldData(eb);
			if (eb.hasExtraIds())
			{
				reader.readFlags(eb);
			}
			reader.skipEntries();
			reader.readFields(eb, endPos);
			FieldValueContainer eas = new FieldValueContainer(eb, reader.getValues(),
				reader.getValuesByType());
			blocks.addItem(eas);
			// Hook for subclasses, given the record's start offset and its length field after the
			// container has joined the list; the base version does nothing.
			onBlockRead(eas, pos, length);
		}
	}
}
