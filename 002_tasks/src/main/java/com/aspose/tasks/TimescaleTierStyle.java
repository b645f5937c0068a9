package com.aspose.tasks;

final class TimescaleTierStyle {
	/**
	 * Contains the text style.
	 */
	private TextStyle textStyle;

	public final TextStyle getTextStyle() {
		return textStyle;
	}

	private void setTextStyle(TextStyle value) {
		textStyle = value;
	}

	/**
	 * Holds the timescale tier.
	 */
	private TimescaleTier tier;

	public final TimescaleTier getTier() {
		return tier;
	}

	private void setTier(TimescaleTier value) {
		tier = value;
	}

	/**
	 * Initialize new instance of TimescaleTierStyle.
	 * @param tier Type of timescale tier.
	 * @param style Type of text style.
	 */
	public TimescaleTierStyle(TimescaleTier tier, TextStyle style) {
		setTier(tier);
		setTextStyle(style);
	}
}
