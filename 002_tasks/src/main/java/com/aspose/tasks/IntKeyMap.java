package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * A map from int keys to int values that throws if a requested key isn't present.
 */
final class IntKeyMap {
    private final Dictionary<Integer, Integer> values;

    /**
     * Initializes a new instance of the IntKeyMap class .
     */
    IntKeyMap() {
        values = new Dictionary<Integer, Integer>();
    }

    /**
     * Sets the value associated with a specific key.
     *
     * @param key   The object to use as the key.
     * @param value The int value.
     */
    public final void put(int key, int value) {
        if (key < 0xffff) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        values.set_Item(key, value);
    }

    /**
     * Gets the value associated with the specified key.
     *
     * @param key The key of the value to get.
     * @return The value associated with the specified key.
     */
    public final int getValue(int key) {
        return getValueOrThrow(key);
    }

    public final int getValueOrThrow(int key) {
        Integer[] tempRef_value = {0};
        boolean tempVar = !values.tryGetValue(key, tempRef_value);
        int value = tempRef_value[0];
        if (tempVar) {
            throw new ArgumentException(
                    StringUtil.concat(new String[]{}));
        }

        return value;
    }

    public final int getValueChecked(int key) {
        if (key < 0xffff) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        return getValueOrThrow(key);
    }

    /**
     * Gets the value associated with the specified key.  If it isn't present, it returns the default value.
     *
     * @param key          The key of the value to get.
     * @param defaultValue The default value for the key.
     * @return The value associated with the specified key.
     */
    public final int getValueOrDefault(int key, int defaultValue) {
        return DictionaryHelper.getOrDefault(values, key, defaultValue);
    }


    /**
     * Creates a copy of this dictionary.
     *
     * @return A copy of the current instance of this dictionary.
     */
    final Dictionary<Integer, Integer> copy() {
        Dictionary<Integer, Integer> output = new Dictionary<Integer, Integer>(values.size());
        Iterator iterator = values.iterator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
                output.addItem(pair.getKey(), pair.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        return output;
    }


    /**
     * Attempts to get the value associated with the specified key, returning "false" if that key isn't present.
     *
     * @param key   The key to check.
     * @param value The value if the key is present.
     * @return True if the value is set; False if the value is not.
     */
    public final boolean tryGetValue(int key, Integer[] value) {
        return values.tryGetValue(key, value);
    }
}
