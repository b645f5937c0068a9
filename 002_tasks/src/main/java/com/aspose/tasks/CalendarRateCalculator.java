/*
 * Computes a rate for each timephased segment: the growth in target state since the previous
 * segment, divided by the calendar working time from the segment's start to the next segment's
 * start. The calendar is stored before the base class's accumulate and setFinish run.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class CalendarRateCalculator extends TimephasedCalculator<ContextPair> {
    private Calendar calendar;

    public CalendarRateCalculator(IndexedList<IndexedItemSource<ContextPair>> nodes, DateTimeValue date, Calendar calendar) {
        super(nodes, date);
        this.calendar = calendar;
        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
    }

    @Override
    protected double computeValue(IndexedItemSource<ContextPair> node, ContextPair value) {
        DateTimeValue date = getNextStart(node);
        ValueAccumulator workTime = calendar.getWorkTimeBetween(value.getStart(), date.copy());
        ContextPair previous = previousSegment(node);
        // The first segment has no predecessor, so its whole target state counts as growth. For
        // example, previous 8h and current 16h over 8 working hours give 1.
        ValueAccumulator previousValue = previous != null ? previous.getTargetState() : ValueAccumulator.ZERO.copy();
        if (ValueAccumulator.lessOrEqual(workTime.copy(), ValueAccumulator.ZERO.copy())) {
            // no working time in the interval: use the elapsed time instead
            ValueAccumulator elapsed = DateTimeValue.subtract(date.copy(), value.getStart());
            return DurationFormat.divide(ValueAccumulator.subtract(value.getTargetState(), previousValue.copy()), elapsed.copy());
        }
        return DurationFormat.divide(ValueAccumulator.subtract(value.getTargetState(), previousValue.copy()), workTime.copy());
    }
}
