package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.Duration;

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
        Duration workTime = calendar.getWorkDuration(value.getDate(), date.copy());
        TimedValue previous = getPreviousValue(node);
        Duration previousValue = previous != null ? previous.getValue() : Duration.ZERO.copy();
        if (Duration.lessThanOrEqual(workTime.Clone(), Duration.ZERO.copy())) {
            // no working time in the interval: use the elapsed time instead
            Duration elapsed = DateTimeValue.subtract(date.copy(), value.getDate());
            return DurationFormat.divideBy(Duration.subtract(value.getValue(), previousValue.Clone()), elapsed.Clone());
        }
        return DurationFormat.divideBy(Duration.subtract(value.getValue(), previousValue.Clone()), workTime.Clone());
    }
}
