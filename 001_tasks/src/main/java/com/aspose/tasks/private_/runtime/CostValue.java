/*
 * Wraps an immutable BigDecimal in a mutable holder that behaves like a decimal with a bounded
 * magnitude. Every instance passes the private constructor's LIMIT check, and arithmetic rounds to
 * 28 significant digits half-to-even through CONTEXT. Static operators and parsers build fresh
 * instances, while copyTo overwrites the held number in place; for that reason tryParse hands out
 * a copy of ZERO, never ZERO itself. Equality, ordering and hashing ignore scale.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.globalization.CultureInfo;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A decimal number of up to 28 significant digits, as used for costs and rates. A value type: copy() gives an
 * independent copy, copyTo() overwrites another instance.
 */
public final class CostValue implements Comparable<CostValue> {
	/**
	 * Used by every arithmetic operator and by fromBigDecimal: 1.5 times 1.5 keeps its exact 2.25,
	 * while a 40-digit result is rounded to 28 digits.
	 */
	private static final MathContext CONTEXT = new MathContext(28, RoundingMode.HALF_EVEN);
	/**
	 * The largest magnitude the private constructor accepts; anything beyond it, including an
	 * arithmetic or parse result, throws ArithmeticException.
	 */
	private static final BigDecimal LIMIT = new BigDecimal("79228162514264337593543950335");

	public static final CostValue ZERO = new CostValue(BigDecimal.ZERO);
	public static final CostValue MIN_VALUE = new CostValue(LIMIT.negate());
	public static final CostValue MAX_VALUE = new CostValue(LIMIT);

	private BigDecimal value;

	public CostValue() {
		this.value = BigDecimal.ZERO;
	}

	/** A value from its invariant text form, as "12.5". */
	public CostValue(String text) {
		// Only trims: unlike fromBigDecimal, this path does not round to 28 digits, and text that
		// BigDecimal rejects throws NumberFormatException.
		this(new BigDecimal(text.trim()));
	}

	private CostValue(BigDecimal value) {
		if (value.abs().compareTo(LIMIT) > 0)
			throw new ArithmeticException("Value was either too large or too small for a Decimal.");
		this.value = value;
	}

	public static CostValue fromBigDecimal(BigDecimal value) {
		return new CostValue(value.round(CONTEXT));
	}

	public BigDecimal toBigDecimal() {
		return value;
	}

	public static CostValue fromDouble(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			throw new ArithmeticException("Value was either too large or too small for a Decimal.");
		// The double is first rounded to 15 significant digits, so 0.1 becomes 0.100000000000000
		// and then 0.1 once trailing zeros are stripped, not its long exact binary expansion.
		return new CostValue(new BigDecimal(value, new MathContext(15, RoundingMode.HALF_EVEN)).stripTrailingZeros());
	}

	public static CostValue valueOrDefault(CostValue value, CostValue defaultValue) {
		return value != null ? value : defaultValue;
	}

	public double toDouble() {
		return value.doubleValue();
	}

	/** The 64 bits of the value as a double, as written where a reader reads the value back as a double. */
	public static long toScaledLong(CostValue value) {
		// Precision beyond a double is lost first; a value of 1 gives 0x3FF0000000000000, the IEEE
		// 754 bits of 1.0.
		return Double.doubleToLongBits(value.toDouble());
	}

	public static CostValue add(CostValue left, CostValue right) {
		return new CostValue(left.value.add(right.value, CONTEXT));
	}

	public static CostValue subtract(CostValue left, CostValue right) {
		return new CostValue(left.value.subtract(right.value, CONTEXT));
	}

	public static CostValue multiply(CostValue left, CostValue right) {
		return new CostValue(left.value.multiply(right.value, CONTEXT));
	}

	public static CostValue divide(CostValue left, CostValue right) {
		if (right.value.signum() == 0)
			throw new ArithmeticException("Attempted to divide by zero.");
		// The stripped quotient drops padding zeros: 1.00 divided by 1 gives 1, not 1.00. toString
		// uses toPlainString, so a stripped 100 (1E+2) still prints as 100.
		return new CostValue(left.value.divide(right.value, CONTEXT).stripTrailingZeros());
	}

	public static CostValue negate(CostValue value) {
		return new CostValue(value.value.negate());
	}

	public static CostValue ceiling(CostValue value) {
		// Rounds toward positive infinity: 1.2 gives 2 and -1.5 gives -1.
		return new CostValue(value.value.setScale(0, RoundingMode.CEILING));
	}

	/** Rounds to the given number of decimals, halves to even. */
	public static CostValue round(CostValue value, int decimals) {
		return round(value, decimals, 0);
	}

	/** Rounds to the given number of decimals; mode 1 rounds halves away from zero, otherwise to even. */
	public static CostValue round(CostValue value, int decimals, int mode) {
		// Only mode 1 selects half away from zero: 2.5 rounded to 0 decimals gives 3 with mode 1
		// and 2 with any other mode.
		return new CostValue(value.value.setScale(decimals, mode == 1 ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN));
	}

	public static int compare(CostValue left, CostValue right) {
		return left.value.compareTo(right.value);
	}

	public static boolean areEqual(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) == 0;
	}

	public static boolean notEqual(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) != 0;
	}

	public static boolean lessThan(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) < 0;
	}

	public static boolean greaterThan(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) > 0;
	}

	public static boolean lessOrEqual(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) <= 0;
	}

	public static boolean greaterOrEqual(CostValue left, CostValue right) {
		return left.value.compareTo(right.value) >= 0;
	}

	public static CostValue parse(String text) {
		CostValue[] result = new CostValue[1];
		if (!tryParse(text, result))
			throw new NumberFormatException("Input string was not in a correct format.");
		return result[0];
	}

	public static CostValue parse(String text, Object provider) {
		// 0x6F sets the 0x40 and 0x20 bits but not 0x100 or 0x80, so grouping separators are
		// stripped and an exponent is rejected.
		return parse(text, 0x6F, provider);
	}

	public static CostValue parse(String text, int styles, Object provider) {
		CostValue[] result = new CostValue[1];
		if (!tryParse(text, styles, provider, result))
			throw new NumberFormatException("Input string was not in a correct format.");
		return result[0];
	}

	public static boolean tryParse(String text, CostValue[] result) {
		// Styles 0 is the permissive case below: group separators are removed and an exponent is
		// accepted.
		return tryParse(text, 0, null, result);
	}

	/**
	 * Parses a number; the styles (bits of .NET NumberStyles) allow: 0x40 a thousands separator, 0x20 a decimal point,
	 * 0x100 a currency symbol, 0x80 an exponent; leading/trailing white space and a leading sign are always allowed.
	 */
	public static boolean tryParse(String text, int styles, Object provider, CostValue[] result) {
		// Set before any check, so a failed parse always leaves a fresh zero in result[0].
		result[0] = ZERO.copy();
		if (text == null)
			return false;
		// Any provider that is not a java.util.Locale, including null, falls back to the
		// Locale.ROOT symbols.
		Locale locale = provider instanceof Locale ? (Locale) provider : Locale.ROOT;
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
		String s = text.trim();
		if ((styles & 0x100) != 0) {
			s = s.replace(symbols.getCurrencySymbol(), "").replace("$", "").trim();
		}
		if ((styles & 0x40) != 0 || styles == 0) {
			s = s.replace(String.valueOf(symbols.getGroupingSeparator()), "");
		}
		if (symbols.getDecimalSeparator() != '.')
			s = s.replace(symbols.getDecimalSeparator(), '.');
		// With styles 0 an exponent is allowed; otherwise it needs the 0x80 bit, so 1E3 parses
		// only then.
		if (s.isEmpty() || ((styles & 0x80) == 0 && styles != 0 && (s.indexOf('e') >= 0 || s.indexOf('E') >= 0)))
			return false;
		try {
			// Goes through fromBigDecimal, so parsed text is rounded to 28 digits and
			// range-checked; a range failure returns false instead of throwing.
			result[0] = fromBigDecimal(new BigDecimal(s));
			return true;
		} catch (NumberFormatException | ArithmeticException e) {
			return false;
		}
	}

	public CostValue copy() {
		return new CostValue(value);
	}

	public void copyTo(CostValue target) {
		// Overwrites target in place; the shared BigDecimal is immutable, so the two instances
		// stay independent afterwards.
		target.value = value;
	}

	@Override
	public int compareTo(CostValue other) {
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object obj) {
		// compareTo ignores scale, so 1.0 equals 1.00; hashCode strips trailing zeros so that
		// equal values also hash alike.
		return obj instanceof CostValue && ((CostValue) obj).value.compareTo(value) == 0;
	}

	@Override
	public int hashCode() {
		return value.stripTrailingZeros().hashCode();
	}

	@Override
	public String toString() {
		return value.toPlainString();
	}

	public String toString(String format) {
		return toString(format, CultureInfo.getInvariantCulture());
	}

	public String toString(CultureInfo culture) {
		return toString("G", culture);
	}

	/** With a .NET numeric format ("N2", "F0", "C", "G", or a custom pattern) and the culture's separators. */
	public String toString(String format, CultureInfo culture) {
		if (format == null || format.isEmpty() || format.equals("G") || format.equals("g"))
			return value.toPlainString().replace(".", culture.getNumberFormat().getDecimalSeparator());
		return culture.formatNumber(value, format);
	}
}
