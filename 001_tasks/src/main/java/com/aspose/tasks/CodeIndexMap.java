/*
 * Maps code strings to integer indexes through one static dictionary that is built when the class
 * loads. indexOf normalizes its argument with StringUtil.normalize before the lookup, while the
 * keys are stored exactly as decoded. A string therefore matches only if its normalized form
 * equals a stored key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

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
		GenericDictionary<String, Integer> result = new Dictionary<String, Integer>();
		// Each entry gets the next index in insertion order, from 0 up to 9.
		result.addItem(StringDecoder.decode(new byte[]{}), 0);
		result.addItem(StringDecoder.decode(new byte[]{}), 1);
		result.addItem(StringDecoder.decode(new byte[]{}), 2);
		result.addItem(StringDecoder.decode(new byte[]{}), 3);
		result.addItem(StringDecoder.decode(new byte[]{}), 4);
		result.addItem(StringDecoder.decode(new byte[]{}), 5);
		result.addItem(StringDecoder.decode(new byte[]{}), 6);
		result.addItem(StringDecoder.decode(new byte[]{}), 7);
		result.addItem(StringDecoder.decode(new byte[]{}), 8);
		result.addItem(StringDecoder.decode(new byte[]{}), 9);
		return result;
	}
}
