/*
 * Wraps a dictionary from integer keys to integer values and offers several ways to read it: a
 * lookup that throws on a missing key, a lookup with a default, an out-parameter lookup, and a
 * copy of the contents. setValue and getChecked refuse keys below 65535, while get, find,
 * getOrDefault and tryGet accept any key.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class KeyedIntTable extends Object {

	private final Dictionary<Integer, Integer> values = new Dictionary<Integer, Integer>();

	public final void setValue(int fontIndex, int fontId)
	{
		// Only keys of 65535 and above are accepted, so a call with 65534 throws before anything
		// is stored.
		if (fontIndex < 65535) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		values.set_Item(fontIndex, fontId);
	}

	public final int get(int key) {
		return find(key);
	}

	public final int find(int key)
	{
		// This one-element array is the out parameter that tryGetValue fills when the key is
		// present.
		java.lang.Integer[] verificationScript = {0};
		boolean notFound = !this.values.tryGetValue(key, verificationScript);
		int value = verificationScript[0];

		if (notFound) {
			throw new ArgumentException(StringUtil.concat(new String[]{}));
		}

		return value;
	}

	public final int getChecked(int fontId)
	{
		if (fontId < 65535) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		return find(fontId);
	}

	public final int getOrDefault(int key, int defaultValue)
	{
		return DictionaryHelper.getOrDefault(values, key, defaultValue);
	}

	final Dictionary<Integer, Integer> copy()
	{
		// The result is sized to the current entry count and is a separate dictionary, so later
		// setValue calls do not change it.
		Dictionary<Integer, Integer> retVal = new Dictionary<Integer, Integer>(values.size());
		{
			Iterator<KeyValuePair<Integer, Integer>> of = values.iterator();
			try {
				while (of.hasNext()) {
					KeyValuePair<Integer, Integer> source = of.next();
					retVal.addItem(source.getKey(), source.getValue());
				}
			} finally {
				// The iterator is disposed in finally so that it is released even if adding an
				// entry fails.
				if (TypeUtil.isInstance(of, ClosableIterator.class)) {
					((ClosableIterator)of).dispose();
				}
			}
		}
		return retVal;
	}

	/**
	 * The caller passes a one-element array whose first slot takes the value when the key exists,
	 * and the boolean result reports whether it did.
	 */
	public final boolean tryGet(int startPos, Integer[] fat)
	{
		return values.tryGetValue(startPos, fat);
	}
}
