/*
 * Converts three-channel color values in place between the Lab and XYZ encodings of two profile
 * descriptors. The path is chosen from the target's input space, the source's output space and
 * whether each is version 4. decodeLab chains small steps: Lab in 0..1 is unnormalized, turned
 * into XYZ and then scaled by encodeS15. encodeLab undoes those steps in reverse order. The V2
 * variants wrap both paths with a 65535/65280 rescale.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class ColorSpaceConverter {
	private static float[] whitePoint = new float[]{0.9642F, 1.0F, 0.8249F};

	public static void convert(float[] values, ProfileDescriptor source, ProfileDescriptor target) {
		int destSpc = target.getInputSpace();
		// A null source is treated as the '????' signature, so under a Lab target only the default
		// branch can apply, and an XYZ target leaves the values untouched.
		int srcSpc = source != null ? source.getOutputSpace() : 1061109567; // '????'
		boolean destV4 = target.isVersion4();
		boolean srcV4 = source != null ? source.isVersion4() : false;
		boolean clamp404NotFound = true;

		switch (destSpc) {
			case 1281450528 : { // 'Lab '
				switch (srcSpc) {
					case 1281450528 : { // 'Lab '
						// Lab to Lab is rescaled only when the versions differ; a same-version
						// pair passes through unchanged.
						if (srcV4 && !destV4) {
							scaleUpV2(values, clamp404NotFound);
						} else if (!srcV4 && destV4) {
							scaleDownV2(values, clamp404NotFound);
						}

						break;
					}
					case 1482250784 : { // 'XYZ '
						if (destV4) {
							encodeLabV2(values, clamp404NotFound);
						} else {
							encodeLab(values, clamp404NotFound);
						}

						break;
					}
					// Any other source space feeding a version 4 Lab target is scaled down;
					// otherwise the values are left as they are.
					default : {
						if (destV4) {
							scaleDownV2(values, clamp404NotFound);
						}
					}
				}

				break;
			}
			case 1482250784 : { // 'XYZ '
				// For an XYZ target only a Lab source is converted; XYZ and other sources pass
				// through.
				if (srcSpc == 1281450528) {
					if (srcV4) {
						decodeLabV2(values, clamp404NotFound);
					} else {
						decodeLab(values, clamp404NotFound);
					}
				}

				break;
			}
		}
	}

	/**
	 * Requires a non-null source; only version 4 Lab output is scaled up.
	 */
	public static void adjustPcs(float[] values, ProfileDescriptor source) {
		if (source.getOutputSpace() == 1281450528 && source.isVersion4()) {
			scaleUpV2(values, true);
		}
	}

	public static void decodeLab(float[] values, boolean clamp) {
		unnormalizeLab(values);
		labToXyz(values);
		encodeS15All(values);
		if (clamp) {
			ColorUtil.clampAll(values);
		}
	}

	/**
	 * Input is clamped before decodeS15All so the Lab math starts from bounded values, and clamped
	 * again after normalizeLab.
	 */
	public static void encodeLab(float[] values, boolean clamp) {
		if (clamp) {
			ColorUtil.clampAll(values);
		}
		decodeS15All(values);
		xyzToLab(values);
		normalizeLab(values);
		if (clamp) {
			ColorUtil.clampAll(values);
		}
	}

	public static void decodeLabV2(float[] values, boolean clamp) {
		scaleUpV2(values, clamp);
		decodeLab(values, clamp);
	}

	public static void encodeLabV2(float[] values, boolean clamp) {
		encodeLab(values, clamp);
		scaleDownV2(values, clamp);
	}

	/**
	 * Example: 0.5 becomes 0.5 × 65535 / 65280 ≈ 0.50195; scaleDownV2 applies the reciprocal
	 * factor, apart from float rounding.
	 */
	public static void scaleUpV2(float[] values, boolean clamp) {
		values[0] = (values[0] * 65535F) / 65280F;
		values[1] = (values[1] * 65535F) / 65280F;
		values[2] = (values[2] * 65535F) / 65280F;
		if (clamp) {
			ColorUtil.clampAll(values);
		}
	}

	public static void scaleDownV2(float[] values, boolean clamp) {
		values[0] = (values[0] * 65280F) / 65535F;
		values[1] = (values[1] * 65280F) / 65535F;
		values[2] = (values[2] * 65280F) / 65535F;
	}

	/**
	 * Maps L from 0..100 and a, b from -128..127 onto 0..1; for example a = -128 gives 0 and a =
	 * 127 gives 1. unnormalizeLab inverts this.
	 */
	public static void normalizeLab(float[] values) {
		values[0] = values[0] / 100F;
		values[1] = (values[1] + 128F) / 255F;
		values[2] = (values[2] + 128F) / 255F;
	}

	public static void unnormalizeLab(float[] values) {
		values[0] = values[0] * 100F;
		values[1] = values[1] * 255F - 128F;
		values[2] = values[2] * 255F - 128F;
	}

	/**
	 * Example: 1.0 encodes to 32768/65535 ≈ 0.50001; decodeS15 multiplies by the reciprocal.
	 */
	public static float encodeS15(float x) {
		return x * 32768F / 65535F;
	}

	public static float decodeS15(float x) {
		return x * 65535F / 32768F;
	}

	public static void encodeS15All(float[] x) {
		for (int i = 0; i < 3; i++) {
			x[i] = encodeS15(x[i]);
		}
	}

	public static void decodeS15All(float[] x) {
		for (int i = 0; i < 3; i++) {
			x[i] = decodeS15(x[i]);
		}
	}

	/**
	 * Example: L=100, a=b=0 gives p=1 and labInverse(1)=1, so the result equals whitePoint.
	 * xyzToLab maps whitePoint back to L=100, a=b=0.
	 */
	public static void labToXyz(float[] lab) {
		float p = (lab[0] + 16.0f) / 116.0f;
		lab[0] = labInverse(p + lab[1] / 500.0f) * whitePoint[0];
		lab[1] = labInverse(p) * whitePoint[1];
		lab[2] = labInverse(p - lab[2] / 200.0f) * whitePoint[2];
	}

	public static void xyzToLab(float[] xyz) {
		float fx = labForward(xyz[0] / whitePoint[0]);
		float fy = labForward(xyz[1] / whitePoint[1]);
		float fz = labForward(xyz[2] / whitePoint[2]);
		xyz[0] = 116.0f * fy - 16.0f;
		xyz[1] = 500.0f * (fx - fy);
		xyz[2] = 200.0f * (fy - fz);
	}

	private static float labForward(float x) {
		if (x > 0.008856) {
			return (float) MathHelper.pow(x, 0.3333333333333333);
		} else {
			return (float) (7.787037037037037 * x + 0.13793103448275862);
		}
	}

	/**
	 * Cubes inputs above the first threshold and maps the band down to 0.13793... linearly. Any
	 * input at or below that returns 0.
	 */
	private static float labInverse(float x) {
		if (x > 0.20689303448275861) {
			return x * x * x;
		}

		if (x > 0.13793103448275862) {
			return (float) ((x - 0.13793103448275862) / 7.787037037037037);
		}

		return 0;
	}
}
