/*
 * Pairs an image's color type code with the stream of its ICC profile.
 */
package com.aspose.tasks.private_.color;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * The color type of an image to encode: its code (0 gray, 1 three-component color, 2 and 3
 * four-component color, 4 gray with alpha) and the ICC profile data it carries, null for none.
 */
public class ColorType {
	private final int colorType;
	private final InputStream2 colorProfile;

	public ColorType(int colorType, InputStream2 colorProfile) {
		this.colorType = colorType;
		// Only the reference is kept, so every object built from this one reads the same stream.
		this.colorProfile = colorProfile;
	}

	public int getColorType() {
		return colorType;
	}

	public InputStream2 getColorProfile() {
		return colorProfile;
	}
}
