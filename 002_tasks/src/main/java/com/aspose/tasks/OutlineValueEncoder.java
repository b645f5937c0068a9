/*
 * Converts an outline value into bytes according to its type code. encode looks the type up in a
 * table built once at class load, and each table entry forwards to one static encoder. Types 1 and
 * 7 share the four-byte int encoder, 5 uses intToShortBytes, 3 and 4 give eight-byte doubles, and
 * 6 gives UTF-16 text. Type 2 throws UnsupportedOperationException, and a type with no entry
 * yields an empty array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.runtime.ValueBase;

class OutlineValueEncoder {
    /**
     * The table is built once when the class loads. Keys are outline value type codes, and values
     * are the anonymous encoders registered in createEncoders.
     */
    private static final GenericDictionary<Integer, ValueEncoder> encoders = createEncoders();

    public static byte[] encode(OutlineValue value) {
        // Type 2 is checked before the lookup, so it fails even though the table has no entry for
        // it.
        if (value.getType() == 2) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            ValueEncoder encoder = DictionaryHelper.get(encoders, value.getType());
            return encoder != null ? encoder.encode(value) : new byte[0];
        }
    }

    private static byte[] encodeDuration(OutlineValue value) {
        byte[] res;
        try {
            // The text value is multiplied by the decimal from TypeUtil.toDecimal(100, 9). The
            // product is converted to a double and written as its raw eight bytes.
            res = ByteWriter.doubleToRawBytes(((CostValue.multiply(value.getTextValue(), TypeUtil.toDecimal(100, 9))).copy()).toDouble());
        } catch (FormatException ignored) {
            // If the value raises a FormatException, eight zero bytes are returned, keeping the
            // same width as a valid double.
            res = new byte[8];
        }

        return res;
    }

    private static byte[] encodeInt(OutlineValue value) {
        // A null or empty value encodes as 0. Any other value is parsed as an int and passed to
        // intToShortBytes.
        return ByteWriter.intToShortBytes(StringUtil.isNullOrEmpty(value.getValue()) ? 0 : IntParser.parse(value.getValue()));
    }

    private static byte[] encodeDecimal(OutlineValue value) {
        byte[] res;
        try {
            res = ByteWriter.doubleToRawBytes(value.getTextValue().copy().toDouble());
        } catch (FormatException ignored) {
            res = new byte[8];
        }

        return res;
    }

    private static byte[] encodeInt32(OutlineValue value) {
        // The parsed int is written into this four-byte buffer at offset 0. A FormatException
        // instead makes the result null, not a zero-filled array, so callers of encode can get
        // null for types 1 and 7.
        byte[] res = new byte[4];
        try {
            ByteWriter.writeInt32(IntParser.parse(value.getValue()), res, 0);
        } catch (FormatException ignored) {
            res = null;
        }

        return res;
    }

    private static byte[] encodeText(OutlineValue value) {
        byte[] res = ByteWriter.stringToUtf16Bytes(value.getValue());
        // A null result from stringToUtf16Bytes is replaced with two zero bytes.
        if (res == null) {
            res = new byte[2];
        }

        return res;
    }

    private static GenericDictionary<Integer, ValueEncoder> createEncoders() {
        GenericDictionary<Integer, ValueEncoder> res = new Dictionary<>();
        // Each anonymous entry only forwards to a static encoder and reports a decoded delegate id
        // through getDelegateId.
        res.addItem(4, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeDecimal(value);
            }
        });
        res.addItem(3, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeDuration(value);
            }
        });
        res.addItem(6, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeText(value);
            }
        });
        res.addItem(1, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeInt32(value);
            }
        });
        res.addItem(7, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeInt32(value);
            }
        });
        res.addItem(5, new ValueEncoder() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public byte[] encode(OutlineValue value) {
                return encodeInt(value);
            }
        });
        return res;
    }

    /**
     * Base type of the table entries. It extends ValueBase, and each subclass supplies encode.
     */
    private abstract static class ValueEncoder extends ValueBase {
        public abstract byte[] encode(OutlineValue outlineValue);
    }
}
