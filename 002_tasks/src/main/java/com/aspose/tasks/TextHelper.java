/*
 * Static helpers that pass text through field-code extraction or RTF escaping.
 */
package com.aspose.tasks;

class TextHelper {
	public static String toDisplayText(String s) {
		return FieldCodeParser.extractText(s);
	}

	public static String toFormattedText(String s) {
		return RtfTextEncoder.escapeToRtf(s, false);
	}
}
