package com.aspose.tasks;

/**
 * Pairs a timescale tier with its text style. Both are set only in the constructor because the
 * setters are private.
 */
final class TimescaleStyleHolder
{
    private TextStyle style;
    private TimescaleTier tier;

    /**
     Initializes a new instance of the TimescaleStyleHolder class.
     @param tier The timescale tier.
     @param style The text style.
     */
    public TimescaleStyleHolder(TimescaleTier tier, TextStyle style)
    {
        this.setTier(tier);
        this.setStyle(style);
    }

    /**
     Gets entity style.
     */
    public final TextStyle getStyle()
    {
        return style;
    }

    /**
     Sets entity style.
     */
    private void setStyle(TextStyle value)
    {
        style = value;
    }

    /**
     Gets entity tier.
     */
    public final TimescaleTier getTier()
    {
        return tier;
    }

    /**
     Sets entity tier.
     */
    private void setTier(TimescaleTier value)
    {
        tier = value;
    }
}
