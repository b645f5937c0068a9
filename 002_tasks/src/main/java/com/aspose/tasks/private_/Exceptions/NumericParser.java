/*
 * Converts between boxed primitives, strings, CostValue and DateTimeValue. Each toX method
 * dispatches on the runtime type of its argument. Null maps to a default (0, false, empty text or
 * the minimum date), and unsupported types mostly fail with ClassCastException. changeType picks
 * the toX method from the target class. Rounding from floating point is half to even, and range
 * checks throw ArithmeticException rather than wrapping.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.math.BigDecimal;
import java.util.Base64;

/**
 * Conversions between the base types, in the .NET way: numbers round half to even, booleans write as
 * "True"/"False", text parses in the invariant culture.
 */
public final class NumericParser {
	private NumericParser() {
	}

	public static String toText(Object value) {
		return toText(value, CultureInfo.getInvariantCulture());
	}

	public static String toText(Object value, CultureInfo culture) {
		if (value == null)
			return "";
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? "True" : "False";
		if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d))
				return "NaN";
			if (Double.isInfinite(d))
				return d > 0 ? "Infinity" : "-Infinity";
			// Float goes through Float.toString, so 0.1f prints as "0.1" rather than its double
			// widening 0.10000000149011612. stripTrailingZeros plus toPlainString turns 2.50 into
			// "2.5" and 100.0 into "100" with no exponent.
			String text = (value instanceof Float ? new BigDecimal(Float.toString((Float) value)) : BigDecimal.valueOf(d)).stripTrailingZeros().toPlainString();
			// Only the '.' produced by BigDecimal is swapped for the culture's separator; no digit
			// grouping is added.
			return text.replace(".", culture.getNumberFormat().getDecimalSeparator());
		}
		if (value instanceof CostValue)
			return ((CostValue) value).toString("G", culture);
		if (value instanceof DateTimeValue)
			return ((DateTimeValue) value).toString("G", culture);
		return value.toString();
	}

	public static int toInt(Object value) {
		if (value == null)
			return 0;
		if (value instanceof String)
			return IntParser.parse(((String) value).trim());
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		if (value instanceof Character)
			return ((Character) value).charValue();
		if (value instanceof CostValue)
			return Math.toIntExact(((CostValue) value).toBigDecimal().setScale(0, java.math.RoundingMode.HALF_EVEN).longValueExact());
		if (value instanceof Double || value instanceof Float) {
			double d = Math.rint(((Number) value).doubleValue());
			// The range is checked on the rounded value, so 2147483647.4 rounds to 2147483647 and
			// is accepted, while NaN is refused.
			if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE || Double.isNaN(d))
				throw new ArithmeticException("Value was either too large or too small for an Int32.");
			return (int) d;
		}
		if (value instanceof Number)
			return Math.toIntExact(((Number) value).longValue());
		throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'Int32'.");
	}

	/** Parses digits in base 2, 8, 10 or 16. */
	public static int toInt(String value, int fromBase) {
		if (value == null)
			return 0;
		String s = value.trim();
		if (fromBase == 16 && (s.startsWith("0x") || s.startsWith("0X")))
			s = s.substring(2);
		long v = Long.parseLong(s, fromBase);
		// Outside base 10 the long is cut to its low 32 bits, so "FFFFFFFF" in base 16 becomes -1.
		// In base 10 an out-of-range value throws instead.
		return fromBase == 10 ? Math.toIntExact(v) : (int) v;
	}

	/** Writes the digits in base 2, 8, 10 or 16; in other bases than 10 a negative value is written as its two's complement. */
	public static String toText(int value, int toBase) {
		switch (toBase) {
		case 2:
			return Integer.toBinaryString(value);
		case 8:
			return Integer.toOctalString(value);
		case 16:
			return Integer.toHexString(value);
		default:
			return Integer.toString(value, toBase);
		}
	}

	public static long toLong(Object value) {
		if (value == null)
			return 0L;
		if (value instanceof String)
			return Long.parseLong(((String) value).trim());
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1L : 0L;
		if (value instanceof Double || value instanceof Float)
			return (long) Math.rint(((Number) value).doubleValue());
		if (value instanceof CostValue)
			return ((CostValue) value).toBigDecimal().setScale(0, java.math.RoundingMode.HALF_EVEN).longValueExact();
		return ((Number) value).longValue();
	}

	public static byte toByte(Object value) {
		long v = toLong(value);
		// Accepts 0 through 255. The byte cast keeps the bits, so 200 comes back as the Java byte
		// -56.
		if (v < 0 || v > 0xFF)
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		return (byte) v;
	}

	public static char toChar(Object value) {
		if (value instanceof Character)
			return ((Character) value).charValue();
		if (value instanceof String) {
			String s = (String) value;
			// A string converts only when it holds exactly one character. Numbers fall through to
			// toLong and must fit 0 to 0xFFFF.
			if (s.length() != 1)
				throw new IllegalArgumentException("String must be exactly one character long.");
			return s.charAt(0);
		}
		long v = toLong(value);
		if (v < 0 || v > 0xFFFF)
			throw new ArithmeticException("Value was either too large or too small for a character.");
		return (char) v;
	}

	public static int toUInt16(Object value) {
		long v = toLong(value);
		if (v < 0 || v > 0xFFFF)
			throw new ArithmeticException("Value was either too large or too small for a UInt16.");
		// Returned as an int because Java has no unsigned 16-bit numeric type; the check keeps it
		// within 0 to 65535.
		return (int) v;
	}

	public static short toInt16(Object value) {
		long v = toLong(value);
		if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
			throw new ArithmeticException("Value was either too large or too small for an Int16.");
		return (short) v;
	}

	public static double toDouble(Object value) {
		return toDouble(value, CultureInfo.getInvariantCulture());
	}

	public static double toDouble(Object value, CultureInfo culture) {
		if (value == null)
			return 0d;
		if (value instanceof String) {
			// Group separators are removed before the decimal separator is swapped for '.'. With
			// '.' grouping and ',' decimals, "1.234,5" becomes "1234.5".
			String s = ((String) value).trim().replace(culture.getNumberFormat().getGroupSeparator(), "");
			return Double.parseDouble(s.replace(culture.getNumberFormat().getDecimalSeparator(), "."));
		}
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1d : 0d;
		if (value instanceof CostValue)
			return ((CostValue) value).toDouble();
		return ((Number) value).doubleValue();
	}

	public static float toFloat(Object value) {
		return (float) toDouble(value);
	}

	public static CostValue toDecimal(Object value) {
		if (value == null)
			return CostValue.ZERO.copy();
		if (value instanceof CostValue)
			return ((CostValue) value).copy();
		if (value instanceof String)
			return CostValue.parse((String) value);
		if (value instanceof Boolean)
			return CostValue.fromDouble(((Boolean) value).booleanValue() ? 1 : 0);
		if (value instanceof Double || value instanceof Float)
			return CostValue.fromDouble(((Number) value).doubleValue());
		return CostValue.fromBigDecimal(BigDecimal.valueOf(((Number) value).longValue()));
	}

	public static boolean toBoolean(Object value) {
		if (value == null)
			return false;
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		if (value instanceof String) {
			String s = ((String) value).trim();
			// Only "True" or "False" in any case, after trimming; "1" or "yes" throw.
			if (s.equalsIgnoreCase("True"))
				return true;
			if (s.equalsIgnoreCase("False"))
				return false;
			throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
		}
		if (value instanceof CostValue)
			return CostValue.notEqual((CostValue) value, CostValue.ZERO);
		// Any non-zero number is true. NaN also counts as true because NaN != 0.
		return ((Number) value).doubleValue() != 0d;
	}

	public static DateTimeValue toDateTime(Object value) {
		if (value == null)
			return DateTimeValue.MIN_VALUE.copy();
		if (value instanceof DateTimeValue)
			return ((DateTimeValue) value).copy();
		if (value instanceof java.util.Date)
			return DateTimeValue.fromDate((java.util.Date) value);
		return DateTimeValue.parse(value.toString());
	}

	/** The number, or null where the value is null or is text that holds no number. */
	public static Double toNullableDouble(Object value) {
		if (value == null)
			return null;
		if (value instanceof String) {
			try {
				return Double.valueOf(toDouble(value));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return Double.valueOf(toDouble(value));
	}

	/** The value converted to the type: a number type, Boolean, String, the decimal or the date type. */
	public static Object changeType(Object value, Type type) {
		Class<?> target = type.getUnderlyingClass();
		// A null value, or one already of the target class, is returned as the same reference,
		// with no rounding.
		if (value == null || target.isInstance(value))
			return value;
		// Each check matches both the wrapper and the primitive class.
		if (target == Integer.class || target == int.class)
			return Integer.valueOf(toInt(value));
		if (target == Long.class || target == long.class)
			return Long.valueOf(toLong(value));
		if (target == Short.class || target == short.class) {
			long v = toLong(value);
			if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
				throw new ArithmeticException("Value was either too large or too small for an Int16.");
			return Short.valueOf((short) v);
		}
		if (target == Byte.class || target == byte.class)
			return Byte.valueOf(toByte(value));
		if (target == Double.class || target == double.class)
			return Double.valueOf(toDouble(value));
		if (target == Float.class || target == float.class)
			return Float.valueOf(toFloat(value));
		if (target == Boolean.class || target == boolean.class)
			return Boolean.valueOf(toBoolean(value));
		if (target == Character.class || target == char.class)
			return Character.valueOf(toChar(value));
		if (target == String.class)
			return toText(value);
		if (target == CostValue.class)
			return toDecimal(value);
		if (target == DateTimeValue.class)
			return toDateTime(value);
		throw new ClassCastException("Invalid cast from '" + value.getClass().getName() + "' to '" + target.getName() + "'.");
	}

	public static String toBase64String(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** Option 1 breaks the text into lines of 76 characters. */
	public static String toBase64String(byte[] data, int options) {
		if (options == 1)
			return Base64.getMimeEncoder(76, "\r\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).encodeToString(data);
		return toBase64String(data);
	}

	public static byte[] fromBase64String(String text) {
		// The MIME decoder skips characters outside the Base64 alphabet, so text broken into lines
		// by option 1 decodes back.
		return Base64.getMimeDecoder().decode(text);
	}
}
