/*
 * Walks a calendar's working-time intervals backward in time, handing out one WorkingTime per call
 * to nextWorkingTime. The first call reads the start day and keeps only intervals that begin
 * before the start time. Each later call steps the cursor back one day and reads that day's
 * intervals. One day's intervals are buffered in pending, so later calls drain the buffer before
 * the cursor moves again. The walk ends with null once the cursor is no longer after a limit fifty
 * years before the start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.RingBuffer;

final class BackwardWorkingTimeIterator {
    private final Calendar calendar;
    private DateTimeValue cursor = new DateTimeValue();
    /**
     * Makes the start-day branch run exactly once; every later pass through the loop steps to an
     * earlier day.
     */
    private boolean firstStep = true;
    private final DateTimeValue limit = new DateTimeValue();
    private final DateTimeValue startTime = new DateTimeValue();
    /**
     * Holds the rest of the current day's intervals, in the order they will be returned.
     */
    private final RingBuffer<WorkingTime> pending = new RingBuffer<WorkingTime>();

    public BackwardWorkingTimeIterator(Calendar calendar, DateTimeValue startTime) {
        this.calendar = calendar;
        startTime.copyTo(this.startTime);
        // The cursor begins at the date part of the start time, so each one-day step lands on a
        // whole day.
        startTime.getDate().copyTo(cursor);
        startTime.addYears(-50).copyTo(limit);
    }

    public final DateTimeValue getCursor() {
        return cursor;
    }

    public final WorkingTime nextWorkingTime() {
        if (pending.size() > 0) {
            return pending.dequeue();
        }
        while (DateTimeValue.greaterThan(cursor, limit)) {
            if (firstStep) {
                firstStep = false;
                WorkingTimeCollection wtc = calendar.getWorkingTimesCached(cursor.copy());
                wtc.sortItems();
                for (int i = wtc.size() - 1; i >= 0; --i) {
                    // Only intervals starting strictly before startTime are queued, latest first.
                    // For example, with a start of 10:00, an 08:00-12:00 interval is kept whole
                    // and a 13:00-17:00 interval is dropped.
                    if (!ValueAccumulator.greaterOrEqual(new ValueAccumulator(wtc.getItem(i).getStart().getTicks()), new ValueAccumulator(startTime.getTicks()))) {
                        pending.enqueue(wtc.getItem(i));
                    }
                }
                // When nothing on the start day qualifies, the loop goes on to the previous day
                // instead of returning null.
                if (pending.size() > 0) {
                    return pending.dequeue();
                }
            } else {
                // The cursor moves back before reading, so the start day is never read a second
                // time.
                cursor.addDays(-1.0d).copyTo(cursor);
                WorkingTimeCollection wtc = calendar.getWorkingTimesCached(cursor.getDate().copy());
                if (wtc.size() != 0) {
                    wtc.sortItems();
                    // The latest interval is returned at once and the rest are queued from the
                    // second-latest down, so calls move from the end of each day toward its start.
                    for (int i = wtc.size() - 2; i >= 0; --i) {
                        pending.enqueue(wtc.getItem(i));
                    }
                    return wtc.getItem(wtc.size() - 1);
                }
            }
        }
        return null;
    }
}
