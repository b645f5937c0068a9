/*
 * Stores calendar exceptions for each day under a whole day number, and creates the map on the
 * first write. setExceptionWorkingTimes replaces a day's exception outright. addExceptionRange
 * splits a date-time span at midnights and adds each day's piece as a working time to that day's
 * exception. getExceptionPeriods turns the stored exceptions back into date ranges, keeping only
 * the exception time that the calendar's own working times for that day do not cover.
 * getExceptionAt, isEmpty and removeExceptionAt treat a map that was never created like an empty
 * one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class CalendarExceptionMap {
    // Keyed by day number: ticks divided by 864000000000, the number of 100 ns ticks in a day.
    private Dictionary<Long, CalendarException> exceptionsByDay;

    /**
     * Replaces any exception on the day of dateValue. The day counts as working only when the
     * collection has at least one working time, so an empty collection marks a non-working day.
     */
    final void setExceptionWorkingTimes(DateTimeValue dateValue, WorkingTimeCollection workingTimeCollection) {
        if (this.exceptionsByDay == null) {
            this.exceptionsByDay = new Dictionary<>();
        }
        this.exceptionsByDay.set_Item(Long.valueOf(dateValue.getTicks() / 864000000000L), new CalendarException(workingTimeCollection));
        this.exceptionsByDay.get_Item(Long.valueOf(dateValue.getTicks() / 864000000000L)).setDayWorking(workingTimeCollection.size() > 0);
    }

    /**
     * Walks from the start toward dateValue2 one calendar day at a time, and each step ends at the
     * earlier of the range end and the next midnight. Example: 22:00 on day 1 to 03:00 on day 3
     * gives 22:00–24:00, then 00:00–24:00 on day 2, then 00:00–03:00 on day 3. A start that is not
     * before the end adds nothing.
     */
    final void addExceptionRange(DateTimeValue dateValue, DateTimeValue dateValue2) {
        if (this.exceptionsByDay == null) {
            this.exceptionsByDay = new Dictionary<>();
        }
        DateTimeValue current = dateValue.copy();
        while (DateTimeValue.lessThan(current, dateValue2)) {
            DateTimeValue intervalEnd = getIntervalEnd(current.copy(), dateValue2.copy()).copy();
            addWorkingTimeToException(current.copy(), intervalEnd.copy());
            // Moving current to the interval end puts it at the next midnight or at the range end,
            // and reaching the range end stops the loop.
            intervalEnd.copyTo(current);
        }
    }

    // Adds to result what is left of ranges after removing every range of toRemove.
    private static void subtractRanges(ItemList<DateRange> ranges, ItemList<DateRange> toRemove, ItemList<DateRange> result) {
        if (ranges.size() == 0) {
            return;
        }
        if (toRemove.size() == 0) {
            result.addRange((Iterable) ranges);
            return;
        }
        // Each removed range is subtracted from every remaining piece, and the results go into
        // next. The lists then swap so that the next removed range works on the output of the
        // previous one. Example: ranges [8–17] with toRemove [9–10, 12–13] give [8–9, 10–17] after
        // the first pass and [8–9, 10–12, 13–17] after the second.
        ItemList remaining = new ItemList<>();
        remaining.addRange((Iterable) ranges);
        ItemList next = new ItemList<>();
        Iterator it = toRemove.iterator();
        try {
            while (it.hasNext()) {
                DateRange removed = (DateRange) it.next();
                // After the swap, next still holds the pieces from an earlier pass, so it must be
                // cleared before it collects new ones.
                next.clear();
                Iterator it2 = remaining.iterator();
                try {
                    while (it2.hasNext()) {
                        subtractRange(((DateRange) it2.next()).copy(), removed.copy(), next);
                    }
                } finally {
                    if (it2 != null) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
                ItemList swap = remaining;
                remaining = next;
                next = swap;
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
        result.addRange((Iterable) remaining);
    }

    /**
     * Adds the interval as a working time to the exception of the day that holds dateValue, or
     * creates a working exception for that day when there is none. Callers pass intervals that
     * stay within one day, as cut by getIntervalEnd.
     */
    private void addWorkingTimeToException(DateTimeValue dateValue, DateTimeValue dateValue2) {
        long day = dateValue.getTicks() / 864000000000L;
        CalendarException calendarException = null;
        ValueAccumulator endTime = dateValue2.getTimeOfDay();
        // An interval ending at midnight of a later day ends at the end of its own day.
        if (ValueAccumulator.areEqual(endTime, ValueAccumulator.ZERO) && DateTimeValue.greaterThan(dateValue2, dateValue)) {
            endTime = ProjectDates.TWENTY_FOUR_HOURS.copy();
        }
        // tryGetValue hands back the found exception through this one-element array.
        CalendarException[] found = {calendarException};
        boolean exists = this.exceptionsByDay.tryGetValue(day, found);
        CalendarException existing = found[0];
        if (exists) {
            WorkingTime time = new WorkingTime(dateValue.getTimeOfDay().copy(), endTime.copy());
            existing.getWorkingTimes().addNotify(time);
            return;
        }
        CalendarException created = CalendarException.createWorking(dateValue.copy(), endTime.copy());
        this.exceptionsByDay.addItem(Long.valueOf(day), created);
    }

    // Adds to result the parts of range that lie outside removed.
    private static void subtractRange(DateRange range, DateRange removed, ItemList<DateRange> result) {
        // start and end bound the overlap of the two ranges.
        DateTimeValue start = ProjectDates.later(range.getStart(), removed.getStart());
        DateTimeValue end = ProjectDates.earlier(range.getEnd(), removed.getEnd());
        // An overlap equal to the whole range means removed covers it entirely, so nothing is
        // added.
        if (DateTimeValue.areEqual(start.copy(), range.getStart()) && DateTimeValue.areEqual(end.copy(), range.getEnd())) {
            return;
        }
        // A non-empty partial overlap keeps the pieces before and after it. Example: range 8–17
        // minus 12–13 gives 8–12 and 13–17, and 8–17 minus 6–10 gives only 10–17.
        if (!DateTimeValue.lessOrEqual(end.copy(), start.copy()) && (!DateTimeValue.areEqual(start.copy(), range.getStart()) || !DateTimeValue.areEqual(end.copy(), range.getEnd()))) {
            if (DateTimeValue.greaterThan(start.copy(), range.getStart())) {
                result.addItem(new DateRange(range.getStart(), start.copy()));
            }
            if (DateTimeValue.lessThan(end.copy(), range.getEnd())) {
                result.addItem(new DateRange(end.copy(), range.getEnd()));
            }
            return;
        }
        // Reached when the ranges do not overlap (end is not after start), so the range is kept
        // whole.
        result.addItem(range.copy());
    }

    /**
     * Uses the same day number as the writers, so any time on a day finds that day's exception.
     * Returns null when the map was never created or the day has no entry.
     */
    final CalendarException getExceptionAt(DateTimeValue dateValue) {
        CalendarException[] found = {null};
        boolean exists = this.exceptionsByDay != null && this.exceptionsByDay.tryGetValue(Long.valueOf(dateValue.getTicks() / 864000000000L), found);
        CalendarException calendarException = found[0];
        if (exists) {
            return calendarException;
        }
        return null;
    }

    /**
     * For each stored day, turns the working times the calendar returns for that day and the
     * exception's working times into date ranges on that day. It then subtracts the calendar
     * ranges from the exception ranges, and periods collects what is left from all days. Example:
     * calendar 8–17 with exception times 6–10 and 18–20 yields 6–8 and 18–20.
     */
    final AssignmentList<DateRange> getExceptionPeriods(final Calendar calendar) {
        if (this.exceptionsByDay == null || this.exceptionsByDay.size() == 0) {
            return ArrayHelper.asList(new DateRange[0]);
        }
        ItemList periods = new ItemList<>();
        ItemList exceptionRanges = new ItemList<>();
        ItemList calendarRanges = new ItemList<>();
        Iterator it = this.exceptionsByDay.iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair keyValuePair = (KeyValuePair) it.next();
                // Both lists are reused for each day and cleared here so that ranges from one day
                // do not carry into the next.
                exceptionRanges.clear();
                calendarRanges.clear();
                // Multiplying the key by the ticks per day turns it back into that day's midnight.
                DateTimeValue day = new DateTimeValue(((Long) keyValuePair.getKey()).longValue() * 864000000000L);
                Iterator it2 = calendar.getWorkingTimesForDay(day.copy(), WeekDay.castToDayType(day.getDayOfWeek())).iterator();
                try {
                    while (it2.hasNext()) {
                        calendarRanges.addItem(((WorkingTime) it2.next()).toDateRange(day.copy()));
                    }
                } finally {
                    if (it2 instanceof ClosableIterator) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
                Iterator it3 = ((CalendarException) keyValuePair.getValue()).getWorkingTimes().iterator();
                try {
                    while (it3.hasNext()) {
                        exceptionRanges.addItem(((WorkingTime) it3.next()).toDateRange(day.copy()));
                    }
                } finally {
                    if (it3 instanceof ClosableIterator) {
                        ((ClosableIterator) it3).dispose();
                    }
                }
                subtractRanges(exceptionRanges, calendarRanges, periods);
            }
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
        return periods;
    }

    /**
     * Returns the earlier of the range end and the midnight that begins the day after dateValue.
     */
    private static DateTimeValue getIntervalEnd(DateTimeValue dateValue, DateTimeValue dateValue2) {
        return ProjectDates.earlier(dateValue2.copy(), dateValue.getDate().addDays(1.0d).copy());
    }

    final boolean isEmpty() {
        return this.exceptionsByDay == null || this.exceptionsByDay.size() == 0;
    }

    /**
     * Removes the entry for the day that contains dateValue, whatever its time of day.
     */
    final void removeExceptionAt(DateTimeValue dateValue) {
        if (this.exceptionsByDay == null) {
            return;
        }
        this.exceptionsByDay.removeItemByKey(Long.valueOf(dateValue.getTicks() / 864000000000L));
    }
}
