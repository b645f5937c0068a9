/*
 * Reads the function number and just the parameters it needs, then evaluates the curve on a
 * clamped input and clamps the result as well.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * A 'para' tag: a curve given by one of the five parametric functions of the ICC format; values holds
 * its parameters g, a, b, c, d, e, f (as many as the function uses).
 */
class ParametricCurveTag extends CurveTagBase {
	private static final int[] PARAMETER_COUNTS = {1, 3, 4, 5, 7};

	private int function;

	@Override
	public void read(ProfileDataReader reader) {
		type = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		validate();
		reserved = reader.readUInt32();
		function = reader.readUInt16();
		reader.readUInt16();
		// Rejected before indexing, so a function above 4 throws the format exception rather than
		// an index error.
		if (function < 0 || function >= PARAMETER_COUNTS.length) {
			throw new InvalidProfileFormatException();
		}
		values = reader.readFixed32Array(PARAMETER_COUNTS[function]);
	}

	@Override
	protected void validate() {
		if (1885434465 != type) { // 'para'
			throw new InvalidProfileFormatException();
		}
	}

	@Override
	public boolean isIdentity() {
		// Only the plain power function with gamma near 1 counts as identity; the other functions
		// never do.
		return function == 0 && ColorUtil.isNearlyOne(values[0]);
	}

	@Override
	public float evaluate(float v) {
		v = ColorUtil.clamp(v);
		float g = values[0];
		float y;
		switch (function) {
			case 0:
				// With g = 2.2, an input of 0.5 gives about 0.218.
				y = (float) MathHelper.pow(v, g);
				break;
			case 1:
				// Below the point -b/a the result is 0 for function 1 and c for function 2.
				y = v >= -values[2] / values[1] ? (float) MathHelper.pow(values[1] * v + values[2], g) : 0F;
				break;
			case 2:
				y = v >= -values[2] / values[1] ? (float) MathHelper.pow(values[1] * v + values[2], g) + values[3] : values[3];
				break;
			case 3:
				y = v >= values[4] ? (float) MathHelper.pow(values[1] * v + values[2], g) : values[3] * v;
				break;
			default:
				y = v >= values[4] ? (float) MathHelper.pow(values[1] * v + values[2], g) + values[5] : values[3] * v + values[6];
				break;
		}
		return ColorUtil.clamp(y);
	}
}
