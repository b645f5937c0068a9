/*
 * Steps through time across several segment lists at once, producing consecutive intervals and a
 * summed value for each interval. Each IndexedItemSource keeps a cursor (getCount) into its
 * ordered points. advance moves the interval start to the previous finish; accumulate then moves
 * every cursor forward to the point active at that date and sums the subclass's computeValue
 * results, and computeEnd sets the finish to the earliest upcoming boundary. Iteration stops once
 * the start reaches DateTimeValue.MAX_VALUE, and cursors only move forward, so the dates passed in
 * must not decrease.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class TimephasedCalculator<T extends PointProvider>
{
    private DateTimeValue start = new DateTimeValue();
    private DateTimeValue finish = new DateTimeValue();
    private double total;
    private final IndexedList<IndexedItemSource<T>> segments;

    protected TimephasedCalculator(IndexedList<IndexedItemSource<T>> segments, DateTimeValue start)
    {
        this.segments = segments;
        setStart(start.copy());
    }

    protected final void accumulate(DateTimeValue date)
    {
        // The total restarts at zero on each call. Segments whose cursor has run past the end
        // contribute nothing and keep their old factor.
        setTotal(0.0);
        for (int i = 0; i < segments.size(); i++)
        {
            IndexedItemSource xg = segments.get(i);
            IndexedList items = xg.getItems();
            if (xg.getCount() < items.size())
            {
                PointProvider point = selectSegment(xg, date.copy());
                // A segment with no active point, or whose point begins after the date, gets
                // factor 0 and adds nothing to the total.
                if (point == null
                    || DateTimeValue.greaterThan(point.getStart(), date))
                {
                    xg.setFactor(0.0);
                }
                else
                {
                    double value = computeValue(xg, (T)point);
                    xg.setFactor(value);
                    setTotal(getTotal() + value);
                }
            }
        }
    }

    public final DateTimeValue getStart()
    {
        return start.copy();
    }

    protected final void setStart(DateTimeValue date)
    {
        start = date.copy();
    }

    private static <T extends PointProvider> T selectSegment(
        IndexedItemSource<T> xg, DateTimeValue date)
    {
        // Fast path: if the next point still starts after the date, the current point stays active
        // and the cursor does not move.
        if (xg.getCount() + 1 < xg.getItems().size()
            && DateTimeValue.greaterThan(
                ((PointProvider)xg.getItems().get(xg.getCount() + 1)).getStart(),
                date))
        {
            return (T)xg.getItems().get(xg.getCount());
        }
        // Once the date reaches getBuffer(), the cursor jumps to the end, and the segment counts
        // as exhausted in every later call.
        if (DateTimeValue.lessOrEqual(xg.getBuffer(), date))
        {
            xg.setCount(xg.getItems().size());
            return null;
        }
        // Otherwise the cursor advances while the following point starts at or before the date.
        // Example: with points at 9:00, 10:00 and 11:00, cursor 0, date 10:30 and a later buffer,
        // the cursor moves to 1 and the 10:00 point is returned.
        for (PointProvider point = xg.getCount() + 1 < xg.getItems().size()
            ? (PointProvider)xg.getItems().get(xg.getCount() + 1)
            : null; point != null
            && DateTimeValue.lessOrEqual(point.getStart(), date);
            point = xg.getCount() + 1 < xg.getItems().size()
                ? (PointProvider)xg.getItems().get(xg.getCount() + 1)
                : null)
        {
            xg.setCount(xg.getCount() + 1);
        }

        return xg.getCount() < xg.getItems().size()
            ? (T)xg.getItems().get(xg.getCount())
            : null;
    }

    protected final DateTimeValue getNextStart(IndexedItemSource<T> xg)
    {
        int count = xg.getCount();
        IndexedList items = xg.getItems();
        // The current point ends where the next point starts, or at getBuffer() for the last
        // point.
        return count + 1 < items.size()
            ? ((PointProvider)items.get(count + 1)).getStart()
            : xg.getBuffer();
    }

    protected abstract double computeValue(IndexedItemSource<T> xg, T point);

    protected final DateTimeValue computeEnd()
    {
        DateTimeValue end = DateTimeValue.MAX_VALUE.copy();
        for (int i = 0; i < segments.size(); i++)
        {
            IndexedItemSource xg = segments.get(i);
            if (xg.getCount() < xg.getItems().size())
            {
                PointProvider point =
                    (PointProvider)xg.getItems().get(xg.getCount());
                DateTimeValue next = getNextStart(xg);
                // A point that has not started yet bounds the interval at its own start, and an
                // active point bounds it at its next boundary. The smallest of these wins; if no
                // segment is live, the result stays MAX_VALUE, which makes advance return false.
                end = ProjectDates.earlier(end.copy(),
                    DateTimeValue.greaterThan(point.getStart(), getStart())
                        ? point.getStart()
                        : next.copy());
            }
        }

        return end;
    }

    protected final void setFinish(DateTimeValue date)
    {
        finish = date.copy();
    }

    public final DateTimeValue getFinish()
    {
        return finish.copy();
    }

    protected static <T extends PointProvider> T previousSegment(
        IndexedItemSource<T> xg)
    {
        if (xg.getCount() > 0)
            return (T)xg.getItems().get(xg.getCount() - 1);
        return null;
    }

    public final double getTotal()
    {
        return total;
    }

    private void setTotal(double total)
    {
        this.total = total;
    }

    public final boolean advance()
    {
        setStart(getFinish().copy());
        if (DateTimeValue.areEqual(getStart(), DateTimeValue.MAX_VALUE))
            return false;
        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
        return true;
    }
}
