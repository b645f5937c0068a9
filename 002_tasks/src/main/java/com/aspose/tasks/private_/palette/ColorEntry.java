/*
 * Counts how often a colour occurs. An entry is created with a count of 1, and each setArgb adds
 * one and keeps the latest channel values. compareTo orders entries by count, largest first.
 */
package com.aspose.tasks.private_.palette;

import com.aspose.tasks.private_.drawing.Color;

/**
 * A colour seen in an image with the number of times it was seen; entries sort most frequent
 * first.
 */
class ColorEntry implements Comparable<ColorEntry> {
	private int alpha;
	private int red;
	private int green;
	private int blue;
	private int count;

	public ColorEntry(int alpha, int red, int green, int blue) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.count = 1;
	}

	/** The key of an RGB colour, alpha left out. */
	public static int fromRgb(int red, int green, int blue) {
		// Example: (255, 128, 0) gives 0xFF8000. Because alpha is left out, colours that differ
		// only in alpha share a key.
		return (red << 16) | (green << 8) | blue;
	}

	/** Counts one more sight of the colour, taking the alpha it was seen with last. */
	public void setArgb(int alpha, int red, int green, int blue) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		count++;
	}

	public int getCount() {
		return count;
	}

	public Color getCompact() {
		return Color.fromArgb(alpha, red, green, blue);
	}

	@Override
	public int compareTo(ColorEntry other) {
		// The arguments are swapped in the compare so that larger counts sort first; equal counts
		// compare as 0.
		return Integer.compare(other.count, count);
	}
}
