/*
 * Maps indexes 0 to 5 to byte codes -1, 0, 2, 4, 6 and 8 and back, using two static tables that
 * are exact inverses of each other. Lookups of unknown keys fall back to a default instead of
 * failing.
 */
package com.aspose.tasks;

/**
 * Maps index values to byte codes and byte codes back to index values.
 */
class ProjectCodeTable {
	private static final com.aspose.tasks.private_.collection.GenericDictionary<Integer, Byte> indexToCode = buildIndexToCodeMap();
	private static final com.aspose.tasks.private_.collection.GenericDictionary<Byte, Integer> codeToIndex = buildCodeToIndexMap();

	/**
	 * An unknown code yields 0, the same result as code -1. For example, code 3 gives 0.
	 */
	static int byteToIndex(byte code) {
		return DictionaryHelper.getOrDefault(codeToIndex, Byte.valueOf(code), Integer.valueOf(0)).intValue();
	}

	/**
	 * An unknown index yields code 2, the code of index 2. For example, index 9 gives 2.
	 */
	static byte indexToByte(int index) {
		return DictionaryHelper.getOrDefault(indexToCode, Integer.valueOf(index), Byte.valueOf((byte) 2)).byteValue();
	}

	/**
	 * Keep this table and buildCodeToIndexMap exact inverses, or round trips through the two
	 * lookups break.
	 */
	private static com.aspose.tasks.private_.collection.GenericDictionary<Integer, Byte> buildIndexToCodeMap() {
		com.aspose.tasks.private_.collection.GenericDictionary<Integer, Byte> map = new com.aspose.tasks.private_.collections.Dictionary<Integer, Byte>();
		map.addItem(Integer.valueOf(0), Byte.valueOf((byte) -1));
		map.addItem(Integer.valueOf(1), Byte.valueOf((byte) 0));
		map.addItem(Integer.valueOf(2), Byte.valueOf((byte) 2));
		map.addItem(Integer.valueOf(3), Byte.valueOf((byte) 4));
		map.addItem(Integer.valueOf(4), Byte.valueOf((byte) 6));
		map.addItem(Integer.valueOf(5), Byte.valueOf((byte) 8));
		return map;
	}

	private static com.aspose.tasks.private_.collection.GenericDictionary<Byte, Integer> buildCodeToIndexMap() {
		com.aspose.tasks.private_.collection.GenericDictionary<Byte, Integer> map = new com.aspose.tasks.private_.collections.Dictionary<Byte, Integer>();
		map.addItem(Byte.valueOf((byte) -1), Integer.valueOf(0));
		map.addItem(Byte.valueOf((byte) 0), Integer.valueOf(1));
		map.addItem(Byte.valueOf((byte) 2), Integer.valueOf(2));
		map.addItem(Byte.valueOf((byte) 4), Integer.valueOf(3));
		map.addItem(Byte.valueOf((byte) 6), Integer.valueOf(4));
		map.addItem(Byte.valueOf((byte) 8), Integer.valueOf(5));
		return map;
	}
}
