package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;

class DictionaryUtils {
    /**
     * Gets an element from an array, falling back to a default value if the index is out of range.
     *
     * @param <TValue>      The type of elements in the collection.
     * @param src          The array to get the element from.
     * @param index         The index of the element.
     * @param defaultValue The default value to return if the index is invalid.
     * @return The element at the specified index, or the default value.
     */
    public static <TValue> TValue elementOrDefault(TValue[] src, int index, TValue defaultValue) {
        // Returning the retrieved value if the element exists, otherwise returning the provided default value.
        return index >= 0 && index < src.length ? src[index] : defaultValue;
    }

    /**
     * Gets value from passed dictionary or default value of value-type.
     *
     * @param c1TypeValue The type of values in the dictionary.
     * @param <TKey>   type of key in passed dictionary.
     * @param dict Dictionary to search value in.
     * @param key  Key to search for.
     * @return Value found in dictionary or default value.
     */
    public static <TKey, TValue> TValue getValueOrDefault(Class<TKey> c1TypeKey, Class<TValue> c1TypeValue, GenericDictionary<TKey, TValue> dict, TKey key) {
        return getValueOrDefault(c1TypeValue, dict, key, TypeUtil.defaultValue(c1TypeValue));
    }

    /**
     * Gets value from passed dictionary or the given default value.
     *
     * @param c1TypeValue The type of values in the dictionary.
     * @param <TKey>   type of key in passed dictionary.
     * @param dict Dictionary to search value in.
     * @param key  Key to search for.
     * @param def  Default value to use if no value was found.
     * @return Value found in dictionary or default value.
     */
    public static <TKey, TValue> TValue getValueOrDefault(Class<TValue> c1TypeValue, GenericDictionary<TKey, TValue> dict, TKey key, TValue def) {
        Object nullHolder = null;
        Object[] valueOut = ArrayHelper.newArray(c1TypeValue, 1);
        TValue result = dict.tryGetValue(key, valueOut) ? (TValue) valueOut[0] : def;
        TValue outValue = (TValue) valueOut[0];
        return result;
    }

    public static <TValue> TValue getStringValueOrDefault(Class<TValue> c1TypeValue, GenericDictionary<String, TValue> dict, String key, TValue def) {
        Object nullHolder = null;
        Object[] valueOut = ArrayHelper.newArray(c1TypeValue, 1);
        TValue result = key != null && dict.tryGetValue(key, valueOut) ? (TValue) (Object) valueOut[0] : def;
        TValue outValue = (TValue) (Object) valueOut[0];
        return result;
    }

    static <TKey> int getIntOrDefault(GenericDictionary<TKey, Integer> dict, TKey key, int def) {
        return getValueOrDefault(Integer.class, dict, key, Integer.valueOf(def)).intValue();
    }

    static <TKey> byte getByteOrDefault(GenericDictionary<TKey, Byte> dict, TKey key, byte def) {
        return getValueOrDefault(Byte.class, dict, key, Byte.valueOf(def)).byteValue();
    }

    static int getIntOrDefault(GenericDictionary<String, Integer> dict, String key, int def) {
        return getStringValueOrDefault(Integer.class, dict, key, Integer.valueOf(def)).intValue();
    }

    static byte getByteOrDefault(GenericDictionary<String, Byte> dict, String key, byte def) {
        return getStringValueOrDefault(Byte.class, dict, key, Byte.valueOf(def)).byteValue();
    }
}
