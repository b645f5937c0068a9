/*
 * Base for transform tags. It lazily allocates per-channel curve table arrays and caches a
 * ColorTransform and a ColorMatrix on first request. The get* methods create missing members,
 * while the peek* methods return them as they are, possibly null. ProfileReader sets the range to
 * the header's color space and PCS signatures for A2B and B2A tags.
 */
package com.aspose.tasks.private_.icc;

abstract class ColorTransformTag extends ProfileTag {
	protected boolean rgb = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;

	// 1061109567 is the signature '????'
	private int minValue = 1061109567;
	private int maxValue = 1061109567;

	protected CurveTagBase inputTables[] = null;
	private ColorTransform transform = null;
	protected CurveTagBase clutTables[] = null;
	private ColorMatrix matrix = null;
	protected CurveTagBase outputTables[] = null;

	public boolean isLinear() {
		return false;
	}

	public CurveTagBase[] getInputTables() {
		if (inputTables == null) {
			// All three table arrays get this length: inputChannels when rgb is true, otherwise
			// outputChannels. Their slots start null.
			inputTables = new CurveTagBase[(rgb ? inputChannels : outputChannels)];
		}

		return inputTables;
	}

	/**
	 * Only the first call's arguments are used; later calls return the cached transform whatever
	 * channel counts they pass, and getMatrix behaves the same way for coefficients.
	 */
	public ColorTransform getTransform(byte inputChannels, byte outputChannels) {
		if (transform == null) {
			transform = ColorTransform.create(this.inputChannels, this.outputChannels, inputChannels, outputChannels);
		}

		return transform;
	}

	public CurveTagBase[] getClutTables() {
		if (clutTables == null) {
			clutTables = new CurveTagBase[(rgb ? inputChannels : outputChannels)];
		}

		return clutTables;
	}

	public ColorMatrix getMatrix(float[] coeffs) {
		if (matrix == null) {
			matrix = new ColorMatrix(coeffs);
		}
		return matrix;
	}

	public CurveTagBase[] getOutputTables() {
		if (outputTables == null) {
			outputTables = new CurveTagBase[(rgb ? inputChannels : outputChannels)];
		}

		return outputTables;
	}

	public void setRange(int min, int max) {
		minValue = min;
		maxValue = max;
	}

	public boolean isRgb() {
		return rgb;
	}

	public byte getOutputChannels() {
		return outputChannels;
	}

	public CurveTagBase[] peekInputTables() {
		return inputTables;
	}

	public CurveTagBase[] peekClutTables() {
		return clutTables;
	}

	public CurveTagBase[] peekOutputTables() {
		return outputTables;
	}

	public ColorTransform peekTransform() {
		return transform;
	}

	public ColorMatrix peekMatrix() {
		return matrix;
	}
}
