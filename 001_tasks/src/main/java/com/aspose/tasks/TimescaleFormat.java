package com.aspose.tasks;

/**
 * Tier and text style are fixed at construction. Both setters are private, so an instance never
 * changes afterwards.
 */
final class TimescaleFormat
{
	private TextStyle textStyle;
	private TimescaleTier timescaleTier;

	public TimescaleFormat(TimescaleTier tier, TextStyle textStyle)
	{
		setTimescaleTier(tier);
		setTextStyle(textStyle);
	}

	/**
	 Text style for timescale tier.
	*/
	public final TextStyle getTextStyle()
	{
		return textStyle;
	}

	private void setTextStyle(TextStyle value)
	{
		textStyle = value;
	}

	/**
	 Timescale tier.

	 <p>Specifies the timescale tier that this object defines formatting
	 information for. </p>
	*/
	public final TimescaleTier getTimescaleTier()
	{
		return timescaleTier;
	}

	private void setTimescaleTier(TimescaleTier value)
	{
		timescaleTier = value;
	}
}
