/*
 * Stores one working-time list per weekday in a seven-slot array indexed by the date's day of
 * week. A second set for the same weekday overwrites the first, and a weekday never set returns
 * null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ErrorHandlerTable implements WorkingTimesAccessor {
    private final WorkingTimeList[] handlers = new WorkingTimeList[7];

    @Override
    public final void setWorkingTimes(DateTimeValue weekday, WorkingTimeList handler) {
        // getDayOfWeek must return 0 to 6, or the array access throws.
        handlers[weekday.getDayOfWeek()] = handler;
    }

    @Override
    public final WorkingTimeList getWorkingTimes(DateTimeValue weekday) {
        return handlers[weekday.getDayOfWeek()];
    }
}
