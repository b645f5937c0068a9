/*
 * Parses and converts booleans: text is trimmed and matched without case, numbers use -1 for true,
 * and a null Integer reads as false.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Boolean text and number forms: "True"/"False" in any case, and true as -1 when taken as a number.
 */
public final class BooleanConverter {
	private BooleanConverter() {
	}

	/** Whether the text is "True" or "False", in any case, with white space around. */
	public static boolean canParse(String text) {
		// Null is not parseable, so parse rejects it with the same exception as bad text.
		if (text == null)
			return false;
		String s = text.trim();
		return s.equalsIgnoreCase("True") || s.equalsIgnoreCase("False");
	}

	public static boolean parse(String text) {
		if (!canParse(text))
			throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
		return text.trim().equalsIgnoreCase("True");
	}

	/** A boolean as a number of a formula: true is -1, false is 0. */
	public static double toNumber(boolean value) {
		return value ? -1d : 0d;
	}

	/** A boolean as the result of a formula. */
	public static Object fromBoolean(boolean value) {
		return Boolean.valueOf(value);
	}

	public static boolean toBoolean(Integer value) {
		// Any non-zero value is true, so 2 and -1 both count.
		return value != null && value.intValue() != 0;
	}
}
