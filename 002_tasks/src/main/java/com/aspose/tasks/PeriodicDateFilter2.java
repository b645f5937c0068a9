package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.budget.DateValue;

class PeriodicDateFilter2 extends BaseCalendarWrapper {
    private final int interval;
    private final int targetDay;
    private int cycleCount;
    private DateValue cursor = DateValue.DEFAULT_VALUE.copy();

    public PeriodicDateFilter2(Calendar baseCalendar, int targetDay, int interval) {
        super(baseCalendar);
        if (interval <= 0) {
            throw new ArgumentOutOfRangeException(elv.a(new byte[]{}), elv.a(new byte[]{}));
        }
        this.targetDay = targetDay;
        this.interval = interval;
        cycleCount = 0;
    }

    @Override
    boolean matches(DateValue date) {
        date.copyTo(cursor);
        return cycleCount % interval == 0 && targetDay == cursor.getDay();
    }

    @Override
    void apply() {
        DateValue lastDayOfMonth = new DateValue(cursor.getYear(), cursor.getMonth(), 1).addMonths(1).addDays(-1.0).copy();
        if (lastDayOfMonth.getDay() == cursor.getDay()) {
            ++cycleCount;
        }
    }
}
