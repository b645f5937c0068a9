/*
 * Two static tables translate between the codes 0 to 7 and their matching short values. The static
 * initializer fills both tables once.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ValueSizeTable
{
	private static final GenericDictionary<Integer, Short> codeToShort = new Dictionary<Integer, Short>();
	private static final GenericDictionary<Short, Integer> shortToCode;

	static
	{
		codeToShort.addItem(0, (short)0);
		codeToShort.addItem(1, (short)4);
		codeToShort.addItem(2, (short)6);
		codeToShort.addItem(3, (short)9);
		codeToShort.addItem(4, (short)15);
		codeToShort.addItem(5, (short)17);
		codeToShort.addItem(6, (short)21);
		codeToShort.addItem(7, (short)27);
		shortToCode = new Dictionary<Short, Integer>();
		// Both -1 and 0 map to code 0, so toShort(toCode(-1)) returns 0, not -1.
		shortToCode.addItem((short)-1, 0);
		shortToCode.addItem((short)0, 0);
		shortToCode.addItem((short)4, 1);
		shortToCode.addItem((short)6, 2);
		shortToCode.addItem((short)9, 3);
		shortToCode.addItem((short)15, 4);
		shortToCode.addItem((short)17, 5);
		shortToCode.addItem((short)21, 6);
		shortToCode.addItem((short)27, 7);
	}

	static int toCode(short value)
	{
		// Any short not in the table yields code 0; for example, toCode((short)5) returns 0.
		return DictionaryHelper.getOrDefault(shortToCode, value, 0);
	}

	static short toShort(int value)
	{
		// No default is supplied here, unlike toCode, so only the codes 0 to 7 have entries.
		return codeToShort.get_Item(value);
	}
}
