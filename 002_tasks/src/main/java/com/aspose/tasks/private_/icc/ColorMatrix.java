/*
 * Applies a 3x3 color matrix, optionally followed by an offset vector, in place to the first three
 * channels of a value array, clamping each channel with ColorUtil.clamp before and after the
 * multiply.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.exceptions.ArgumentException;

class ColorMatrix {
	/**
	 * Accepts 9 coefficients (a row-major 3x3) or 12 (the 3x3 then three offsets); the array is
	 * kept by reference, not copied.
	 */
	public ColorMatrix(float[] coeffs) {
		if (coeffs.length != 12 && coeffs.length != 9)
			throw new ArgumentException("Matrix can have 12 or 9 elements only");

		this.coefficients = coeffs;
	}

	private float[] coefficients;

	public void apply(float[] input) {
		final float v0 = ColorUtil.clamp(input[0]);
		final float v1 = ColorUtil.clamp(input[1]);
		final float v2 = ColorUtil.clamp(input[2]);

		float r = coefficients[0] * v0 + coefficients[1] * v1 + coefficients[2] * v2;
		float g = coefficients[3] * v0 + coefficients[4] * v1 + coefficients[5] * v2;
		float b = coefficients[6] * v0 + coefficients[7] * v1 + coefficients[8] * v2;

		// a 12-element matrix carries an offset vector
		if (coefficients.length == 12) {
			r += coefficients[9];
			g += coefficients[10];
			b += coefficients[11];
		}

		input[0] = ColorUtil.clamp(r);
		input[1] = ColorUtil.clamp(g);
		input[2] = ColorUtil.clamp(b);
	}
}
