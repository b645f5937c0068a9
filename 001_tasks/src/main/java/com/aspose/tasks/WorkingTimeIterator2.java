/*
 * Walks a calendar's working intervals forward, day by day, between a start and an end date.
 * nextWorkingTime serves intervals from a ring-buffer queue and refills it from the calendar.
 * findNextSpan adds interval durations until a requested amount is reached. The cursor holds the
 * day being read, and the first-pass flag sends the start day through collectIntervals.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.RingBuffer;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class WorkingTimeIterator2 {
    private final Calendar calendar;
    private DateTimeValue cursor = new DateTimeValue();
    private boolean firstPass = true;
    private final DateTimeValue rangeStart = new DateTimeValue();
    private final DateTimeValue rangeEnd = new DateTimeValue();
    private final RingBuffer<WorkingTime> pendingTimes = new RingBuffer<WorkingTime>();

    public WorkingTimeIterator2(Calendar calendar, DateTimeValue start) {
        // Without an end, the range runs 100 years past start.
        this(calendar, start.copy(), start.addYears(100).copy());
    }

    public WorkingTimeIterator2(Calendar calendar, DateTimeValue start, DateTimeValue end) {
        this.calendar = calendar;
        start.copyTo(rangeStart);
        // The cursor keeps only the date part.
        start.getDate().copyTo(cursor);
        end.copyTo(rangeEnd);
    }

    /**
     * Queues the start day's intervals, aligned to rangeStart's day, whose start is not before
     * rangeStart. One that contains rangeStart is queued from rangeStart's time of day instead. A
     * null collection queues nothing.
     */
    private void collectIntervals() {
        WorkingTimeCollection workingTimes = getCalendarTimes(cursor.copy());

        if (workingTimes == null) {
            return;
        }

        for (int i = 0; i < workingTimes.size(); i++) {
            WorkingTime workingTime = workingTimes.getItem(i);
            final DateRange range = new DateRange(workingTime.alignToStartDay(rangeStart.copy()).copy(), workingTime.alignToEndDay(rangeStart.copy()).copy());

            if (!DateTimeValue.lessThan(range.getStart(), rangeStart)) {
                if (range.containsDate(rangeStart.copy())) {
                    pendingTimes.enqueue(WorkingTime.create(rangeStart.getTimeOfDay().copy(), DateTimeValue.subtract(workingTime.getEnd(), DateTimeValue.MIN_VALUE).copy()));
                } else {
                    pendingTimes.enqueue(workingTime);
                }
            }
        }
    }

    /**
     * Returns the live field, so a caller that changes it moves the iterator.
     */
    public final DateTimeValue getCursor() {
        return cursor;
    }

    /**
     * Like findNextSpan, but the working time where the span ends is dropped.
     */
    public final DateTimeValue advanceTo(ValueAccumulator amount) {
        WorkingTime[] workTime = new WorkingTime[]{null};
        DateTimeValue span = findNextSpan(amount.copy(), workTime).copy();
        WorkingTime unused = workTime[0];
        return span;
    }

    /**
     * Queued intervals come first. Otherwise the first call reads the start day, and later calls
     * step one day at a time, skipping days without working time. They return the day's first
     * interval and queue the rest. Returns null once the cursor reaches rangeEnd.
     */
    public final WorkingTime nextWorkingTime() {
        if (pendingTimes.size() > 0) {
            return pendingTimes.dequeue();
        }

        while (DateTimeValue.lessThan(cursor, rangeEnd)) {
            if (firstPass) {
                firstPass = false;
                collectIntervals();
                if (pendingTimes.size() > 0) {
                    return pendingTimes.dequeue();
                }
            } else {
                cursor.addDays(1.0).copyTo(cursor);
                WorkingTimeCollection workingTimes = getCalendarTimes(cursor.copy());
                if (workingTimes == null || workingTimes.size() == 0) {
                    continue;
                }

                for (int i = 1; i < workingTimes.size(); i++) {
                    pendingTimes.enqueue(workingTimes.getItem(i));
                }

                return workingTimes.getItem(0);
            }
        }

        return null;
    }

    private WorkingTimeCollection getCalendarTimes(DateTimeValue date) {
        WorkingTimeCollection times = calendar.getWorkingTimesCached(date.copy());
        // Sorting keeps each day's intervals in time order.
        times.sortItems();
        return times;
    }

    /**
     * Returns the date where the requested amount of working time ends
     * and stores the working time in which it ends.
     *
     * @param amount The amount.
     * @param time Receives the working time where the span ends.
     * @return The end date.
     */
    private DateTimeValue findNextSpan(ValueAccumulator amount, WorkingTime[] time) {
        WorkingTime workingTime = null;
        ValueAccumulator progress = ValueAccumulator.ZERO.copy();
        DateTimeValue value = rangeStart.copy();
        // Example: for 10 hours over intervals of 8 and 4 hours, progress reaches 8, then 12, so
        // the result is the second interval's start plus 2 hours. A zero amount returns rangeStart
        // with a null time. If intervals run out, the end of the last whole interval is returned.
        while (ValueAccumulator.lessThan(progress, amount)) {
            workingTime = nextWorkingTime();
            if (workingTime == null || !DateTimeValue.lessOrEqual(getCursor(), rangeEnd)) {
                break;
            }

            ValueAccumulator duration = ValueAccumulator.add(progress, workingTime.getDuration()).copy();
            if (ValueAccumulator.greaterOrEqual(duration, amount)) {
                ValueAccumulator remaining = ValueAccumulator.subtract(amount, progress).copy();
                time[0] = workingTime;
                return workingTime.alignToStartDay(getCursor().copy()).add(remaining.copy());
            }

            duration.copyTo(progress);
            workingTime.alignToEndDay(getCursor().copy()).copyTo(value);
        }

        time[0] = workingTime;
        return value;
    }
}
