/*
 * Derives a culture's list separator from its number format once, at construction. With "," as the
 * decimal separator the list separator is ";", and any other separator gives ",".
 */
package com.aspose.tasks.private_.globalization;

/**
 * The writing conventions of a culture.
 */
public final class TextInfo {
	private final String listSeparator;

	TextInfo(NumberFormatInfo numberFormat) {
		// where the decimal separator is a comma, lists are separated by semicolons
		listSeparator = ",".equals(numberFormat.getDecimalSeparator()) ? ";" : ",";
	}

	public String getListSeparator() {
		return listSeparator;
	}
}
