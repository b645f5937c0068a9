package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Queue;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

final class BackwardWorkingTimeIterator {
    private final Calendar calendar;
    private DateTicks cursor = new DateTicks();
    private boolean firstStep = true;
    private final DateTicks limit = new DateTicks();
    private final DateTicks startTime = new DateTicks();
    private final Queue<WorkingTime> pending = new Queue<WorkingTime>();

    public BackwardWorkingTimeIterator(Calendar calendar, DateTicks startTime) {
        this.calendar = calendar;
        startTime.copyTo(this.startTime);
        startTime.getDate().copyTo(cursor);
        startTime.addYears(-50).copyTo(limit);
    }

    public final DateTicks getCursor() {
        return cursor;
    }

    public final WorkingTime nextWorkingTime() {
        if (pending.size() > 0) {
            return pending.dequeue();
        }
        while (DateTicks.isGreater(cursor, limit)) {
            if (firstStep) {
                firstStep = false;
                WorkingTimeCollection wtc = calendar.getWorkingTimes2(cursor.toDate());
                wtc.sortTimes();
                for (int i = wtc.size() - 1; i >= 0; --i) {
                    if (!TimeUnits.isGreaterOrEqual(wtc.getTimeAt(i).getFromValue().getTicks(), startTime.getTicks())) {
                        pending.enqueue(wtc.getTimeAt(i));
                    }
                }
                if (pending.size() > 0) {
                    return pending.dequeue();
                }
            } else {
                cursor.addDays(-1.0d).copyTo(cursor);
                WorkingTimeCollection wtc = calendar.getWorkingTimes2(cursor.getDate().toDate());
                if (wtc.size() != 0) {
                    wtc.sortTimes();
                    for (int i = wtc.size() - 2; i >= 0; --i) {
                        pending.enqueue(wtc.getTimeAt(i));
                    }
                    return wtc.getTimeAt(wtc.size() - 1);
                }
            }
        }
        return null;
    }
}
