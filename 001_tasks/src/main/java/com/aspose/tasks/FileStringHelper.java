/*
 * Wraps text extraction for encoding and literal formatting for decoding.
 */
package com.aspose.tasks;

class FileStringHelper {
	public static String encodeString(String value) {
		return FieldCodeParser.extractText(value);
	}

	public static String decodeString(String s) {
		return StringLiteralFormatter.formatLiteral(s, false);
	}
}
