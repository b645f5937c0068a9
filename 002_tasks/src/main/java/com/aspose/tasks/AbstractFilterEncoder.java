/*
 * Serializes a FilterCriteria tree into one byte array: a header array, then fixed-length blocks,
 * then a trailing area of string values. encode resets the shared state (data, writer,
 * valueWriter), writes a header and a footer block, walks the criteria recursively, then stores
 * the block count and block-area length in the header before appending the value area. createBlock
 * appends each block to writer as soon as it is made, so getTotalLength is always the offset where
 * the next block will start. That is how earlier blocks are linked to later ones. Subclasses
 * supply the block length and the offsets inside a block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class AbstractFilterEncoder
{
	private byte[] data;

	private ByteChunkBuffer writer;

	/**
	 * Type 1 values are stored in valueWriter, and the block keeps only their position there; all
	 * other types are encoded inline at the data offset.
	 */
	private byte[] encodeValue(int fieldId, Object value)
	{
		byte[] valueBytes;

		byte[] block = createBlock((short)1);
		ByteWriter.fillBytes((byte)0xff, block, getLengthOffset() - 6, 10);

		if (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId) == 1)
		{
			// Strings go to the trailing value area; the block keeps their position there
			byte[] titleBytes = ByteWriter.stringToUtf16Bytes((String)value);
			if (titleBytes == null)
			{
				titleBytes = ArrayUtils.emptyBytes();
			}

			// The position is taken before adding, so it is where this string starts in the value
			// area; a null string still gets a position, with zero bytes.
			int titlePosition = valueWriter.getTotalLength();
			valueWriter.add(titleBytes);

			ByteWriter.writeInt16(titlePosition, block, getEndOffset());
		}
		else
		{
			byte[] flags = new byte[1];
			valueBytes = encodeTypedValue(fieldId, value, flags);

			byte flag = flags[0];

			ByteWriter.copyBytes(valueBytes, block, getDataOffset());

			// Only the duration case (type 6) sets the flag, so only durations get the marker 5
			// two bytes before the end offset.
			if ((int)flag != 0)
			{
				ByteWriter.writeInt16(5, block, getEndOffset() - 2);
			}
		}

		return block;
	}

	private byte[] encodeFieldRef(int fieldId, boolean short_)
	{
		byte[] block = createBlock((short)7);
		block[4] = short_ ? (byte)3 : (byte)4;

		ByteWriter.writeInt32(fieldId, block, getFieldOffset());
		ByteWriter.fillBytes((byte)0xff, block, getLengthOffset() - 6, 10);

		return block;
	}

	private byte[] createBlock(short type)
	{
		byte[] block = new byte[getBlockLength()];
		writer.add(block);

		ByteWriter.writeInt16(type, block, 0);

		return block;
	}

	abstract protected int getBlockLength();

	/**
	 * Returns the encoded bytes for the mapped value type and reports an extra marker through
	 * tag[0], which is reset to 0 first.
	 */
	private byte[] encodeTypedValue(int fieldId, Object value, byte[] tag)
	{
		tag[0] = (byte)0;

		switch (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId))
		{
			case 2:
				{
					return ByteWriter.dateToIntBytes(NumericParser.toDateTime(value));
				}
			case 3:
				{
					// Percents are scaled by 100, so 0.25 is stored as 25.0.
					return ByteWriter.doubleToRawBytes(NumericParser.toDouble(value)*100.0);
				} // percents
			case 4:
				{
					return ByteWriter.boolToShortBytes(TypeUtil.cast(value, boolean.class).booleanValue());
				}
			case 5:
				{
					return ByteWriter.doubleToRawBytes(NumericParser.toDouble(value));
				}
			case 6:
				{
					tag[0] = (byte)5;
					return ByteWriter.spanToMinuteBytes(TypeUtil.cast(value, ValueAccumulator.class).copy());
				}
			case 7:
				{
					return ByteWriter.doubleToRawBytes(NumericParser.toDouble(value));
				}
			case 16:
				{
					return ByteWriter.spanToShortBytes(TypeUtil.cast(value, ValueAccumulator.class).copy());
				}
			case 17:
				{
					return ByteWriter.doubleToRawBytes(TypeUtil.toDouble(NumericParser.toDecimal(value), 15));
				}
			case 22:
				{
					return ByteWriter.doubleToRawBytes(TypeUtil.toDouble(NumericParser.toDecimal(value), 15));
				}
			case 9:
			case 8:
			case 10:
			case 12:
			case 13:
			case 14:
			case 15:
			case 19:
				{
					return ByteWriter.intToShortBytes(NumericParser.toInt16((Object)value));
				}
			// Unknown types give no bytes, so the block's data area stays zero.
			default:
				{
					return ArrayUtils.emptyBytes();
				}
		}
	}

	abstract protected int getHeaderLength();

	abstract protected int getCountOffset();
	abstract protected int getFieldOffset();
	abstract protected int getLengthOffset();
	abstract protected int getValueOffset();

	private int getTotalLength()
	{
		// The chunk count includes the header chunk, hence the minus one. With a 40-byte header,
		// 20-byte blocks and three chunks this gives 40 + 2*20 = 80, the offset of the next block.
		return data.length + (writer.getChunkCount() - 1)*getBlockLength();
	}

	private ByteChunkBuffer valueWriter;

	public final byte[] encode(FilterCriteria criteria, int mppVersion)
	{
		if (criteria == null)
		{
			return ArrayUtils.emptyBytes();
		}

		valueWriter = new ByteChunkBuffer();
		valueWriter.add(ByteWriter.stringToUtf16Bytes(((mppVersion == 0) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}))));

		int HeaderSize = getHeaderLength();

		data = new byte[HeaderSize];
		data[0] = (byte)2;

		writer = new ByteChunkBuffer();
		writer.add(data);

		writeHeaderBlock();
		writeFooterBlock();

		// This changes the caller's criteria: operation 0 is treated as operation 1, so the root
		// becomes a list block.
		if (criteria.getOperation() == 0)
		{
			criteria.setOperation(1);
		}

		encodeCriteria(criteria);

		// The count excludes the header chunk. Both values must be written before the value area
		// is appended, so the length covers only the header and blocks.
		ByteWriter.writeInt16(writer.getChunkCount() - 1, data, getCountOffset() - 2);
		ByteWriter.writeInt16(writer.getTotalLength(), data, getCountOffset());

		writer.addAll(valueWriter);

		return writer.toByteArray();
	}

	/**
	 * Returns the first block this criterion wrote, so a parent list can set that block's sibling
	 * link.
	 */
	private byte[] encodeCriteria(FilterCriteria criteria)
	{
		if (criteria.getOperation() == 2 || criteria.getOperation() == 1)
		{
			return encodeListCriteria(criteria);
		}
		else
		{
			byte[] block = createBlock((short)(999 + criteria.getTest()));
			// The link is written right after the block is created, so it points at the field
			// reference block that follows.
			ByteWriter.writeInt16(getTotalLength(), block, getLengthOffset());
			ByteWriter.writeInt16(-1, block, getValueOffset());
			ByteWriter.writeInt48LE(-1L, block, getLengthOffset() - 6);

			byte[] fieldRef = encodeFieldRef(criteria.getField(), true);
			// This link from the field reference points at the first value block, which
			// encodeValues writes next.
			ByteWriter.writeInt16(getTotalLength(), fieldRef, getValueOffset());

			encodeValues(criteria);

			return block;
		}
	}

	private void writeHeaderBlock()
	{
		byte[] block = createBlock((short)11);
		ByteWriter.writeInt48LE(-1L, block, getLengthOffset() - 6);
		ByteWriter.writeInt16(getTotalLength(), block, getLengthOffset());
		ByteWriter.writeInt16(-1, block, getValueOffset());
	}

	private byte[] encodeListCriteria(FilterCriteria criteria)
	{
		// Operation 2 gives block type 26 and operation 1 gives type 25.
		byte type = (byte)((criteria.getOperation() == 2)
			? 26
			: 25);
		byte[] block = createBlock((short)type);

		// An empty list keeps only its type; its link fields stay zero.
		if (criteria.getChildren().size() == 0)
		{
			return block;
		}

		ByteWriter.fillBytes((byte)0xFF, block, getLengthOffset() - 6, 6);
		ByteWriter.writeInt16(getTotalLength(), block, getLengthOffset());

		ByteWriter.fillBytes((byte)0xFF, block, getValueOffset(), 2);

		for (int i = 0; i < criteria.getChildren().size(); i++)
		{
			byte[] bs1 = encodeCriteria((FilterCriteria)(criteria.getChildren().get(i)));

			// Once a child's whole subtree has been written, the total length is where the next
			// sibling begins, so every child except the last is linked to it.
			if (i < criteria.getChildren().size() - 1)
			{
				ByteWriter.writeInt16(getTotalLength(), bs1, getValueOffset());
			}
		}

		return block;
	}

	private void writeFooterBlock()
	{
		byte[] block = createBlock((short)6);
		ByteWriter.writeInt48LE(-1L, block, getLengthOffset() - 4);

		ByteWriter.writeInt16(getTotalLength(), block, getValueOffset());
	}

	private void encodeValues(FilterCriteria criteria)
	{
		// With no first value nothing is written, and a second value is then ignored.
		if (criteria.getValues()[0] == null)
		{
			return;
		}

		byte[] block;

		if (criteria.isValueAField())
		{
			block = encodeFieldRef(((Integer)criteria.getValues()[0]).intValue(), false);
		}
		else
		{
			block = encodeValue(criteria.getField(), criteria.getValues()[0]);
		}

		if (criteria.getValues()[1] != null)
		{
			// Links the first value block to the second value block, which is created next.
			ByteWriter.writeInt16(getTotalLength(), block, getValueOffset());

			if (criteria.isValueAField(1))
			{
				encodeFieldRef(((Integer)criteria.getValues()[1]).intValue(), false);
			}
			else
			{
				encodeValue(criteria.getField(), criteria.getValues()[1]);
			}
		}
	}

	abstract protected int getEndOffset();
	abstract protected int getDataOffset();
}
