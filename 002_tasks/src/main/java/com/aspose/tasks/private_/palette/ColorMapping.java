/*
 * Mutable holder of one ARGB int: it starts as the source colour, and setMappedColor replaces it.
 */
package com.aspose.tasks.private_.palette;

/**
 * The palette colour a source colour (ARGB) is drawn with; until a palette is built it is the
 * colour itself.
 */
class ColorMapping {
	private int mappedColor;

	public ColorMapping(int color) {
		this.mappedColor = color;
	}

	public int getMappedColor() {
		return mappedColor;
	}

	public void setMappedColor(int value) {
		mappedColor = value;
	}
}
