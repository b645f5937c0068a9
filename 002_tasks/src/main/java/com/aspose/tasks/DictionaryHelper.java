/*
 * Helpers that turn GenericDictionary's tryGetValue out-parameter style into plain return values.
 * Each lookup passes a one-element array for the dictionary to fill. An inversion helper copies
 * the pairs into a new Dictionary with keys and values swapped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class DictionaryHelper {

    public static <TKey> String lookupString(GenericDictionary<TKey, ByteSlice> dict, TKey key) {
        // The one-element array acts as the out slot that tryGetValue fills when the key is
        // present.
        ByteSlice[] seg = new ByteSlice[1];
        seg[0] = new ByteSlice();
        // Returns null when the key is absent. Otherwise the found slice is read through copy()
        // rather than handed to the reader as stored.
        String result = dict.tryGetValue(key, seg)
                ? BinaryConverter.readStringFromReader(seg[0].copy())
                : null;
        return result;
    }

    public static <TKey, TValue> TValue getOrDefault(GenericDictionary<TKey, TValue> dict, TKey key, TValue def) {
        // Because of erasure, the Object array can stand in as TValue[] for tryGetValue's out
        // slot.
        @SuppressWarnings("unchecked") TValue[] tempVar = (TValue[]) new Object[1];
        // The default is chosen only when the key is absent. A present key returns whatever
        // tryGetValue stored, even if that is null.
        return !dict.tryGetValue(key, tempVar) ? def : tempVar[0];
    }

    public static <TKey, TValue> TValue get(GenericDictionary<TKey, TValue> dict, TKey key) {
        // With a null default, an absent key and a key stored with a null value both give null.
        return getOrDefault(dict, key, null);
    }

    public static <TKey, TValue> Dictionary<TValue, TKey> invert(GenericDictionary<TKey, TValue> dict) {
        // Capacity is taken from the source count, since each source pair adds exactly one entry
        // here.
        Dictionary<TValue, TKey> result = new Dictionary<TValue, TKey>(dict.size());
        Iterator<KeyValuePair<TKey, TValue>> iterator = dict.iterator();
        // The finally block disposes a ClosableIterator even if addItem throws partway through the
        // loop.
        try {
            while (iterator.hasNext()) {
                KeyValuePair<TKey, TValue> valuePair = iterator.next();
                result.addItem(valuePair.getValue(), valuePair.getKey());
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }
}
