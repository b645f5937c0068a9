/*
 * Translates between stored 16-bit outline codes and integer levels through two fixed tables that
 * are inverses of each other. Codes 0 to 4 map to levels -1, 0, 2, 1 and 3 in that order. Codes 2
 * and 3 cross over, so code 3 reads as level 1 and level 2 writes as code 2.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class OutlineCodeMapper
{
	private static final GenericDictionary<Short, Integer> shortToIntMap;

	private static final GenericDictionary<Integer, Short> intToShortMap = new Dictionary<Integer, Short>();

	static 
	{
		intToShortMap.addItem(-1, (short)0);
		intToShortMap.addItem(0, (short)1);
		intToShortMap.addItem(2, (short)2);
		intToShortMap.addItem(1, (short)3);
		intToShortMap.addItem(3, (short)4);

		shortToIntMap = new Dictionary<Short, Integer>();
		shortToIntMap.addItem((short)0, -1);
		shortToIntMap.addItem((short)1, 0);
		shortToIntMap.addItem((short)2, 2);
		shortToIntMap.addItem((short)3, 1);
		shortToIntMap.addItem((short)4, 3);
	}

	public static int toLevel(short code, int defaultValue)
	{
		// An unknown code yields defaultValue; for example, code 9 with default 5 gives 5.
		return DictionaryHelper.getOrDefault(shortToIntMap, code, defaultValue);
	}

	public static short toCode(int level)
	{
		return intToShortMap.get_Item(level);
	}

	public static int readLevel(ByteSlice segment, int offset)
	{
		// Reads a signed 16-bit code at offset from a copy of the slice. A code outside the table
		// gives -1.
		short code = BinaryConverter.readInt16(segment.copy(), offset);
		return toLevel(code, -1);
	}

	public static int readLevel(ByteSlice segment, int offset, int defaultLevel)
	{
		short code = BinaryConverter.readInt16(segment.copy(), offset);
		return toLevel(code, defaultLevel);
	}
}
