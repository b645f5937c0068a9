/*
 * Static helpers that look up a dictionary value and return a supplied default when the key is
 * absent. Each lookup calls GenericDictionary.tryGetValue with a one-element array, created for
 * the value class, that receives the found value as an out parameter. The int and byte variants
 * unbox the generic result. elementOrDefault applies the same fallback to array indexes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Utils to deal with dictionary values
 */
class DictionaryUtils
{

    /**
     * Any index outside 0 to arr.length - 1 returns the default; for example, i = -1 or i =
     * arr.length both yield defaultValue.
     */
    public static <TValue> TValue elementOrDefault(TValue[] arr, int i, TValue defaultValue)
    {
        return (i >= 0 && i < arr.length) ? arr[i] : defaultValue;
    }

    /**
     * Gets the value for a key in the dictionary, or the default value of the value type if the key is missing.
     */
    public static <TKey, TValue> TValue getValue(Class<TKey> tKeyCls, Class<TValue> tValCls, GenericDictionary<TKey, TValue> dictionary,
            TKey key)
    {
        return tryGetValue(tValCls, dictionary, key, TypeUtil.defaultValue(tValCls));
    }

    public static <TKey, TValue> TValue tryGetValue(Class<TValue> tValCls, GenericDictionary<TKey, TValue> dictionary,
            TKey key, TValue defaultValue)
    {
        TValue value;
        // The one-element array is the out slot that tryGetValue fills; its first element is read
        // only when the lookup reports success.
        Object[] valueArray = ArrayHelper.newArray(tValCls, 1);
        TValue result = (dictionary.tryGetValue(key, (TValue[]) valueArray))
                ? value = (TValue) valueArray[0]
                : defaultValue;
        value = (TValue) valueArray[0];
        return result;
    }

    public static <TValue> TValue getStringValue(Class<TValue> tValCls,
            GenericDictionary<String, TValue> dictionary, String key, TValue defaultValue)
    {
        TValue value;
        Object[] valueArray = ArrayHelper.newArray(tValCls, 1);
        // A null key short-circuits to the default, so the dictionary is never queried with null.
        TValue result = (key != null && dictionary.tryGetValue(key, (TValue[]) valueArray))
                ? value = (TValue) valueArray[0]
                : defaultValue;
        value = (TValue) valueArray[0];
        return result;
    }

    static <TKey> int getIntValue(GenericDictionary<TKey, Integer> dictionary, TKey key, int defaultValue)
    {

        // The boxed Integer returned by the generic lookup is unboxed to int here; the int default
        // is boxed on the way in.
        return tryGetValue(Integer.class, dictionary, key, defaultValue);
    }

    static <TKey> byte getByteValue(GenericDictionary<TKey, Byte> dictionary, TKey key, byte defaultValue)
    {

        return tryGetValue(Byte.class, dictionary, key, defaultValue);
    }

    static int getIntValueByName(GenericDictionary<String, Integer> dictionary, String key, int defaultValue)
    {
        return getStringValue(Integer.class, dictionary, key, defaultValue);
    }

    /**
     * Same as getIntValueByName, but for byte values; a null name returns defaultValue.
     */
    static byte getByteValueByName(GenericDictionary<String, Byte> dictionary, String key, byte defaultValue)
    {
        return getStringValue(Byte.class, dictionary, key, defaultValue);
    }
}
