package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

abstract class TimephasedCalculator<T extends PointProvider>
{
    private DateValue start = new DateValue();
    private DateValue finish = new DateValue();
    private double total;
    private final IndexedList<IndexedItemSource<T>> segments;

    protected TimephasedCalculator(IndexedList<IndexedItemSource<T>> segments, DateValue start)
    {
        this.segments = segments;
        setStart(start.x());
    }

    protected final void accumulate(DateValue date)
    {
        setTotal(0.0);
        for (int i = 0; i < segments.size(); i++)
        {
            IndexedItemSource xg = segments.get(i);
            IndexedList items = xg.getItems();
            if (xg.getCount() < items.size())
            {
                PointProvider point = selectSegment(xg, date.x());
                if (point == null
                    || DateValue.a(point.getPoint(), date))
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

    public final DateValue getStart()
    {
        return start.x();
    }

    protected final void setStart(DateValue date)
    {
        start = date.x();
    }

    private static <T extends PointProvider> T selectSegment(
        IndexedItemSource<T> xg, DateValue date)
    {
        if (xg.getCount() + 1 < xg.getItems().size()
            && DateValue.a(
                ((PointProvider)xg.getItems().get(xg.getCount() + 1)).getPoint(),
                date))
        {
            return (T)xg.getItems().get(xg.getCount());
        }
        if (DateValue.d(xg.getBuffer(), date))
        {
            xg.setCount(xg.getItems().size());
            return null;
        }
        for (PointProvider point = xg.getCount() + 1 < xg.getItems().size()
            ? (PointProvider)xg.getItems().get(xg.getCount() + 1)
            : null; point != null
            && DateValue.d(point.getPoint(), date);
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

    protected final DateValue getNextStart(IndexedItemSource<T> xg)
    {
        int count = xg.getCount();
        IndexedList items = xg.getItems();
        return count + 1 < items.size()
            ? ((PointProvider)items.get(count + 1)).getPoint()
            : xg.getBuffer();
    }

    protected abstract double computeValue(IndexedItemSource<T> xg, T point);

    protected final DateValue computeEnd()
    {
        DateValue end = DateValue.c.x();
        for (int i = 0; i < segments.size(); i++)
        {
            IndexedItemSource xg = segments.get(i);
            if (xg.getCount() < xg.getItems().size())
            {
                PointProvider point =
                    (PointProvider)xg.getItems().get(xg.getCount());
                DateValue next = getNextStart(xg);
                end = ProjectDates.later(end.x(),
                    DateValue.a(point.getPoint(), getStart())
                        ? point.getPoint()
                        : next.x());
            }
        }

        return end;
    }

    protected final void setFinish(DateValue date)
    {
        finish = date.x();
    }

    public final DateValue getFinish()
    {
        return finish.x();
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
        setStart(getFinish().x());
        if (DateValue.g(getStart(), DateValue.c))
            return false;
        accumulate(getStart().x());
        setFinish(computeEnd().x());
        return true;
    }
}
