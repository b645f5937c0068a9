/*
 * Reads a 'curv' tone curve and evaluates it. An empty table is the identity, a single entry is a
 * gamma exponent, and more entries are sampled points, linearly interpolated over 0..1.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CurveTag extends CurveTagBase {
	public CurveTag() {
	}

	@Override
	public void read(ProfileDataReader reader) {
		// The type is read and validated before the reserved field and the count, so the reader
		// must be positioned at the start of the tag.
		type = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		validate();
		reserved = reader.readUInt32();
		int count = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		if (count < 0) {
			throw new InvalidProfileFormatException();
		}
		values = reader.readFloat16Array(count);
	}

	@Override
	protected void validate() {
		boolean b = 1668641398 != type; // 'curv'
		if (b) {
			throw new InvalidProfileFormatException();
		}
	}

	@Override
	public boolean isIdentity() {
		if (getValues().length == 0) {
			return true;
		}

		if (getValues().length == 1) {
			// The stored entry was divided by 65535 when read, so multiplying by 65535/256
			// recovers the exponent; a raw 256 gives exactly 1.
			return ColorUtil.isNearlyOne(values[0] * 65535F / 256F);
		}

		int last = values.length - 1;
		for (int i = 0; i < values.length; i++) {
			if (MathHelper.abs(values[i] - (float) i / last) > 1e-07F) {
				return false;
			}
		}

		return true;
	}

	@Override
	public float evaluate(float v) {
		v = (v < 0.) ? 0f : v;
		v = (v > 1.) ? 1f : v;

		if (values.length == 0) {
			return v;
		}

		// a single entry holds a gamma exponent
		if (values.length == 1) {
			return (float) MathHelper.pow(v, (float) (values[0] * 65535.0 / 256.0));
		}

		int last = values.length - 1;
		int ceil = TypeUtil.toInt(Float.valueOf(v * last), 13);
		// At v = 1 the index equals last, so the final table value is returned without
		// interpolation. Interpolated results are capped at 1.
		if (ceil != last) {
			float dt = v * last - ceil;

			float first = values[ceil];
			float second = values[ceil + 1];

			float y = first + dt * (second - first);
			y = y > 1F ? 1F : y;
			return y;
		}

		return values[ceil];
	}
}
