/*
 * Static helpers that convert project values (dates, durations, numbers, colors, GUID-style ids
 * and strings) to and from byte layouts, mostly little-endian. Encoders return new arrays, some
 * starting with a four-byte type tag before the payload. Writers put a value at an offset in a
 * buffer the caller supplies. Readers take raw arrays, ByteSlice views or streams. Dates are
 * stored as whole days plus units of 60,000,000 ticks counted from epochDate, and durations as
 * counts of those units or as doubles of 600,000 ticks each. The only shared state is the epoch
 * and the two double bounds, set once in the static initializer, so no call order is required.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.InvalidCastException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

class BinaryConverter {
    // Stored dates are offsets from this date.
    public static final DateTimeValue epochDate;
    /**
     * Largest and smallest CostValue as doubles. readBoundedDouble, readNumberValueChecked and
     * readScaledDouble reject doubles outside this range, and NaN, before converting them to
     * decimals.
     */
    static final double upperLimit;
    static final double lowerLimit;

    static {
        // The day-based and unit-based date readers and writers below measure from this value.
        // Every date helper depends on it, so changing it shifts every stored date.
        epochDate = new DateTimeValue(1983, 12, 31);
        upperLimit = TypeUtil.toDouble(CostValue.MAX_VALUE, 15);
        lowerLimit = TypeUtil.toDouble(CostValue.MIN_VALUE, 15);
    }

    /**
     * Builds an eight-byte record: the tag 19 as a little-endian int32, then the value. For
     * example, value 5 gives 13 00 00 00 05 00 00 00.
     */
    public static byte[] encodeIntRecord(int value) {
        byte[] numArray = new byte[8];
        writeInt32(19, numArray, 0);
        writeInt32(value, numArray, 4);
        return numArray;
    }

    public static byte[] encodeBoolRecord(boolean value) {
        // false yields an eight-byte record with tag 11 and a zero payload. true yields an empty
        // array, so the record only exists for the false case.
        return !value ? new byte[] { 11, 0, 0, 0, 0, 0, 0, 0 } : new byte[]{ };
    }

    public static byte[] encodeNullableBool(NullableBool value) {
        return encodeBool(value.getValue());
    }

    public static byte[] encodeBool(boolean value) {
        // Two-byte flag: 01 00 for true, 00 00 for false.
        return value ? new byte[] { 1, 0 } : new byte[] { 0, 0 };
    }

    /**
     * Scans two bytes at a time from offset until both bytes of a pair are zero or the limit is
     * reached, and returns the byte length before the terminator. For 41 00 42 00 00 00 it returns
     * 4. The num + 1 test keeps a trailing odd byte out of the count, so with maxBytes 5 and no
     * terminator the result is 4.
     */
    private static int measureNulTerminated(byte[] data, int offset, int maxBytes) {
        int num = offset;
        while (num + 1 < offset + maxBytes &&
            ((data[num] & 255) != 0 || (data[num + 1] & 255) != 0)) {
            num += 2;
        }

        return num - offset;
    }

    /**
     * Same pair-wise terminator scan as measureNulTerminated, but reads through a ByteSlice. The
     * readString* helpers use the result as the length to decode.
     */
    private static int measureNulTerminatedReader(ByteSlice source, int offset, int maxBytes) {
        int pos = offset;
        while (pos + 1 < offset + maxBytes &&
            ((source.byteAt(pos) & 255) != 0 || (source.byteAt(pos + 1) & 255) != 0)) {
            pos += 2;
        }

        return pos - offset;
    }

    /**
     * Turns each pair of characters into one byte, high nibble first, so "1F" gives 0x1F = 31. An
     * odd-length input drops its last character because the array size is length / 2.
     */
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
        // Picks a base to subtract: '0' for digits, 'W' (87) for lower case so 'a' maps to 10, '7'
        // (55) for upper case so 'A' maps to 10, and zero otherwise.
        char c1 = c <= '9' ? '0' : (c >= 'a' ? 'W' : (c >= 'A' ? '7' : '\0'));
        byte b = (byte)(c - c1);
        // Any character that is not a hex digit lands above 15 after the byte cast. For example
        // 'g' is 103 - 87 = 16, and ' ' is 32 - 48 = -16, which is 240 as unsigned. Both throw.
        if ((b & 255) > 15) {
            throw new InvalidCastException(StringDecoder.decode(new byte[] {}));
        } else {
            return b;
        }
    }

    /**
     * MIN_VALUE is encoded as null, meaning no record. Any other date becomes twelve bytes: the
     * tag 64, then the 64-bit file time from toFileTime.
     */
    public static byte[] encodeDateRecord(DateTimeValue value) {
        byte[] numArray;
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            numArray = null;
        } else {
            byte[] data = new byte[12];
            writeInt32(64, data, 0);
            writeInt64(value.toFileTime(), data, 4);
            numArray = data;
        }

        return numArray;
    }

    /**
     * Stores the whole number of days since the epoch as a 16-bit value. Ticks are divided by 24,
     * 60, 60 and 10,000,000, which is one day on the 10,000,000-ticks-per-second scale used
     * throughout. Anything past 65535 days loses its high bits in writeInt16.
     */
    public static byte[] encodeDateShort(DateTimeValue value) {
        byte[] data = new byte[2];
        ValueAccumulator result = DateTimeValue.subtract(value, getEpochDate());
        ValueAccumulator duration1 = result.copy();
        long ticks = duration1.getTicks();
        long num1 = ticks;
        long num2 = num1 / 24L;
        long num3 = num2 / 60L;
        long num4 = num3 / 60L;
        int dword = (int)(num4 / 10000000L);
        writeInt16(dword, data, 0);
        return data;
    }

    /**
     * Stores the time since the epoch in units of 60,000,000 ticks, which is a tenth of a minute
     * on that scale. The quotient is cast to int, so the division truncates toward zero.
     */
    public static byte[] encodeMinuteDate(DateTimeValue value) {
        byte[] data = new byte[4];
        ValueAccumulator result = DateTimeValue.subtract(value, getEpochDate());
        ValueAccumulator duration1 = result.copy();
        long ticks = duration1.getTicks();
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, 0);
        return data;
    }

    public static byte[] encodeDateOrdinal(DateTimeValue value) {
        byte[] data = new byte[4];
        // Four-byte layout from writeDateWithCount: units within the day at offset 0 and the day
        // count at offset 2, or all FF for MIN_VALUE.
        writeDateWithCount(value.copy(), data, 0);
        return data;
    }

    public static byte[] encodeDoubleRecord(double value) {
        byte[] result = new byte[12];
        // Tag 5 goes in the first byte and bytes 1 to 3 stay zero. The bytes from
        // ByteConverter.getBytes are copied starting at index 4, and the twelve-byte array leaves
        // room for eight of them.
        result[0] = 5;
        byte[] bytes = ByteConverter.getBytes(value);
        for (int index = 0; index < bytes.length; ++index) {
            result[index + 4] = bytes[index];
        }

        return result;
    }

    public static byte[] encodeDouble(double value) {
        return ByteConverter.getBytes(value);
    }

    public static byte[] encodeDuration(Duration value) {
        // Uses the duration's time span and stores it as an int32 count of 60,000,000-tick units.
        return encodeMinutesDuration4(value.getTimeSpanValue().copy());
    }

    public static byte[] encodeMinutesDuration4(ValueAccumulator value) {
        byte[] data = new byte[4];
        long ticks = value.getTicks();
        // Integer division truncates. For example, 150,000,000 ticks becomes 2 units and the
        // remaining 30,000,000 ticks are lost.
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, 0);
        return data;
    }

    public static byte[] encodeMinutesDuration2(ValueAccumulator value) {
        byte[] data = new byte[2];
        long ticks = value.getTicks();
        // Same unit count as encodeMinutesDuration4, but writeInt16 keeps only the low 16 bits.
        int num = (int)(ticks / 60000000L);
        writeInt16(num, data, 0);
        return data;
    }

    /**
     * A zero count v always gives an empty string. Otherwise n picks one of eight format strings
     * and v is inserted into it, and any other n also gives an empty string.
     */
    public static String formatTimeUnits(int n, int v) {
        String str;
        if (v == 0) {
            str = StringUtil.EMPTY;
        } else {
            switch (n) {
                case 10:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 600:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 4200:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 14400:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 21000:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 84000:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 100800:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                case 432000:
                    str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { v });
                    break;
                default:
                    str = StringUtil.EMPTY;
                    break;
            }
        }

        return str;
    }

    public static DateTimeValue getEpochDate() {
        // Returns a copy rather than the shared static instance, so what callers do with the
        // result cannot reach epochDate.
        return epochDate.copy();
    }

    /**
     * Same eight-byte tag-plus-int layout as encodeIntRecord, with tag 3.
     */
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
        // Rounds up to the next multiple of four through integer division: 5 gives 8, 8 stays 8
        // and 0 stays 0.
        return 4 * ((n + 3) / 4);
    }

    public static byte readFirstByte(byte[] data) {
        return data[0];
    }

    public static byte[] readBytes(InputStream2 stream, int i) {
        // Reads with a single stream.read call and does not check the returned count. If the read
        // is short, the tail of the new array keeps Java's default zero bytes.
        byte[] buffer = new byte[i];
        stream.read(buffer, 0, buffer.length);
        return buffer;
    }

    public static Color readColor(ByteSlice data, int offset) {
        Color result;
        // Needs four bytes available from offset (length > offset + 3) even though only three are
        // read. Shorter data gives Color.empty().
        if (data.getLength() > offset + 3) {
            result = Color.fromArgb(data.byteAt(offset) & 255, data.byteAt(offset + 1) & 255, data.byteAt(offset + 2) & 255);
        } else {
            result = Color.empty();
        }

        return result;
    }

    public static DateTimeValue readDateShort(ByteSlice data, int start) {
        // A 16-bit day count after the epoch. 0xFFFF marks an absent date and maps to MIN_VALUE.
        // For example, 2 gives the epoch plus 2 × 864,000,000,000 ticks.
        long num = (long)readUInt16(data.copy(), start) & 65535L;
        DateTimeValue result;
        if (num == 65535L) {
            result = DateTimeValue.MIN_VALUE;
        } else {
            result = new DateTimeValue(getEpochDate().getTicks() + num * 24L * 60L * 60L *
                10000000L);
        }

        return result.copy();
    }

    public static DateTimeValue readDateRecord(byte[] data, int offset) {
        // A missing, too-short or zero-valued day/unit pair from readOptionalDuration maps to
        // MIN_VALUE. Otherwise the duration is added to the epoch.
        Optional<ValueAccumulator> duration = readOptionalDuration(data, offset).copy();
        DateTimeValue result = new DateTimeValue();
        if (!duration.hasValue()) {
            DateTimeValue.MIN_VALUE.copyTo(result);
        } else {
            DateTimeValue.add(getEpochDate(), duration.getValue()).copyTo(result);
        }

        return result;
    }

    public static DateTimeValue readDateRecordReader(ByteSlice reader, int offset) {
        // Same as readDateRecord, but reads through a ByteSlice and is guarded by the slice length
        // instead of a null or length check.
        Optional<ValueAccumulator> tempVar = readOptionalDurationReader(reader.copy(), offset).copy();
        DateTimeValue result = new DateTimeValue();
        if (!tempVar.hasValue()) {
            DateTimeValue.MIN_VALUE.copyTo(result);
        } else {
            DateTimeValue.add(getEpochDate(), tempVar.getValue())
                .copyTo(result);
        }

        return result;
    }

    public static DateTimeValue readDateTicks(ByteSlice reader, int idx) {
        // Treats the int32 as units of 60,000,000 ticks since the epoch, with no length check. A
        // value of 10 gives the epoch plus 600,000,000 ticks.
        return DateTimeValue.add(getEpochDate(), new ValueAccumulator(readInt32Reader(reader.copy(), idx) * 6L * 10000000L));
    }

    public static CostValue readBoundedDouble(ByteSlice reader, int idx) {
        CostValue result;
        // An empty slice, NaN or a value outside the CostValue range all give the same CostValue,
        // built from a constant string. Valid doubles go through TypeUtil.toDecimal.
        if (!reader.isNotEmpty()) {
            result = new CostValue(StringDecoder.decode(new byte[] {}));
        } else {
            // The eight bytes are assembled little-endian into a long and then reinterpreted as
            // IEEE-754 double bits.
            double val = ByteConverter.int64BitsToDouble(readInt64Reader(reader.copy(),
                idx));
            if (DoubleUtils.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = new CostValue(StringDecoder.decode(new byte[] {}));
            } else {
                result = TypeUtil.toDecimal(val, 14);
            }
        }

        return result;
    }

    public static CostValue readNumberValue(ByteSlice d, int offset) {
        // Delegates to readNumberValueChecked on a copy of the slice.
        return readNumberValueChecked(d.copy(), offset);
    }

    public static CostValue readNumberValueChecked(ByteSlice reader, int offset) {
        CostValue result;
        // Checks only for length zero. An offset past the end of a non-empty slice is left to
        // reader.readDouble.
        if (reader.getLength() == 0) {
            result = new CostValue(StringDecoder.decode(new byte[] {}));
        } else {
            double val = reader.readDouble(offset);
            if (DoubleUtils.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = new CostValue(StringDecoder.decode(new byte[] {}));
            } else {
                // A value that passes the range check is converted to a decimal and then divided
                // by a constant CostValue.
                result = CostValue.divide(TypeUtil.toDecimal(Double.valueOf(val), 14),
                    new CostValue(StringDecoder.decode(new byte[] {})));
            }
        }

        return result;
    }

    public static double readDoubleFromBytes(byte[] data, int offset) {
        double result;
        // A null or empty array gives 0.0 and the offset is ignored. Otherwise ByteConverter reads
        // from offset.
        if (data != null && data.length > 0) {
            result = ByteConverter.toDouble(data, offset);
        } else {
            result = 0.0D;
        }

        return result;
    }

    public static double readRawDouble(ByteSlice d, int offset) {
        // No NaN or range filtering. readTaskDuration and the duration readers that use this
        // helper check for NaN themselves.
        return d.readDouble(offset);
    }

    public static double readScaledDouble(ByteSlice reader, int idx) {
        double result;
        if (reader.getLength() == 0) {
            result = 0.0D;
        } else {
            double val = reader.readDouble(idx);
            // An empty slice, NaN or an out-of-range value gives 0.0. Otherwise the stored value
            // is divided by 100, so 1250.0 reads as 12.5.
            if (DoubleUtils.isNaN(val) || val < lowerLimit || val > upperLimit) {
                result = 0.0D;
            } else {
                result = val / 100.0D;
            }
        }

        return result;
    }

    public static ValueAccumulator readDuration(ByteSlice reader, int idx) {
        ValueAccumulator result;
        // Slices shorter than four bytes give ZERO. Otherwise the int32 counts units of 60,000,000
        // ticks, so 3 gives 180,000,000 ticks.
        if (reader.getLength() < 4) {
            result = ValueAccumulator.ZERO;
        } else {
            result = new ValueAccumulator(readInt32Reader(reader.copy(), idx) * 6L * 10000000L);
        }

        return result;
    }

    public static ValueAccumulator getDurationFromTask(BinaryReader task) {
        // Reads the next int32 from the reader and converts it to 60,000,000-tick units.
        return durationFromMinutesInt(task.readInt32());
    }

    public static ValueAccumulator readDurationScaled(ByteSlice reader, int idx) {
        // The stored int counts eighths of a unit. 80 gives 10 units, which is 600,000,000 ticks.
        // writeDurationEighths performs the reverse multiply by 8.
        double val = (double)readInt32Reader(reader.copy(), idx) / 8.0 * 6.0 * 10000000.0;
        return new ValueAccumulator(TypeUtil.toLong(Double.valueOf(val), 14));
    }

    public static int readIntOrZero(ByteSlice reader, int offset) {
        int result = readInt32Reader(reader.copy(), offset);
        // An int32 of -1 (all bytes FF) is read as 0. writeIntOrMinusOne maps 0 back to -1.
        if (result == -1) {
            result = 0;
        }

        return result;
    }

    public static DateTimeValue readDateFromBytes(byte[] data, int offset) {
        // Interprets eight little-endian bytes as a file time.
        return DateTimeValue.fromFileTime(readInt64FromBytes(data, offset));
    }

    /**
     * Keeps only bits 0 to 3 of the byte and drops the rest. For example, 0x1B gives 0x0B = 11.
     */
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

    public static CalendarUid readGuidFromBytes(byte[] data, int offset) {
        // GUID-style layout: an unsigned little-endian 32-bit field, two 16-bit little-endian
        // fields, then eight single bytes taken in order. Sixteen bytes are consumed from offset.
        long num1 = (long)readInt32FromBytes(data, offset) & 4294967295L;
        offset += 4;
        int num2 = readInt16FromBytes(data, offset);
        offset += 2;
        int num3 = readInt16FromBytes(data, offset);
        offset += 2;
        return new CalendarUid(num1, num2, num3, (short)data[offset], (short)data[offset + 1], (short)data[offset + 2], (short)data[offset + 3], (short)data[offset + 4], (short)data[offset + 5], (short)data[offset + 6], (short)data[offset + 7]);
    }

    public static CalendarUid readGuid(ByteSlice reader, int offset) {
        // Same sixteen-byte layout as readGuidFromBytes, read through a ByteSlice.
        long num1 = (long)readInt32Reader(reader.copy(), offset) & 4294967295L;
        offset += 4;
        int num2 = readUInt16(reader.copy(), offset);
        offset += 2;
        int num3 = readUInt16(reader.copy(), offset);
        offset += 2;
        return new CalendarUid(num1, num2,
            num3, (short)reader.byteAt(offset),
            (short)reader.byteAt(offset + 1),
            (short)reader.byteAt(offset + 2),
            (short)reader.byteAt(offset + 3),
            (short)reader.byteAt(offset + 4),
            (short)reader.byteAt(offset + 5),
            (short)reader.byteAt(offset + 6),
            (short)reader.byteAt(offset + 7));
    }

    public static long readInt64(InputStream2 stream) {
        long num1 = 0L;
        byte[] buffer = readBytes(stream, 8);
        for (int index = 0; index < 8; ++index) {
            // Shifts the accumulator left before adding each byte, so the first byte read is the
            // most significant. This is the opposite order to readInt64FromBytes and
            // readInt64Reader.
            num1 = (num1 << 8) + (long)TypeUtil.toLong(buffer[index], 6);
        }

        return num1;
    }

    public static int readIntSized(InputStream2 stream, int size) {
        byte[] buffer = new byte[size];
        stream.read(buffer, 0, buffer.length);
        // Reads size bytes with one stream call and assembles them little-endian. A size of 4 with
        // all bytes FF casts to -1.
        return (int)readUnsignedLE(buffer, 0, size);
    }

    public static int readInt32(InputStream2 s) {
        // Reads four bytes and places the first one lowest, so the result is little-endian.
        int result = s.readByte() | s.readByte() << 8 | s.readByte()
            << 16 | s.readByte() << 24;
        return result;
    }

    public static int readInt32FromBytes(byte[] data, int offset) {
        return (int)readUnsignedLE(data, offset, 4);
    }

    public static int readInt32Reader(ByteSlice reader, int offset) {
        // Assembles four little-endian bytes and narrows them with an int cast, so FF FF FF FF
        // becomes -1.
        return (int)readUnsignedLEReader(reader.copy(), offset, 4);
    }

    public static short readInt16(ByteSlice reader, int offset) {
        // Unlike readUInt16, the short cast gives a signed result, so FF FF reads as -1.
        return (short)(reader.byteAt(offset) & 255 | (reader.byteAt(offset + 1) & 255) << 8);
    }

    public static long readInt64FromBytes(byte[] data, int offset) {
        long num = 0L;
        for (int index = 0; index < 8; ++index) {
            // Byte index i is shifted left by 8 × i, which makes the layout little-endian.
            num += (long)TypeUtil.toLong(data[offset + index], 6) << 8 * index;
        }

        return num;
    }

    public static long readInt64Reader(ByteSlice reader, int offset) {
        long num = 0L;
        for (int index = 0; index < 8; ++index) {
            num += (long)TypeUtil.toLong(reader.byteAt(offset + index), 6) << 8 * index;
        }

        return num;
    }

    public static long readInt48(ByteSlice reader, int offset) {
        long num = 0L;
        for (int index = 0; index < 6; ++index) {
            // Assembles six little-endian bytes, the counterpart of writeInt48.
            num += (long)TypeUtil.toLong(reader.byteAt(offset + index), 6) << 8 * index;
        }

        return num;
    }

    public static Optional<DateTimeValue> readOptionalDate(byte[] data, int offset) {
        // Same decoding as readDateRecord, but an absent date is returned as an empty Optional
        // instead of MIN_VALUE.
        Optional<ValueAccumulator> duration = readOptionalDuration(data, offset).copy();
        Optional<DateTimeValue> result;
        if (!duration.hasValue()) {
            result = new Optional<DateTimeValue>();
        } else {
            result = new Optional<DateTimeValue>(DateTimeValue.add(getEpochDate(), duration.getValue()).copy());
        }

        return result;
    }

    public static Optional<DateTimeValue> readOptionalDateReader(ByteSlice reader, int offset) {
        Optional<ValueAccumulator> tempVar = readOptionalDurationReader(reader.copy(), offset).copy();
        Optional<DateTimeValue> result;
        if (!tempVar.hasValue()) {
            result = new Optional<DateTimeValue>();
        } else {
            result = new Optional<DateTimeValue>(DateTimeValue.add(getEpochDate(), tempVar.getValue()).copy());
        }

        return result;
    }

    /**
     * The layout is 16 bits of 60,000,000-tick units at offset and a 16-bit day count at offset +
     * 2. A null or shorter-than-four array gives an empty Optional.
     */
    private static Optional<ValueAccumulator> readOptionalDuration(byte[] data, int offset) {
        Optional<ValueAccumulator> result;
        if (data != null && data.length >= 4) {
            int num1 = readInt16FromBytes(data, offset + 2);
            // A day count of 0xFFFF marks an absent value.
            if (num1 == 65535) {
                result = new Optional<ValueAccumulator>();
            } else {
                long num2 = (long)readInt16FromBytes(data, offset) & 65535L;
                // Zero days and zero units together also count as absent, so the epoch itself
                // cannot be read back through this path.
                if (((num1 & 65535) == 0) && num2 == 0L) {
                    result = new Optional<ValueAccumulator>();
                } else {
                    // A unit field of 0xFFFF is read as zero units, so only the day count is kept.
                    if (num2 == 65535L) {
                        num2 = 0L;
                    }

                    // For example, 3 days and 25 units give 3 × 864,000,000,000 + 25 × 60,000,000
                    // = 2,593,500,000,000 ticks.
                    ValueAccumulator duration = new ValueAccumulator((long)(num1 & 65535) * 24L * 60L * 60L
                        * 10000000L +
                        num2 * 6L * 10000000L);
                    result = new Optional<ValueAccumulator>(duration);
                }
            }
        } else {
            result = new Optional<ValueAccumulator>();
        }

        return result;
    }

    private static Optional<ValueAccumulator> readOptionalDurationReader(ByteSlice reader, int offset) {
        Optional<ValueAccumulator> result;
        // Same rules as readOptionalDuration. Here the guard is the total slice length, not the
        // length from offset onward.
        if (reader.getLength() < 4) {
            result = new Optional<ValueAccumulator>();
        } else {
            int num1 = readUInt16(reader.copy(), offset + 2);
            if (num1 == 65535) {
                result = new Optional<ValueAccumulator>();
            } else {
                long num2 = (long)readUInt16(reader.copy(), offset) & 65535L;
                if (((num1 & 65535) == 0) && num2 == 0L) {
                    result = new Optional<ValueAccumulator>();
                } else {
                    if (num2 == 65535L) {
                        num2 = 0L;
                    }

                    ValueAccumulator duration = new ValueAccumulator(((long)(num1 & 65535) *
                        24L * 60L * 60L * 10000000L) +
                        num2 * 6L * 10000000L);
                    result = new Optional<ValueAccumulator>(duration);
                }
            }
        }

        return result;
    }

    public static int readInt16FromBytes(byte[] data, int offset) {
        // Despite the name, this returns an unsigned value from 0 to 65535, so FF FF gives 65535.
        return (int)readUnsignedLE(data, offset, 2);
    }

    public static int readUInt16(ByteSlice reader, int offset) {
        // Unsigned 16-bit little-endian value. readOptionalDurationReader compares it against
        // 65535.
        return (int)readUnsignedLEReader(reader.copy(), offset, 2);
    }

    public static int readUInt16Stream(InputStream2 s) {
        // Takes the first byte as the low byte and masks the result to 16 bits.
        return (s.readByte() | s.readByte() << 8) & 65535;
    }

    public static String readAnsiString(byte[] data, int offset) {
        TextBuilder builder = new TextBuilder();
        int num = 0;
        while (offset + num < data.length) {
            // Each byte maps directly to a char from 0 to 255. Reading stops at the first zero
            // byte or at the end of the array.
            char nulPad = (char)(data[offset + num] & 255);
            if (nulPad == 0) {
                break;
            }

            builder.append(nulPad);
            ++num;
        }

        return builder.toString();
    }

    /**
     * ByteSlice version of readAnsiString, bounded by getLength().
     */
    public static String readNulString(ByteSlice data, int offset) {
        TextBuilder builder = new TextBuilder();
        int num = 0;
        while (offset + num < data.getLength()) {
            char nulPad = (char)(data.byteAt(offset + num) & 255);
            if (nulPad == 0) {
                break;
            }

            builder.append(nulPad);
            ++num;
        }

        return builder.toString();
    }

    public static Color readArgbColor(ByteSlice data, int read) {
        Color result;
        if (data.getLength() > read + 3) {
            byte b1 = data.byteAt(read);
            byte b2 = data.byteAt(read + 1);
            byte b3 = data.byteAt(read + 2);
            byte b4 = data.byteAt(read + 3);
            // Four zero bytes give opaque black. Otherwise the fourth byte is inverted to form the
            // alpha, so 0 gives alpha 255 and 255 gives alpha 0.
            if (((b1 & 255) == 0) && ((b2 & 255) == 0) &&
                ((b3 & 255) == 0) && ((b4 & 255) == 0)) {
                result = Color.getBlack();
            } else {
                int c = 255 - (b4 & 255);
                result = Color.fromArgb(c, b1 & 255, b2 & 255, b3 & 255);
            }
        } else {
            result = Color.empty();
        }

        return result;
    }

    public static DateTimeValue readTimeOfDay(ByteSlice reader, int idx) {
        // The stored value is ten times the minutes since midnight. 5400 gives 540 minutes, which
        // is 9:00. The result sits on a fixed calendar date, and only the hours and minutes come
        // from the data.
        int num = readUInt16(reader.copy(), idx) & 65535;
        int mins = num / 10;
        int hours = mins / 60;
        int minutes = mins % 60;
        return new DateTimeValue(10, 1, 1, hours, minutes, 0);
    }

    public static ValueAccumulator readMinutesDuration(ByteSlice reader, int idx) {
        // Multiplied in long arithmetic, so large int32 counts do not overflow before becoming
        // ticks.
        long ticks = (long)readInt32Reader(reader.copy(), idx);
        return ValueAccumulator.fromTicks(ticks * 60000000L);
    }

    public static Duration readTaskDuration(Project p, ByteSlice reader, int idx) {
        ValueAccumulator duration;
        double val = readRawDouble(reader.copy(),
            idx);
        if (DoubleUtils.isNaN(val)) {
            duration = ValueAccumulator.ZERO;
        } else {
            // Each unit of the stored double is 600,000 ticks. 4800.0 gives 2,880,000,000 ticks.
            // The project then turns this time span into its Duration.
            duration = new ValueAccumulator(TypeUtil.toLong(Double.valueOf(val * 100000.0 * 6.0),
                14));
        }

        return p.toProjectDuration(duration.copy().copy());
    }

    public static ValueAccumulator readDurationTenths(ByteSlice reader, int idx) {
        double val = readRawDouble(reader.copy(), idx);
        ValueAccumulator result;
        if (DoubleUtils.isNaN(val)) {
            result = ValueAccumulator.ZERO;
        } else {
            // Same scaling as readTaskDuration, 600,000 ticks per unit, and the reverse of
            // encodeTenthMinutes. NaN gives ZERO.
            result = new ValueAccumulator(TypeUtil.toLong(Double.valueOf(val * 100000.0 * 6.0), 14));
        }

        return result;
    }

    public static ValueAccumulator readDurationFromValue(BinaryReader task) {
        // Reads the next double from the reader and scales it by 600,000 ticks, with no NaN check.
        return new ValueAccumulator(TypeUtil.toLong(Double.valueOf(task.readDouble() * 100000.0 * 6.0), 14));
    }

    public static ValueAccumulator readDurationHours(ByteSlice reader, int idx) {
        double val = readRawDouble(reader.copy(), idx);
        ValueAccumulator result;
        if (DoubleUtils.isNaN(val)) {
            result = ValueAccumulator.ZERO;
        } else {
            // Multiplies by 6 and rounds to a long before scaling by 100,000. For example, 4800.0
            // gives 28,800 and then 2,880,000,000 ticks, but a fractional product is rounded
            // first.
            result = new ValueAccumulator(100000L * TypeUtil.toLong(Double.valueOf(val * 6.0), 14));
        }

        return result;
    }

    /**
     * Eight-byte tag-plus-int record with tag 2.
     */
    public static byte[] encodeIntRecordOfType2(int value) {
        byte[] numArray = new byte[8];
        writeInt32(2, numArray, 0);
        writeInt32(value, numArray, 4);
        return numArray;
    }

    public static byte[] encodeShort(int value) {
        byte[] numArray = new byte[2];
        // Keeps only the low 16 bits, so 70000 is written as 70 11.
        writeInt16(value, numArray, 0);
        return numArray;
    }

    public static void skipByte(InputStream2 s) {
        // Moves the position forward without reading, so the skipped bytes are never validated.
        s.setPosition(s.getPosition() + 1L);
    }

    public static void skipBytes(InputStream2 s, int n) {
        s.setPosition(s.getPosition() + n);
    }

    public static byte[] encodeUnicodeString(String value) {
        byte[] result;
        if (StringUtil.isNullOrEmpty(value)) {
            result = null;
        } else {
            byte[] bytes = Encoding.getUnicode().getBytes(value);
            // Layout is the tag 65, the byte count, the UTF-16 bytes, then zero padding to a
            // multiple of four. There is always at least one padding byte. For example, 6 data
            // bytes give (1 + 1) × 4 + 8 = 16 bytes in total, and 8 data bytes leave 4 zero bytes.
            byte[] data = new byte[(bytes.length / 4 + 1) * 4 + 8];
            writeInt32(65, data, 0);
            writeInt32(bytes.length, data, 4);
            ArrayHelper.copy(ArrayHelper.wrap(bytes), 0, ArrayHelper.wrap(data), 8, bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeStringWithEncoding(String value, Encoding encoding) {
        byte[] result;
        // A null value gives null and an empty string gives an empty array. The two cases stay
        // distinct here, unlike encodeUnicodeString.
        if (value == null) {
            result = null;
        } else if (value.length() == 0) {
            result = new byte[]{ };
        } else {
            Encoding encoding1 = Encoding.getUnicode();
            // Converts the UTF-16 bytes to the target encoding before storing them.
            byte[] bytes = Encoding.convert(encoding1, encoding,
                encoding1.getBytes(value));
            int num = (bytes.length / 4 + 1) * 4;
            byte[] data = new byte[8 + num];
            writeInt32(30, data, 0);
            // The length field holds the padded size, not the raw byte count. For example, 5 bytes
            // are stored with length 8 in a 16-byte array.
            writeInt32(num, data, 4);
            ArrayHelper.copy(ArrayHelper.wrap(bytes), 0, ArrayHelper.wrap(data), 8, bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeLengthPrefixedString(String value, Encoding encoding) {
        byte[] result;
        if (StringUtil.isNullOrEmpty(value)) {
            result = null;
        } else {
            Encoding encoding1 = Encoding.getUnicode();
            byte[] bytes = Encoding.convert(encoding1, encoding,
                encoding1.getBytes(value));
            // The count includes one extra byte for the zero terminator, which the new array
            // already holds.
            int num = bytes.length + 1;
            byte[] data = new byte[4 + num];
            writeInt32(num, data, 0);
            ArrayHelper.copy(ArrayHelper.wrap(bytes), 0, ArrayHelper.wrap(data),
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
            // Two extra zero bytes act as a UTF-16 terminator. An empty string encodes to just
            // those two bytes.
            byte[] data = new byte[bytes.length + 2];
            ArrayHelper.copy(ArrayHelper.wrap(bytes), ArrayHelper.wrap(data), bytes.length);
            result = data;
        }

        return result;
    }

    public static byte[] encodeDateWord(DateTimeValue value) {
        byte[] numArray;
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            numArray = null;
        } else {
            byte[] data = new byte[2];
            ValueAccumulator duration1 = value.getTimeOfDay();
            double num = duration1.getTotalMinutes();
            // Stores minutes since midnight times ten in 16 bits. 9:30 gives 5700, which
            // readTimeOfDay reads back as 9:30. MIN_VALUE gives null.
            int dword = TypeUtil.toInt(Double.valueOf(num), 14) * 10;
            writeInt16(dword, data, 0);
            numArray = data;
        }

        return numArray;
    }

    public static byte[] encodeDefaultString(String value) {
        return Encoding.getDefault().getBytes(value);
    }

    public static ValueAccumulator durationFromMinutes(long m) {
        ValueAccumulator result;
        // Values of 999999999999 or more are treated as "no duration" and give ZERO. Smaller
        // values become counts of 60,000,000-tick units.
        if (m >= 999999999999L) {
            result = ValueAccumulator.ZERO;
        } else {
            result = new ValueAccumulator(m * 60000000L);
        }

        return result;
    }

    public static ValueAccumulator fromWorkValue(CostValue value) {
        // Converts the decimal to a double and multiplies it by 60,000,000 ticks per unit,
        // rounding to a long.
        return new ValueAccumulator(TypeUtil.toLong(Double.valueOf(TypeUtil.toDouble(value, 15) * 60000000.0), 14));
    }

    public static ValueAccumulator durationFromMinutesInt(int m) {
        // Widens to long before multiplying, so the full int range converts without overflow.
        return new ValueAccumulator(((long)m) * 60000000L);
    }

    public static String decodeString(byte[] b) {
        String result;
        if (b != null) {
            // Decodes UTF-16 up to the first aligned pair of zero bytes, or to the end of the
            // array. A null array gives null.
            int num = measureNulTerminated(b, 0, b.length);
            result = Encoding.getUnicode().getString(b, 0, num);
        } else {
            result = null;
        }

        return result;
    }

    public static String readStringFromReader(ByteSlice reader) {
        String result;
        // An empty slice gives null rather than an empty string.
        if (reader.getLength() == 0) {
            result = null;
        } else {
            int num = measureNulTerminatedReader(reader.copy(), 0, reader.getLength());
            result = reader.decodePrefix(num);
        }

        return result;
    }

    public static String readStringRange(ByteSlice reader, int subIdx, int maxBytes) {
        String result;
        if (!reader.isNotEmpty()) {
            result = null;
        } else {
            // The terminator scan is limited to maxBytes starting at subIdx.
            int num = measureNulTerminatedReader(reader.copy(), subIdx, maxBytes);
            result = reader.decodeRange(subIdx, num);
        }

        return result;
    }

    public static String readStringToEnd(ByteSlice reader, int subIdx) {
        String result;
        if (!reader.isNotEmpty()) {
            result = null;
        } else {
            // Scans from subIdx to the end of the slice.
            int num = measureNulTerminatedReader(reader.copy(), subIdx, reader.getLength() - subIdx);
            result = reader.decodeRange(subIdx, num);
        }

        return result;
    }

    public static long readUnsignedLE(byte[] data, int offset, int size) {
        long num1 = 0L;
        // Walks from the highest byte down, multiplying by 256 each step, so 34 12 gives 0x1234 =
        // 4660. For size 4 the result lies between 0 and 4294967295, and callers cast it to int.
        for (int index = offset + size - 1; index >= offset; --index) {
            num1 = num1 * 256L + (long)(data[index] & 255);
        }

        return num1;
    }

    public static long readUnsignedLEReader(ByteSlice reader, int offset, int size) {
        long num1 = 0L;
        // ByteSlice version of readUnsignedLE.
        for (int index = offset + size - 1; index >= offset; --index) {
            num1 = num1 * 256L + (long)(reader.byteAt(index) & 255);
        }

        return num1;
    }

    public static byte[] encodeDurationShort(Duration value) {
        return encodeTenthMinutes(value.getTimeSpanValue().copy());
    }

    public static byte[] encodeTenthMinutes(ValueAccumulator value) {
        // Stores the duration as a double of 600,000-tick units, the reverse of
        // readDurationTenths. 2,880,000,000 ticks become 4800.0.
        return encodeDouble((double)value.getTicks() / 600000.0);
    }

    public static void setFlagBit(boolean enabled, byte[] buffer, int offset, byte mask) {
        if (enabled) {
            // Sets the mask bits when enabled and clears them otherwise. The other bits of the
            // byte are left unchanged.
            buffer[offset] = (byte)(buffer[offset] & 255 | mask & 255);
        } else {
            buffer[offset] = (byte)(buffer[offset] & 255 & ~(mask & 255));
        }
    }

    public static void fillBytes(byte value, byte[] buffer, int offset, int count) {
        // Only a null buffer is checked. The offset and count are not range-checked, so Java's
        // array bounds check stops an overrun.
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
            // dst must have room for src.length bytes from offset.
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

    public static void writeColor(Color color, byte[] data, int offset) {
        // Black and transparent are both written as 0, 0, 0 with an FF fourth byte. Other colors
        // are written as R, G, B and a zero fourth byte.
        if (Color.areEqual(Color.fromArgb(0, 0, 0), color) || Color.areEqual(color, Color.getTransparent())) {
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

    public static void writeDateRecord(DateTimeValue value, byte[] data, int offset) {
        // MIN_VALUE becomes FF FF, the absent marker that readDateShort checks for. Other dates
        // become a 16-bit day count from the epoch.
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            data[offset] = -1;
            data[offset + 1] = -1;
        } else {
            ValueAccumulator result = DateTimeValue.subtract(value, epochDate);
            ValueAccumulator duration = result.copy();
            int num = TypeUtil.toInt(Double.valueOf(duration.getTotalDays()), 14);
            writeInt16(num, data, offset);
        }
    }

    public static void writeDateMinutes(DateTimeValue value, byte[] data, int offset) {
        ValueAccumulator duration1 = DateTimeValue.subtract(value, getEpochDate()).copy();
        // Truncating int count of 60,000,000-tick units since the epoch, the same value
        // encodeMinuteDate produces.
        int dword = (int)(duration1.getTicks() / 60000000L);
        writeInt32(dword, data, offset);
    }

    public static void writeDateWithCount(DateTimeValue value, byte[] data, int offset) {
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) {
            data[offset] = -1;
            data[offset + 1] = -1;
            data[offset + 2] = -1;
            data[offset + 3] = -1;
        } else {
            ValueAccumulator result = DateTimeValue.subtract(value, epochDate);
            ValueAccumulator duration1 = result.copy();
            // Splits the offset from the epoch into a day count and the remainder of that day. The
            // remainder goes into the low two bytes as 60,000,000-tick units, and the day count
            // goes into the high two bytes, matching readOptionalDuration.
            int count = TypeUtil.toInt(Double.valueOf(duration1.getTotalDays()), 14);
            ValueAccumulator duration2 = new ValueAccumulator(count, 0, 0, 0, 0);
            ValueAccumulator duration3 = ValueAccumulator.subtract(duration1, duration2);
            long num1 = duration3.getTicks();
            int num2 = (int)(num1 / 60000000L);
            writeInt16(num2, data, offset);
            writeInt16(count, data, offset + 2);
        }
    }

    public static void writeDouble(double value, byte[] data, int offset) {
        byte[] item = ByteConverter.getBytes(value);
        // Uses copyBytes, so a null buffer throws ArgumentNullException.
        copyBytes(item, data, offset);
    }

    public static void writeDuration(Duration value, byte[] data, int offset) {
        ValueAccumulator duration1 = value.getTimeSpanValue().copy();
        writeDurationMinutes(duration1, data, offset);
    }

    public static void writeDurationMinutes(ValueAccumulator v, byte[] data, int offset) {
        long ticks = v.getTicks();
        int dword = (int)(ticks / 60000000L);
        writeInt32(dword, data, offset);
    }

    public static void writeDurationEighths(ValueAccumulator v, byte[] data, int offset) {
        // Multiplies the ticks by 8 before dividing into units, so 600,000,000 ticks are stored as
        // 80, which readDurationScaled reads back.
        ValueAccumulator duration1 = new ValueAccumulator(v.getTicks() * 8L);
        writeDurationMinutes(duration1, data, offset);
    }

    public static void writeIntOrMinusOne(int value, byte[] data, int offset) {
        // Zero is written as -1 (FF FF FF FF), the inverse of readIntOrZero.
        if (value == 0) {
            value = -1;
        }

        writeInt32(value, data, offset);
    }

    public static void writeInt32(int value, byte[] data, int offset) {
        writeInt32Raw(value, data, offset);
    }

    private static void writeInt32Raw(int value, byte[] data, int offset) {
        // Masking to 32 bits lets the shift treat negative values as unsigned. Bytes are written
        // lowest first, so 0x12345678 becomes 78 56 34 12.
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
            // Writes all eight bytes, so the sign-extending shift does not affect the result.
            num1 >>=8;
        }

    }

    public static void writeInt48(long value, byte[] data, int offset) {
        long num1 = value;
        // Keeps only the low six bytes. Higher bits are dropped.
        for (int index = 0; index < 6; ++index) {
            data[offset + index] = (byte)(num1 & 255L);
            num1 >>=8;
        }

    }

    public static void writeColorRgb(Color color, byte[] data, int offset) {
        // RGB-only version of writeColor: black and transparent become three zero bytes and
        // nothing is written to a fourth byte.
        if (Color.areEqual(Color.fromArgb(0, 0, 0), color) || Color.areEqual(color, Color.getTransparent())) {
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
        // Writes only the two lowest bytes, so values outside 16 bits lose their high bits: 70000
        // (0x11170) is written as 70 11.
        long num1 = value & 4294967295L & 4294967295L;
        for (int index = 0; index < 2; ++index) {
            data[offset + index] = (byte)(num1 & 4294967295L &
                255L & 4294967295L);
            num1 = ((num1 & 4294967295L) >> 8) & 4294967295L;
        }

    }

    public static void writeNulString(String value, byte[] data, int offset) {
        if (value != null) {
            // getBytes returns the number of bytes written, and two zero bytes are appended after
            // them. data needs room for those bytes plus 2. A null value writes nothing.
            int num = Encoding.getUnicode().getBytes(value, 0, value.length(),
                data, offset);
            data[offset + num] = 0;
            data[offset + num + 1] = 0;
        }

    }

    public static void writeDurationInt(ValueAccumulator value, byte[] data, int offset) {
        long num1 = value.getTicks();
        // 16-bit count of 60,000,000-tick units. Durations past 65535 units lose their high bits.
        int num2 = (int)(num1 / 60000000L);
        writeInt16(num2, data, offset);
    }

    public static void writeDurationAsInt(ValueAccumulator value, byte[] data, int offset) {
        long num1 = value.getTicks();
        // Same unit count as writeDurationInt, but stored as a full int32.
        int num2 = (int)(num1 / 60000000L);
        writeInt32(num2, data, offset);
    }

    public static void writeInt16Truncated(int value, byte[] data, int offset) {
        data[offset] = (byte)value;
        // Low byte first, then bits 8 to 15. Higher bits are dropped.
        data[offset + 1] = (byte)(((value & 65535) >> 8) & 4294967295L);
    }

    public static void writeDurationShort(Duration value, byte[] data, int offset) {
        // Writes the duration as the double from encodeTenthMinutes, in 600,000-tick units, at
        // offset.
        copyBytes(encodeTenthMinutes(value.getTimeSpanValue().copy()), data, offset);
    }
}
