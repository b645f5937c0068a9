package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class CalendarRateCalculator extends RateCalculator<TimedValue> {
    private Calendar calendar;

    public CalendarRateCalculator(NodeSequence<ValueNode<TimedValue>> nodes, DateTimeValue date, Calendar calendar) {
        super(nodes, date);
        this.calendar = calendar;
        setFirst(getFirst());
        setLast(getLast());
    }

    @Override
    protected double computeRate(ValueNode<TimedValue> node, TimedValue value) {
        DateTimeValue date = getNodeDate(node);
        ValueAccumulator workTime = calendar.getWorkDuration(value.getDate(), date.copy());
        TimedValue previous = getPreviousValue(node);
        ValueAccumulator previousValue = previous != null ? previous.getValue() : ValueAccumulator.ZERO.copy();
        if (ValueAccumulator.lessOrEqual(workTime.copy(), ValueAccumulator.ZERO.copy())) {
            // no working time in the interval: use the elapsed time instead
            ValueAccumulator elapsed = DateTimeValue.subtract(date.copy(), value.getDate());
            return DurationFormat.divideBy(ValueAccumulator.subtract(value.getValue(), previousValue.copy()), elapsed.copy());
        }
        return DurationFormat.divideBy(ValueAccumulator.subtract(value.getValue(), previousValue.copy()), workTime.copy());
    }
}
