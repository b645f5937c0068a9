/*
 * Parses a double by stripping the culture's formatting step by step until Double.parseDouble can
 * read what is left. The styles decide which steps run: trimming, parentheses, currency symbol,
 * leading or trailing sign, group separators and the decimal separator. A final pattern check
 * follows, which allows an exponent only under style 128. The culture comes from the provider, or
 * from the current culture in the one-argument overload.
 */
package com.aspose.tasks.private_.numbers;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.globalization.NumberFormatInfo;
import com.aspose.tasks.private_.system.FormatProvider;

/**
 * Reads a double written in a culture. The styles are NumberStyles flags: 1 leading white, 2 trailing
 * white, 4 leading sign, 8 trailing sign, 16 parentheses, 32 decimal point, 64 thousands, 128 exponent,
 * 256 currency symbol. Text that does not fit throws NumberFormatException.
 */
public final class DoubleParser {
	/** Float | AllowThousands: the default styles of double parsing. */
	private static final int DEFAULT_STYLES = 1 | 2 | 4 | 32 | 64 | 128;

	private DoubleParser() {
	}

	public static double parse(String text) {
		return parse(text, DEFAULT_STYLES, CultureInfo.getCurrentCulture());
	}

	public static double parse(String text, FormatProvider provider) {
		return parse(text, DEFAULT_STYLES, provider);
	}

	public static double parse(String text, int styles, FormatProvider provider) {
		if (text == null)
			throw new IllegalArgumentException("text");
		NumberFormatInfo info = CultureInfo.forProvider(provider).getNumberFormat();
		String s = text;
		if ((styles & 1) != 0)
			s = s.replaceAll("^\\s+", "");
		if ((styles & 2) != 0)
			s = s.replaceAll("\\s+$", "");
		boolean negative = false;
		// Parentheses are only accepted around the whole text. With style 4 as well, "(-5)" flips
		// the sign twice and gives 5.
		if ((styles & 16) != 0 && s.startsWith("(") && s.endsWith(")")) {
			negative = true;
			s = s.substring(1, s.length() - 1);
		}
		if ((styles & 256) != 0)
			s = s.replace(info.getCurrencySymbol(), "").trim();
		// Only one sign is taken, and the leading one wins: a trailing sign is looked at only when
		// there is no leading one.
		if ((styles & 4) != 0 && (s.startsWith(info.getNegativeSign()) || s.startsWith("+"))) {
			negative ^= s.startsWith(info.getNegativeSign());
			s = s.substring(1);
		} else if ((styles & 8) != 0 && (s.endsWith(info.getNegativeSign()) || s.endsWith("+"))) {
			negative ^= s.endsWith(info.getNegativeSign());
			s = s.substring(0, s.length() - 1);
		}
		// Group separators are removed before the decimal separator becomes ".". So a culture
		// using "." for groups and "," for decimals reads "1.234,5" as 1234.5.
		if ((styles & 64) != 0 && !info.getGroupSeparator().isEmpty()) {
			String group = info.getGroupSeparator();
			// a no-break space group separator is also written as a plain space
			s = s.replace(group, "");
			if (group.equals("\u00a0"))
				s = s.replace(" ", "");
		}
		String separator = info.getDecimalSeparator();
		if (s.contains(separator)) {
			// Without style 32, any text holding the decimal separator throws.
			if ((styles & 32) == 0)
				throw new NumberFormatException(text);
			s = s.replace(separator, ".");
		}
		// Accepts digits with at most one point, as in "12", "12." or ".5". An exponent such as
		// "1.5e3" is allowed only under style 128. A lone "." or an empty string never passes.
		if (s.equals(".") || s.isEmpty() || !s.matches((styles & 128) != 0
				? "(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?" : "\\d+\\.?\\d*|\\.\\d+")) {
			// Infinity and NaN are tried only after the pattern fails, and only as these exact
			// strings. The sign found earlier still applies to infinity.
			if (s.equals("Infinity") || s.equals("\u221e"))
				return negative ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
			if (s.equals("NaN"))
				return Double.NaN;
			throw new NumberFormatException(text);
		}
		// Example with the default styles and a culture using "," for groups: " -1,234.5 " becomes
		// "1234.5" with negative set, giving -1234.5.
		double value = Double.parseDouble(s);
		return negative ? -value : value;
	}
}
