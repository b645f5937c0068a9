/*
 * Bundles four channel counts fixed at creation: those the tag itself maps from and to, and those
 * of the colors it is used on, which may differ.
 */
package com.aspose.tasks.private_.icc;

/**
 * The channel layout of a transform tag as it is used: the channels the tag maps from and to, and the
 * channels of the colors it is applied to.
 */
class ColorTransform {
	private final byte tagInputChannels;
	private final byte tagOutputChannels;
	private final byte inputChannels;
	private final byte outputChannels;

	private ColorTransform(byte tagInputChannels, byte tagOutputChannels, byte inputChannels, byte outputChannels) {
		this.tagInputChannels = tagInputChannels;
		this.tagOutputChannels = tagOutputChannels;
		this.inputChannels = inputChannels;
		this.outputChannels = outputChannels;
	}

	/**
	 * Only forwards to the private constructor. The counts are signed bytes, so one above 127
	 * reads as negative unless masked with 0xff.
	 */
	public static ColorTransform create(byte tagInputChannels, byte tagOutputChannels, byte inputChannels, byte outputChannels) {
		return new ColorTransform(tagInputChannels, tagOutputChannels, inputChannels, outputChannels);
	}
}
