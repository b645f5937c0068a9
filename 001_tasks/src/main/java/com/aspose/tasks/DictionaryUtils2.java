/*
 * Static helpers over GenericDictionary for decoding a ByteSlice entry as a string, looking up a
 * value with a fallback, and building the inverse map. Each lookup goes through tryGetValue with a
 * one-element array as its out slot.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class DictionaryUtils2 {
	/**
	 * Returns null when the key is absent. Otherwise the stored slice is copied and decoded by
	 * ByteWriter.readString.
	 */
	public static <TKey> String getString(
			GenericDictionary<TKey, ByteSlice> dictionary, TKey key) {
		ByteSlice result = new ByteSlice();
		ByteSlice[] holder = { result };
		String st = !dictionary.tryGetValue(key, holder) ? null
				: ByteWriter.readString(holder[0].copy());
		ByteSlice ref = holder[0];
		return st;
	}

	public static <TKey, TValue> TValue getOrDefault(
			GenericDictionary<TKey, TValue> dictionary, TKey key, TValue def) {
		// The Object array is cast to TValue[] only so it can serve as tryGetValue's out slot, and
		// the element is cast back on return.
		Object[] tmp = new Object[1];
		boolean r = dictionary.tryGetValue(key, (TValue[]) tmp);
		return !r ? def : (TValue) tmp[0];
	}

	public static <TKey, TValue> TValue get(
			GenericDictionary<TKey, TValue> dictionary, TKey key) {
		// A missing key and a key stored with a null value both give null here, so callers can't
		// tell them apart.
		return getOrDefault(dictionary, key, null);
	}

	// Builds a map from each value back to its key.
	public static <TKey, TValue> Dictionary<TValue, TKey> invert(
			GenericDictionary<TKey, TValue> dictionary) {
		// When two keys share a value, both pairs are passed to addItem under the same key, and
		// the outcome depends on how Dictionary.addItem handles a duplicate.
		Dictionary items = new Dictionary<TValue, TKey>(
				dictionary.size());
		Iterator it = dictionary.iterator();
		try {
			while (it.hasNext()) {
				KeyValuePair pair = (KeyValuePair) it.next();
				items.addItem(pair.getValue(), pair.getKey());
			}

		} finally {
			// A closable iterator is disposed in finally, even when addItem throws partway
			// through.
			if (TypeUtil.isInstance(it, ClosableIterator.class)) {
				((ClosableIterator) it).dispose();
			}
		}

		return items;
	}
}
