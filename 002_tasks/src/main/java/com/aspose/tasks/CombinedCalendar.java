/*
 * Presents two calendars as one whose working time is only the overlap of both. Per-date and
 * per-weekday working times are intersections of the two sources' answers, while emptiness and
 * simple-cache eligibility combine the sources' own flags.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class CombinedCalendar extends Calendar {
    private Calendar firstCalendar;
    private Calendar secondCalendar;

    /**
     * Both sources are required, and either one being null throws ArgumentNullException before any
     * field is set.
     */
    CombinedCalendar(Calendar first, Calendar second) {
        super(-200);
        if (first == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (second == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        firstCalendar = first;
        secondCalendar = second;
    }

    @Override
    WorkingTimeCollection loadWorkingTimes(DateTimeValue date) {
        return WorkingTimeCollection.intersect(firstCalendar.getCachedWorkingTimes(date.getDate()), secondCalendar.getCachedWorkingTimes(date.getDate()));
    }

    @Override
    boolean hasNoWorkWeeks() {
        return false;
    }

    @Override
    WorkingTimeCollection getWeekDayWorkingTimes(int dayIndex) {
        return WorkingTimeCollection.intersect(firstCalendar.getWeekDayWorkingTimes(dayIndex), secondCalendar.getWeekDayWorkingTimes(dayIndex));
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only when both sources are empty, so one non-empty source makes the
        // combination non-empty.
        return firstCalendar.isEmpty() && secondCalendar.isEmpty();
    }

    @Override
    boolean canUseSimpleCache() {
        return firstCalendar.canUseSimpleCache() && secondCalendar.canUseSimpleCache();
    }
}
