/*
 * Builds a keyed lookup from two byte arrays: fixed-size records in the collection bytes and
 * variable-length key slices in the key bytes. The record stride is getOffset(), either set by the
 * caller or inferred from the data length. When no stride is found, or a partial load is asked
 * for, the table comes whole from RecordIndex instead. readEntries fills getTable() with key
 * slices and getCache() with the matching records, both keyed by the int at the start of each key
 * slice.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class CmapTableReader extends KeyedCacheBase
{
	/**
	 * With full false the stride is never inferred and no records are read; RecordIndex supplies
	 * the whole table.
	 */
	public CmapTableReader(byte[] collectionBytes, byte[] keyBytes, boolean full)
	{
		this(collectionBytes, keyBytes);
		if (!full)
		{
			setTable((new RecordIndex(collectionBytes, keyBytes)).getRecords());
		}
		else
		{
			load(collectionBytes, keyBytes);
		}
	}

	public CmapTableReader(ResourceProvider provider, int offset)
	{
		this(provider.readBytes(ConstantStrings.keyAA), provider.readBytes(ConstantStrings.keyZ));
		setOffset(offset);
		readEntries();
	}

	private CmapTableReader(byte[] collectionBytes, byte[] keyBytes)
	{
		super(collectionBytes, keyBytes);
	}

	/**
	 * Lengths 25 and 26 map straight to 9 and 10. Longer data compares the 16-bit values at 16, 25
	 * and 26. Shorter data, or longer data where no check matches, leaves the offset as it was.
	 */
	private void setVersionFromLength()
	{
		switch (getData().length)
		{
		case 25:
		{
			setOffset(9);
			return;
		}
		case 26:
		{
			setOffset(10);
			return;
		}
		default:
		{
			if (getData().length < 26)
			{
				return;
			}
			int val1 = ByteWriter.readUInt16FromBytes(getData(), 16);
			int val2 = ByteWriter.readUInt16FromBytes(getData(), 25);
			if (val2 == val1 || (val2 & 65535) == 2)
			{
				setOffset(9);
			}
			else if (ByteWriter.readUInt16FromBytes(getData(), 26) == val1)
			{
				setOffset(10);
			}
			return;
		}
		}
	}

	private void readEntries()
	{
		// The record count is the 32-bit value at byte 8, and the records start at byte 16.
		int value = ByteWriter.readInt32FromBytes(getData(), 8);
		if (value < 1)
		{
			return;
		}
		Dictionary<Integer, ByteSlice> table = readTable(value, 16);
		ByteSlice segment = table.getValues().get(0).copy();
		int num2 = BinaryConverter.readInt32Reader(segment.copy(), 4);
		ByteSlice segment2 = new ByteSlice();
		int key = 0;
		for (int i = 1; i < value; i++)
		{
			segment2 = table.getValues().get(i).copy();
			int num3 = BinaryConverter.readInt32Reader(segment2.copy(), 4);
			// Each record's int at +4 is its start in the key bytes, so its key slice runs up to
			// the next record's start; starts 0 and 12 give the earlier record bytes 0 to 11.
			ByteSlice keySegment = new ByteSlice(getKey(), num2, num3 - num2);
			key = BinaryConverter.readInt32Reader(keySegment.copy(), 0);
			// Skips records whose first byte is 2 or 6, negative keys and keys already present, so
			// the first occurrence of a key wins.
			if (key > -1 && (segment.byteAt(0) & 255) != 2 && (segment.byteAt(0) & 255) != 6 && !getTable().containsKey(key))
			{
				getTable().addItem(key, keySegment.copy());
				getCache().addItem(key, segment.copy());
			}
			num2 = num3;
			segment2.copyTo(segment);
		}
		// The trailing entry is read when the last key was usable or is one of the two reserved values.
		if ((key > -1 && (segment.byteAt(0) & 255) != 2 && (segment.byteAt(0) & 255) != 6) || key == -65534 || key == -65533)
		{
			int ofs;
			if ((segment.byteAt(0) & 255) == 4)
			{
				ofs = (getKey().length - num2 > 15) ? 16 : (getKey().length - num2);
			}
			else
			{
				ofs = getKey().length - num2;
			}
			segment2 = new ByteSlice(getKey(), num2, ofs);
			key = BinaryConverter.readInt32Reader(segment2.copy(), 0);
			if (!getTable().containsKey(key))
			{
				getTable().addItem(key, segment2.copy());
				getCache().addItem(key, segment.copy());
			}
		}
	}

	private void load(byte[] collectionBytes, byte[] keyBytes)
	{
		setVersionFromLength();
		if (getOffset() > 0)
		{
			readEntries();
		}
		else
		{
			setTable((new RecordIndex(collectionBytes, keyBytes)).getRecords());
		}
	}

	private Dictionary<Integer, ByteSlice> readTable(int i, int num2)
	{
		Dictionary<Integer, ByteSlice> dictionary = new Dictionary<Integer, ByteSlice>();
		for (int j = 0; j < i; j++)
		{
			ByteSlice segment = new ByteSlice(getData(), num2, getOffset());
			num2 += getOffset();
			dictionary.addItem(BinaryConverter.readInt32Reader(segment.copy(), 4), segment.copy());
		}
		return dictionary;
	}
}
