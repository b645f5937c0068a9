/*
 * Walks a calendar's working-time intervals forward in time, handing out one WorkingTime per call
 * to nextWorkingTime. The first call reads the start day and keeps intervals that end after the
 * start time. Each later call steps the cursor forward one day and returns that day's intervals
 * earliest first. Leftovers of a day wait in pending and are drained before the cursor moves. The
 * walk ends with null once the cursor reaches a limit fifty years after the start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.RingBuffer;

final class ForwardWorkingTimeIterator {
    private final Calendar calendar;
    private DateTimeValue cursor = new DateTimeValue();
    private boolean firstStep = true;
    private final DateTimeValue startTime;
    private final DateTimeValue limit;
    private final RingBuffer<WorkingTime> pending;

    public ForwardWorkingTimeIterator(Calendar calendar, DateTimeValue startTime) {
        limit = new DateTimeValue();
        pending = new RingBuffer<WorkingTime>();
        this.calendar = calendar;
        startTime.copyTo(this.startTime = new DateTimeValue());
        startTime.getDate().copyTo(cursor);
        startTime.addYears(50).copyTo(limit);
    }

    public final DateTimeValue getCursor() {
        return cursor;
    }

    public final WorkingTime nextWorkingTime() {
        if (pending.size() > 0) {
            return pending.dequeue();
        }
        while (DateTimeValue.lessThan(cursor, limit)) {
            if (firstStep) {
                firstStep = false;
                // The start day's collection is not sorted here, so its kept intervals come out in
                // the order the collection holds them.
                WorkingTimeCollection wtc = calendar.getWorkingTimesCached(cursor.copy());
                for (int i = 0; i < wtc.size(); ++i) {
                    // An interval is dropped when its end, measured from MIN_VALUE, is at or
                    // before the start time's ticks. With a start of 10:00, an 08:00-10:00
                    // interval is dropped and a 09:00-12:00 interval is kept.
                    if (!ValueAccumulator.lessOrEqual(DateTimeValue.subtract(wtc.getItem(i).getEnd(), DateTimeValue.MIN_VALUE),
                            new ValueAccumulator(this.startTime.getTicks()))) {
                        pending.enqueue(wtc.getItem(i));
                    }
                }
                if (pending.size() > 0) {
                    return pending.dequeue();
                }
            } else {
                // The cursor moves forward before reading, so the start day is not read twice.
                cursor.addDays(1.0d).copyTo(cursor);
                WorkingTimeCollection wtc = calendar.getWorkingTimesCached(cursor.getDate().copy());
                if (wtc.size() != 0) {
                    wtc.sortItems();
                    // The earliest interval is returned directly and the rest are queued in
                    // ascending order for the following calls.
                    for (int i = 1; i < wtc.size(); ++i) {
                        pending.enqueue(wtc.getItem(i));
                    }
                    return wtc.getItem(0);
                }
            }
        }
        return null;
    }
}
