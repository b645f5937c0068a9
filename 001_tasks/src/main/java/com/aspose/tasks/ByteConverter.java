/*
 * Translates item codes between a one-byte form and an integer form through two static
 * dictionaries filled once in the static initializer. It also maps bytes between two ranges:
 * normalizeCode folds 0x0D–0x18 onto 0x00–0x0B and denormalizeCode lifts 0x00–0x0B back up, and
 * both pass 0x0C, 0xFF and 0x19 through unchanged. readByteAt ties the pieces together by reading
 * an unsigned 16-bit integer code from a ByteSlice and looking up its byte code. The factory
 * methods build fresh Double- or String-keyed maps from the same codes, while the getters hand out
 * the shared static tables.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ByteConverter {
    /**
     * Filled in the static initializer after byteToIntCodes, and not its exact inverse: 21 and 53
     * both map to 0x0C, while bytes 0xFF and 0x0C both map to 21, so 0xFF goes to 21 and comes
     * back as 0x0C.
     */
    private static final GenericDictionary<Integer, Byte> intToByteCodes;
    private static final GenericDictionary<Byte, Integer> byteToIntCodes = new Dictionary<Byte, Integer>();

    static {
        // byte code -> integer code
        byteToIntCodes.addItem((byte) 0xFF, 21);
        byteToIntCodes.addItem((byte) 0x00, 3);
        byteToIntCodes.addItem((byte) 0x01, 4);
        byteToIntCodes.addItem((byte) 0x02, 5);
        byteToIntCodes.addItem((byte) 0x03, 6);
        byteToIntCodes.addItem((byte) 0x04, 7);
        byteToIntCodes.addItem((byte) 0x05, 8);
        byteToIntCodes.addItem((byte) 0x06, 9);
        byteToIntCodes.addItem((byte) 0x07, 10);
        byteToIntCodes.addItem((byte) 0x08, 11);
        byteToIntCodes.addItem((byte) 0x09, 12);
        byteToIntCodes.addItem((byte) 0x0A, 19);
        byteToIntCodes.addItem((byte) 0x0B, 20);
        byteToIntCodes.addItem((byte) 0x0C, 21);
        byteToIntCodes.addItem((byte) 0x0D, 35);
        byteToIntCodes.addItem((byte) 0x0E, 36);
        byteToIntCodes.addItem((byte) 0x0F, 37);
        byteToIntCodes.addItem((byte) 0x10, 38);
        byteToIntCodes.addItem((byte) 0x11, 39);
        byteToIntCodes.addItem((byte) 0x12, 40);
        byteToIntCodes.addItem((byte) 0x13, 41);
        byteToIntCodes.addItem((byte) 0x14, 42);
        byteToIntCodes.addItem((byte) 0x15, 43);
        byteToIntCodes.addItem((byte) 0x16, 44);
        byteToIntCodes.addItem((byte) 0x17, 51);
        byteToIntCodes.addItem((byte) 0x18, 52);

        // integer code -> byte code
        intToByteCodes = new Dictionary<Integer, Byte>();
        intToByteCodes.addItem(3, (byte) 0x00);
        intToByteCodes.addItem(4, (byte) 0x01);
        intToByteCodes.addItem(5, (byte) 0x02);
        intToByteCodes.addItem(6, (byte) 0x03);
        intToByteCodes.addItem(7, (byte) 0x04);
        intToByteCodes.addItem(8, (byte) 0x05);
        intToByteCodes.addItem(9, (byte) 0x06);
        intToByteCodes.addItem(10, (byte) 0x07);
        intToByteCodes.addItem(11, (byte) 0x08);
        intToByteCodes.addItem(12, (byte) 0x09);
        intToByteCodes.addItem(19, (byte) 0x0A);
        intToByteCodes.addItem(20, (byte) 0x0B);
        intToByteCodes.addItem(21, (byte) 0x0C);
        intToByteCodes.addItem(35, (byte) 0x0D);
        intToByteCodes.addItem(36, (byte) 0x0E);
        intToByteCodes.addItem(37, (byte) 0x0F);
        intToByteCodes.addItem(38, (byte) 0x10);
        intToByteCodes.addItem(39, (byte) 0x11);
        intToByteCodes.addItem(40, (byte) 0x12);
        intToByteCodes.addItem(41, (byte) 0x13);
        intToByteCodes.addItem(42, (byte) 0x14);
        intToByteCodes.addItem(43, (byte) 0x15);
        intToByteCodes.addItem(44, (byte) 0x16);
        intToByteCodes.addItem(51, (byte) 0x17);
        intToByteCodes.addItem(52, (byte) 0x18);
        // A second integer code for 0x0C; no byte maps back to 53, so
        // lookupIntCode(lookupByteCode(53)) yields 21.
        intToByteCodes.addItem(53, (byte) 0x0C);
    }

    /**
     * Folds 0x0D–0x18 down by 0x0D, for example 0x10 becomes 0x03 and 0x18 becomes 0x0B, while
     * 0x00–0x0C, 0xFF and 0x19 come back unchanged; any other byte throws
     * ArgumentOutOfRangeException carrying the code.
     */
    static byte normalizeCode(byte code) {
        switch (code) {
            case 0x00:
                return 0x00;
            case 0x01:
                return 0x01;
            case 0x02:
                return 0x02;
            case 0x03:
                return 0x03;
            case 0x04:
                return 0x04;
            case 0x05:
                return 0x05;
            case 0x06:
                return 0x06;
            case 0x07:
                return 0x07;
            case 0x08:
                return 0x08;
            case 0x09:
                return 0x09;
            case 0x0A:
                return 0x0A;

            case 0x0B:
                return 0x0B;
            case 0x0C:
                return 0x0C;
            // The cast is needed because Java bytes are signed: the int literal 0xFF (255) is
            // outside the byte range, and (byte) 0xFF is -1, the value a byte switch actually
            // sees.
            case (byte) 0xFF:
                return (byte) 0xFF;

            case 0x0D:
                return 0x00;
            case 0x0E:
                return 0x01;
            case 0x0F:
                return 0x02;
            case 0x10:
                return 0x03;
            case 0x11:
                return 0x04;
            case 0x12:
                return 0x05;
            case 0x13:
                return 0x06;
            case 0x14:
                return 0x07;
            case 0x15:
                return 0x08;
            case 0x16:
                return 0x09;
            case 0x17:
                return 0x0A;
            case 0x18:
                return 0x0B;

            case 0x19:
                return 0x19;
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), code, null);
    }

    /**
     * Reverses normalizeCode for 0x00–0x0B by lifting each by 0x0D (0x03 becomes 0x10); 0x0C, 0xFF
     * and bytes already in 0x0D–0x19 pass through. As a result, normalizeCode(denormalizeCode(b))
     * returns b for b from 0x00 to 0x0C and for 0xFF and 0x19.
     */
    static byte denormalizeCode(byte code) {
        switch (code) {
            case (byte) 0xFF:
                return (byte) 0xFF;

            case 0x00:
                return 0x0D;
            case 0x01:
                return 0x0E;
            case 0x02:
                return 0x0F;
            case 0x03:
                return 0x10;
            case 0x04:
                return 0x11;
            case 0x05:
                return 0x12;
            case 0x06:
                return 0x13;
            case 0x07:
                return 0x14;
            case 0x08:
                return 0x15;
            case 0x09:
                return 0x16;
            case 0x0A:
                return 0x17;
            case 0x0B:
                return 0x18;
            case 0x0C:
                return 0x0C;

            case 0x0D:
            case 0x0E:
            case 0x0F:
            case 0x10:
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
                return code;
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), code, null);
    }

    /**
     * Uses a one-element array as the out parameter of tryGetValue; a byte with no entry yields 0,
     * so 0x0A gives 19 but 0x19 gives 0.
     */
    static int lookupIntCode(byte byteCode) {
        Integer value[] = {0};
        if (!byteToIntCodes.tryGetValue(byteCode, value)) {
            value[0] = 0;
        }

        return value[0];
    }

    /**
     * Same out-parameter pattern as lookupIntCode, but the caller chooses the fallback:
     * lookupByteCode(13, x) returns x because 13 has no entry, while lookupByteCode(35, x) returns
     * 0x0D.
     */
    static byte lookupByteCode(int intCode, byte valueIfMissing) {
        Byte value[] = {0};
        if (!intToByteCodes.tryGetValue(intCode, value)) {
            value[0] = valueIfMissing;
        }

        return value[0];
    }

    /**
     * Falls back to 0xFF, so an unknown integer code such as 0 becomes 0xFF.
     */
    static byte lookupByteCode(int intCode) {
        return lookupByteCode(intCode, (byte) 0xFF);
    }

    /**
     * Returns the static table itself, so any change a caller makes to it affects every later
     * lookupByteCode call.
     */
    static GenericDictionary<Integer, Byte> getIntToByteMap() {
        return intToByteCodes;
    }

    /**
     * Builds a new map on each call, with 3.0–12.0 and 35.0–44.0 mapped like the integer table;
     * unlike that table, the codes 19, 20, 21, 51, 52 and 53 have no entry here.
     */
    static GenericDictionary<Double, Byte> createDoubleKeyMap() {
        GenericDictionary<Double, Byte> doubleToByteMap = new Dictionary<Double, Byte>();
        doubleToByteMap.addItem(3.0, (byte) 0x00);
        doubleToByteMap.addItem(4.0, (byte) 0x01);
        doubleToByteMap.addItem(5.0, (byte) 0x02);
        doubleToByteMap.addItem(6.0, (byte) 0x03);
        doubleToByteMap.addItem(7.0, (byte) 0x04);
        doubleToByteMap.addItem(8.0, (byte) 0x05);
        doubleToByteMap.addItem(9.0, (byte) 0x06);
        doubleToByteMap.addItem(10.0, (byte) 0x07);
        doubleToByteMap.addItem(11.0, (byte) 0x08);
        doubleToByteMap.addItem(12.0, (byte) 0x09);
        doubleToByteMap.addItem(35.0, (byte) 0x0D);
        doubleToByteMap.addItem(36.0, (byte) 0x0E);
        doubleToByteMap.addItem(37.0, (byte) 0x0F);
        doubleToByteMap.addItem(38.0, (byte) 0x10);
        doubleToByteMap.addItem(39.0, (byte) 0x11);
        doubleToByteMap.addItem(40.0, (byte) 0x12);
        doubleToByteMap.addItem(41.0, (byte) 0x13);
        doubleToByteMap.addItem(42.0, (byte) 0x14);
        doubleToByteMap.addItem(43.0, (byte) 0x15);
        doubleToByteMap.addItem(44.0, (byte) 0x16);
        return doubleToByteMap;
    }

    /**
     * Builds a new map keyed by IntParser.format of each integer key in the shared table, keeping
     * the same byte values; the finally block disposes a closable iterator even if addItem throws.
     */
    static GenericDictionary<String, Byte> createStringKeyMap() {
        GenericDictionary<Integer, Byte> IntToByteMap = getIntToByteMap();
        GenericDictionary<String, Byte> stringToByteMap = new Dictionary<>();
        Iterator<KeyValuePair<Integer, Byte>> iterator = IntToByteMap.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Byte> item = iterator.next();
                stringToByteMap.addItem(IntParser.format(item.getKey().intValue()), item.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return stringToByteMap;
    }

    static GenericDictionary<Byte, Integer> getByteToIntMap() {
        return byteToIntCodes;
    }

    /**
     * Uses 0xFF as the fallback for integer codes with no entry.
     */
    static byte readByteAt(ByteSlice field, int byteOffset) {
        return readByteAt(field, byteOffset, (byte) 0xFF);
    }

    static byte readByteAt(ByteSlice field, int byteOffset, byte valueIfMissing) {
        // The mask keeps the read value in 0–65535 even if readUInt16At returns it sign-extended;
        // a stored 0x0023 (35), for example, is then looked up and yields 0x0D.
        int code = ByteWriter.readUInt16At(field.copy(), byteOffset) & 0x0000FFFF;
        byte itemCode = lookupByteCode(code, valueIfMissing);
        return itemCode;
    }

}
