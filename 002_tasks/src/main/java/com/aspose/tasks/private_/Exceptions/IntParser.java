/*
 * Converts 32-bit ints to and from text in the .NET manner and ignores every provider argument.
 * Formatting funnels into format(int, String). Parsing funnels into tryParse, which returns false
 * with 0 in the one-element result array, and parse turns that failure into an exception.
 */
package com.aspose.tasks.private_.Exceptions;

import java.util.Locale;

/**
 * Text forms of 32-bit integers: parsing with .NET number styles and formatting with .NET numeric formats.
 */
public final class IntParser {
	private IntParser() {
	}

	public static String format(int value) {
		return Integer.toString(value);
	}

	/** Formats in the invariant way; the provider does not change how an integer is written. */
	public static String format(int value, Object provider) {
		return Integer.toString(value);
	}

	/**
	 * Formats with a .NET numeric format: D[n] (digits, zero-padded), X[n]/x[n] (hex), N[n] (grouped), F[n] (fixed),
	 * or a custom pattern of '0' and '#' placeholders.
	 */
	public static String format(int value, String format) {
		if (format == null || format.isEmpty() || format.equals("G") || format.equals("g"))
			return Integer.toString(value);
		char kind = format.charAt(0);
		String rest = format.substring(1);
		// A standard format is one known letter followed only by digits. Anything else, such as
		// "000", is handled as a custom pattern.
		boolean standard = rest.chars().allMatch(Character::isDigit) && "DdXxNnFfGg".indexOf(kind) >= 0;
		if (!standard) {
			// Custom patterns only count '0' placeholders, as a minimum digit count: "000" on 7
			// gives "007" and on -5 gives "-005".
			int zeros = 0;
			for (char ch : format.toCharArray())
				if (ch == '0')
					zeros++;
			String digits = Integer.toString(Math.abs(value));
			while (digits.length() < zeros)
				digits = "0" + digits;
			return (value < 0 ? "-" : "") + digits;
		}
		int precision = rest.isEmpty() ? -1 : Integer.parseInt(rest);
		switch (kind) {
		case 'D':
		case 'd':
			// The width adds one for the minus sign so the digit count stays at precision: "D5" on
			// -42 uses "%06d" and gives "-00042".
			return String.format(Locale.ROOT, precision > 0 ? "%0" + (precision + (value < 0 ? 1 : 0)) + "d" : "%d", value);
		case 'X':
		case 'x':
			// Negative values come out as two's complement, so -1 gives "ffffffff". "X4" on 255
			// pads "FF" to "00FF".
			String hex = Integer.toHexString(value);
			if (kind == 'X')
				hex = hex.toUpperCase(Locale.ROOT);
			while (hex.length() < precision)
				hex = "0" + hex;
			return hex;
		case 'N':
		case 'n':
			// With no digits after the letter, precision is -1 and two decimals are used.
			// Locale.US fixes the separators, so "N" on 1234567 gives "1,234,567.00".
			return String.format(Locale.US, "%,." + (precision < 0 ? 2 : precision) + "f", (double) value);
		case 'F':
		case 'f':
			return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f", (double) value);
		default:
			return Integer.toString(value);
		}
	}

	public static String format(int value, String format, Object provider) {
		return format(value, format);
	}

	public static int parse(String text) {
		// Style 7 is 1|2|4: surrounding white space and a leading sign are allowed, but commas are
		// not.
		return parse(text, 7, null);
	}

	public static int parse(String text, int styles, Object provider) {
		int[] result = new int[1];
		if (text == null)
			throw new IllegalArgumentException("s");
		if (!tryParse(text, styles, provider, result))
			throw new NumberFormatException("Input string was not in a correct format.");
		return result[0];
	}

	public static boolean tryParse(String text, int[] result) {
		return tryParse(text, 7, null, result);
	}

	/**
	 * Parses with .NET number styles: 1/2 leading/trailing white space, 4 a leading sign, 0x40 thousands separators,
	 * 0x200 hex digits only.
	 */
	public static boolean tryParse(String text, int styles, Object provider, int[] result) {
		result[0] = 0;
		if (text == null)
			return false;
		String s = text;
		if ((styles & 1) != 0)
			s = s.replaceAll("^\\s+", "");
		if ((styles & 2) != 0)
			s = s.replaceAll("\\s+$", "");
		if ((styles & 0x40) != 0)
			s = s.replace(",", "");
		try {
			if ((styles & 0x200) != 0) {
				long v = Long.parseLong(s, 16);
				// Parsing as a long lets the full unsigned 32-bit range through, and the cast then
				// wraps, so "FFFFFFFF" yields -1.
				if (v > 0xFFFFFFFFL || s.isEmpty())
					return false;
				result[0] = (int) v;
				return true;
			}
			// A sign is refused unless style 4 is set. Integer.parseInt rejects out-of-range
			// values through the caught exception.
			if (s.isEmpty() || (s.charAt(0) == '-' || s.charAt(0) == '+') && (styles & 4) == 0)
				return false;
			result[0] = Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static Integer box(int value) {
		return Integer.valueOf(value);
	}

	public static int compare(int left, int right) {
		return Integer.compare(left, right);
	}

	public static boolean areEqual(int left, int right) {
		return left == right;
	}
}
