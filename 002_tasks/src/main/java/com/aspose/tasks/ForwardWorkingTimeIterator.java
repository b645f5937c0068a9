package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Queue;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

final class ForwardWorkingTimeIterator {
    private final Calendar calendar;
    private DateTicks cursor = new DateTicks();
    private boolean firstStep = true;
    private final DateTicks startTime;
    private final DateTicks limit;
    private final Queue<WorkingTime> pending;

    public ForwardWorkingTimeIterator(Calendar calendar, DateTicks startTime) {
        limit = new DateTicks();
        pending = new Queue<WorkingTime>();
        this.calendar = calendar;
        startTime.copyTo(this.startTime = new DateTicks());
        startTime.getDate().copyTo(cursor);
        startTime.addYears(50).copyTo(limit);
    }

    public final DateTicks getCursor() {
        return cursor;
    }

    public final WorkingTime nextWorkingTime() {
        if (pending.size() > 0) {
            return pending.dequeue();
        }
        while (DateTicks.isLess(cursor, limit)) {
            if (firstStep) {
                firstStep = false;
                WorkingTimeCollection wtc = calendar.getWorkingTimes2(cursor.toDate());
                for (int i = 0; i < wtc.size(); ++i) {
                    if (!TimeUnits.isLessOrEqual(DateTicks.subtract(wtc.getTimeAt(i).getToValue(), DateTicks.MIN_VALUE),
                            this.startTime.getTicks())) {
                        pending.enqueue(wtc.getTimeAt(i));
                    }
                }
                if (pending.size() > 0) {
                    return pending.dequeue();
                }
            } else {
                cursor.addDays(1.0d).copyTo(cursor);
                WorkingTimeCollection wtc = calendar.getWorkingTimes2(cursor.getDate().toDate());
                if (wtc.size() != 0) {
                    wtc.sortTimes();
                    for (int i = 1; i < wtc.size(); ++i) {
                        pending.enqueue(wtc.getTimeAt(i));
                    }
                    return wtc.getTimeAt(0);
                }
            }
        }
        return null;
    }
}
