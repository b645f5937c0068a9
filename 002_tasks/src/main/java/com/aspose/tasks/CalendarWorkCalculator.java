package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Walks several work timelines together, interval by interval: within each interval the summed work per
 * working time of the timelines does not change.
 */
final class CalendarWorkCalculator extends TimephasedCalculator<ContextPair> {
    private final Calendar calendar;

    public CalendarWorkCalculator(IndexedList<IndexedItemSource<ContextPair>> sources, DateTimeValue start, Calendar calendar) {
        super(sources, start.copy());
        this.calendar = calendar;

        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
    }

    /**
     * The work of the segment that starts at the point (its cumulative work less the previous one) over the
     * working time of the calendar up to the next point.
     */
    @Override
    protected double computeValue(IndexedItemSource<ContextPair> source, ContextPair point) {
        ContextPair previous = previousSegment(source);
        ValueAccumulator work = ValueAccumulator.subtract(point.getTargetState(),
                previous != null ? previous.getTargetState() : ValueAccumulator.ZERO);
        ValueAccumulator time = calendar.getWorkTimeBetween(point.getStart().copy(), getNextStart(source).copy());
        return DurationFormat.divide(work.copy(), time.copy());
    }
}
