/*
 * Turns an extended attribute's value into a byte array whose layout depends on the custom field
 * type of its definition. The public encode looks up an encoder in a static map built once when
 * the class loads. Each map entry is an anonymous subclass that forwards to one private static
 * helper, and a type with no entry yields an empty array. Durations, numbers, dates, flags and
 * text each get their own layout. Two further helpers build the duration-with-unit and
 * GUID-plus-index layouts directly, without the map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.conversion.NumericConverter;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ExtendedAttributeEncoder {
    /**
     * Subclasses supply encode. getDelegateId comes from ValueBase and is overridden by every
     * entry in createEncoders.
     */
    private static abstract class DataTypeEncoder extends ValueBase {
        public abstract byte[] encode(ExtendedAttribute extendedAttribute);
    }

    // Encoders keyed by the custom field type of the attribute definition.
    private static final GenericDictionary<Integer, DataTypeEncoder> encoders = createEncoders();

    public static byte[] encode(ExtendedAttribute value) {
        // The lookup key is the integer from getCfType. The null check below means a type with no
        // registered encoder gives an empty array rather than an exception.
        DataTypeEncoder encoder = DictionaryHelper.get(encoders, value.getAttributeDefinition().getCfType());
        return encoder != null ? encoder.encode(value) : ArrayUtils.emptyBytes();
    }

    public static byte[] encodeDurationWithUnit(ExtendedAttribute value) {
        byte[] res = new byte[6];

        // Total hours are scaled by ten, so the stored integer counts tenths of an hour; for
        // example, a 2.5 hour duration is stored as 25.
        int hours = NumericConverter.toInt32(value.getDurationValue().toTimeSpan().getTotalHours() * 10.0, 14);

        // A time unit of -1 falls back to unit 2.
        BinaryConverter.writeUInt16(
                value.getDurationValue().getTimeUnit() != -1 ? (short) value.getDurationValue().getTimeUnit() : (short) 2, res, 4);
        // The 4-byte value goes at offset 0 and the unit at offset 4, which fills the 6-byte
        // buffer exactly.
        BinaryConverter.writeInt4(hours, res, 0);

        return res;
    }

    /**
     * Both the value GUID and the field id must be set, otherwise InvalidOperationException is
     * thrown before any bytes are written.
     */
    static byte[] encodeGuidAndField(ExtendedAttribute extendedAttribute) {
        if (extendedAttribute.getValueGuid() == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (extendedAttribute.getFieldId() == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        byte[] res = new byte[26];

        // Two marker bytes go at offsets 0 and 1, and the value index takes offsets 2 to 5. The
        // bytes of the CalendarUid built from the GUID start at offset 6, and any byte not written
        // stays zero.
        BinaryConverter.writeTwoBytes((byte) 1, (byte) 7, res, 0);
        BinaryConverter.writeInt4(extendedAttribute.getValueIndex(), res, 2);

        CalendarUid guidHash = new CalendarUid(extendedAttribute.getValueGuid());
        BinaryConverter.copyBytes(guidHash.getBytes(), res, 6);

        return res;
    }

    private static byte[] encodeWorkPercent(ExtendedAttribute extendedAttribute) {
        // The numeric value is multiplied by 100 before being written as a double; for example,
        // 0.75 becomes 75.0.
        return BinaryConverter.encodeDouble(NumericConverter.toDouble(extendedAttribute.getNumericStorage(), 15) * 100);
    }

    private static byte[] encodeLongValue(ExtendedAttribute extendedAttribute) {
        // Only the date is written, as a 4-byte day count. Keys 2, 4 and 7 all route here.
        return BinaryConverter.encodeDayCount4(extendedAttribute.getDateStorage().getDateTime());
    }

    private static byte[] encodeDuration(ExtendedAttribute extendedAttribute) {
        byte[] res = new byte[4];

        // Unlike encodeDurationWithUnit, this uses getTimeValue as stored rather than total hours,
        // and writes no unit, so a time value of 3 becomes 30 in a 4-byte result.
        int hours = NumericConverter.toInt32(extendedAttribute.getDurationValue().getTimeValue() * 10.0, 14);
        BinaryConverter.writeInt4(hours, res, 0);

        return res;
    }

    private static byte[] encodeFlag(ExtendedAttribute value) {
        // True is written as 1 and false as 0, in a 16-bit value.
        return BinaryConverter.encodeUInt16(value.getFlagValue() ? 1 : 0);
    }

    private static byte[] encodeRate(ExtendedAttribute extendedAttribute) {
        // Same double layout as encodeWorkPercent, but the value is written unscaled.
        return BinaryConverter.encodeDouble(NumericConverter.toDouble(extendedAttribute.getNumericStorage(), 15));
    }

    private static byte[] encodeText(ExtendedAttribute value) {
        byte[] res = null;
        res = BinaryConverter.encodeAnsiString(value.getTextValue());

        // If the ANSI encoder returns null, a two-byte zero buffer stands in for the text.
        if (res == null)
            res = new byte[2];

        return res;
    }

    private static GenericDictionary<Integer, DataTypeEncoder> createEncoders() {
        // Keys 1 through 8 each get one encoder, and three of the keys share encodeLongValue.
        GenericDictionary<Integer, DataTypeEncoder> res = new Dictionary();

        res.addItem(3, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeDuration(value);
            }
        });

        res.addItem(1, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeWorkPercent(value);
            }
        });

        res.addItem(2, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeLongValue(value);
            }
        });
        res.addItem(7, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeLongValue(value);
            }
        });
        res.addItem(4, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeLongValue(value);
            }
        });
        res.addItem(6, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeRate(value);
            }
        });
        res.addItem(8, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeText(value);
            }
        });
        // Key 5 is the only entry that produces a 16-bit flag.
        res.addItem(5, new DataTypeEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public byte[] encode(ExtendedAttribute value) {
                return encodeFlag(value);
            }
        });

        return res;
    }
}
