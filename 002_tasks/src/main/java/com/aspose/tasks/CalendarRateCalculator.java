package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateTime;
import com.aspose.tasks.private_.system.Duration;

class CalendarRateCalculator extends RateCalculator<TimedValue> {
    private Calendar calendar;

    public CalendarRateCalculator(NodeSequence<ValueNode<TimedValue>> nodes, DateTime date, Calendar calendar) {
        super(nodes, date);
        this.calendar = calendar;
        setFirst(getFirst());
        setLast(getLast());
    }

    @Override
    protected double computeRate(ValueNode<TimedValue> node, TimedValue value) {
        DateTime date = getNodeDate(node);
        Duration workTime = calendar.getWorkDuration(value.getDate(), date.copy());
        TimedValue previous = getPreviousValue(node);
        Duration previousValue = previous != null ? previous.getValue() : Duration.ZERO.copy();
        if (Duration.lessThanOrEqual(workTime.copy(), Duration.ZERO.copy())) {
            // no working time in the interval: use the elapsed time instead
            Duration elapsed = DateTime.subtract(date.copy(), value.getDate());
            return AmountMath.divide(Duration.subtract(value.getValue(), previousValue.copy()), elapsed.copy());
        }
        return AmountMath.divide(Duration.subtract(value.getValue(), previousValue.copy()), workTime.copy());
    }
}
