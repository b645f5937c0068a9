/*
 * Static helpers that test and convert single UTF-16 chars through java.lang.Character, with the
 * white space and number tests widened to the System.Char categories. None of them keeps any
 * state.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.system.FormatProvider;

/**
 * Character tests and conversions in the forms of System.Char (white space, letters, digits, surrogates).
 */
public final class CharUtil {
	private CharUtil() {
	}

	/** White space as System.Char counts it: the Unicode separators and the controls U+0009 to U+000D, U+0085. */
	public static boolean isWhiteSpace(char c) {
		// Character.isWhitespace leaves out the no-break spaces, and isSpaceChar adds them back.
		// U+0085 is a control character in neither set, so it is tested on its own.
		return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
	}

	public static boolean isLetter(char c) {
		return Character.isLetter(c);
	}

	public static boolean isDigit(char c) {
		return Character.isDigit(c);
	}

	public static boolean isLetterOrDigit(char c) {
		return Character.isLetterOrDigit(c);
	}

	/** A decimal digit, letter number or other number (System.Char.IsNumber). */
	public static boolean isNumeric(char c) {
		int type = Character.getType(c);
		// Wider than isDigit: a letter number such as a Roman numeral, or an other number such as
		// a vulgar fraction, also passes.
		return type == Character.DECIMAL_DIGIT_NUMBER || type == Character.LETTER_NUMBER || type == Character.OTHER_NUMBER;
	}

	public static boolean isHighSurrogate(int c) {
		// Takes an int, so a code point above U+FFFF falls outside the range and gives false.
		return c >= Character.MIN_HIGH_SURROGATE && c <= Character.MAX_HIGH_SURROGATE;
	}

	public static boolean isLowSurrogate(int c) {
		return c >= Character.MIN_LOW_SURROGATE && c <= Character.MAX_LOW_SURROGATE;
	}

	public static boolean isSurrogate(int c) {
		return c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE;
	}

	public static char toUpper(char c) {
		return Character.toUpperCase(c);
	}

	public static char toLower(char c) {
		return Character.toLowerCase(c);
	}

	public static String toString(char c) {
		return String.valueOf(c);
	}

	/** A character reads the same in every culture. */
	public static String toString(char c, FormatProvider provider) {
		return String.valueOf(c);
	}

	/** A text of exactly one character into result[0]. */
	public static boolean tryParse(String text, char[] result) {
		// result needs at least one slot; on failure it gets '\0', so the caller never reads a
		// stale char.
		if (text == null || text.length() != 1) {
			result[0] = '\0';
			return false;
		}
		result[0] = text.charAt(0);
		return true;
	}
}
