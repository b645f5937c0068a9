/*
 * Maps task type strings to integer codes 0 to 9 through one dictionary, which is built when the
 * class is initialised.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CodeLookup
{
	private static final GenericDictionary<String, Integer> codeMap = buildCodeMap();

	/**
	 * Normalizes the input before the lookup, so a stored key matches only if it is already in
	 * that normalized form.
	 */
	public static int lookupCode(String taskType)
	{
		return codeMap.get_Item(StringUtil.normalize(taskType));
	}

	/**
	 * Each key is paired with its insertion position, from 0 for the first entry to 9 for the
	 * last.
	 */
	private static GenericDictionary<String, Integer> buildCodeMap()
	{
		GenericDictionary<String, Integer> codeTable = new Dictionary<String, Integer>();
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 0);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 1);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 2);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 3);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 4);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 5);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 6);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 7);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 8);
		codeTable.addItem(StringDecoder.decode(new byte[]{}), 9);

		return codeTable;
	}

}
