/*
 * Static helpers for lists and arrays: walking a list with a three-step callback, filtering and
 * searching with a condition, joining arrays end to end, resizing a byte buffer held in a
 * one-element holder, and turning an Iterable into a typed array. The public List methods convert
 * through ItemList and hand off to package-private ItemList versions. No state is kept between
 * calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class ArrayUtils {


    /**
     * Private so the class is used only through its static methods.
     */
    private ArrayUtils() {
    }

    public static void apply(List array, ITreeAlgorithm algorithm, int startIndex) {
        applyAlgorithm(ItemList.fromList(array), algorithm, startIndex);
    }

    /**
     * For each element from startIndex on, calls preAlg, alg and postAlg in that order with the
     * element and its index. A startIndex at or past the size visits nothing. The size is read
     * again on every pass, so the loop sees elements the algorithm adds or removes.
     */
    static void applyAlgorithm(ItemList list, ITreeAlgorithm algorithm, int startIndex) {
        for (int i = startIndex; i < list.size(); i++) {
            Object o = list.get(i);
            algorithm.preAlg(o, i);
            algorithm.alg(o, i);
            algorithm.postAlg(o, i);
        }
    }

    public static <T> T[] concat(final Class<T> typeOfT, final T[]... arrays) {
        int length = 0;
        for (int i = 0; i < arrays.length; ++i) {
            length += arrays[i].length;
        }
        // copyOf sizes the result to the total length and takes its runtime element type from the
        // first array, so at least one array must be passed. For arrays of lengths 2 and 3 the
        // result has length 5, and the second array is written starting at offset 2.
        T[] res = Arrays.copyOf(arrays[0], length);

        int offset = 0;
        for (int i = 0; i < arrays.length; ++i) {
            T[] a = arrays[i];
            ArrayHelper.wrap((Object) a).copyTo(ArrayHelper.wrap((Object) res), offset);
            offset += a.length;
        }
        return res;
    }

    static int[] concatInts(final int[]... arrays) {
        int length = 0;
        for (int i = 0; i < arrays.length; ++i) {
            length += arrays[i].length;
        }
        int[] res = new int[length];

        int offset = 0;
        for (int i = 0; i < arrays.length; ++i) {
            int[] a = arrays[i];
            ArrayHelper.wrap(a).copyTo(ArrayHelper.wrap(res), offset);
            offset += a.length;
        }
        return res;
    }

    static <T> byte[] emptyBytes() {
        return new byte[0];
    }

    static <T> int[] emptyInts() {
        return new int[0];
    }

    static <T> WorkingTime[] emptyWorkingTimes() {
        return new WorkingTime[0];
    }

    public static List filter(List array, ICondition cond) {
        return ItemList.toList(filterItems(ItemList.fromList(array), cond));
    }

    static ItemList filterItems(ItemList list, ICondition condition) {
        ItemList result = new ItemList();
        for (int i = 0; i < list.size(); i++) {
            if (condition.check(list.get(i))) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    public static Object find(List array, ICondition cond) {
        return findItem(ItemList.fromList(array), cond);
    }

    /**
     * Returns the first element that passes the condition, or null when none does, so a matching
     * null element looks the same as no match.
     */
    static Object findItem(ItemList list, ICondition condition) {
        for (int i = 0; i < list.size(); i++) {
            if (condition.check(list.get(i))) {
                return list.get(i);
            }
        }

        return null;
    }

    /**
     * buf is a one-element holder so the new array can be handed back through buf[0]. A null slot
     * gets a fresh zero-filled array. Otherwise the contents are kept up to the smaller length:
     * resizing 4 to 6 copies 4 bytes and leaves 2 zeros, while 4 to 2 keeps the first 2.
     */
    static void resizeBuffer(byte[][] buf, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (buf[0] == null) {
            buf[0] = new byte[newSize];
        } else if (newSize == buf[0].length) {
            // do nothing
        } else {
            byte[] temp = new byte[newSize];
            if (newSize > buf[0].length) {
                ArrayHelper.copy(buf[0], temp, buf[0].length);
            } else {
                ArrayHelper.copy(buf[0], temp, newSize);
            }
            buf[0] = temp;
        }
    }

    static <T> T[] toArray(Class<T> elementClass, Iterable<T> iterable) {
        // An ItemList source is copied straight into an array of its exact size. Any other
        // Iterable is first drained into an ArrayList.
        com.aspose.tasks.private_.collections.ItemList objectCollection = TypeUtil.as(iterable, com.aspose.tasks.private_.collections.ItemList.class);
        if (objectCollection != null) {
            T[] array = (T[]) ArrayHelper.newArray(elementClass, objectCollection.size());
            objectCollection.copyToTArray(array, 0);
            return array;
        }

        java.util.List<T> list = new java.util.ArrayList<T>();
        Iterator<T> iterator = iterable.iterator();
        try {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        } finally {
            // Runs in finally so a ClosableIterator is disposed even when iteration throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return list.toArray(ArrayHelper.<T>newArray(elementClass, list.size()));
    }
}
