package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DelegateBase;
import com.aspose.tasks.private_.system.IntegerBoxing;
import com.aspose.tasks.private_.system.StringUtils;
import com.aspose.tasks.private_.util.TypeUtil;

class OutlineValueEncoder {
    private static final AccessorMap<Integer, ValueEncoder> encoders = createEncoders();

    public static byte[] encode(OutlineValue value) {
        if (value.getType() == 2) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            ValueEncoder encoder = MapLookup.get(encoders, value.getType());
            return encoder != null ? encoder.encode(value) : new byte[0];
        }
    }

    private static byte[] encodeDuration(OutlineValue value) {
        byte[] res;
        try {
            res = ByteWriter.encodeDouble(CurrencyValue.toDouble((CurrencyValue.scale(value.getDecimalValue(), TypeUtil.convert(100, 9))).copy()));
        } catch (FormatException ignored) {
            res = new byte[8];
        }

        return res;
    }

    private static byte[] encodeInt(OutlineValue value) {
        return ByteWriter.encodeShort(StringUtils.isNullOrEmpty(value.getValue()) ? 0 : IntegerBoxing.parseInt(value.getValue()));
    }

    private static byte[] encodeDecimal(OutlineValue value) {
        byte[] res;
        try {
            res = ByteWriter.encodeDouble(CurrencyValue.toDouble(value.getDecimalValue().copy()));
        } catch (FormatException ignored) {
            res = new byte[8];
        }

        return res;
    }

    private static byte[] encodeInt32(OutlineValue value) {
        byte[] res = new byte[4];
        try {
            ByteWriter.writeInt32(IntegerBoxing.parseInt(value.getValue()), res, 0);
        } catch (FormatException ignored) {
            res = null;
        }

        return res;
    }

    private static byte[] encodeText(OutlineValue value) {
        byte[] res = ByteWriter.encodeUtf16String(value.getValue());
        if (res == null) {
            res = new byte[2];
        }

        return res;
    }

    private static AccessorMap<Integer, ValueEncoder> createEncoders() {
        AccessorMap<Integer, ValueEncoder> res = new Dictionary<>();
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

    private abstract static class ValueEncoder extends DelegateBase {
        public abstract byte[] encode(OutlineValue outlineValue);
    }
}
