package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidCastException;
import com.aspose.tasks.private_.conversion.TypeUtil;
import com.aspose.tasks.private_.core.ConstantValue;
import com.aspose.tasks.private_.core.CostFormatter;
import com.aspose.tasks.private_.core.CurrencyValue;
import com.aspose.tasks.private_.core.DateValue;
import com.aspose.tasks.private_.core.LongBytesReader;
import com.aspose.tasks.private_.core.OutRef;
import com.aspose.tasks.private_.core.StringUtils;
import com.aspose.tasks.private_.core.TagDefaults;
import com.aspose.tasks.private_.core.TimeSpan;
import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

class BinaryConverter {
    // Stored dates are offsets from this date.
    public static final DateValue epochDate;
    static final double upperLimit;
    static final double lowerLimit;

    static {
        epochDate = new DateValue(1983, 12, 31);
        upperLimit = TypeUtil.toDouble(CurrencyValue.MAX_VALUE, 15);
        lowerLimit = TypeUtil.toDouble(CurrencyValue.MIN_VALUE, 15);
    }

    public static byte[] encodeIntRecord(int value) {
        byte[] numArray = new byte[8];
        writeInt32(19, numArray, 0);
        writeInt32(value, numArray, 4);
        return numArray;
    }

    public static byte[] encodeBoolRecord(boolean value) {
        return !value ? new byte[] { 11, 0, 0, 0, 0, 0, 0, 0 } : new byte[]{ };
    }

    public static byte[] encodeNullableBool(NullableBool value) {
        return encodeBool(value.getValue());
    }

    public static byte[] encodeBool(boolean value) {
        return value ? new byte[] { 1, 0 } : new byte[] { 0, 0 };
    }

    private static int measureNulTerminated(byte[] data, int offset, int maxBytes) {
        int num = offset;
        while (num + 1 < offset + maxBytes &&
            ((data[num] & 255) != 0 || (data[num + 1] & 255) != 0)) {
            num += 2;
        }

        return num - offset;
    }

    private static int measureNulTerminatedReader(ByteSegment source, int offset, int maxBytes) {
        int pos = offset;
        while (pos + 1 < offset + maxBytes &&
            ((source.byteAt(pos) & 255) != 0 || (source.byteAt(pos + 1) & 255) != 0)) {
            pos += 2;
        }

        return pos - offset;
    }

    public static byte[] parseHexString(String hex) {
        byte[] numArray = new byte[hex.length() / 2];
        for (int index = 0; index < numArray.length; ++index) {
            byte hexchar1 = hexDigitValue(hex.charAt(index * 2));
            byte hexchar2 = hexDigitValue(hex.charAt(index * 2 + 1));
            numArray[index] = (byte)(((hexchar1 & 255) << 4) + (hexchar2 & 255));
        }

        return numArray;
    }

    private static byte hexDigitValue(char c) {
        char c1 = c <= '9' ? '0' : (c >= 'a' ? 'W' : (c >= 'A' ? '7' : '\0'));
        byte b = (byte)(c - c1);
        if ((b & 255) > 15) {
            throw new InvalidCastException(StringDecoder.decode(new byte[] {}));
        } else {
            return b;
        }
    }

    public static byte[] encodeDateRecord(DateValue value) {
        byte[] numArray;
        if (DateValue.areEqual(value, DateValue.MIN_VALUE)) {
            numArray = null;
        } else {
            byte[] data = new byte[12];
            writeInt32(64, data, 0);
            writeInt64(value.toFileTime(), data, 4);
            numArray = data;
        }

        return numArray;
    }

    public static byte[] encodeDateShort(DateValue value) {
        byte[] data = new byte[2];
        TimeSpan result = DateValue.subtract(value, getEpochDate());
        TimeSpan duration1 = result.copy();
        long ticks = duration1.getTicks();
        long num1 = ticks;
        long num2 = num1 / 24L;
        long num3 = num2 / 60L;
        long num4 = num3 / 60L;
        int dword = (int)(num4 / 10000000L);
        writeInt16(dword, data, 0);
        return data;
    }

    public static byte[] encodeMinuteDate(DateValue value) {
        byte[] data = new byte[4];
        TimeSpan result = DateValue.subtract(value, getEpochDate());
        TimeSpan duration1 = result.copy();
        long ticks = duration1.getTicks();
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, 0);
        return data;
    }

    public static byte[] encodeDateOrdinal(DateValue value) {
        byte[] data = new byte[4];
        writeDateWithCount(value.copy(), data, 0);
        return data;
    }

    public static byte[] encodeDoubleRecord(double value) {
        byte[] result = new byte[12];
        result[0] = 5;
        byte[] bytes = LongBytesReader.getBytes(value);
        for (int index = 0; index < bytes.length; ++index) {
            result[index + 4] = bytes[index];
        }

        return result;
    }

    public static byte[] encodeDouble(double value) {
        return LongBytesReader.getBytes(value);
    }

    public static byte[] encodeDuration(Duration value) {
        return encodeMinutesDuration4(value.getTimeSpanValue().copy());
    }

    public static byte[] encodeMinutesDuration4(TimeSpan value) {
        byte[] data = new byte[4];
        long ticks = value.getTicks();
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, 0);
        return data;
    }

    public static byte[] encodeMinutesDuration2(TimeSpan value) {
        byte[] data = new byte[2];
        long ticks = value.getTicks();
        int num = (int)(ticks / 60000000L);
        writeInt16(num, data, 0);
        return data;
    }

    public static String formatTimeUnits(int n, int v) {
        String str;
        if (v == 0) {
            str = StringUtils.EMPTY;
        } else {
            switch (n) {
                case 10:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 600:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 4200:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 14400:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 21000:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 84000:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 100800:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 432000:
                    str = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                default:
                    str = StringUtils.EMPTY;
                    break;
            }
        }

        return str;
    }

    public static DateValue getEpochDate() {
        return epochDate.copy();
    }

    public static byte[] encodeIntRecordOfType3(int value) {
        byte[] numArray = new byte[8];
        writeInt32(3, numArray, 0);
        writeInt32(value, numArray, 4);
        return numArray;
    }

    public static byte[] encodeInt(int value) {
        byte[] numArray = new byte[4];
        writeInt32(value, numArray, 0);
        return numArray;
    }

    public static int roundUpToMultiple4(int n) {
        return 4 * ((n + 3) / 4);
    }

    public static byte[] readBytes(ResponseStreams stream, int i) {
        byte[] buffer = new byte[i];
        stream.read(buffer, 0, buffer.length);
        return buffer;
    }

    public static Fonts readColor(ByteSegment data, int offset) {
        Fonts result;
        if (data.size() > offset + 3) {
            result = Fonts.fromRgb(data.byteAt(offset) & 255, data.byteAt(offset + 1) & 255, data.byteAt(offset + 2) & 255);
        } else {
            result = Fonts.getEmpty();
        }

        return result;
    }

    public static DateValue readDateShort(ByteSegment data, int start) {
        long num = (long)readUInt16(data.copy(), start) & 65535L;
        DateValue result;
        if (num == 65535L) {
            result = DateValue.MIN_VALUE;
        } else {
            result = new DateValue(getEpochDate().getTicks() + num * 24L * 60L * 60L *
                10000000L);
        }

        return result.copy();
    }

    public static DateValue readDateRecord(byte[] data, int offset) {
        ConstantValue<TimeSpan> duration = readOptionalDuration(data, offset).copy();
        DateValue result = new DateValue();
        if (!duration.hasValue()) {
            DateValue.MIN_VALUE.copyTo(result);
        } else {
            DateValue.add(getEpochDate(), duration.getValue()).copyTo(result);
        }

        return result;
    }

    public static DateValue readDateRecordReader(ByteSegment reader, int offset) {
        ConstantValue<TimeSpan> tempVar = readOptionalDurationReader(reader.copy(), offset).copy();
        DateValue result = new DateValue();
        if (!tempVar.hasValue()) {
            DateValue.MIN_VALUE.copyTo(result);
        } else {
            DateValue.add(getEpochDate(), tempVar.getValue())
                .copyTo(result);
        }

        return result;
    }

    public static DateValue readDateTicks(ByteSegment reader, int idx) {
        return DateValue.add(getEpochDate(), new TimeSpan(readInt32Reader(reader.copy(), idx) * 6L * 10000000L));
    }

    public static CurrencyValue readBoundedDouble(ByteSegment reader, int idx) {
        CurrencyValue result;
        if (!reader.isNotEmpty()) {
            result = new CurrencyValue(StringDecoder.decode(new byte[] {}));
        } else {
            double val = LongBytesReader.longBitsToDouble(readInt64Reader(reader.copy(),
                idx));
            if (CostFormatter.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = new CurrencyValue(StringDecoder.decode(new byte[] {}));
            } else {
                result = TypeUtil.toCurrencyValue(val, 14);
            }
        }

        return result;
    }

    public static CurrencyValue readNumberValue(ByteSegment d, int offset) {
        return readNumberValueChecked(d.copy(), offset);
    }

    public static CurrencyValue readNumberValueChecked(ByteSegment reader, int offset) {
        CurrencyValue result;
        if (reader.size() == 0) {
            result = new CurrencyValue(StringDecoder.decode(new byte[] {}));
        } else {
            double val = reader.getDouble(offset);
            if (CostFormatter.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = new CurrencyValue(StringDecoder.decode(new byte[] {}));
            } else {
                result = CurrencyValue.divide(TypeUtil.toCurrencyValue(Double.valueOf(val), 14),
                    new CurrencyValue(StringDecoder.decode(new byte[] {})));
            }
        }

        return result;
    }

    public static double readDoubleFromBytes(byte[] data, int offset) {
        double result;
        if (data != null && data.length > 0) {
            result = LongBytesReader.toDouble(data, offset);
        } else {
            result = 0.0D;
        }

        return result;
    }

    public static double readRawDouble(ByteSegment d, int offset) {
        return d.getDouble(offset);
    }

    public static double readScaledDouble(ByteSegment reader, int idx) {
        double result;
        if (reader.size() == 0) {
            result = 0.0D;
        } else {
            double val = reader.getDouble(idx);
            if (CostFormatter.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = 0.0D;
            } else {
                result = val / 100.0D;
            }
        }

        return result;
    }

    public static TimeSpan readDuration(ByteSegment reader, int idx) {
        TimeSpan result;
        if (reader.size() < 4) {
            result = TimeSpan.ZERO;
        } else {
            result = new TimeSpan(readInt32Reader(reader.copy(), idx) * 6L * 10000000L);
        }

        return result;
    }

    public static TimeSpan getDurationFromTask(BinaryReader task) {
        return durationFromMinutesInt(task.readInt32());
    }

    public static TimeSpan readDurationScaled(ByteSegment reader, int idx) {
        double val = (double)readInt32Reader(reader.copy(), idx) / 8.0 * 6.0 * 10000000.0;
        return new TimeSpan(TypeUtil.castToLong(Double.valueOf(val), 14));
    }

    public static int readIntOrZero(ByteSegment reader, int offset) {
        int result = readInt32Reader(reader.copy(), offset);
        if (result == -1) {
            result = 0;
        }

        return result;
    }

    public static DateValue readDateFromBytes(byte[] data, int offset) {
        return DateValue.fromFileTime(readInt64FromBytes(data, offset));
    }

    public static int extractBitFlags(byte flags) {
        int num1 = ((flags & 255) & 1) != 0 ? 1 : 0;
        int num2 = ((flags & 255) & 2) != 0 ? 1 : 0;
        int num3 = ((flags & 255) & 4) != 0 ? 1 : 0;
        int num4 = ((flags & 255) & 8) != 0 ? 1 : 0;
        int num5 = 0;
        if (num1 != 0) {
            num5 |= 1;
        }

        if (num2 != 0) {
            num5 |= 2;
        }

        if (num3 != 0) {
            num5 |= 4;
        }

        if (num4 != 0) {
            num5 |= 8;
        }

        return num5;
    }

    public static OutRef readGuidFromBytes(byte[] data, int offset) {
        long num1 = (long)readInt32FromBytes(data, offset) & 4294967295L;
        offset += 4;
        int num2 = readInt16FromBytes(data, offset);
        offset += 2;
        int num3 = readInt16FromBytes(data, offset);
        offset += 2;
        return new OutRef(num1, num2, num3, (short)data[offset], (short)data[offset + 1], (short)data[offset + 2], (short)data[offset + 3], (short)data[offset + 4], (short)data[offset + 5], (short)data[offset + 6], (short)data[offset + 7]);
    }

    public static OutRef readGuid(ByteSegment reader, int offset) {
        long num1 = (long)readInt32Reader(reader.copy(), offset) & 4294967295L;
        offset += 4;
        int num2 = readUInt16(reader.copy(), offset);
        offset += 2;
        int num3 = readUInt16(reader.copy(), offset);
        offset += 2;
        return new OutRef(num1, num2,
            num3, (short)reader.byteAt(offset),
            (short)reader.byteAt(offset + 1),
            (short)reader.byteAt(offset + 2),
            (short)reader.byteAt(offset + 3),
            (short)reader.byteAt(offset + 4),
            (short)reader.byteAt(offset + 5),
            (short)reader.byteAt(offset + 6),
            (short)reader.byteAt(offset + 7));
    }

    public static long readInt64(ResponseStreams stream) {
        long num1 = 0L;
        byte[] buffer = readBytes(stream, 8);
        for (int index = 0; index < 8; ++index) {
            num1 = (num1 << 8) + (long)TypeUtil.convertToLong(buffer[index], 6);
        }

        return num1;
    }

    public static int readIntSized(ResponseStreams stream, int size) {
        byte[] buffer = new byte[size];
        stream.read(buffer, 0, buffer.length);
        return (int)readUnsignedLE(buffer, 0, size);
    }

    public static int readInt32(ResponseStreams s) {
        int result = s.readByte() | s.readByte() << 8 | s.readByte()
            << 16 | s.readByte() << 24;
        return result;
    }

    public static int readInt32FromBytes(byte[] data, int offset) {
        return (int)readUnsignedLE(data, offset, 4);
    }

    public static int readInt32Reader(ByteSegment reader, int offset) {
        return (int)readUnsignedLEReader(reader.copy(), offset, 4);
    }

    public static short readInt16(ByteSegment reader, int offset) {
        return (short)(reader.byteAt(offset) & 255 | (reader.byteAt(offset + 1) & 255) << 8);
    }

    public static long readInt64FromBytes(byte[] data, int offset) {
        long num = 0L;
        for (int index = 0; index < 8; ++index) {
            num += (long)TypeUtil.castToLong(data[offset + index], 6) << 8 * index;
        }

        return num;
    }

    public static long readInt64Reader(ByteSegment reader, int offset) {
        long num = 0L;
        for (int index = 0; index < 8; ++index) {
            num += (long)TypeUtil.castToLong(reader.byteAt(offset + index), 6) << 8 * index;
        }

        return num;
    }

    public static long readInt48(ByteSegment reader, int offset) {
        long num = 0L;
        for (int index = 0; index < 6; ++index) {
            num += (long)TypeUtil.castToLong(reader.byteAt(offset + index), 6) << 8 * index;
        }

        return num;
    }

    public static ConstantValue<DateValue> readOptionalDate(byte[] data, int offset) {
        ConstantValue<TimeSpan> duration = readOptionalDuration(data, offset).copy();
        ConstantValue<DateValue> result;
        if (!duration.hasValue()) {
            result = new ConstantValue<DateValue>();
        } else {
            result = new ConstantValue<DateValue>(DateValue.add(getEpochDate(), duration.getValue()).copy());
        }

        return result;
    }

    public static ConstantValue<DateValue> readOptionalDateReader(ByteSegment reader, int offset) {
        ConstantValue<TimeSpan> tempVar = readOptionalDurationReader(reader.copy(), offset).copy();
        ConstantValue<DateValue> result;
        if (!tempVar.hasValue()) {
            result = new ConstantValue<DateValue>();
        } else {
            result = new ConstantValue<DateValue>(DateValue.add(getEpochDate(), tempVar.getValue()).copy());
        }

        return result;
    }

    private static ConstantValue<TimeSpan> readOptionalDuration(byte[] data, int offset) {
        ConstantValue<TimeSpan> result;
        if (data != null && data.length >= 4) {
            int num1 = readInt16FromBytes(data, offset + 2);
            if (num1 == 65535) {
                result = new ConstantValue<TimeSpan>();
            } else {
                long num2 = (long)readInt16FromBytes(data, offset) & 65535L;
                if (((num1 & 65535) == 0) && num2 == 0L) {
                    result = new ConstantValue<TimeSpan>();
                } else {
                    if (num2 == 65535L) {
                        num2 = 0L;
                    }

                    TimeSpan duration = new TimeSpan((long)(num1 & 65535) * 24L * 60L * 60L
                        * 10000000L +
                        num2 * 6L * 10000000L);
                    result = new ConstantValue<TimeSpan>(duration);
                }
            }
        } else {
            result = new ConstantValue<TimeSpan>();
        }

        return result;
    }

    private static ConstantValue<TimeSpan> readOptionalDurationReader(ByteSegment reader, int offset) {
        ConstantValue<TimeSpan> result;
        if (reader.size() < 4) {
            result = new ConstantValue<TimeSpan>();
        } else {
            int num1 = readUInt16(reader.copy(), offset + 2);
            if (num1 == 65535) {
                result = new ConstantValue<TimeSpan>();
            } else {
                long num2 = (long)readUInt16(reader.copy(), offset) & 65535L;
                if (((num1 & 65535) == 0) && num2 == 0L) {
                    result = new ConstantValue<TimeSpan>();
                } else {
                    if (num2 == 65535L) {
                        num2 = 0L;
                    }

                    TimeSpan duration = new TimeSpan(((long)(num1 & 65535) *
                        24L * 60L * 60L * 10000000L) +
                        num2 * 6L * 10000000L);
                    result = new ConstantValue<TimeSpan>(duration);
                }
            }
        }

        return result;
    }

    public static int readInt16FromBytes(byte[] data, int offset) {
        return (int)readUnsignedLE(data, offset, 2);
    }

    public static int readUInt16(ByteSegment reader, int offset) {
        return (int)readUnsignedLEReader(reader.copy(), offset, 2);
    }

    public static int readUInt16Stream(ResponseStreams s) {
        return (s.readByte() | s.readByte() << 8) & 65535;
    }

    public static String readAnsiString(byte[] data, int offset) {
        StringBuilder builder = new StringBuilder();
        int num = 0;
        while (offset + num < data.length) {
            char nulPad = (char)(data[offset + num] & 255);
            if (nulPad == 0) {
                break;
            }

            builder.append(nulPad);
            ++num;
        }

        return builder.toString();
    }

    public static String readNulString(ByteSegment data, int offset) {
        StringBuilder builder = new StringBuilder();
        int num = 0;
        while (offset + num < data.size()) {
            char nulPad = (char)(data.byteAt(offset + num) & 255);
            if (nulPad == 0) {
                break;
            }

            builder.append(nulPad);
            ++num;
        }

        return builder.toString();
    }

    public static Fonts readArgbColor(ByteSegment data, int read) {
        Fonts result;
        if (data.size() > read + 3) {
            byte b1 = data.byteAt(read);
            byte b2 = data.byteAt(read + 1);
            byte b3 = data.byteAt(read + 2);
            byte b4 = data.byteAt(read + 3);
            if (((b1 & 255) == 0) && ((b2 & 255) == 0) &&
                ((b3 & 255) == 0) && ((b4 & 255) == 0)) {
                result = Fonts.BLACK;
            } else {
                int c = 255 - (b4 & 255);
                result = Fonts.fromArgb(c, b1 & 255, b2 & 255, b3 & 255);
            }
        } else {
            result = Fonts.getEmpty();
        }

        return result;
    }

    public static DateValue readTimeOfDay(ByteSegment reader, int idx) {
        int num = readUInt16(reader.copy(), idx) & 65535;
        int mins = num / 10;
        int hours = mins / 60;
        int minutes = mins % 60;
        return new DateValue(10, 1, 1, hours, minutes, 0);
    }

    public static TimeSpan readMinutesDuration(ByteSegment reader, int idx) {
        long ticks = (long)readInt32Reader(reader.copy(), idx);
        return TimeSpan.fromTicks(ticks * 60000000L);
    }

    public static Duration readTaskDuration(Project p, ByteSegment reader, int idx) {
        TimeSpan duration;
        double val = readRawDouble(reader.copy(),
            idx);
        if (CostFormatter.isNaN(val)) {
            duration = TimeSpan.ZERO;
        } else {
            duration = new TimeSpan(TypeUtil.castToLong(Double.valueOf(val * 100000.0 * 6.0),
                14));
        }

        return p.toDuration(duration.copy().copy());
    }

    public static TimeSpan readDurationTenths(ByteSegment reader, int idx) {
        double val = readRawDouble(reader.copy(), idx);
        TimeSpan result;
        if (CostFormatter.isNaN(val)) {
            result = TimeSpan.ZERO;
        } else {
            result = new TimeSpan(TypeUtil.castToLong(Double.valueOf(val * 100000.0 * 6.0), 14));
        }

        return result;
    }

    public static TimeSpan readDurationFromValue(BinaryReader task) {
        return new TimeSpan(TypeUtil.castToLong(Double.valueOf(task.readDouble() * 100000.0 * 6.0), 14));
    }

    public static TimeSpan readDurationHours(ByteSegment reader, int idx) {
        double val = readRawDouble(reader.copy(), idx);
        TimeSpan result;
        if (CostFormatter.isNaN(val)) {
            result = TimeSpan.ZERO;
        } else {
            result = new TimeSpan(100000L * TypeUtil.castToLong(Double.valueOf(val * 6.0), 14));
        }

        return result;
    }

    public static byte[] encodeIntRecordOfType2(int value) {
        byte[] numArray = new byte[8];
        writeInt32(2, numArray, 0);
        writeInt32(value, numArray, 4);
        return numArray;
    }

    public static byte[] encodeShort(int value) {
        byte[] numArray = new byte[2];
        writeInt16(value, numArray, 0);
        return numArray;
    }

    public static void skipByte(ResponseStreams s) {
        s.setPosition(s.getPosition() + 1L);
    }

    public static void skipBytes(ResponseStreams s, int n) {
        s.setPosition(s.getPosition() + n);
    }

    public static byte[] encodeUnicodeString(String value) {
        byte[] result;
        if (StringUtils.isNullOrEmpty(value)) {
            result = null;
        } else {
            byte[] bytes = Encoding.getUnicode().getBytes(value);
            byte[] data = new byte[(bytes.length / 4 + 1) * 4 + 8];
            writeInt32(65, data, 0);
            writeInt32(bytes.length, data, 4);
            TagDefaults.copy(TagDefaults.wrap(bytes), 0, TagDefaults.wrap(data), 8, bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeStringWithEncoding(String value, Encoding encoding) {
        byte[] result;
        if (value == null) {
            result = null;
        } else if (value.length() == 0) {
            result = new byte[]{ };
        } else {
            Encoding encoding1 = Encoding.getUnicode();
            byte[] bytes = Encoding.convert(encoding1, encoding,
                encoding1.getBytes(value));
            int num = (bytes.length / 4 + 1) * 4;
            byte[] data = new byte[8 + num];
            writeInt32(30, data, 0);
            writeInt32(num, data, 4);
            TagDefaults.copy(TagDefaults.wrap(bytes), 0, TagDefaults.wrap(data), 8, bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeLengthPrefixedString(String value, Encoding encoding) {
        byte[] result;
        if (StringUtils.isNullOrEmpty(value)) {
            result = null;
        } else {
            Encoding encoding1 = Encoding.getUnicode();
            byte[] bytes = Encoding.convert(encoding1, encoding,
                encoding1.getBytes(value));
            int num = bytes.length + 1;
            byte[] data = new byte[4 + num];
            writeInt32(num, data, 0);
            TagDefaults.copy(TagDefaults.wrap(bytes), 0, TagDefaults.wrap(data),
                4, bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeUtf16String(String value) {
        byte[] result;
        if (value == null) {
            result = null;
        } else {
            byte[] bytes = Encoding.getUnicode().getBytes(value);
            byte[] data = new byte[bytes.length + 2];
            TagDefaults.copy(TagDefaults.wrap(bytes), TagDefaults.wrap(data), bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeDateWord(DateValue value) {
        byte[] numArray;
        if (DateValue.areEqual(value, DateValue.MIN_VALUE)) {
            numArray = null;
        } else {
            byte[] data = new byte[2];
            TimeSpan duration1 = value.getTimeOfDay();
            double num = duration1.getTotalMinutes();
            int dword = TypeUtil.castToInt(Double.valueOf(num), 14) / 6;
            writeInt16(dword, data, 0);
            numArray = data;
        }

        return numArray;
    }

    public static byte[] encodeDefaultString(String value) {
        return Encoding.getDefault().getBytes(value);
    }

    public static TimeSpan durationFromMinutes(long m) {
        TimeSpan result;
        if (m >= 999999999999L) {
            result = TimeSpan.ZERO;
        } else {
            result = new TimeSpan(m * 60000000L);
        }

        return result;
    }

    public static TimeSpan durationFromMinutesInt(int m) {
        return new TimeSpan(((long)m) * 60000000L);
    }

    public static String decodeString(byte[] b) {
        String result;
        if (b != null) {
            int num = measureNulTerminated(b, 0, b.length);
            result = Encoding.getUnicode().getString(b, 0, num);
        } else {
            result = null;
        }

        return result;
    }

    public static String readStringFromReader(ByteSegment reader) {
        String result;
        if (reader.size() == 0) {
            result = null;
        } else {
            int num = measureNulTerminatedReader(reader.copy(), 0, reader.size());
            result = reader.getLeadingString(num);
        }

        return result;
    }

    public static String readStringRange(ByteSegment reader, int subIdx, int maxBytes) {
        String result;
        if (!reader.isNotEmpty()) {
            result = null;
        } else {
            int num = measureNulTerminatedReader(reader.copy(), subIdx, maxBytes);
            result = reader.getString(subIdx, num);
        }

        return result;
    }

    public static String readStringToEnd(ByteSegment reader, int subIdx) {
        String result;
        if (!reader.isNotEmpty()) {
            result = null;
        } else {
            int num = measureNulTerminatedReader(reader.copy(), subIdx, reader.size() - subIdx);
            result = reader.getString(subIdx, num);
        }

        return result;
    }

    public static long readUnsignedLE(byte[] data, int offset, int size) {
        long num1 = 0L;
        for (int index = offset + size - 1; index >= offset; --index) {
            num1 = num1 * 256L + (long)(data[index] & 255);
        }

        return num1;
    }

    public static long readUnsignedLEReader(ByteSegment reader, int offset, int size) {
        long num1 = 0L;
        for (int index = offset + size - 1; index >= offset; --index) {
            num1 = num1 * 256L + (long)(reader.byteAt(index) & 255);
        }

        return num1;
    }

    public static byte[] encodeDurationShort(Duration value) {
        return encodeTenthMinutes(value.getTimeSpanValue().copy());
    }

    public static byte[] encodeTenthMinutes(TimeSpan value) {
        return encodeDouble((double)value.getTicks() / 600000.0);
    }

    public static void setFlagBit(boolean enabled, byte[] buffer, int offset, byte mask) {
        if (enabled) {
            buffer[offset] = (byte)(buffer[offset] & 255 | mask & 255);
        } else {
            buffer[offset] = (byte)(buffer[offset] & 255 & ~(mask & 255));
        }
    }

    public static void fillBytes(byte value, byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else {
            for (int index = 0; index < count; ++index) {
                buffer[offset + index] = value;
            }
        }
    }

    public static void copyBytes(byte[] src, byte[] dst, int offset) {
        if (src == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else if (dst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else {
            copyArray(src, dst, offset);
        }
    }

    public static void writePair(byte b1, byte b2, byte[] buffer, int offset) {
        buffer[offset] = b1;
        buffer[offset + 1] = b2;
    }

    private static void copyArray(byte[] src, byte[] dst, int offset) {
        int length = src.length;
        for (int index = 0; index < length; ++index) {
            dst[offset + index] = src[index];
        }
    }

    public static void writeColor(Fonts color, byte[] data, int offset) {
        if (Fonts.areEqual(Fonts.fromRgb(0, 0, 0), color) || Fonts.areEqual(color, Fonts.getTransparent())) {
            data[offset + 2] = 0;
            data[offset + 1] = 0;
            data[offset] = 0;
            data[offset + 3] = -1;
        } else {
            data[offset] = color.getR();
            data[offset + 1] = color.getG();
            data[offset + 2] = color.getB();
            data[offset + 3] = 0;
        }
    }

    public static void writeDateRecord(DateValue value, byte[] data, int offset) {
        if (DateValue.areEqual(value, DateValue.MIN_VALUE)) {
            data[offset] = -1;
            data[offset + 1] = -1;
        } else {
            TimeSpan result = DateValue.subtract(value, epochDate);
            TimeSpan duration = result.copy();
            int num = TypeUtil.castToInt(Double.valueOf(duration.getTotalDays()), 14);
            writeInt16(num, data, offset);
        }
    }

    public static void writeDateMinutes(DateValue value, byte[] data, int offset) {
        TimeSpan duration1 = DateValue.subtract(value, getEpochDate()).copy();
        int dword = (int)(duration1.getTicks() / 60000000L);
        writeInt32(dword, data, offset);
    }

    public static void writeDateWithCount(DateValue value, byte[] data, int offset) {
        if (DateValue.areEqual(value, DateValue.MIN_VALUE)) {
            data[offset] = -1;
            data[offset + 1] = -1;
            data[offset + 2] = -1;
            data[offset + 3] = -1;
        } else {
            TimeSpan result = DateValue.subtract(value, epochDate);
            TimeSpan duration1 = result.copy();
            int count = TypeUtil.castToInt(Double.valueOf(duration1.getTotalDays()), 14);
            TimeSpan duration2 = new TimeSpan(count, 0, 0, 0, 0);
            TimeSpan duration3 = TimeSpan.subtract(duration1, duration2);
            long num1 = duration3.getTicks();
            int num2 = (int)(num1 / 60000000L);
            writeInt16(num2, data, offset);
            writeInt16(count, data, offset + 2);
        }
    }

    public static void writeDouble(double value, byte[] data, int offset) {
        byte[] item = LongBytesReader.getBytes(value);
        copyBytes(item, data, offset);
    }

    public static void writeDuration(Duration value, byte[] data, int offset) {
        TimeSpan duration1 = value.getTimeSpanValue().copy();
        writeDurationMinutes(duration1, data, offset);
    }

    public static void writeDurationMinutes(TimeSpan v, byte[] data, int offset) {
        long ticks = v.getTicks();
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, offset);
    }

    public static void writeDurationEighths(TimeSpan v, byte[] data, int offset) {
        TimeSpan duration1 = new TimeSpan(v.getTicks() * 8L);
        writeDurationMinutes(duration1, data, offset);
    }

    public static void writeIntOrMinusOne(int value, byte[] data, int offset) {
        if (value == 0) {
            value = -1;
        }

        writeInt32(value, data, offset);
    }

    public static void writeInt32(int value, byte[] data, int offset) {
        writeInt32Raw(value, data, offset);
    }

    private static void writeInt32Raw(int value, byte[] data, int offset) {
        long num1 = value & 4294967295L & 4294967295L;
        for (int index = 0; index < 4; ++index) {
            data[offset + index] = (byte)(num1 & 4294967295L &
                255L & 4294967295L);
            num1 = ((num1 & 4294967295L) >> 8) & 4294967295L;
        }

    }

    public static void writeInt64(long value, byte[] data, int offset) {
        long num1 = value;
        for (int index = 0; index < 8; ++index) {
            data[offset + index] = (byte)(num1 & 255L);
            num1 >>=8;
        }

    }

    public static void writeInt48(long value, byte[] data, int offset) {
        long num1 = value;
        for (int index = 0; index < 6; ++index) {
            data[offset + index] = (byte)(num1 & 255L);
            num1 >>=8;
        }

    }

    public static void writeColorRgb(Fonts color, byte[] data, int offset) {
        if (Fonts.areEqual(Fonts.fromRgb(0, 0, 0), color) || Fonts.areEqual(color, Fonts.getTransparent())) {
            data[offset + 2] = 0;
            data[offset + 1] = 0;
            data[offset] = 0;
        } else {
            data[offset] = color.getR();
            data[offset + 1] = color.getG();
            data[offset + 2] = color.getB();
        }
    }

    public static void writeInt16(int value, byte[] data, int offset) {
        writeInt16Raw(value, data, offset);
    }

    private static void writeInt16Raw(int value, byte[] data, int offset) {
        long num1 = value & 4294967295L & 4294967295L;
        for (int index = 0; index < 2; ++index) {
            data[offset + index] = (byte)(num1 & 4294967295L &
                255L & 4294967295L);
            num1 = ((num1 & 4294967295L) >> 8) & 4294967295L;
        }

    }

    public static void writeNulString(String value, byte[] data, int offset) {
        if (value != null) {
            int num = Encoding.getUnicode().getBytes(value, 0, value.length(),
                data, offset);
            data[offset + num] = 0;
            data[offset + num + 1] = 0;
        }

    }

    public static void writeDurationInt(TimeSpan value, byte[] data, int offset) {
        long num1 = value.getTicks();
        int num2 = (int)(num1 / 60000000L);
        writeInt16(num2, data, offset);
    }

    public static void writeDurationAsInt(TimeSpan value, byte[] data, int offset) {
        long num1 = value.getTicks();
        int num2 = (int)(num1 / 60000000L);
        writeInt32(num2, data, offset);
    }

    public static void writeInt16Truncated(int value, byte[] data, int offset) {
        data[offset] = (byte)value;
        data[offset + 1] = (byte)(((value & 65535) >> 8) & 4294967295L);
    }

    public static void writeDurationShort(Duration value, byte[] data, int offset) {
        copyBytes(encodeTenthMinutes(value.getTimeSpanValue().copy()), data, offset);
    }
}
