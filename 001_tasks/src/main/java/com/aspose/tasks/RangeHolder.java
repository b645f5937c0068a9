/*
 * Base class that keeps an integer start and end pair and leaves formatting of values to
 * subclasses.
 */
package com.aspose.tasks;

abstract class RangeHolder
{
    private int rangeStart;
    private int rangeEnd;

    /**
     * Stores both bounds in one call. Nothing checks that start is less than or equal to end.
     */
    void setRange(final int rangeStart, final int rangeEnd)
    {
        this.setRangeStart(rangeStart);
        this.setRangeEnd(rangeEnd);
    }

    protected int getRangeStart()
    {
        return this.rangeStart;
    }

    private void setRangeStart(final int rangeStart)
    {
        this.rangeStart = rangeStart;
    }

    protected int getRangeEnd()
    {
        return this.rangeEnd;
    }

    private void setRangeEnd(final int rangeEnd)
    {
        this.rangeEnd = rangeEnd;
    }

    /**
     * Each subclass turns a format argument into text and can read the stored bounds through the
     * protected getters.
     */
    abstract String formatValue(final com.aspose.tasks.private_.system.FormatArgument value);
}
