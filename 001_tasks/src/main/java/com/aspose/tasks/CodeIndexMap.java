package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.StringUtil;

class CodeIndexMap
{
	private static final GenericDictionary<String, Integer> codeIndex= buildIndex();


	/**
	 * @return code index.
	 *
	 * @param sequence
	 * */
	public static int indexOf(String sequence)
	{
		return codeIndex.get_Item(StringUtil.normalize(sequence));
	}


	/**
	 * @return code index
	 * */
	private static GenericDictionary<String, Integer> buildIndex()
	{
		GenericDictionary<String, Integer> result = new ItemMap<String, Integer>();
		result.addItem(ByteArrays.decode(new byte[]{}), 0);
		result.addItem(ByteArrays.decode(new byte[]{}), 1);
		result.addItem(ByteArrays.decode(new byte[]{}), 2);
		result.addItem(ByteArrays.decode(new byte[]{}), 3);
		result.addItem(ByteArrays.decode(new byte[]{}), 4);
		result.addItem(ByteArrays.decode(new byte[]{}), 5);
		result.addItem(ByteArrays.decode(new byte[]{}), 6);
		result.addItem(ByteArrays.decode(new byte[]{}), 7);
		result.addItem(ByteArrays.decode(new byte[]{}), 8);
		result.addItem(ByteArrays.decode(new byte[]{}), 9);
		return result;
	}
}
