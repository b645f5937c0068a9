/*
 * Serializes a filter-criteria tree into bytes with a three-part layout: a fixed header buffer, a
 * run of fixed-size record blocks, and a trailing string area. Subclasses supply the record size
 * and every field offset. serialize resets all three buffers, writes a header block and a footer
 * block, then writes the criteria recursively. Each link field is set to computeTotalSize just
 * before the next block is appended, so it holds that block's start offset. Finally the block
 * count and the offset where the strings begin are patched into the header buffer, and the string
 * area is appended.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class FilterCriteriaWriter
{
	/**
	 * Header buffer and first chunk of dataStream; its count and size fields are filled in only
	 * after all blocks are written.
	 */
	private byte[] buffer;

	/**
	 * Chunks in output order: the header buffer followed by one chunk per record block.
	 */
	private ByteChunkBuffer dataStream;

	/**
	 * String area that serialize appends after all record blocks; offsets written into blocks are
	 * measured from its start.
	 */
	private ByteChunkBuffer headerStream;

	/**
	 * Category 1 (text) stores its UTF-16 bytes in the string area and writes their offset at the
	 * trailer offset. Any other category encodes the value inline at the payload offset and writes
	 * 5 just before the trailer offset when the encoder raises the flag.
	 */
	private byte[] buildValueBlock(int fieldType, Object value)
	{
		byte[] data = newBlock((short) 1);
		// Sets 10 bytes to 0xFF, starting 6 bytes before the offset position.
		ByteWriter.fillBytes((byte) -1, data, getOffsetPosition() - 6, 10);

		int category = FieldNameFormatter.mapLegacyFieldIdViaTable(fieldType);
		if (category != 1)
		{
			byte[] bin = new byte[] { 0 };
			byte[] valueBin = encodeValue(fieldType, value, bin);
			byte flag = bin[0];
			ByteWriter.copyBytes(valueBin, data, getPayloadOffset());

			if ((flag & 0xFF) != 0)
			{
				ByteWriter.writeInt16(5, data, getTrailerOffset() - 2);
			}
		}
		else
		{
			// text values go to the trailing string area; the block keeps their offset
			byte[] bytes = ByteWriter.stringToUtf16Bytes((String)value);

			if (bytes == null)
				bytes = ArrayUtils.emptyBytes();
			byte[] valueBin = bytes;
			// The size before appending is where these bytes will start within the string area.
			int nameOffset = headerStream.getSize();
			headerStream.append(valueBin);
			ByteWriter.writeInt16(nameOffset, data, getTrailerOffset());

		}

		return data;
	}

	/**
	 * Builds block id 7, naming a field; byte 4 is 3 for true and 4 for false.
	 */
	private byte[] buildBooleanBlock(int fieldType, boolean value)
	{
		byte[] data = newBlock((short) 7);
		data[4] = value ? (byte)3 : (byte)4;
		ByteWriter.writeInt32(fieldType, data, getValueOffset());
		ByteWriter.fillBytes((byte) -1, data, getOffsetPosition() - 6, 10);
		return data;
	}

	/**
	 * Allocates a block of getRecordSize bytes, appends it as the next chunk and writes the block
	 * id into its first two bytes.
	 */
	private byte[] newBlock(short id)
	{
		byte[] data = new byte[getRecordSize()];
		dataStream.append(data);
		ByteWriter.writeInt16(id, data, 0);
		return data;
	}

	protected abstract int getRecordSize();

	/**
	 * Picks the encoding from the field's category. Category 3 is scaled by 100, so 0.25 is stored
	 * as 25.0. Category 6 sets the flag to 5, and unknown categories give an empty array.
	 */
	private byte[] encodeValue(int fieldType, Object value, byte[] flag)
	{
		byte[] ret;
		flag[0] = 0;
		switch (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldType))
		{
			case 2:
				ret = ByteWriter.stringToAnsiBytes(NumericParser.toDateTime(value).getDate());
				break;

			case 4:
				ret = ByteWriter.boolToShortBytes(TypeUtil.cast(value, boolean.class).booleanValue());
				break;

			case 13:
			case 12:
			case 19:
			case 14:
			case 15:
			case 9:
			case 10:
			case 8:
				ret = ByteWriter.intToShortBytes(NumericParser.toInt(value));
				break;

			case 3:
				ret = ByteWriter.doubleToRawBytes(NumericParser.toDouble(value) * 100);
				break;

			case 22:
			case 17:
				ret = ByteWriter.doubleToRawBytes(NumericParser.toDouble(value));
				break;

			case 5:
			case 7:
				ret = ByteWriter.doubleToRawBytes(NumericParser.toDouble(value));
				break;

			case 16:
				ret = ByteWriter.spanToShortBytes(TypeUtil.cast(value, ValueAccumulator.class).getValue());
				break;

			case 6:
				ret = ByteWriter.spanToMinuteBytes(TypeUtil.cast(value, ValueAccumulator.class).getValue());
				flag[0] = 5;
				break;

			default:
				ret = ArrayUtils.emptyBytes();
				break;
		}
		return ret;
	}

	protected abstract int getBufferSize();

	protected abstract int getFilterOffset();

	protected abstract int getValueOffset();

	protected abstract int getOffsetPosition();

	protected abstract int getSecondaryOffset();

	/**
	 * Header buffer length plus one record per later chunk. Example: a 100-byte buffer, 40-byte
	 * records and 3 chunks give 100 + 2 * 40 = 180, the offset at which the next block will start.
	 */
	private int computeTotalSize()
	{
		return buffer.length + (dataStream.getChunkCount() - 1) * getRecordSize();
	}

	protected abstract int getTrailerOffset();

	protected abstract int getPayloadOffset();

	/**
	 * Returns an empty array for a null filter. An operation of 0 on the root is changed to 1 on
	 * the caller's object, so the root is written as a group.
	 */
	public final byte[] serialize(FilterCriteria filter, int taskFilter)
	{
		if (filter == null)
			return ArrayUtils.emptyBytes();

		headerStream = new ByteChunkBuffer();
		headerStream.append(ByteWriter.stringToUtf16Bytes(taskFilter == 0 ? StringDecoder.decode(new byte[]{})
				: StringDecoder.decode(new byte[]{})));
		buffer = new byte[getBufferSize()];
		buffer[0] = 2;
		dataStream = new ByteChunkBuffer();
		dataStream.append(buffer);
		writeHeaderBlock();
		writeFooterBlock();
		if (filter.getOperation() == 0)
			filter.setOperation(1);
		writeCriteria(filter);
		// Number of record blocks, leaving out the header buffer chunk.
		ByteWriter.writeInt16(dataStream.getChunkCount() - 1, buffer, getFilterOffset() - 2);
		// Offset where the string area starts, since it is appended right after.
		ByteWriter.writeInt16(dataStream.getSize(), buffer, getFilterOffset());
		dataStream.appendAll(headerStream);
		return dataStream.toByteArray();
	}

	/**
	 * Operations 1 and 2 are groups. Any other operation writes a leaf block with id 999 plus the
	 * test, then a field block, then up to two value blocks, and returns the leaf block so its
	 * caller can link it.
	 */
	private byte[] writeCriteria(FilterCriteria criteria)
	{
		if (criteria.getOperation() == 2 || criteria.getOperation() == 1)
			return writeGroupCriteria(criteria);
		else
		{
			byte[] data = newBlock((short)(999 + criteria.getTest()));
			// Points to the field block appended next.
			ByteWriter.writeInt16(computeTotalSize(), data, getOffsetPosition());
			ByteWriter.writeInt16(-1, data, getSecondaryOffset());
			ByteWriter.writeInt48LE(-1L, data, getOffsetPosition() - 6);
			byte[] dataA = buildBooleanBlock(criteria.getField(), true);
			ByteWriter.writeInt16(computeTotalSize(), dataA, getSecondaryOffset());
			writeValues(criteria);

			return data;
		}
	}

	private void writeHeaderBlock()
	{
		byte[] bytes = newBlock((short) 11);
		ByteWriter.writeInt48LE(-1L, bytes, getOffsetPosition() - 6);
		ByteWriter.writeInt16(computeTotalSize(), bytes, getOffsetPosition());
		ByteWriter.writeInt16(-1, bytes, getSecondaryOffset());
	}

	/**
	 * Writes id 26 for operation 2 and 25 otherwise; a group without children keeps zeroed link
	 * fields.
	 */
	private byte[] writeGroupCriteria(FilterCriteria criteria)
	{
		byte[] result = newBlock((short) ((criteria.getOperation() == 2 ? 26 : 25) & 0xFF));
		if (criteria.getChildren().size() == 0)
			return result;

		ByteWriter.fillBytes((byte) -1, result, getOffsetPosition() - 6, 6);
		ByteWriter.writeInt16(computeTotalSize(), result, getOffsetPosition());
		ByteWriter.fillBytes((byte) -1, result, getSecondaryOffset(), 2);
		for (int i = 0; i < criteria.getChildren().size(); i++)
		{
			FilterCriteria item = (FilterCriteria) criteria.getChildren().get(i);
			byte[] bytes = writeCriteria(item);
			// every child but the last links to the block that follows it
			if (i < criteria.getChildren().size() - 1)
			{
				ByteWriter.writeInt16(computeTotalSize(), bytes, getSecondaryOffset());
			}
		}

		return result;
	}

	private void writeFooterBlock()
	{
		byte[] bytes = newBlock((short) 6);
		ByteWriter.writeInt48LE(-1L, bytes, getOffsetPosition() - 4);
		ByteWriter.writeInt16(computeTotalSize(), bytes, getSecondaryOffset());
	}

	/**
	 * Writes nothing when the first value is null. A second value is written only after the first,
	 * which links to it.
	 */
	private void writeValues(FilterCriteria criteria)
	{
		if (criteria.getValues()[0] == null)
			return;

		byte[] bytes;
		if (criteria.isValueAField())
		{
			bytes = buildBooleanBlock(((Integer) criteria.getValues()[0]).intValue(), false);
		}
		else
		{
			bytes = buildValueBlock(criteria.getField(), criteria.getValues()[0]);
		}
		if (criteria.getValues()[1] != null)
		{
			ByteWriter.writeInt16(computeTotalSize(), bytes, getSecondaryOffset());
			if (criteria.isValueAField(1))
			{
				buildBooleanBlock(((Integer) criteria.getValues()[1]).intValue(), false);
			}
			else
			{
				buildValueBlock(criteria.getField(), criteria.getValues()[1]);
			}
		}
	}
}
