/*
 * Reads a binary property set into two maps: properties, keyed by numeric id, and namedProperties,
 * keyed by names from an id-to-name dictionary. parse reads a table of id/offset pairs, where each
 * offset is relative to the given start, then decodes each entry with readValue, which dispatches
 * on a leading 32-bit type code registered in TiffValueType. The code page entry (id 1) is read
 * first because it sets codec, which readString uses for every later string, including the
 * dictionary names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashMap;
import java.util.Map;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TiffPropertyParser {
    private int codePage;

    public final int getCodePage() {
        return this.codePage;
    }

    private void setCodePage(int value) {
        this.codePage = value;
    }

    private int languageId;

    final int getLanguageId() {
        return this.languageId;
    }

    private void setLanguageId(int value) {
        this.languageId = value;
    }

    private Map<String, Object> namedProperties;

    public final Map<String, Object> getNamedProperties() {
        return this.namedProperties;
    }

    public final void setNamedProperties(Map<String, Object> value) {
        this.namedProperties = value;
    }

    private Map<Integer, Object> properties;

    public final Map<Integer, Object> getProperties() {
        return this.properties;
    }

    public final void setProperties(Map<Integer, Object> value) {
        this.properties = value;
    }

    /**
     * Replaced only when a parse finds entry 0, so names from an earlier parse stay in effect
     * otherwise.
     */
    private Map<Integer, String> idToName = new HashMap<>();
    /**
     * Null until a code page is read; while null, readString uses BinaryConverter.readAnsiString.
     */
    private Encoding codec;

    public TiffPropertyParser() {
        setProperties(new HashMap<>());
        setNamedProperties(new HashMap<>());
    }

    private static boolean isKnownType(int vt) {
        return EnumHelper.isDefined(TypeUtil.typeOf(TiffValueType.class), vt);
    }

    /**
     * Layout at start: a 32-bit value that must be non-zero, a 32-bit entry count, then count
     * pairs of 32-bit id and offset. A zero first value returns at once and leaves all state as it
     * was.
     */
    public final void parse(byte[] buffer, int start) {
        int mark = start;
        if (BinaryConverter.readInt32FromBytes(buffer, start) == 0) {
            return;
        }

        ItemList<Integer> idList = new ItemList<Integer>();

        // The start += 4 inside the call skips the first value, so the count is read at start + 4
        // and the entries begin at start + 8.
        int count = BinaryConverter.readInt32FromBytes(buffer, start += 4);
        GenericDictionary<Integer, Integer> dic = new Dictionary<Integer, Integer>(count);
        start += 4;
        for (int i = 0; i < count; i++) {
            int id = BinaryConverter.readInt32FromBytes(buffer, start);
            start += 4;
            int vpos = BinaryConverter.readInt32FromBytes(buffer, start);
            start += 4;
            // For a repeated id, only the first offset is kept. Ids 0 and 1 and negative ids are
            // not queued.
            if (!dic.containsKey(id)) {
                dic.addItem(id, vpos);
                if (id > 1) {
                    idList.addItem(id);
                }
            }
        }

        // Only properties is cleared; namedProperties keeps entries from earlier calls unless the
        // same name is read again.
        getProperties().clear();

        // The code page must be read before the dictionary and the values, because readString
        // decodes with codec and readStringMap doubles lengths under code page 1200.
        if (dic.containsKey(1)) {
            Object o = readValue(buffer, dic.get_Item(1) + mark);
            if (o != null) {
                setCodePage(TypeUtil.<Integer>cast(o, int.class));
                codec = Encoding.getEncoding(getCodePage());
            }

        }

        if (dic.containsKey(0)) {
            idToName = readStringMap(buffer, dic.get_Item(0) + mark);
        }

        // As an int, 0x80000000 is negative, so it never enters idList and is read only here.
        if (dic.containsKey(0x80000000)) {
            Object o = readValue(buffer, dic.get_Item(0x80000000) + mark);
            if (o != null) {
                setLanguageId(TypeUtil.<Integer>cast(o, int.class));
            }

        }

        // Ids are read from the last queued to the first. If two ids share a name, the
        // earlier-listed one is read later and wins; for example, ids 5 then 7 both named X leave
        // X holding the value of 5.
        int sz = idList.size();
        for (int i = 1; i <= sz; i++) {
            int id = idList.get(sz - i);
            if (id > 1) {
                Object o = readValue(buffer, dic.get_Item(id) + mark);
                if (o != null) {
                    getProperties().put(id, o);
                    if (idToName.containsKey(id)) {
                        getNamedProperties().put(idToName.get(id), o);
                    }

                }

            }

        }
    }

    /**
     * offset points just past the type field. The result holds the 4-byte type, the 4-byte element
     * count and each element as a 4-byte length plus its bytes. A negative or overrunning length
     * yields null. Example: lengths 3 and 5 give 8 + 7 + 9 = 24 bytes.
     */
    private byte[] extractVectorBytes(byte[] buffer, int offset) {
        int start = offset;
        int arraySzRes = 4 + 4;
        int elemCount = BinaryConverter.readInt32FromBytes(buffer, start);
        start += 4;
        for (int i = 0; i < elemCount; i++) {
            // element length
            int sz = BinaryConverter.readInt32FromBytes(buffer, start);
            if (sz < 0 || sz > buffer.length - start - 4) {
                return null;
            }

            // plus the length field itself
            sz += 4;

            start += sz;
            arraySzRes += sz;
        }
        byte[] res = new byte[arraySzRes];
        // copy including the preceding type field
        ArrayHelper.copy(ArrayHelper.wrap(buffer), offset - 4, ArrayHelper.wrap(res), 0, arraySzRes);
        return res;
    }

    /**
     * Each element starts with its own type code. Unregistered codes give null; code 3 takes 8
     * bytes (the type plus a 32-bit value); code 30 takes 8 bytes plus its stated length; any
     * other registered code gives an empty array. Example: one code-30 element of length 6 gives 8
     * + 8 + 6 = 22 bytes.
     */
    private byte[] extractVariantBytes(byte[] buffer, int offset) {
        int start = offset;
        int arraySzRes = 4 + 4;
        int elemCount = BinaryConverter.readInt32FromBytes(buffer, start);
        start += 4;
        for (int i = 0; i < elemCount; i++) {
            // element type
            int vt = BinaryConverter.readInt32FromBytes(buffer, start);
            if (!isKnownType(vt)) {
                return null;
            }

            switch (vt) {
                case 3:
                    arraySzRes += 8;
                    start += 8;
                    break;
                case 30:
                    // string length follows the element type
                    int sz = BinaryConverter.readInt32FromBytes(buffer, start + 4);
                    if (sz < 0 || sz > buffer.length - start - 8) {
                        return null;
                    }
                    start += 8 + sz;
                    arraySzRes += 8 + sz;
                    break;
                default:
                    return new byte[0]; //return not parsed
            }
        }
        byte[] res = new byte[arraySzRes];
        // copy including the preceding type field
        ArrayHelper.copy(ArrayHelper.wrap(buffer), offset - 4, ArrayHelper.wrap(res), 0, arraySzRes);
        return res;
    }

    /**
     * Reads a count followed by entries of key, length and string. A start too near the end gives
     * an empty map, and so does a count not smaller than the buffer length.
     */
    private Map<Integer, String> readStringMap(byte[] buffer, int start) {
        if (buffer == null || buffer.length < 1 || start < 0 || start >= buffer.length - 4) {
            return new HashMap<>();
        }

        Map<Integer, String> map = new HashMap<>();

        int size = BinaryConverter.readInt32FromBytes(buffer, start);
        if (size >= buffer.length) {
            return map;
        }

        start += 4;
        for (int i = 0; i < size; i++) {
            int key = BinaryConverter.readInt32FromBytes(buffer, start);
            start += 4;
            int elemSize = BinaryConverter.readInt32FromBytes(buffer, start);
            start += 4;
            // Under code page 1200, the stored length is doubled before start is advanced past the
            // string.
            if (getCodePage() == 1200) {
                elemSize *= 2;
            }

            String val = readString(buffer, start, elemSize);
            map.put(key, val);
            start += elemSize;
        }
        return map;
    }

    /**
     * With a codec, decodes count bytes, or 2 * count under code page 1200; without one, count is
     * ignored. Either way the result is cut at the first NUL, so "AB\0C" becomes "AB".
     */
    private String readString(byte[] buffer, int start, int count) {
        String res;
        if (codec == null) {
            res = BinaryConverter.readAnsiString(buffer, start);
        } else {
            int szBytes;
            if (getCodePage() == 1200) {
                szBytes = 2 * count;
            } else {
                szBytes = count;
            }

            res = codec.getString(buffer, start, szBytes);
        }

        int indexOf0 = StringUtil.indexOf(res, '\0');
        if (indexOf0 >= 0) res = StringUtil.substring(res, 0, indexOf0);
        return res;
    }

    /**
     * Returns null when fewer than five bytes remain from start, or when the type code is
     * unregistered or has no case here, such as 0. Otherwise it reads the payload after the 4-byte
     * type code.
     */
    private Object readValue(byte[] buffer, int start) {
        if (buffer == null || buffer.length < 1 || start < 0 || start >= buffer.length - 4) {
            return null;
        }

        Object value = null;

        int vt = BinaryConverter.readInt32FromBytes(buffer, start);
        start += 4;

        if (isKnownType(vt)) {
            switch (vt) {
                case 64:
                    value = BinaryConverter.readDateFromBytes(buffer, start);
                    break;
                case 2:
                    // The mask turns the signed 16-bit read into the range 0 to 65535; for
                    // example, a stored -1 becomes 65535.
                    value = 0xFFFF & BinaryConverter.readInt16FromBytes(buffer, start);
                    break;
                case 3:
                case 19:
                    value = BinaryConverter.readInt32FromBytes(buffer, start);
                    break;
                case 30:
                    int elemSize = BinaryConverter.readInt32FromBytes(buffer, start);
                    start += 4;
                    value = readString(buffer, start, elemSize);
                    break;
                case 11:
                    value = BinaryConverter.readInt32FromBytes(buffer, start) != 0;
                    break;
                case 5:
                    value = BinaryConverter.readDoubleFromBytes(buffer, start);
                    break;
                case 4126:
                    value = extractVectorBytes(buffer, start);
                    break;
                // A negative or overrunning length breaks out with value still null.
                case 65:
                    elemSize = BinaryConverter.readInt32FromBytes(buffer, start);
                    start += 4;
                    if (elemSize < 0 || elemSize > buffer.length - start) {
                        break;
                    }
                    byte[] blob = new byte[elemSize];
                    for (int i = 0; i < elemSize; i++) {
                        blob[i] = buffer[start + i];
                    }

                    value = blob;
                    break;
                case 4108:
                    value = extractVariantBytes(buffer, start);
                    break;
                default:
                    break;
            }

        }

        return value;
    }
}
