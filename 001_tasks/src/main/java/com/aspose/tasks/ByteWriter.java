/*
 * Converts project values to and from little-endian byte layouts: integers, doubles, dates, time
 * spans, colors, 16-byte identifiers and strings. Writers fill caller-owned arrays or return new
 * ones, several with a four-byte leading tag, and readers take values back from byte arrays,
 * ByteSlice views or streams. Dates are counted from epochDate, either as whole days in a 16-bit
 * word or as spans in units of 60,000,000 ticks. The day conversions use 10,000,000 ticks per
 * second, so one such unit is six seconds, a tenth of a minute. Many readers mirror a writer here,
 * such as readDate and writeDate, readOptionalSpanAt and writeDateWithDays, and readIntOrZero and
 * writeIntOrMinusOne, so changing one side of a layout needs the same change on the other.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.System.InvalidCastException;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ByteWriter
{
	/**
	 * Epoch for the day counts and tenth-of-minute offsets below; getBaseDate hands out
	 * epochDate.copy() rather than the field itself.
	 */
	public static final DateTimeValue epochDate = new DateTimeValue(1983, 12, 31);

	/**
	 * Bounds of CostValue as doubles; readers compare a double against them and treat NaN or
	 * anything outside as invalid.
	 */
	static final double maxDecimal = TypeUtil.toDouble(CostValue.MAX_VALUE, 15);
	static final double minDecimal = TypeUtil.toDouble(CostValue.MIN_VALUE, 15);

	/**
	 * Eight bytes: the tag 19 as a little-endian int, then value; toBytesTagged3 and
	 * toBytesTagged2 build the same layout with their own tags.
	 */
	public static byte[] toBytesTagged19(int value)
	{
		byte[] arr = new byte[8];
		writeInt32(19, arr, 0);
		writeInt32(value, arr, 4);

		return arr;
	}

	public static byte[] boolToFlagBytes(boolean b)
	{
		// false yields eight bytes led by 11, and true yields an empty array, so true is encoded
		// by writing nothing.
		return !b ? new byte[] { 11, 0, 0, 0, 0, 0, 0, 0 } : new byte[0];
	}

	public static byte[] nullableBoolToBytes(NullableBool nullableBool)
	{
		return boolToShortBytes(nullableBool.getValue());
	}

	public static byte[] boolToShortBytes(boolean b)
	{
		// Two-byte little-endian boolean: 1,0 for true and 0,0 for false.
		return b ? new byte[] { 1, 0 } : new byte[] { 0, 0 };
	}

	// Counts the bytes before the first two-byte null terminator.
	private static int measureUtf16Length(byte[] data, int start, int totalLength)
	{
		var end = start;
		// Steps two bytes at a time and also stops when fewer than two bytes of the window remain,
		// so the result is always even and never exceeds totalLength; for bytes 41 00 00 00 it
		// returns 2.
		while (end + 1 < start + totalLength && ((data[end] & 0xFF) != 0 || (data[end + 1] & 0xFF) != 0))
			end += 2;

		return end - start;
	}

	private static int measureUtf16Length(ByteSlice value, int start, int totalLength)
	{
		var end = start;
		// ByteSlice twin of the array overload, with the same stopping rules.
		while (end + 1 < start + totalLength && ((value.byteAt(end) & 0xFF) != 0 || (value.byteAt(end + 1) & 0xFF) != 0))
			end += 2;

		return end - start;
	}

	public static byte[] hexToBytes(String text)
	{
		// A trailing odd character is ignored because the length is halved; each pair is high
		// nibble then low nibble, so "1f" gives 0x1F.
		var arr = new byte[text.length() / 2];

		for (int i = 0; i < arr.length; i++)
			arr[i] = (byte)(((hexDigitValue(text.charAt(i * 2)) & 0xFF) << 4) + (hexDigitValue(text.charAt(i * 2 + 1)) & 0xFF));

		return arr;
	}

	private static byte hexDigitValue(char c)
	{
		// Subtracting 'W' maps 'a'..'f' to 10..15 and subtracting '7' maps 'A'..'F' to 10..15, so
		// 'B' is 66 - 55 = 11. Other ASCII characters, including letters past 'f' or 'F' and
		// negatives from characters below '0', leave a value above 15 after masking and throw.
		byte b = (byte)(c - (c <= '9' ? '0' : (c >= 'a' ? 'W' : (c >= 'A' ? '7' : 0))));
		if ((b & 0xFF) > 0xF)
			throw new InvalidCastException(StringDecoder.decode(new byte[] {}));

		return b;
	}

	public static byte[] dateToBytes(DateTimeValue instance)
	{
		// MIN_VALUE means no date and yields null; otherwise twelve bytes: the tag 64, then
		// toFileTime() as a little-endian long, which readDateFromTicks reads back when pointed at
		// offset 4.
		if (DateTimeValue.areEqual(instance, DateTimeValue.MIN_VALUE))
			return null;

		byte[] arr = new byte[12];
		writeInt32(64, arr, 0);
		writeInt64LE(instance.toFileTime(), arr, 4);

		return arr;
	}

	public static byte[] dateToDayBytes(DateTimeValue instance)
	{
		byte[] arr = new byte[2];
		// Whole days since the epoch: the tick difference divided by ticks per day
		// (24·60·60·10,000,000), with Java long division truncating toward zero, then kept to 16
		// bits by writeInt16.
		writeInt16((int)(DateTimeValue.subtract(instance, getBaseDate()).copy().getTicks() / 24L / 60L / 60L / 10000000L), arr, 0);

		return arr;
	}

	public static byte[] dateToMinuteBytes(DateTimeValue instance)
	{
		byte[] arr = new byte[4];
		// Ticks divided by 60,000,000 give tenths of a minute since the epoch; one hour after it
		// is 36,000,000,000 ticks and writes 600.
		writeInt32((int)(DateTimeValue.subtract(instance, getBaseDate()).copy().getTicks() / 60000000L), arr, 0);

		return arr;
	}

	public static byte[] dateToIntBytes(DateTimeValue instance)
	{
		byte[] arr = new byte[4];
		// Goes through writeDateWithDays, so the low word holds the time of day, the high word the
		// day count, and MIN_VALUE becomes four 0xFF bytes.
		writeDateWithDays(instance.copy(), arr, 0);

		return arr;
	}

	public static byte[] doubleToTaggedBytes(double value)
	{
		byte[] arr = new byte[12];
		// Byte 0 holds 5, bytes 1 to 3 stay zero and bytes 4 to 11 take the eight bytes from
		// ByteConverter.getBytes in order.
		arr[0] = 5;
		byte[] value2 = ByteConverter.getBytes(value);
		int num = 0;

		for (int i = 0; i < value2.length; i++)
		{
			byte b = value2[i];
			arr[num + 4] = b;
			num++;
		}

		return arr;
	}

	public static byte[] doubleToRawBytes(double value)
	{
		return ByteConverter.getBytes(value);
	}

	public static byte[] durationToBytes(Duration instance)
	{
		return spanToMinuteBytes(instance.getTimeSpanValue().copy());
	}

	public static byte[] spanToMinuteBytes(ValueAccumulator value)
	{
		byte[] arr = new byte[4];
		// Four-byte count of tenths of a minute: a 90-minute span (54,000,000,000 ticks) writes
		// 900; the int cast drops high bits of very long spans.
		writeInt32((int)(value.getTicks() / 60000000L), arr, 0);

		return arr;
	}

	public static byte[] spanToShortMinuteBytes(ValueAccumulator value)
	{
		byte[] arr = new byte[2];
		// Same unit as spanToMinuteBytes, but only the low 16 bits of the count survive
		// writeInt16.
		writeInt16((int)(value.getTicks() / 60000000L), arr, 0);

		return arr;
	}

	public static String formatUnitValue(int unitId, int value)
	{
		// A zero value and any unitId not listed both give the empty string; each listed unitId
		// formats the value with its own decoded pattern.
		if (value == 0)
			return StringUtil.EMPTY;

		switch (unitId)
		{
			case 10:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 600:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 4200:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 14400:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 21000:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 84000:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 100800:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
			case 432000:
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
		}

		return StringUtil.EMPTY;
	}

	public static DateTimeValue getBaseDate()
	{
		return epochDate.copy();
	}

	public static byte[] toBytesTagged3(int value)
	{
		byte[] arr = new byte[8];
		writeInt32(3, arr, 0);
		writeInt32(value, arr, 4);

		return arr;
	}

	public static byte[] intToBytes(int value)
	{
		byte[] arr = new byte[4];
		writeInt32(value, arr, 0);

		return arr;
	}

	public static int roundUpTo4(int value)
	{
		// Rounds up to a multiple of four by integer division: 5 gives 8, 8 stays 8 and 0 stays 0.
		return 4 * ((value + 3) / 4);
	}

	public static byte[] readBytes(InputStream2 inputStream, int count)
	{
		byte[] arr = new byte[count];
		// One read call is asked to fill the whole array from the stream's current position.
		inputStream.read(arr, 0, arr.length);

		return arr;
	}

	public static Color readRgbColor(ByteSlice value, int index)
	{
		// Needs four bytes from index (length greater than index + 3) although only red, green and
		// blue are used; a shorter slice gives Color.empty().
		return value.getLength() > index + 3 ? Color.fromArgb(value.byteAt(index) & 0xFF, value.byteAt(index + 1) & 0xFF, value.byteAt(index + 2) & 0xFF) : Color.empty();
	}

	public static DateTimeValue readDate(ByteSlice value, int index)
	{
		long ushortValue = (long)(0xFFFF & readUInt16At(value.copy(), index));

		// The word is a day count from the epoch; 0xFFFF marks no date and gives MIN_VALUE, while
		// a word of 1 gives the epoch plus one day.
		DateTimeValue value2 = ushortValue == 0xFFFF ? DateTimeValue.MIN_VALUE : new DateTimeValue(getBaseDate().getTicks() + ushortValue * 24L * 60L * 60L * 10000000L);

		return value2.copy();
	}

	public static DateTimeValue readDateFromBytes(byte[] bytes, int startIndex)
	{
		// Same decoding as readDateIfPresent over a raw array; an absent value becomes MIN_VALUE
		// instead of an empty Optional.
		Optional<ValueAccumulator> optional = readOptionalSpan(bytes, startIndex).copy();

		DateTimeValue value = new DateTimeValue();

		if (!optional.hasValue())
			DateTimeValue.MIN_VALUE.copyTo(value);
		else
			DateTimeValue.add(getBaseDate(), optional.getValue()).copyTo(value);

		return value;
	}

	public static DateTimeValue readDateFromTicks(byte[] bytes, int startIndex)
	{
		return DateTimeValue.fromFileTime(readLongFromBytes(bytes, startIndex));
	}

	public static DateTimeValue readDateIfPresent(ByteSlice value, int index)
	{
		Optional<ValueAccumulator> optional = readOptionalSpanAt(value.copy(), index).copy();

		DateTimeValue value2 = new DateTimeValue();

		if (!optional.hasValue())
			DateTimeValue.MIN_VALUE.copyTo(value2);
		else
			DateTimeValue.add(getBaseDate(), optional.getValue()).copyTo(value2);

		return value2;
	}

	public static DateTimeValue readMinuteSpanDate(ByteSlice value, int index)
	{
		// The int counts tenths of a minute from the epoch, 6 × 10,000,000 ticks each;
		// writeDateMinutes writes this layout. No length check is made here.
		return DateTimeValue.add(getBaseDate(), new ValueAccumulator(readInt32At(value.copy(), index) * 6L * 10000000L));
	}

	public static CostValue readDecimalChecked(ByteSlice value, int index)
	{
		// An empty slice and a NaN or out-of-range double both give a CostValue built from a
		// decoded constant; valid values go through TypeUtil.toDecimal. The double's bits are
		// assembled little-endian by readLongAt.
		if (!value.isNotEmpty())
			return new CostValue(StringDecoder.decode(new byte[] {}));

		double value2 = ByteConverter.int64BitsToDouble(readLongAt(value.copy(), index));

		if (!DoubleUtils.isNaN(value2) && value2 >= minDecimal && value2 <= maxDecimal)
			return TypeUtil.toDecimal(value2, 14);

		return new CostValue(StringDecoder.decode(new byte[] {}));
	}

	public static CostValue readDecimal(ByteSlice value, int index)
	{
		return readDecimalFromDouble(value.copy(), index);
	}

	public static CostValue readDecimalFromDouble(ByteSlice slice, int index)
	{
		if (slice.getLength() == 0)
			return new CostValue(StringDecoder.decode(new byte[] {}));

		double value = slice.readDouble(index);

		// Valid values are converted and then divided by a CostValue built from a decoded
		// constant; empty, NaN or out-of-range input returns a CostValue from a decoded constant
		// instead.
		if (!DoubleUtils.isNaN(value) && value >= minDecimal && value <= maxDecimal)
			return CostValue.divide(TypeUtil.toDecimal(value, 14), new CostValue(StringDecoder.decode(new byte[] {})));

		return new CostValue(StringDecoder.decode(new byte[] {}));
	}

	public static double readDoubleFromBytes(byte[] bytes, int startIndex)
	{
		double result = 0d;

		// A null or empty array returns 0 without reading; any other array is read at startIndex.
		if (bytes != null && bytes.length > 0)
			result = ByteConverter.toDouble(bytes, startIndex);

		return result;
	}

	public static double readRawDouble(ByteSlice slice, int index)
	{
		return slice.readDouble(index);
	}

	public static double readPercent(ByteSlice slice, int index)
	{
		double value = 0d;

		if (slice.getLength() == 0)
			return value;

		value = slice.readDouble(index);

		// Stored as a percentage, so 50.0 reads as 0.5; empty slices, NaN and values outside the
		// CostValue range read as 0.
		if (!DoubleUtils.isNaN(value) && value >= minDecimal && value <= maxDecimal)
			value /= 100d;
		else
			value = 0d;

		return value;
	}

	public static ValueAccumulator readSpan(ByteSlice value, int index)
	{
		// A slice shorter than four bytes gives ZERO; otherwise the int counts tenths of a minute,
		// so 600 reads as one hour.
		if (value.getLength() < 4)
			return ValueAccumulator.ZERO;

		return new ValueAccumulator(readInt32At(value.copy(), index) * 6L * 10000000L);
	}

	public static ValueAccumulator spanFromSource(BinaryReader binaryReader)
	{
		// The four-byte value counts tenths of a minute and is converted by intToMinuteSpan.
		return intToMinuteSpan(binaryReader.readInt32());
	}

	public static ValueAccumulator readWorkSpan(ByteSlice value, int index)
	{
		// The stored int is eight times the tenth-of-minute count: 4800 reads as 600 tenths, one
		// hour. The product is computed in doubles and brought back with TypeUtil.toLong;
		// writeSpanEighths writes the inverse.
		return new ValueAccumulator(TypeUtil.toLong(readInt32At(value.copy(), index) / 8d * 6d * 10000000d, 14));
	}

	public static int readIntOrZero(ByteSlice value, int index)
	{
		int result = readInt32At(value.copy(), index);

		// -1 reads as 0, mirroring writeIntOrMinusOne, which stores 0 as -1.
		if (result == -1)
			result = 0;

		return result;
	}

	public static DateTimeValue readTimeValue(ByteSlice slice, int index)
	{
		// The word counts tenths of a minute since midnight; dividing by 10 drops the odd tenth,
		// so 5105 gives 510 minutes, 08:30, placed on a fixed calendar day with zero seconds.
		int total = (readUInt16At(slice.copy(), index) & 0xFFFF) / 10;

		return new DateTimeValue(10, 1, 1, total / 60, total % 60, 0);
	}

	public static Optional<DateTimeValue> readOptionalDate(byte[] bytes, int startIndex)
	{
		Optional<ValueAccumulator> optional = readOptionalSpan(bytes, startIndex).copy();

		// Empty when readOptionalSpan finds no value; otherwise the span is added to the epoch.
		if (!optional.hasValue())
			return new Optional<DateTimeValue>();

		return new Optional<DateTimeValue>(DateTimeValue.add(getBaseDate(), optional.getValue()).copy());
	}

	public static Optional<DateTimeValue> readOptionalDateAt(ByteSlice slice, int index)
	{
		// ByteSlice form of readOptionalDate with the same empty result for an absent span.
		Optional<ValueAccumulator> optional = readOptionalSpanAt(slice.copy(), index).copy();

		if (!optional.hasValue())
			return new Optional<DateTimeValue>();

		return new Optional<DateTimeValue>(DateTimeValue.add(getBaseDate(), optional.getValue()).copy());
	}

	// Day count in the word at startIndex + 2 (0xFFFF means no value), time part in the word at startIndex.
	private static Optional<ValueAccumulator> readOptionalSpan(byte[] bytes, int startIndex)
	{
		ValueAccumulator ticks;

		if (bytes != null && bytes.length >= 4)
		{
			var _short = (int)(0xFFFF & readUInt16FromBytes(bytes, startIndex + 2));

			// 0xFFFF in the day word means no value.
			var isShortPresent = _short != 0xFFFF;

			if (!isShortPresent)
				return new Optional<ValueAccumulator>();

			long ushort = readUInt16FromBytes(bytes, startIndex) & 0xFFFF;

			// A day word and time word that are both zero also count as no value, so the epoch
			// itself cannot be stored this way.
			isShortPresent = (_short & 0xFFFF) != 0 || ushort != 0;

			if (!isShortPresent)
				return new Optional<ValueAccumulator>();

			// A time word of 0xFFFF with a real day count stands for midnight of that day.
			if (ushort == 0xFFFF)
				ushort = 0;

			// Example: day word 2 and time word 150 give two days plus 150 × 6 seconds, that is
			// two days and fifteen minutes; writeDateWithDays lays out the same two words.
			ticks = new ValueAccumulator((long)(_short & 0xFFFF) * 24L * 60L * 60L * 10000000L + ushort * 6L * 10000000L);

			return new Optional<ValueAccumulator>(ticks);
		}

		return new Optional<ValueAccumulator>();
	}

	private static Optional<ValueAccumulator> readOptionalSpanAt(ByteSlice slice, int index)
	{
		ValueAccumulator ticks;

		// Same rules as readOptionalSpan: at least four bytes in the slice, day word at index + 2
		// with 0xFFFF for absent, both words zero also absent, and a time word of 0xFFFF read as
		// zero.
		if (slice.getLength() < 4)
			return new Optional<ValueAccumulator>();

		var value1 = (int)(0xFFFF & readUInt16At(slice.copy(), index + 2));

		var isValuePresent = value1 != 0xFFFF;

		if (!isValuePresent)
			return new Optional<ValueAccumulator>();

		long value2 = 0xFFFF & readUInt16At(slice.copy(), index);

		isValuePresent = (value1 & 0xFFFF) != 0 || value2 != 0;

		if (!isValuePresent)
			return new Optional<ValueAccumulator>();

		if (value2 == 0xFFFF)
			value2 = 0;

		ticks = new ValueAccumulator((long)(value1 & 0xFFFF) * 24L * 60L * 60L * 10000000L + (long)(value2 * 6L * 10000000L));

		return new Optional<ValueAccumulator>(ticks);
	}

	public static int normalizeFlags(byte value)
	{
		boolean flag1 = (value & 0xFF & 1) != 0;
		boolean flag2 = (value & 0xFF & 2) != 0;
		boolean flag3 = (value & 0xFF & 4) != 0;
		boolean flag4 = (value & 0xFF & 8) != 0;

		// Keeps bits 0 to 3 and drops the rest, the same as value & 0x0F, so 0xF3 gives 3.
		int result = 0;

		if (flag1)
			result |= 1;

		if (flag2)
			result |= 2;

		if (flag3)
			result |= 4;

		if (flag4)
			result |= 8;

		return result;
	}

	public static CalendarUid readGuidBytes(byte[] bytes, int startIndex)
	{
		// Sixteen bytes from startIndex: a four-byte little-endian value kept unsigned in a long,
		// two two-byte values, then eight single bytes passed one by one.
		long num = readInt32FromBytes(bytes, startIndex) & 0xFFFFFFFFL;

		startIndex += 4;

		int num2 = readUInt16FromBytes(bytes, startIndex);

		startIndex += 2;

		int num3 = readUInt16FromBytes(bytes, startIndex);

		startIndex += 2;

		return new CalendarUid(num, num2, num3, (short)bytes[startIndex], (short)bytes[startIndex + 1], (short)bytes[startIndex + 2], (short)bytes[startIndex + 3], (short)bytes[startIndex + 4], (short)bytes[startIndex + 5], (short)bytes[startIndex + 6], (short)bytes[startIndex + 7]);
	}

	public static CalendarUid readGuid(ByteSlice value, int index)
	{
		// ByteSlice version with the same sixteen-byte layout; index is advanced only locally.
		long num = readInt32At(value.copy(), index) & 0xFFFFFFFFL;

		index += 4;

		int num2 = readUInt16At(value.copy(), index);

		index += 2;

		int num3 = readUInt16At(value.copy(), index);

		index += 2;

		return new CalendarUid(num, num2, num3, (short)value.byteAt(index), (short)value.byteAt(index + 1), (short)value.byteAt(index + 2), (short)value.byteAt(index + 3), (short)value.byteAt(index + 4), (short)value.byteAt(index + 5), (short)value.byteAt(index + 6), (short)value.byteAt(index + 7));
	}

	public static long readLongBigEndian(InputStream2 inputStream)
	{
		long result = 0L;
		byte[] bytes = readBytes(inputStream, 8);

		// Unlike the other readers this one is big-endian: each byte is shifted in after the
		// previous ones, so the first byte ends up most significant.
		for (int i = 0; i < 8; i++)
			result = (result << 8) + TypeUtil.toLong(bytes[i], 6);

		return result;
	}

	public static int readVarInt(InputStream2 inputStream, int size)
	{
		byte[] bytes = new byte[size];
		inputStream.read(bytes, 0, bytes.length);

		// The size bytes are combined little-endian; the cast to int keeps only the low 32 bits
		// when size exceeds 4.
		return (int)readUnsignedLE(bytes, 0, size);
	}

	public static int readInt32(InputStream2 inputStream)
	{
		// Bytes arrive low first and are ORed in at 0, 8, 16 and 24 bits.
		int result = inputStream.readByte();
		result |= inputStream.readByte() << 8;
		result |= inputStream.readByte() << 16;
		result |= inputStream.readByte() << 24;

		return result;
	}

	public static int readInt32FromBytes(byte[] bytes, int startIndex)
	{
		return (int)readUnsignedLE(bytes, startIndex, 4);
	}

	public static int readInt32At(ByteSlice value, int index)
	{
		return (int)readUnsignedLE(value.copy(), index, 4);
	}

	public static short readInt16At(ByteSlice value, int index)
	{
		// Low byte then high byte, cast to short, so FF FF reads as -1.
		return (short)(value.byteAt(index) & 0xFF | (value.byteAt(index + 1) & 0xFF) << 8);
	}

	public static long readLongFromBytes(byte[] bytes, int startIndex)
	{
		long result = 0L;

		for (int i = 0; i < 8; i++)
			result += TypeUtil.toLong(bytes[startIndex + i], 6) << 8 * i;

		return result;
	}

	public static long readLongAt(ByteSlice value, int index)
	{
		long result = 0L;

		for (int i = 0; i < 8; i++)
			result += TypeUtil.toLong(value.byteAt(index + i), 6) << 8 * i;

		return result;
	}

	public static long readInt48At(ByteSlice value, int index)
	{
		long result = 0L;

		// Six little-endian bytes, the layout writeInt48LE writes.
		for (int i = 0; i < 6; i++)
			result += TypeUtil.toLong(value.byteAt(index + i), 6) << 8 * i;

		return result;
	}

	public static int readUInt16FromBytes(byte[] bytes, int startIndex)
	{
		return (int)readUnsignedLE(bytes, startIndex, 2);
	}

	public static int readUInt16At(ByteSlice value, int index)
	{
		return (int)readUnsignedLE(value.copy(), index, 2);
	}

	public static int readUInt16(InputStream2 inputStream)
	{
		int result = inputStream.readByte();
		result |= inputStream.readByte() << 8;
		// Masked to 16 bits after the two bytes are combined.
		result &= 0xFFFF;

		return result;
	}

	public static String readNullTerminatedString(byte[] bytes, int startIndex)
	{
		TextBuilder builder = new TextBuilder();

		for (int i = 0; startIndex + i < bytes.length; i++)
		{
			// Each byte becomes the char with the same code 0 to 255, with no encoding table;
			// reading stops at a zero byte or the end of the array.
			char ch = (char)(bytes[startIndex + i] & 0xFF);

			if (ch == '\0')
				break;

			builder.append(ch);
		}

		return builder.toString();
	}

	public static String readStringAt(ByteSlice value, int index)
	{
		TextBuilder builder = new TextBuilder();

		for (int i = 0; index + i < value.getLength(); i++)
		{
			// ByteSlice form with the same one-byte-per-char rule.
			char ch = (char)(value.byteAt(index + i) & 0xFF);

			if (ch == '\0')
				break;

			builder.append(ch);
		}

		return builder.toString();
	}

	public static Color readArgbColor(ByteSlice value, int index)
	{
		if (value.getLength() > index + 3)
		{
			byte r = value.byteAt(index);
			byte g = value.byteAt(index + 1);
			byte b = value.byteAt(index + 2);
			byte a = value.byteAt(index + 3);

			// All four bytes zero read as black; otherwise a stored fourth byte of 0 gives alpha
			// 255, the form writeColor produces for ordinary colors.
			if ((r & 0xFF) == 0 && (g & 0xFF) == 0 && (b & 0xFF) == 0 && (a & 0xFF) == 0)
				return Color.getBlack();

			// The fourth byte holds the inverted alpha.
			return Color.fromArgb(0xFF - (a & 0xFF), r & 0xFF, g & 0xFF, b & 0xFF);
		}

		return Color.empty();
	}

	public static ValueAccumulator readMinuteSpan(ByteSlice value, int index)
	{
		// Same unit as readSpan, tenths of a minute, without the length check.
		return ValueAccumulator.fromTicks(readInt32At(value.copy(), index) * 60000000L);
	}

	public static Duration readProjectDuration(Project project, ByteSlice value, int index)
	{
		double percent = readRawDouble(value.copy(), index);

		// The double counts thousandths of a minute, 600,000 ticks each, so 1500.0 is 900,000,000
		// ticks, a minute and a half; NaN gives ZERO before the project converts the span to its
		// duration.
		ValueAccumulator accumulator = DoubleUtils.isNaN(percent) ? ValueAccumulator.ZERO : new ValueAccumulator(TypeUtil.toLong(percent * 100000.0 * 6.0, 14));

		return project.toProjectDuration(accumulator.copy().copy());
	}

	public static ValueAccumulator readSpanFromDouble(ByteSlice value, int index)
	{
		double percent = readRawDouble(value.copy(), index);

		// Same scaling as readProjectDuration, returned as a raw span; spanToShortBytes writes the
		// inverse.
		return DoubleUtils.isNaN(percent) ? ValueAccumulator.ZERO : new ValueAccumulator(TypeUtil.toLong(percent * 100000.0 * 6.0, 14));
	}

	public static ValueAccumulator spanFromTaskValue(BinaryReader binaryReader)
	{
		// Reads the double from binaryReader and applies the same thousandth-of-a-minute scaling
		// without a NaN check.
		return new ValueAccumulator(TypeUtil.toLong(binaryReader.readDouble() * 100000.0 * 6.0, 14));
	}

	public static ValueAccumulator readScaledSpan(ByteSlice value, int index)
	{
		double percent = readRawDouble(value.copy(), index);

		// Converts value × 6 to long before scaling by 100,000, so the result is always a multiple
		// of 100,000 ticks, coarser than readSpanFromDouble.
		return DoubleUtils.isNaN(percent) ? ValueAccumulator.ZERO : new ValueAccumulator(100000 * TypeUtil.toLong(percent * 6.0, 14));
	}

	public static byte[] toBytesTagged2(int value)
	{
		byte[] arr = new byte[8];
		writeInt32(2, arr, 0);
		writeInt32(value, arr, 4);

		return arr;
	}

	public static byte[] intToShortBytes(int value)
	{
		byte[] arr = new byte[2];
		writeInt16(value, arr, 0);

		return arr;
	}

	public static void advanceOne(InputStream2 inputStream)
	{
		// Moves the position without reading; advance does the same for count bytes.
		inputStream.setPosition(inputStream.getPosition() + 1);
	}

	public static void advance(InputStream2 inputStream, int count)
	{
		inputStream.setPosition(inputStream.getPosition() + count);
	}

	public static byte[] stringToBlockBytes(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
			return null;

		byte[] arr = Encoding.getUnicode().getBytes(value);
		// Layout: tag 65, the byte length of the two-byte Unicode text, the text from offset 8,
		// then zero padding to the next multiple of four that leaves at least one spare byte; "A"
		// takes 2 bytes and gives a 12-byte array.
		byte[] arr2 = new byte[8 + (arr.length / 4 + 1) * 4];
		writeInt32(65, arr2, 0);
		writeInt32(arr.length, arr2, 4);
		ArrayHelper.blockCopy(ArrayHelper.wrap(arr), 0, ArrayHelper.wrap(arr2), 8, arr.length);

		return arr2;
	}

	public static byte[] stringToEncodedBytes(String value, Encoding encoding)
	{
		if (value == null)
			return null;

		// Unlike stringToBlockBytes, an empty string gives an empty array rather than null.
		if (value.length() == 0)
			return new byte[0];

		Encoding te = Encoding.getUnicode();
		byte[] arr = Encoding.convert(te, encoding, te.getBytes(value));
		byte[] arr2 = new byte[8 + (arr.length / 4 + 1) * 4];
		writeInt32(30, arr2, 0);
		// The length field holds the padded size rather than the raw one: 5 encoded bytes give a
		// length of 8 inside a 16-byte array after tag 30.
		writeInt32(arr.length / 4 * 4 + 4, arr2, 4);
		ArrayHelper.blockCopy(ArrayHelper.wrap(arr), 0, ArrayHelper.wrap(arr2), 8, arr.length);

		return arr2;
	}

	public static byte[] stringToPrefixedBytes(String value, Encoding encoding)
	{
		if (StringUtil.isNullOrEmpty(value))
			return null;

		var decodingContext = Encoding.getUnicode();
		var encodedBytes = Encoding.convert(decodingContext, encoding, decodingContext.getBytes(value));
		var buffer = new byte[4 + encodedBytes.length + 1];
		// Length equals the encoded size plus one for the trailing zero byte, with no padding;
		// "AB" in a one-byte encoding gives 4 + 2 + 1 = 7 bytes with a length of 3.
		writeInt32(encodedBytes.length + 1, buffer, 0);
		ArrayHelper.blockCopy(ArrayHelper.wrap(encodedBytes), 0, ArrayHelper.wrap(buffer), 4, encodedBytes.length);

		return buffer;
	}

	public static byte[] stringToUtf16Bytes(String value)
	{
		if (value == null)
			return null;

		Encoding te = Encoding.getUnicode();
		byte[] arr = te.getBytes(value);
		// Two extra zero bytes act as the terminator; an empty string gives just those two.
		byte[] arr2 = new byte[arr.length + 2];

		ArrayHelper.copy(ArrayHelper.wrap(arr), ArrayHelper.wrap(arr2), arr.length);

		return arr2;
	}

	public static byte[] dateToWorkBytes(DateTimeValue instance)
	{
		if (DateTimeValue.areEqual(instance, DateTimeValue.MIN_VALUE))
			return null;

		byte[] arr = new byte[2];
		// Time of day in tenths of a minute, so 08:30 writes 5100, which readTimeValue reads back.
		writeInt16((int)(TypeUtil.toInt(instance.getTimeOfDay().getTotalMinutes(), 14) * 10L), arr, 0);

		return arr;
	}

	public static byte[] stringToAnsiBytes(String value)
	{
		Encoding te = Encoding.getDefault();
		byte[] arr = te.getBytes(value);

		return arr;
	}

	public static ValueAccumulator longToMinuteSpan(long value)
	{
		// Values at or above 999999999999 map to ZERO; others count tenths of a minute.
		if (value >= 999999999999L)
			return ValueAccumulator.ZERO;

		return new ValueAccumulator(60000000L * value);
	}

	public static ValueAccumulator intToMinuteSpan(int value)
	{
		return new ValueAccumulator(60000000L * value);
	}

	public static String bytesToString(byte[] bytes)
	{
		if (bytes != null)
		{
			int length = measureUtf16Length(bytes, 0, bytes.length);
			String value;

			Encoding te = Encoding.getUnicode();

			// Decodes only the bytes before the first two-byte zero terminator.
			value = te.getString(bytes, 0, length);

			return value;
		}

		return null;
	}

	public static String readString(ByteSlice value)
	{
		if (value.getLength() == 0)
			return null;

		// Empty slices give null; otherwise decodes from offset 0 up to the first two-byte zero
		// terminator.
		return value.decodePrefix(measureUtf16Length(value.copy(), 0, value.getLength()));
	}

	public static String readStringRange(ByteSlice value, int valueIndex, int count)
	{
		if (value.isNotEmpty())
			return value.decodeRange(valueIndex, measureUtf16Length(value.copy(), valueIndex, count));

		return null;
	}

	public static String bytesToStringAt(byte[] bytes, int index)
	{
		if (bytes == null)
			return null;

		// The terminator search covers everything from index to the end of the array.
		String str = Encoding.getUnicode().getString(bytes, index, measureUtf16Length(bytes, index, bytes.length - index));

		return str;
	}

	public static String readStringToEnd(ByteSlice value, int index)
	{
		if (!value.isNotEmpty())
			return null;

		return value.decodeRange(index, measureUtf16Length(value.copy(), index, value.getLength() - index));
	}

	public static long readUnsignedLE(byte[] bytes, int startIndex, int size)
	{
		long num = 0L;

		// Walks from the last byte to the first, multiplying by 256 each step, so bytes 34 12 give
		// 0x1234; the ByteSlice overload uses the same loop.
		for (int i = startIndex + size - 1; i >= startIndex; i--)
			num = 256L * num + (bytes[i] & 0xFF);

		return num;
	}

	public static long readUnsignedLE(ByteSlice value, int startIndex, int size)
	{
		long num = 0L;

		for (int i = startIndex + size - 1; i >= startIndex; i--)
			num = 256L * num + (value.byteAt(i) & 0xFF);

		return num;
	}

	public static byte[] durationToShortBytes(Duration instance)
	{
		return spanToShortBytes(instance.getTimeSpanValue().copy());
	}

	public static byte[] spanToShortBytes(ValueAccumulator value)
	{
		// Thousandths of a minute as a raw double: 90 minutes, 54,000,000,000 ticks, becomes
		// 90000.0.
		return ByteWriter.doubleToRawBytes(value.getTicks() / 600000.0);
	}

	public static void setFlagBit(boolean b, byte[] bytes, int index, byte flag)
	{
		// true ORs the flag bits into the byte and false clears them; other bits are kept.
		if (b)
			bytes[index] = (byte)(bytes[index] & 0xFF | flag & 0xFF);
		else
			bytes[index] = (byte)(bytes[index] & 0xFF & ~(flag & 0xFF));
	}

	public static void fillBytes(byte value, byte[] bytes, int index, int count)
	{
		if (bytes == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Bounds are left to the array access; only null is checked explicitly.
		for (int i = 0; i < count; i++)
			bytes[index + i] = value;
	}

	public static void copyBytes(byte[] src, byte[] dst, int dstIndex)
	{
		if (src == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (dst == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Copies all of src into dst from dstIndex, so dst needs src.length bytes from there.
		copyArray(src, dst, dstIndex);
	}

	public static void writePair(byte value1, byte value2, byte[] bytes, int index)
	{
		bytes[index] = value1;
		bytes[index + 1] = value2;
	}

	private static void copyArray(byte[] src, byte[] dst, int dstIndex)
	{
		int i = 0;

		for (int length = src.length; i < length; i++)
			dst[dstIndex + i] = src[i];
	}

	public static void writeColor(Color color, byte[] bytes, int index)
	{
		// Opaque black and Color.getTransparent() both store 0,0,0 with 0xFF in the fourth byte;
		// any other color stores r, g, b and 0, read back as full alpha, so the incoming alpha is
		// not kept.
		if (Color.areEqual(Color.fromArgb(0, 0, 0), color) || Color.areEqual(color, Color.getTransparent()))
		{
			bytes[index + 2] = 0;
			bytes[index + 1] = 0;
			bytes[index] = 0;
			bytes[index + 3] = -1;
		}
		else
		{
			bytes[index] = color.getR();
			bytes[index + 1] = color.getG();
			bytes[index + 2] = color.getB();
			bytes[index + 3] = 0;
		}
	}

	public static void writeDate(DateTimeValue instance, byte[] bytes, int index)
	{
		if (DateTimeValue.areEqual(instance, DateTimeValue.MIN_VALUE))
		{
			// MIN_VALUE becomes 0xFFFF, which readDate reads back as MIN_VALUE; other dates store
			// whole days from epochDate through TypeUtil.toInt.
			bytes[index] = -1;
			bytes[index + 1] = -1;

			return;
		}

		writeInt16((int)TypeUtil.toInt(DateTimeValue.subtract(instance, epochDate).copy().getTotalDays(), 14), bytes, index);
	}

	public static void writeDateMinutes(DateTimeValue instance, byte[] bytes, int index)
	{
		// Counterpart of readMinuteSpanDate: tenths of a minute since the epoch in four bytes.
		writeInt32((int)(DateTimeValue.subtract(instance, getBaseDate()).copy().getTicks() / 60000000L), bytes, index);
	}

	public static void writeDateWithDays(DateTimeValue instance, byte[] bytes, int index)
	{
		if (DateTimeValue.areEqual(instance, DateTimeValue.MIN_VALUE))
		{
			bytes[index] = -1;
			bytes[index + 1] = -1;
			bytes[index + 2] = -1;
			bytes[index + 3] = -1;

			return;
		}

		ValueAccumulator span = DateTimeValue.subtract(instance, epochDate).copy();
		// Example: a date two days and fifteen minutes past the epoch gives a day count of 2 and a
		// remainder of 9,000,000,000 ticks, written as 150 at index and 2 at index + 2, the words
		// readOptionalSpan takes back.
		int num = (int)TypeUtil.toInt(span.getTotalDays(), 14);

		writeInt16((int)(ValueAccumulator.subtract(span, new ValueAccumulator(num, 0, 0, 0, 0)).getTicks() / 60000000L), bytes, index);
		writeInt16(num, bytes, index + 2);
	}

	public static void writeDouble(double value, byte[] bytes, int index)
	{
		// Goes through copyBytes, so both null checks apply.
		copyBytes(ByteConverter.getBytes(value), bytes, index);
	}

	public static void writeDuration(Duration instance, byte[] bytes, int index)
	{
		writeSpanMinutes(instance.getTimeSpanValue().copy(), bytes, index);
	}

	public static void writeSpanMinutes(ValueAccumulator value, byte[] bytes, int index)
	{
		writeInt32((int)(value.getTicks() / 60000000L), bytes, index);
	}

	public static void writeSpanEighths(ValueAccumulator span8, byte[] bytes, int index)
	{
		// Multiplying ticks by 8 makes the stored int eight times the tenth-of-minute count, which
		// readWorkSpan divides back.
		writeSpanMinutes(new ValueAccumulator(8L * span8.getTicks()), bytes, index);
	}

	public static void writeIntOrMinusOne(int value, byte[] bytes, int index)
	{
		// Zero is stored as -1; readIntOrZero reverses it.
		if (value == 0)
			writeInt32(-1, bytes, index);
		else
			writeInt32(value, bytes, index);
	}

	public static void writeInt32(int value, byte[] bytes, int index)
	{
		writeInt32LE(value, bytes, index);
	}

	private static void writeInt32LE(int value, byte[] bytes, int index)
	{
		// Masking keeps the 32-bit pattern and the low byte is written first, so 0x12345678 is
		// stored as 78 56 34 12.
		long num = value & 0xFFFFFFFFL;

		for (int i = 0; i < 4; i++)
		{
			bytes[index + i] = (byte)(0xFF & num & 0xFFFFFFFFL);
			num = (num & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL;
		}
	}

	public static void writeInt64LE(long value, byte[] bytes, int index)
	{
		long num = value;

		// Low byte first; the signed shift has no effect on the result since only eight bytes are
		// written.
		for (int i = 0; i < 8; i++)
		{
			bytes[index + i] = (byte)(num & 0xFF);
			num >>= 8;
		}
	}

	public static void writeInt48LE(long value, byte[] bytes, int index)
	{
		long num = value;

		// Only the low 48 bits are written; readInt48At reads them back.
		for (int i = 0; i < 6; i++)
		{
			bytes[index + i] = (byte)(num & 0xFF);
			num >>= 8;
		}
	}

	public static void writeInt16(int value, byte[] bytes, int index)
	{
		writeInt16LE(value, bytes, index);
	}

	public static void writeString(String value, byte[] bytes, int index)
	{
		if (value == null)
			return;

		// The encoder writes straight into bytes at index and returns its byte count; two zero
		// bytes follow, so bytes needs room for the text plus 2.
		int length = Encoding.getUnicode().getBytes(value, 0, value.length(), bytes, index);
		bytes[index + length] = 0;
		bytes[index + length + 1] = 0;
	}

	public static void writeSpanShortMinutes(ValueAccumulator value, byte[] bytes, int index)
	{
		// Tenths of a minute in 16 bits, so longer spans wrap; writeSpanAsInt writes the same
		// count in four bytes.
		writeInt16((int)(value.getTicks() / 60000000L), bytes, index);
	}

	public static void writeSpanAsInt(ValueAccumulator value, byte[] bytes, int index)
	{
		writeInt32((int)(value.getTicks() / 60000000L), bytes, index);
	}

	public static void writeShortWithMask(int value, byte[] bytes, int index)
	{
		// Same bytes as writeInt16: low byte at index, bits 8 to 15 at index + 1.
		bytes[index] = (byte)value;
		bytes[index + 1] = (byte)((value & 0xFFFF) >> 8 & 0xFFFFFFFF);
	}

	public static void writeDurationShort(Duration instance, byte[] bytes, int index)
	{
		// Eight raw double bytes in thousandths of a minute, as spanToShortBytes produces.
		copyBytes(spanToShortBytes(instance.getTimeSpanValue().copy()), bytes, index);
	}

	private static void writeInt16LE(int value, byte[] bytes, int index)
	{
		// As writeInt32LE but only the low two bytes are written, so values beyond 16 bits wrap.
		long num = value & 0xFFFFFFFFL;

		for (int i = 0; i < 2; i++)
		{
			bytes[index + i] = (byte)(0xFF & num & 0xFFFFFFFFL);
			num = (num & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL;
		}
	}
}
