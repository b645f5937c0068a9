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

	protected ProjectServerAttributeLoader createRecordReader(ExtendedDataBlock block, BlockRecordReader reader)
	{
		return new ProjectServerAttributeLoader(block, reader);
	}

	final void readProjectBlocks(Project project, InputStream2 streams, ItemList<ExtendedAttributeStore> blocks)
		throws Exception
	{
		TaskFixedHeader h = new TaskFixedHeader();
		BinaryReader in = new BinaryReader(streams);
		h.readFrom(in);
		Optional<Boolean> hasTopBit = new Optional<Boolean>();
		while (in.getBaseStream().getPosition() < in.getBaseStream().getLength())
		{
			long eds = in.getBaseStream().getPosition();
			ExtendedDataBlock eb = ExtendedDataBlock.read(in);
			logger.log(31,
				StringDecoder.decode(new byte[] {}),
				(eb.getContext() != null
					? EnumHelper.getName(IntegerEnumType2.class, eb.getContext().getContextId())
					: StringDecoder.decode(new byte[] {})),
				Long.valueOf(eds), eb);
			if (!hasTopBit.hasValue())
			{
				hasTopBit = new Optional<Boolean>(Boolean.valueOf(eb.hasTopBit()));
			}
			else if (hasTopBit.getValue().booleanValue() != eb.hasTopBit())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			if (eb.hasValueMap())
			{
				readSimpleBlock(project, blocks, in, eb);
			}
			else
			{
				if (eb.getParentId() > 0)
				{
					if (eb.getContext() == null)
					{
						logger.log(15,
							StringDecoder.decode(new byte[] {}));
						in.getBaseStream().seek(eb.getIndex(), 0);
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

	protected void onBlockRead(ExtendedAttributeStore eas, int pos, int length)
	{
	}

	private void readSimpleBlock(Project project, ItemList<ExtendedAttributeStore> blocks, BinaryReader in,
		ExtendedDataBlock eb) throws Exception
	{
		ProjectServerAttributeLoader reader = createRecordReader(eb, new BlockRecordReader(project, in, logger));
		reader.load();
		blocks.addRange(reader.getResults());
		logger.log(31,
			StringDecoder.decode(new byte[] {}),
			Integer.valueOf(reader.getResults().size()));
		in.getBaseStream().seek(eb.getIndex(), 0);
	}

	private void readBlocks(Project project, ItemList<ExtendedAttributeStore> blocks, BinaryReader in,
		ExtendedDataBlock eb) throws Exception
	{
		while (in.getBaseStream().getPosition() < eb.getIndex())
		{
			BlockRecordReader reader = new BlockRecordReader(project, in, logger);
			int pos = (int)in.getBaseStream().getPosition();
			int length = in.readInt32();
			// The length field counts its own four bytes
			int endPos = (int)in.getBaseStream().getPosition() + length - 4;
			logger.log(31,
				StringDecoder.decode(new byte[] {}),
				Integer.valueOf(pos), Integer.valueOf(endPos));
			reader.readVarDataBlock(eb);
			if (eb.hasLookupIds())
			{
				reader.readFlags(eb);
			}
			reader.skipFieldData();
			reader.readFieldsUntil(eb, endPos);
			ExtendedAttributeStore eas = new ExtendedAttributeStore(eb, reader.getFields(),
				reader.getVarDataMap());
			blocks.addItem(eas);
			onBlockRead(eas, pos, length);
		}
	}
}
