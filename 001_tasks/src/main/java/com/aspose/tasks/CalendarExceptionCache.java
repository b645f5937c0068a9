/*
 * Caches calendar exceptions per calendar day, keyed by the day number of a date's ticks, so a
 * lookup at any time of day finds the same entry. The two writers create the map lazily; the
 * readers and removeException treat a missing map as empty. addWorkingTimes decides whether a
 * start and finish pair is one day's working time, merged into that day's entry, or a run of whole
 * non-working days.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;

final class CalendarExceptionCache {

    /// Calendar exceptions keyed by day number (ticks divided by ticks per day).
    private Dictionary<Long, CalendarException> exceptionsByDay;

    /**
     * Replaces any entry for the day with a new exception holding the given times; an empty
     * collection marks the day as non-working.
     */
    final void setDayWorkingTimes(DateTimeValue day, WorkingTimeCollection times) {
        if (exceptionsByDay == null) {
            exceptionsByDay = new Dictionary<Long, CalendarException>();
        }

        exceptionsByDay.set_Item(day.getTicks() / 864000000000l, new CalendarException(times));
        exceptionsByDay.get_Item(day.getTicks() / 864000000000l).setDayWorking(times.size() > 0);
    }

    final void addWorkingTimes(DateTimeValue startDate, DateTimeValue finishDate) {
        if (exceptionsByDay == null) {
            exceptionsByDay = new Dictionary<Long, CalendarException>();
        }

        // Example: 08:00 on day 1 to 00:00 on day 2 is 16 hours ending at midnight, so it is
        // treated as working time. 00:00 on day 1 to 00:00 on day 3 spans 48 hours and becomes two
        // non-working days. A pair on the same date always takes the working-time path.
        if (!DateTimeValue.areEqual(startDate.getDate(), finishDate.getDate()) && !isWorkingRange(startDate.copy(), finishDate.copy())) {
            addNonWorkingRange(startDate.copy(), finishDate.copy());
        }
        else {
            addWorkingTimeRange(startDate.copy(), finishDate.copy());
        }
    }

    private void addNonWorkingRange(DateTimeValue startDate, DateTimeValue finishDate) {
        // Steps one day at a time while before finish, so the finish day gets no entry. The time
        // of day is kept, but integer division still yields consecutive day keys.
        for (DateTimeValue dt = startDate.copy(); DateTimeValue.lessThan(dt, finishDate); dt.addDays(1.0).copyTo(dt)) {
            long key = dt.getTicks() / 864000000000l;
            exceptionsByDay.addItem(Long.valueOf(key), CalendarException.createNonWorkingDay());
        }
    }

    private void addWorkingTimeRange(DateTimeValue startDate, DateTimeValue finishDate) {
        long key = startDate.getTicks() / 864000000000l;
        CalendarException calendarException = null;
        ValueAccumulator timeSpan = finishDate.getTimeOfDay();
        // a finish at midnight after the start ends the working time at the end of the day
        if (ValueAccumulator.areEqual(timeSpan, ValueAccumulator.ZERO) && DateTimeValue.greaterThan(finishDate, startDate)) {
            timeSpan = DateShiftUtil.twentyFourHours.copy();
        }

        // tryGetValue hands back the found value through this one-element array.
        CalendarException[] found = {calendarException};
        boolean exists = exceptionsByDay.tryGetValue(key, found);
        calendarException = found[0];
        if (exists) {
            // An existing entry for the day gains another working time, from the start's time of
            // day to the end computed above, instead of being replaced.
            WorkingTime workingTime = new WorkingTime(startDate.getTimeOfDay().copy(), timeSpan.copy());
            calendarException.getWorkingTimes().addNotify(workingTime);
            return;
        }

        CalendarException exception = CalendarException.createWorking(startDate.copy(), timeSpan.copy());
        exceptionsByDay.addItem(Long.valueOf(key), exception);
    }

    final CalendarException getException(DateTimeValue day) {
        CalendarException[] found = {null};
        CalendarException exception = null;
        if (exceptionsByDay != null && exceptionsByDay.tryGetValue(Long.valueOf(day.getTicks() / 864000000000l), found))
            exception = found[0];
        return exception;
    }

    final boolean isEmpty() {
        return exceptionsByDay == null || exceptionsByDay.size() == 0;
    }

    /**
     * True only when the finish lies on a midnight boundary and is at most 24 hours after the
     * start.
     */
    private static boolean isWorkingRange(DateTimeValue startDate, DateTimeValue finishDate) {
        ValueAccumulator duration = finishDate.getTimeOfDay();
        if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO) || ValueAccumulator.areEqual(duration, DateShiftUtil.twentyFourHours)) {
            return ValueAccumulator.lessOrEqual(DateTimeValue.subtract(finishDate, startDate), DateShiftUtil.twentyFourHours);
        }

        return false;
    }

    final void removeException(DateTimeValue day) {
        if (exceptionsByDay == null) {
            return;
        }

        exceptionsByDay.removeItemByKey(day.getTicks() / 864000000000l);
    }
}
