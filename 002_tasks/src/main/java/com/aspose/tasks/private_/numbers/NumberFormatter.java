/*
 * Formats a double as text. NaN and the infinities get fixed strings that ignore the culture. The
 * general and round-trip patterns go through general, which rounds a BigDecimal of the value and
 * picks plain or exponent notation; every other pattern goes to the culture's formatNumber. Only
 * the decimal separator and the negative sign come from the culture in general.
 */
package com.aspose.tasks.private_.numbers;

import com.aspose.tasks.private_.globalization.CultureInfo;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Text of a double in a culture: the general format ("G", also for a null pattern) gives at most 15
 * significant digits ("G7" at most 7), "R" the shortest text that reads back to the same value; other standard or custom
 * patterns go to the culture.
 */
public final class NumberFormatter {
	private NumberFormatter() {
	}

	public static String format(String pattern, double value, CultureInfo culture) {
		if (Double.isNaN(value))
			return "NaN";
		if (Double.isInfinite(value))
			return value > 0 ? "Infinity" : "-Infinity";
		if (pattern == null || pattern.isEmpty() || pattern.equalsIgnoreCase("G"))
			return general(value, 15, culture);
		if (pattern.equalsIgnoreCase("R"))
			return general(value, 17, culture);
		// "G0" falls back to 15 digits and "G7" gives 7. A precision of three or more digits, such
		// as "G100", doesn't match and goes to the culture.
		if ((pattern.charAt(0) == 'G' || pattern.charAt(0) == 'g') && pattern.substring(1).matches("\\d{1,2}"))
			return general(value, Integer.parseInt(pattern.substring(1)) == 0 ? 15 : Integer.parseInt(pattern.substring(1)), culture);
		return culture.formatNumber(value, pattern);
	}

	private static String general(double value, int precision, CultureInfo culture) {
		String separator = culture.getNumberFormat().getDecimalSeparator();
		String sign = value < 0 ? culture.getNumberFormat().getNegativeSign() : "";
		// Double.toString gives the shortest decimal that reads back to the value. For example,
		// 0.1 + 0.2 gives "0.30000000000000004" (17 digits), which at precision 15 rounds
		// half-even to 0.3.
		BigDecimal number = new BigDecimal(Double.toString(Math.abs(value)));
		if (number.precision() > precision)
			number = number.round(new MathContext(precision, RoundingMode.HALF_EVEN));
		number = number.stripTrailingZeros();
		// This is the decimal exponent of the leading digit: 1.2E-6 has precision 2 and scale 7,
		// so the exponent is 2 - 7 - 1 = -6.
		int exponent = number.precision() - number.scale() - 1;
		String text;
		if (number.signum() == 0) {
			text = "0";
		} else if (exponent >= Math.min(precision, 15) || exponent < -5) {
			String digits = number.unscaledValue().toString();
			String mantissa = digits.length() > 1 ? digits.charAt(0) + "." + digits.substring(1) : digits;
			text = mantissa + "E" + (exponent < 0 ? "-" : "+") + String.format(Locale.ROOT, "%02d", Math.abs(exponent));
		} else {
			text = number.toPlainString();
		}
		return sign + text.replace(".", separator);
	}
}
