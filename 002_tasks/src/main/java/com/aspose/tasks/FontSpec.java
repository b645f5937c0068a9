/*
 * Pairs a name and an integer size with a FontInfo reference; hasFontName is true once the name is
 * non-null.
 */
package com.aspose.tasks;

class FontSpec {
	private String name;
	private FontInfo font;
	private int size;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final FontInfo getFont() {
		return font;
	}

	public final int getSize() {
		return size;
	}
	public final void setSize(int value) {
		size = value;
	}

	public final boolean hasFontName() {
		return getName() != null;
	}
}
