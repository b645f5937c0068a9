package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

final class ErrorHandlerTable implements WorkingTimesAccessor {
    private final WorkingTimeList[] handlers = new WorkingTimeList[7];

    @Override
    public final void setWorkingTimes(DateTicks weekday, WorkingTimeList handler) {
        handlers[weekday.getValue()] = handler;
    }

    @Override
    public final WorkingTimeList getWorkingTimes(DateTicks weekday) {
        return handlers[weekday.getValue()];
    }
}
