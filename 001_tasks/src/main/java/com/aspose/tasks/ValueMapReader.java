/*
 * Typed accessors over a FieldDescriptorSource's value map, plus a binary format for maps of
 * integer keys to byte arrays. Each getter looks up the key once with tryGetValue, checks the
 * runtime type, and falls back to a default, null or an empty Optional when the key is missing or
 * the value has another type. getOptionalSpan is the exception: it checks only for null.
 * serializeMap and deserializeMapAt share one layout, so output of the first can be read back by
 * the second.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ValueMapReader {

    /**
     * Returns true only when the key exists and holds a Boolean true; a missing key, a null or a
     * non-Boolean value all give false.
     */
    public static boolean getBooleanValue(final FieldDescriptorSource recordSource, int key) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        boolean result =
                tempVar && TypeUtil.isInstance(valueEx, Boolean.class)
                        && TypeUtil.cast(valueEx, boolean.class).booleanValue();
        return result;
    }

    /**
     * Unlike getBooleanValue, a stored false is returned as false, while a missing or non-Boolean
     * entry gives defaultValue.
     */
    public static boolean getBooleanOrDefault(final FieldDescriptorSource recordSource, int key, boolean defaultValue) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        boolean result =
                tempVar && TypeUtil.isInstance(valueEx, Boolean.class)
                        ? TypeUtil.cast(valueEx, boolean.class).booleanValue() : defaultValue;
        return result;
    }

    /**
     * Only presence and null are checked: a present non-null value is cast straight to
     * CalendarUid, and the Optional holds a copy of it.
     */
    public static Optional<CalendarUid> getOptionalSpan(final FieldDescriptorSource recordSource, int key) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        Optional<CalendarUid> result =
                !tempVar || valueEx == null ? (Optional<CalendarUid>) new Optional<CalendarUid>()
                        : (Optional<CalendarUid>) new Optional<CalendarUid>(((CalendarUid) valueEx).copy());
        return result;
    }

    /**
     * Formats a stored CalendarUid with GuidUtil.formatGuid; a String stored under the key is not
     * returned, and defaultValue is given instead.
     */
    public static String getStringOrDefault(final FieldDescriptorSource recordSource, int key,
                                          String defaultValue) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        String result =
                tempVar && TypeUtil.isInstance(valueEx, CalendarUid.class) ? GuidUtil.formatGuid(
                        TypeUtil.cast(valueEx, CalendarUid.class).copy()) : defaultValue;
        return result;
    }

    /**
     * Only a boxed Short matches, so an Integer stored under the same key counts as absent and
     * gives an empty Optional.
     */
    public static Optional<Short> getOptionalShort(final FieldDescriptorSource recordSource, int key) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        Optional<Short> result = (tempVar && TypeUtil.isInstance(valueEx, Short.class)
                ? new Optional<Short>((Short) (Object) valueEx) : new Optional<Short>()).copy();
        return result;
    }

    public static short getShortOrDefault(final FieldDescriptorSource recordSource, int key, short defaultValue) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        short result =
                tempVar && TypeUtil.isInstance(valueEx, Short.class)
                        ? TypeUtil.cast(valueEx, short.class).shortValue() : defaultValue;
        return result;
    }

    public static Optional<Integer> getOptionalInteger(final FieldDescriptorSource recordSource, int key) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        Optional<Integer> result = (tempVar && TypeUtil.isInstance(valueEx, Integer.class)
                ? new Optional<Integer>((Integer) valueEx) : new Optional<Integer>()).copy();
        return result;
    }

    /**
     * Only a boxed Integer matches, so a Short or Long under the key falls back to defaultValue.
     */
    public static int getIntOrDefault(final FieldDescriptorSource recordSource, int key, int defaultValue) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        int result =
                tempVar && TypeUtil.isInstance(valueEx, Integer.class)
                        ? TypeUtil.cast(valueEx, int.class).intValue() : defaultValue;
        return result;
    }

    /**
     * Returns null both for a missing key and for a non-String value, so callers cannot tell the
     * two cases apart.
     */
    public static String getStringOrNull(final FieldDescriptorSource recordSource, int key) {
        Object[] tempRef_valueEx = new Object[1];
        boolean tempVar = recordSource.getValueMap().tryGetValue(key, tempRef_valueEx);
        Object valueEx = tempRef_valueEx[0];
        String result = tempVar && TypeUtil.isInstance(valueEx, String.class) ? (String) (Object) valueEx : null;
        return result;
    }

    // Each entry is stored as a 2-byte key, a 4-byte length and the value bytes.
    public static byte[] serializeMap(final GenericDictionary<Integer, byte[]> map) {
        // The first pass sizes the buffer exactly at 6 header bytes per entry plus the value
        // length; e.g. values of 3 and 0 bytes give 6 + 3 + 6 + 0 = 15.
        int size = 0;
        {
            Iterator<KeyValuePair<Integer, byte[]>> en_ = map.iterator();
            try {
                while (en_.hasNext()) {
                    KeyValuePair<Integer, byte[]> en = en_.next();
                    size += 2 + 4;
                    size += en.getValue().length;
                }
            } finally {
                // An iterator that is a ClosableIterator is disposed in finally, whether or not
                // the loop completes.
                if (TypeUtil.isInstance(en_, ClosableIterator.class)) {
                    ((ClosableIterator) en_).dispose();
                }
            }
        }
        int index = 0;
        byte[] data = new byte[size];
        {
            Iterator<KeyValuePair<Integer, byte[]>> en_ = map.iterator();
            try {
                while (en_.hasNext()) {
                    KeyValuePair<Integer, byte[]> en = en_.next();
                    // Only two bytes are reserved for each key, and deserializeMapAt reads them
                    // back as unsigned 16-bit, so a key outside 0 to 65535 does not come back
                    // unchanged.
                    ByteWriter.writeInt16(en.getKey(), data, index);
                    index += 2;
                    ByteWriter.writeInt32(en.getValue().length, data, index);
                    index += 4;
                    ArrayHelper.copy(ArrayHelper.wrap(en.getValue()), 0,
                            ArrayHelper.wrap(data), index, en.getValue().length);
                    index += en.getValue().length;
                }
            } finally {
                if (TypeUtil.isInstance(en_, ClosableIterator.class)) {
                    ((ClosableIterator) en_).dispose();
                }
            }
        }
        return data;
    }

    public static GenericDictionary<Integer, byte[]> deserializeMap(final byte[] data) {
        return deserializeMapAt(data, 0);
    }

    public static GenericDictionary<Integer, byte[]> deserializeMapAt(final byte[] data, int start) {
        GenericDictionary<Integer, byte[]> map = new Dictionary<Integer, byte[]>();
        int index = start;
        // Input shorter than one 6-byte header gives an empty map; the check uses data.length, not
        // the bytes remaining after start.
        if (data.length < 2 + 4) {
            return map;
        }
        while (index < data.length) {
            int id = ByteWriter.readUInt16FromBytes(data, index);
            index += 2;
            int length = ByteWriter.readInt32FromBytes(data, index);
            index += 4;
            // A negative length, or one longer than the bytes left after the header, throws
            // IllegalArgumentException instead of returning a partial map; e.g. 10 bytes with a
            // length of 5 read at index 6 leave only 4, so it throws.
            if (length < 0 || length > data.length - index) {
                throw new IllegalArgumentException("Value length exceeds the available data.");
            }
            // Each value is copied into a fresh array, so the returned map shares no storage with
            // data.
            byte[] bytes = new byte[length];
            ArrayHelper.copy(ArrayHelper.wrap(data), index, ArrayHelper.wrap(bytes),
                    0, length);

            index += length;
            map.addItem(id, bytes);
        }
        return map;
    }
}
