/*
 * Static lookup tables built once at class load: an empty integer list, a map of ten id pairs and
 * its inversion, and two tables translating between indices 0 to 7 and short codes. indexOfShort
 * and shortOfIndex read the short tables. getIdMap and getEmptySet return the shared instances
 * themselves.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class LookupTables
{
	private static final ListAdapter<Integer> emptySet = new ListAdapter<Integer>(ArrayHelper.asList(ArrayHelper.wrap(new int[] { })));

	private static final GenericDictionary<Integer, Integer> idMap = buildIdMap();

	/**
	 * Built from idMap during static initialisation, which runs in textual order, so idMap must
	 * stay declared above this field or it would still be null here.
	 */
	private static final GenericDictionary<Integer, Integer> readOnlyIdMap = DictionaryHelper.invert(idMap);

	private static final GenericDictionary<Short, Integer> shortIndexMap = new Dictionary<>();

	private static final GenericDictionary<Integer, Short> indexShortMap = new Dictionary<>();

	static
	{
		indexShortMap.addItem(0, (short)0);
		indexShortMap.addItem(1, (short)4);
		indexShortMap.addItem(2, (short)6);
		indexShortMap.addItem(3, (short)9);
		indexShortMap.addItem(4, (short)15);
		indexShortMap.addItem(5, (short)17);
		indexShortMap.addItem(6, (short)21);
		indexShortMap.addItem(7, (short)27);
	}

	static
	{
		// Key -1 maps to index 0 just like key 0, so the two tables are not exact inverses:
		// shortOfIndex(0) gives 0, never -1.
		shortIndexMap.addItem((short)-1, 0);
		shortIndexMap.addItem((short)0, 0);
		shortIndexMap.addItem((short)4, 1);
		shortIndexMap.addItem((short)6, 2);
		shortIndexMap.addItem((short)9, 3);
		shortIndexMap.addItem((short)15, 4);
		shortIndexMap.addItem((short)17, 5);
		shortIndexMap.addItem((short)21, 6);
		shortIndexMap.addItem((short)27, 7);
	}

	static int indexOfShort(short key)
	{
		// Keys missing from the table, for example 5, also yield 0, which cannot be told apart
		// from codes 0 and -1.
		return DictionaryHelper.getOrDefault(shortIndexMap, key, 0);
	}

	static short shortOfIndex(int index)
	{
		// Only indices 0 to 7 are in the table, and unlike indexOfShort there is no fallback
		// default.
		return indexShortMap.get_Item(index);
	}

	static AssignmentList<Integer> getEmptySet()
	{
		return emptySet;
	}

	static GenericDictionary<Integer, Integer> getIdMap()
	{
		return idMap;
	}

	private static GenericDictionary<Integer, Integer> buildIdMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		// Each key is its value plus one, so every odd key maps to the even number just below it.
		map.addItem(188744097, 188744096);
		map.addItem(188744099, 188744098);
		map.addItem(188744101, 188744100);
		map.addItem(188744103, 188744102);
		map.addItem(188744105, 188744104);
		map.addItem(188744107, 188744106);
		map.addItem(188744109, 188744108);
		map.addItem(188744111, 188744110);
		map.addItem(188744113, 188744112);
		map.addItem(188744115, 188744114);
		return map;
	}
}
