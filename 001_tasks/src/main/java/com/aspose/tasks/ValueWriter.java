/*
 * Serializes custom field values to a BinaryWriter, picking the layout from a numeric field-type
 * code. writeValue writes a given value for a CustomFieldInfo, writeDefault writes a placeholder
 * per type, and writeTypedValue puts an int marker of 4, 6 or 8 before date, duration and cost
 * values. Private helpers cover length-prefixed byte arrays, packed dates, scaled doubles and
 * integers whose width follows the field length. Unsupported type codes or lengths throw
 * InvalidOperationException, NotImplementedException or ProjectOnlineException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

final class ValueWriter {
	// Packs the days since the epoch into the high word and the time of day, in tenths of a minute, into the low word.
	private static long dateToLong(DateTimeValue date) {
		ValueAccumulator span = date.subtract(ByteWriter.epochDate.copy()).copy();
		// Example: a span of 3 days 1:30:12 gives value (1 * 60 + 30) * 10 + 12 / 6 = 902 and a
		// result of (3 << 16) | 902 = 197510.
		long value = (span.getHours() * 60 + span.getMinutes()) * 10;

		value += span.getSeconds() / 6;

		// Both halves are masked to 16 bits, so day counts above 65535 or negative spans wrap
		// instead of failing.
		long result = (span.getDays() & 0xFFFF) & 0xFFFF;
		result = result << 16;
		result = result | ((value & 0xFFFF) & 0xFFFF);
		result = result & 0xFFFFFFFFL;

		return result;
	}

	private static void writeBytes(byte[] bytes, BinaryWriter writer) {
		// The length goes first as an unsigned 32-bit value; a null array fails at bytes.length
		// before anything is written.
		writer.write((long) bytes.length & 0xFFFFFFFFL);
		writer.write(bytes);
	}

	private static void writeCalendarUid(CalendarUid uid, BinaryWriter writer) {
		writer.write(uid.toByteArray());
	}

	/**
	 * A Double is stored times 100, so 0.25 becomes 25.0; anything else must cast to CostValue and
	 * is multiplied by a CostValue constant before conversion.
	 */
	private static void writeDoubleOrCost(BinaryWriter writer, Object value) {
		if (TypeUtil.isInstance(value, Double.class)) {
			writer.write(100.0 * TypeUtil.cast(value, double.class).doubleValue());
		} else {
			writer.write(TypeUtil.toDouble(CostValue.multiply(new CostValue(StringDecoder.decode(new byte[] {})), TypeUtil.cast(value, CostValue.class)).copy(), 15));
		}
	}

	/**
	 * Accepts only fields of length 2; a Short is written as is, and an Integer is narrowed
	 * through NumericParser.toInt16.
	 */
	private static void writeInt16Value(BinaryWriter writer, CustomFieldInfo field, Object value) {
		int length = field.getLength();

		if (length == 2) {
			if (TypeUtil.isInstance(value, Short.class)) {
				writer.write(TypeUtil.cast(value, short.class).shortValue());
			} else if (TypeUtil.isInstance(value, Integer.class)) {
				writer.write(NumericParser.toInt16(((Integer) value).intValue()));
			}
		} else {
			throw new InvalidOperationException(StringUtil.concat(new String[] {}));
		}
	}

	/**
	 * Picks the width from the field length alone: 2 writes a short, and any other length writes
	 * an int.
	 */
	private static void writeIntValue(CustomFieldInfo field, Object value, BinaryWriter writer) {
		int length = field.getLength();

		if (length == 2) {
			writer.write(TypeUtil.cast(value, short.class).shortValue());
		} else {
			writer.write(TypeUtil.cast(value, int.class).intValue());
		}
	}

	/**
	 * Requires length 4; Duration and ValueAccumulator values both end up in
	 * DurationMinutesWriter.writeMinutes.
	 */
	private static void writeMinutesValue(BinaryWriter writer, CustomFieldInfo field, Object value) {
		int length = field.getLength();

		if (length == 4) {
			if (TypeUtil.isInstance(value, Duration.class)) {
				DurationMinutesWriter.writeMinutes(writer, TypeUtil.cast(value, Duration.class).Clone());
			} else {
				DurationMinutesWriter.writeMinutes(writer, TypeUtil.cast(value, ValueAccumulator.class).copy());
			}
		} else {
			throw new InvalidOperationException(StringUtil.concat(new String[] {}));
		}
	}

	/**
	 * Requires length 8 and scales by 10000, so 1.5 is written as 15000.0.
	 */
	private static void writeScaledDouble(BinaryWriter writer, CustomFieldInfo field, Object value) {
		int length = field.getLength();

		if (length == 8) {
			writer.write(10000.0 * TypeUtil.cast(value, double.class).doubleValue());
		} else {
			throw new InvalidOperationException(StringUtil.concat(new String[] {}));
		}
	}

	/**
	 * Writes a short in both branches; for lengths other than 2 the value must already be a Short,
	 * or the cast throws.
	 */
	private static void writeShortValue(CustomFieldInfo field, Object value, BinaryWriter writer) {
		int length = field.getLength();

		if (length == 2) {
			writer.write(TypeUtil.cast(value, short.class).shortValue());
		} else {
			writer.write(((Short) value).shortValue());
		}
	}

	/**
	 * Requires length 8; a Duration contributes its time-span value, so both branches pass a span
	 * to spanToShortBytes.
	 */
	private static void writeSpanValue(BinaryWriter writer, CustomFieldInfo field, Object value) {
		int length = field.getLength();

		if (length == 8) {
			if (TypeUtil.isInstance(value, Duration.class)) {
				writer.write(ByteWriter.spanToShortBytes(
						TypeUtil.cast(value, Duration.class).getTimeSpanValue().copy()));
			} else {
				writer.write(ByteWriter.spanToShortBytes(
						TypeUtil.cast(value, ValueAccumulator.class).copy()));
			}
		} else {
			throw new InvalidOperationException(StringUtil.concat(new String[] {}));
		}
	}

	/**
	 * Uses the platform default encoding, unlike type 18 in writeValue, which uses Unicode.
	 */
	private static void writeString(String text, BinaryWriter writer) {
		writeBytes(Encoding.getDefault().getBytes(text), writer);
	}

	/**
	 * Writes a placeholder per type: false, zero or the empty calendar id, except type 2, which
	 * gets the all-ones 32-bit value 4294967295; type 4 has a default even though writeValue
	 * rejects it.
	 */
	final void writeDefault(CustomFieldInfo field, BinaryWriter writer) {
		switch (field.getFieldType()) {
			case 4:
			{
				writer.write(false);
				break;
			}
			case 2:
			{
				writer.write(4294967295L);
				break;
			}
			case 5:
			{
				writer.write(0.0d);
				break;
			}
			case 3:
			{
				writer.write(0.0d);
				break;
			}
			case 20:
			case 1:
			{
				writer.write(0L);
				break;
			}
			case 25:
			{
				writeCalendarUid(CalendarUid.EMPTY.copy(), writer);
				break;
			}
			case 17:
			case 19:
			case 47:
			{
				if (field.getLength() == 2) {
					writer.write((short) 0);
				} else {
					writer.write(0);
				}
				break;
			}
			default:
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}
		}
	}

	/**
	 * Each case writes an int marker before the value except 21, whose string carries only its
	 * byte-length prefix.
	 */
	final void writeTypedValue(short fieldType, Object value, BinaryWriter writer) {
		switch (fieldType) {
			case 4:
			case 27:
			{
				writer.write(4);
				writer.write(dateToLong(TypeUtil.cast(value, DateTimeValue.class).copy()));
				break;
			}
			case 6:
			{
				Duration v = TypeUtil.cast(value, Duration.class).Clone();
				writer.write(6);
				DurationMinutesWriter.writeMinutes(writer, v.Clone());

				// A time unit of -1 is replaced by byte 4 before the lookup, and the code that
				// comes back follows the minutes as a short.
				writer.write((short) ByteConverter.lookupIntCode(v.getTimeUnit() == -1 ? (byte) 4 : v.getTimeUnit()));
				break;
			}
			case 9:
			case 15:
			{
				writer.write(8);
				writer.write(TypeUtil.toDouble(TypeUtil.cast(value, CostValue.class).copy(), 15));
				break;
			}
			case 21:
			{
				writeString((String) (value), writer);
				break;
			}
			default:
			{
				throw new NotImplementedException(StringUtil.concat(new String[] {}));
			}
		}
	}

	/**
	 * Writes the bare value with no marker; the value's runtime type must match the field type,
	 * since direct casts such as (String) throw ClassCastException otherwise.
	 */
	final void writeValue(CustomFieldInfo field, Object value, BinaryWriter writer) {
		switch (field.getFieldType()) {
			case 1:
			{
				writeString((String) value, writer);
				break;
			}
			case 2:
			{
				writer.write(dateToLong(TypeUtil.cast(value, DateTimeValue.class).copy()));
				break;
			}
			case 3:
			{
				writer.write(TypeUtil.toDouble(TypeUtil.cast(value, CostValue.class).copy(), 15));
				break;
			}
			case 4:
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}
			case 5:
			{
				writer.write(TypeUtil.cast(value, double.class).doubleValue());
				break;
			}
			case 6:
			{
				writeMinutesValue(writer, field, value);
				break;
			}
			case 7:
			{
				writeScaledDouble(writer, field, value);
				break;
			}
			case 9:
			{
				writeInt16Value(writer, field, value);
				break;
			}
			case 16:
			{
				writeSpanValue(writer, field, value);
				break;
			}
			case 17:
			{
				writeIntValue(field, value, writer);
				break;
			}
			case 18:
			{
				// Type 18 strings use Unicode bytes, still prefixed by their byte count.
				writeBytes(Encoding.getUnicode().getBytes((String) value), writer);
				break;
			}
			case 19:
			{
				writeShortValue(field, value, writer);
				break;
			}
			case 20:
			{
				writeBytes(TypeUtil.as(value, byte[].class), writer);
				break;
			}
			case 25:
			{
				writeCalendarUid(TypeUtil.cast(value, CalendarUid.class).copy(), writer);
				break;
			}
			case 39:
			{
				writeDoubleOrCost(writer, value);
				break;
			}
			case 47:
			{
				if (field.getLength() == 2) {
					// The byte is read as unsigned, so (byte) -1 is written as 255, as a short or
					// an int depending on the field length.
					writer.write((short) (((Byte) value).byteValue() & 0xFF));
				} else {
					writer.write(((Byte) value).byteValue() & 0xFF);
				}
				break;
			}
			default:
			{
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
			}
		}
	}
}
