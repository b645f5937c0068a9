/*
 * Holds two IDs fetched once from an OffsetTracker through getOrAdd, each under its own fixed key
 * with -1 as the second argument. The second ID is fetched before the first, and the setters are
 * private, so neither ID changes afterwards.
 */
package com.aspose.tasks;

final class IdPair
{
    private int firstId;
    private int secondId;

    public IdPair(OffsetTracker tracker)
    {
        setSecondId(tracker.getOrAdd(205520911, -1));
        setFirstId(tracker.getOrAdd(205520913, -1));
    }

    public final int getFirstId()
    {
        return firstId;
    }

    private void setFirstId(int firstId)
    {
        this.firstId = firstId;
    }

    public final int getSecondId()
    {
        return secondId;
    }

    private void setSecondId(int secondId)
    {
        this.secondId = secondId;
    }
}
