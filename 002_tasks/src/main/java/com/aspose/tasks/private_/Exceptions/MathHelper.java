/*
 * Static numeric helpers: absolute value, ceiling, floor, truncation, sign, minimum, maximum and
 * rounding for doubles, floats, integers and CostValue amounts, plus thin pass-throughs to
 * java.lang.Math. The methods are independent and hold no state. Rounding to a whole number is
 * done here with floor and ceiling. Rounding to a number of decimal digits converts the value to a
 * CostValue and lets CostValue.round do the work.
 */
package com.aspose.tasks.private_.Exceptions;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.OverflowException;

public final class MathHelper {
	/**
	 * Negates only values strictly below a CostValue of zero; any other value comes back as the
	 * same instance.
	 */
	public static CostValue abs(CostValue value) {
		return CostValue.lessThan(value, CostValue.fromDouble(0)) ? CostValue.negate(value) : value;
	}

	public static double abs(double value) {
		return value < 0 ? -value : value;
	}

	public static float abs(float value) {
		return value < 0 ? -value : value;
	}

	public static int abs(int value) {
		// The smallest int has no positive counterpart, since negating it gives itself, so it
		// throws instead of returning a negative result; the long and short versions do the same.
		if (value == Integer.MIN_VALUE)
			throw new OverflowException("Value is too small.");

		return value < 0 ? -value : value;
	}

	public static long abs(long value) {
		if (value == Long.MIN_VALUE)
			throw new OverflowException("Value is too small.");

		return value < 0 ? -value : value;
	}

	public static short abs(short value) {
		if (value == Short.MIN_VALUE)
			throw new OverflowException("Value is too small.");

		return (short) (value < 0 ? -value : value);
	}

	public static double ceiling(double d) {
		if (Double.isInfinite(d) || Double.isNaN(d))
			return d;

		// Adds one to the floor whenever the value is not already whole: 2.3 floors to 2 and
		// becomes 3, while -2.3 floors to -3 and becomes -2.
		double ret = floor(d);

		if (ret != d)
			ret++;

		return ret;
	}

	public static double floor(double arg0) {
		return Math.floor(arg0);
	}

	/**
	 * Division truncates toward zero, so divRem(-7, 2) returns -3 with remainder -1. A zero b
	 * throws ArithmeticException.
	 */
	// the quotient rounded up, for a non-negative dividend and a positive divisor
	public static int ceilDiv(int a, int b) {
		// Negating the dividend turns the flooring division into a ceiling: ceilDiv(7, 2) computes
		// floorDiv(-7, 2) = -4 and returns 4, and ceilDiv(6, 2) gives 3.
		return -Math.floorDiv(-a, b);
	}

	// value rounded up to a multiple of alignment, for a non-negative value and a positive alignment
	public static int alignUp(int value, int alignment) {
		// For example, alignUp(10, 8) is ceilDiv(10, 8) = 2 times 8, giving 16, while alignUp(16,
		// 8) stays 16.
		return ceilDiv(value, alignment) * alignment;
	}

	public static double average(java.util.List<Double> values) {
		// An empty list throws rather than dividing by zero; a null element throws
		// NullPointerException when it is unboxed.
		if (values.isEmpty())
			throw new InvalidOperationException("Sequence contains no elements");

		double sum = 0;
		for (Double value : values)
			sum += value.doubleValue();

		return sum / values.size();
	}

	public static int divRem(int a, int b, int[] remainder) {
		// The remainder is handed back through the first slot of the caller's array, so that array
		// must have at least one element.
		remainder[0] = (a % b);
		return (a / b);
	}

	public static double logBase(double a, double base) {
		// A base of 1 has a logarithm of 0, so NaN is returned instead of dividing by it.
		if (base == 1)
			return Double.NaN;

		double lb2b = log(base);
		double lb2a = log(a);
		double dres = lb2a / lb2b;

		// dres != 0 is false for -0.0, so a negative zero, as from logBase(1, 0.5), comes back as
		// positive zero.
		return (dres != 0) ? dres : 0;
	}

	public static byte max(byte a, byte b) {
		// Bytes are compared as unsigned values from 0 to 255, so max((byte) -1, (byte) 1)
		// compares 255 with 1 and returns -1.
		int ia = (int) a & 0xFF;
		int ib = (int) b & 0xFF;

		return (ia > ib) ? a : b;
	}

	public static double max(double a, double b) {
		// NaN is checked first because the comparison alone would return b whenever a is NaN; the
		// float and min versions guard the same way.
		if (DoubleUtils.isNaN(a) || DoubleUtils.isNaN(b))
			return Double.NaN;

		return (a > b) ? a : b;
	}

	public static float max(float a, float b) {
		if (DoubleUtils.isNaN(a) || DoubleUtils.isNaN(b))
			return Float.NaN;

		return (a > b) ? a : b;
	}

	public static int max(int a, int b) {
		return (a > b) ? a : b;
	}

	public static long max(long a, long b) {
		return (a > b) ? a : b;
	}

	public static double min(double a, double b) {
		if (DoubleUtils.isNaN(a) || DoubleUtils.isNaN(b))
			return Double.NaN;

		return (a < b) ? a : b;
	}

	public static float min(float a, float b) {
		if (DoubleUtils.isNaN(a) || DoubleUtils.isNaN(b))
			return Float.NaN;

		return (a < b) ? a : b;
	}

	public static int min(int a, int b) {
		return (a < b) ? a : b;
	}

	public static long min(long a, long b) {
		return (a < b) ? a : b;
	}

	public static CostValue max(CostValue a, CostValue b) {
		// Ties return a, because greaterOrEqual is tested first.
		return CostValue.greaterOrEqual(a, b) ? a : b;
	}

	public static CostValue ceiling(CostValue value) {
		return CostValue.ceiling(value);
	}

	public static CostValue round(CostValue a, int decimals) {
		return CostValue.round(a, decimals);
	}

	/*
	 * Returns the integer (floating-point) value nearest to the argument. If two
	 * values are equally close, the result is the integer value that is even.
	 */
	public static double roundToEven(double value) {
		if (Double.isInfinite(value) || Double.isNaN(value))
			return value;

		// Zero is returned as it is, which keeps the sign of a negative zero.
		if (value == 0)
			return value;

		double up = ceiling(value);
		double down = floor(value);

		// Ties go by the parity of the floor: for 2.5 up is 3 and down is 2, both 0.5 away, and
		// down % 2 is 0, so 2 is returned; 3.5 returns 4; for -2.5 down is -3 and abs(-3 % 2) is
		// 1, so up, -2, is returned.
		if (abs(up - value) == abs(down - value))
			return abs(down % 2) == 1 ? up : down;

		if (abs(up - value) > abs(down - value)) {
			return down;
		} else
			return up;
	}

	public static double round(double a, int digits) {
		if (Double.isInfinite(a) || Double.isNaN(a))
			return a;

		// Digits outside 0 to 15 throw; zero digits are rounded here, and any other count goes
		// through CostValue with mode 0.
		if (digits < 0 || digits > 15)
			throw new ArgumentOutOfRangeException("Value is too small or too big.");

		if (digits == 0)
			return roundToEven(a);

		return roundInternal(a, digits, (short) 0);
	}

	// mode 0 rounds halves to even, mode 1 rounds them away from zero
	public static double round(double a, short mode) {
		if (Double.isInfinite(a) || Double.isNaN(a))
			return a;

		if (mode != 0 && mode != 1)
			throw new ArgumentException(
					StringUtil.concat(new String[] { "The value '", EnumHelper.getName(MidpointRounding.class, mode),
							"' is not valid for this usage of the type MidpointRounding." }),
					"mode");

		if (mode == 0)
			return roundToEven(a);

		// Halves move away from zero: 2.5 becomes floor(3.0) = 3 and -2.5 becomes ceiling(-3.0) =
		// -3, while 2.4 becomes floor(2.9) = 2.
		if (a > 0.0)
			return floor(a + 0.5);

		return ceiling(a - 0.5);
	}

	public static double round(double a, int digits, short mode) {
		if (Double.isInfinite(a) || Double.isNaN(a))
			return a;

		if (mode != 0 && mode != 1)
			throw new ArgumentException(
					StringUtil.concat(new String[] { "The value '", EnumHelper.getName(MidpointRounding.class, mode),
							"' is not valid for this usage of the type MidpointRounding." }),
					"mode");

		// Zero digits use the whole-number rounding above; any other count goes to CostValue with
		// the chosen mode.
		if (digits == 0)
			return round(a, mode);

		return roundInternal(a, digits, mode);
	}

	private static double roundInternal(double n, int digits, short mode) {
		// The double is converted to a CostValue, rounded there to the given digits and mode, and
		// converted back to a double.
		CostValue m = CostValue.fromDouble(n);
		m = CostValue.round(m, digits, mode);
		return m.toDouble();
	}

	public static double truncate(double d) {
		if (Double.isInfinite(d) || Double.isNaN(d))
			return d;

		// Positive values are floored and negative values ceiled, so both move toward zero: -2.7
		// gives -2 and 2.7 gives 2; zero keeps its sign.
		return (d > 0.0) ? floor(d) : (d < 0.0) ? ceiling(d) : d;
	}

	public static int sign(double d) {
		// NaN has no sign, so it throws ArithmeticException instead of returning a value.
		if (DoubleUtils.isNaN(d))
			throw new ArithmeticException("NAN");

		return (d > 0) ? +1 : (d == 0) ? 0 : -1;
	}

	public static int sign(float f) {
		if (DoubleUtils.isNaN(f))
			throw new ArithmeticException("NAN");

		return (f > 0f) ? +1 : (f == 0f) ? 0 : -1;
	}

	public static int sign(long a) {
		return (a > 0) ? +1 : (a == 0) ? 0 : -1;
	}

	public static double sin(double arg0) {
		return Math.sin(arg0);
	}

	public static double cos(double arg0) {
		return Math.cos(arg0);
	}

	public static double tan(double arg0) {
		return Math.tan(arg0);
	}

	public static double atan(double arg0) {
		return Math.atan(arg0);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static double exp(double d) {
		return Math.exp(d);
	}

	public static double log(double d) {
		return Math.log(d);
	}

	public static double pow(double x, double y) {
		// Math.pow(NaN, 0) is 1.0, so this check makes a NaN base return NaN even for a zero
		// exponent.
		return DoubleUtils.isNaN(x) ? Double.NaN : Math.pow(x, y);
	}

	public static double sqrt(double d) {
		return Math.sqrt(d);
	}
}
