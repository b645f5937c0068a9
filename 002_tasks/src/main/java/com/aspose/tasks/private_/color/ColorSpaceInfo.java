/*
 * Extends a color type with three encoder settings: the sample bit depth, what to write, and an
 * optional set of frame components. It takes the type code and profile from an existing color
 * type.
 */
package com.aspose.tasks.private_.color;

import com.aspose.tasks.private_.jpeg.ComponentInfo;

/**
 * A color type with how a JPEG encoder writes it: the bits per sample, what it writes (0 the tables
 * and the scan data, 1 only the scan data, 2 only the tables) and the frame components to use (null
 * for the color type's own).
 */
public class ColorSpaceInfo extends ColorType {
	private final int bitsPerSample;
	private final int encodeMode;
	private final ComponentInfo[] components;

	/**
	 * The color type with 8 bits per sample, written whole (tables and scan data) in its own
	 * components.
	 */
	public ColorSpaceInfo(ColorType colorType) {
		this(colorType, 8, 0, null);
	}

	public ColorSpaceInfo(ColorType colorType, int bitsPerSample, int encodeMode, ComponentInfo[] components) {
		// colorType must not be null; its profile stream is passed on by reference, so both
		// objects share one stream.
		super(colorType.getColorType(), colorType.getColorProfile());
		this.bitsPerSample = bitsPerSample;
		this.encodeMode = encodeMode;
		// The array is kept as given, so later changes the caller makes to it show here too.
		this.components = components;
	}

	public int getBitsPerSample() {
		return bitsPerSample;
	}

	public int getEncodeMode() {
		return encodeMode;
	}

	public ComponentInfo[] getComponents() {
		return components;
	}
}
