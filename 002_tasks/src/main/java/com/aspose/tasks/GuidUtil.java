/*
 * Compares, formats, tests and parses GUID strings. guidsEqual checks the fixed 36-character
 * hyphenated layout one character at a time, treating hex letters case-insensitively.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

class GuidUtil {
	/**
	 * Digits must match exactly. Letters are lowercased with | 0x20 and must land in a-f, so 'A'
	 * matches 'a', but two equal non-hex characters do not match.
	 */
	private static boolean hexDigitMatches(char a, char b) {
		if (a < '0') {
			return false;
		} // not a valid hex digit

		if (a <= '9') {
			return a == b;
		}

		char baseChar = (char) (a | 0x20);

		if ((baseChar >= 'a') && (baseChar <= 'f')) {
			return baseChar == (b | 0x20);
		} else {
			return false;
		}

	}

	public static boolean guidsEqual(String a, String b) {
		// A null argument throws NullPointerException here.
		if ((a.length() != 36) || (b.length() != 36)) {
			return false;
		}

		// bits 8, 13, 18 and 23 mark the hyphen positions
		long HyphenPositions = 8659200L;

		for (int i = 0; i < 36; i++, HyphenPositions >>>= 1) {
			if ((HyphenPositions & 1) == 0) {
				if (!hexDigitMatches(a.charAt(i), b.charAt(i))) {
					return false;
				}

			} else {
				if (((a.charAt(i)) != '-') || ((b.charAt(i)) != '-')) {
					return false;
				}

			}

		}

		return true;
	}

	public static String formatGuid(CalendarUid value) {
		return StringUtil.normalize(value.toString(StringDecoder.decode(new byte[] {45})));
	}

	/**
	 * Determines whether the specified string is null or empty, or equals the
	 * nil GUID.
	 * 
	 * @param guid
	 *            The string.
	 */
	public static boolean isNilGuid(String guid) {
		return (StringUtil.isNullOrEmpty(guid)) || (StringUtil.equalsIgnoreCase(guid, nilGuid));
	}

	private static final String nilGuid = CalendarUid.EMPTY.toString();

	static boolean tryParse(String text, CalendarUid[] guid) {
		if (StringUtil.isNullOrEmpty(text)) {
			// On failure guid[0] is written in place by copyTo. On success it is replaced by a new
			// CalendarUid.
			CalendarUid.EMPTY.copyTo(guid[0]);
			return false;
		}

		try {
			guid[0] = new CalendarUid(text);
			return true;
		} catch (RuntimeException e) {
			CalendarUid.EMPTY.copyTo(guid[0]);
			return false;
		}

	}
}
