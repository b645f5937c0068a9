/*
 * Serializes one FilterCriteria into a byte block made of fixed-size entries followed by a string
 * table. toBytes resets the per-call fields and writes a start entry and an end entry.
 * writeCriteria then adds the test and field entries, writeValue adds one entry per value, and the
 * string table is appended last. Subclasses supply the entry size, the header size and the byte
 * positions inside an entry, so the same sequence serves different record layouts. The private
 * fields hold scratch state for one call, so a single instance cannot serialize two criteria at
 * once.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class FilterCriteriaWriter
{
	/**
	 * Count of entries written so far, raised through advance and stored into the header by
	 * toBytes; this is not the same as the abstract entrySize(), which gives the byte size of one
	 * entry.
	 */
	private int entrySize;

	/**
	 * Next free byte in stringData; each string value records this position in its entry, and the
	 * position then moves on by the string's length.
	 */
	private int stringOffset;

	private byte[] data;
	/**
	 * Byte position of the entry currently being filled within data.
	 */
	private int offset;

	private byte[] stringData;


	protected abstract int entrySize();


	/**
	 * Chooses an encoding from the kind that mapLegacyFieldIdViaTable returns for the field; kinds
	 * not listed give an empty array, so the value slot of the entry is left as zero bytes.
	 */
	private byte[] encodeValue(int fieldId, Object value)
	{
		byte[] result;
		switch (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId))
		{
			case 4:
				result = BinaryConverter.encodeBool(TypeUtil.cast(value, boolean.class).booleanValue());
				break;
			case 5:
			case 7:
				result = BinaryConverter.encodeDouble(NumericParser.toDouble(value));
				break;
			case 6:
				result = BinaryConverter.encodeMinutesDuration4(TypeUtil.cast(value, ValueAccumulator.class));
				break;
			case 3:
				// This kind divides by 100 before encoding, so a value of 50 is stored as the
				// double 0.5.
				result = BinaryConverter.encodeDouble(NumericParser.toDouble(value) / 100);
				break;
			case 8:
			case 9:
			case 10:
			case 12:
			case 13:
			case 14:
			case 15:
			case 19:
				result = BinaryConverter.encodeShort(NumericParser.toUInt16(value));
				break;
			case 17:
			case 22:
				result = BinaryConverter.encodeDouble(NumericParser.toDouble(value));
				break;
			case 16:
				result = BinaryConverter.encodeTenthMinutes(TypeUtil.cast(value, ValueAccumulator.class));
				break;
			case 2:
				result = BinaryConverter.encodeDateRecord(NumericParser.toDateTime(value).copy());
				break;
			default:
				result = new byte[0];
				break;
		}
		return result;
	}


	protected abstract int headerSize();

	protected abstract int fieldOffset();

	protected abstract int typeOffset();

	protected abstract int countOffset();

	protected abstract int testOffset();

	protected abstract int stringOffsetIndex();

	protected abstract int valueOffsetIndex();


	private void advance(int size)
	{
		// Raises the entry counter field, not the layout size returned by entrySize().
		entrySize += size;
	}


	/**
	 * Grows data by one entry, moves offset onto it and marks it with type byte 1. Kind 1 values
	 * are strings, which go into the string table with only their offset stored in the entry;
	 * every other kind is encoded inline at valueOffsetIndex.
	 */
	private void writeValue(int fieldId, Object value)
	{
		// resizeBuffer receives a one-element holder so that it can swap in a larger array, which
		// means data must be read back from the holder afterwards.
		byte[][] holder = {data};
		ArrayUtils.resizeBuffer(holder, data.length + entrySize());
		data = holder[0];
		offset += entrySize();
		data[offset] = 1;
		if (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId) != 1)
		{
			byte[] arr = encodeValue(fieldId, value);
			BinaryConverter.copyBytes(arr, data, offset + valueOffsetIndex());
		}
		else
		{
			byte[] b = BinaryConverter.encodeDefaultString((String)value);
			// A null encoding is treated as an empty string, so the entry still records an offset
			// while stringOffset stays where it was.
			if (b == null)
			{
				b = new byte[0];
			}
			byte[] ab = b;
			byte[][] stringHolder = {stringData};
			ArrayUtils.resizeBuffer(stringHolder, stringData.length + ab.length);
			stringData = stringHolder[0];
			BinaryConverter.copyBytes(ab, stringData, stringOffset);
			BinaryConverter.writeInt16(stringOffset, data, offset + stringOffsetIndex());
			stringOffset += ab.length;
		}

		advance(1);

	}


	/**
	 * Returns an empty array for null criteria. The offset argument shifts where the entries begin
	 * and where the two header counts are written.
	 */
	public final byte[] toBytes(FilterCriteria criteria, int offset)
	{
		if (criteria == null)
		{
			return new byte[0];
		}

		// The first buffer holds the header plus the start and end entries; writeCriteria and
		// writeValue grow it as more entries are added.
		data = new byte[entrySize() * 2 + headerSize()];
		stringData = ByteWriter.stringToUtf16Bytes(FieldNameFormatter.isMaskedTypeFour(criteria.getField()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		// String offsets begin after whatever prefix stringData starts out with.
		stringOffset = stringData.length;
		this.offset = offset + headerSize();
		writeStartBlock();
		this.offset += entrySize();
		writeEndBlock();
		this.offset += entrySize();

		writeCriteria(criteria);

		// The entry count goes two bytes before fieldOffset and the byte length of the entry area
		// goes at fieldOffset, both measured from the offset argument and taken before the string
		// table is appended.
		BinaryConverter.writeInt16(entrySize, data, offset + fieldOffset() - 2);
		BinaryConverter.writeInt16(data.length, data, offset + fieldOffset());

		// the string table follows the entries
		byte[][] holder = {data};
		ArrayUtils.resizeBuffer(holder, data.length + stringData.length);
		data = holder[0];
		ArrayHelper.copy(ArrayHelper.wrap(stringData), 0, ArrayHelper.wrap(data), data.length - stringData.length, stringData.length);

		return data;
	}


	/**
	 * Adds two entries. The first is a test entry whose code is 999 plus the criteria's test, and
	 * the second is a type-7 entry carrying the field id. Up to two non-null values follow, one
	 * entry each, and the link fields of whichever entry is current at the end are then set to -1.
	 */
	private void writeCriteria(FilterCriteria criteria)
	{
		byte[][] holder = {data};
		ArrayUtils.resizeBuffer(holder, holder[0].length + entrySize() * 2);
		data = holder[0];
		advance(2);
		// For example, a test value of 2 is stored as 1001.
		BinaryConverter.writeInt16(999 + criteria.getTest(), data, offset);
		// Each entry stores the position of the entry that follows it, which is offset plus
		// entrySize(); -1 fills the fields that have no target.
		BinaryConverter.writeInt16(offset + entrySize(), data, offset + countOffset());
		BinaryConverter.writeInt16(-1, data, offset + testOffset());
		BinaryConverter.writeInt48(-1L, data, offset + countOffset() - 6);
		offset += entrySize();
		data[offset] = 7;
		BinaryConverter.writeInt32(criteria.getField(), data, offset + typeOffset());
		BinaryConverter.writeInt16(offset + entrySize(), data, offset + testOffset());
		BinaryConverter.writeInt64(-1L, data, offset + testOffset() - 8);
		if (criteria.getValues()[0] != null)
		{
			writeValue(criteria.getField(), criteria.getValues()[0]);
		}

		if (criteria.getValues()[1] != null)
		{
			writeValue(criteria.getField(), criteria.getValues()[1]);
		}

		BinaryConverter.writeInt48(-1L, data, offset + testOffset() - 6);
		BinaryConverter.writeInt16(-1, data, offset + testOffset());

	}


	/**
	 * Writes the type-11 entry at the current offset, pointing it at the following entry; offset
	 * is left unchanged, and toBytes advances it afterwards.
	 */
	private void writeStartBlock()
	{
		data[offset] = 11;
		BinaryConverter.writeInt16(offset + entrySize(), data, offset + countOffset());
		BinaryConverter.writeInt16(-1, data, offset + testOffset());
		BinaryConverter.writeInt48(-1L, data, offset + countOffset() - 6);
		advance(1);

	}


	/**
	 * Writes the type-6 entry; like writeStartBlock, it leaves offset for the caller to advance.
	 */
	private void writeEndBlock()
	{
		data[offset] = 6;
		BinaryConverter.writeInt16(offset + entrySize(), data, offset + testOffset());
		BinaryConverter.writeInt48(-1L, data, offset + countOffset() - 4);
		advance(1);

	}
}
