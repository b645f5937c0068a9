/*
 * Holds one run's text, an alternative text and an optional FontInfo; hasFont reports whether a
 * font is attached.
 */
package com.aspose.tasks;

class TextRun {
	private FontInfo font;
	private String text;
	private String altText;

	public final FontInfo getFont() {
		return font;
	}

	public final String getText() {
		return text;
	}
	public final void setText(String value) {
		text = value;
	}

	public final String getAltText() {
		return altText;
	}
	public final void setAltText(String value) {
		altText = value;
	}

	public final boolean hasFont() {
		return getFont() != null;
	}
}
