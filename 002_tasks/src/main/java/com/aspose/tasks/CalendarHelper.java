/*
 * Static helpers for calendars. They fill a calendar's week days from the project default or a
 * given set, number calendars in list order, and expose fixed day-number tables.
 */
package com.aspose.tasks;


import java.util.Collection;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class CalendarHelper {
    /**
     * Maps zero-based day indexes 0 to 6 onto day numbers 1 to 7; it is filled once in the static
     * block.
     */
    private static final Dictionary<Integer, Integer> dayNumberMap;

    static {
        dayNumberMap = new Dictionary<>();
        dayNumberMap.addItem(0, 1);
        dayNumberMap.addItem(1, 2);
        dayNumberMap.addItem(2, 3);
        dayNumberMap.addItem(3, 4);
        dayNumberMap.addItem(4, 5);
        dayNumberMap.addItem(5, 6);
        dayNumberMap.addItem(6, 7);
    }

    static void applyWeekDays(Calendar calendar) {
        CalendarHelper.copyWeekDays(calendar, calendar.getProject().getDefaultWeekWorkingDays());
    }

    static void copyWeekDays(Calendar calendar, Collection<WeekDay> source) {
        // An empty source gives the standard calendar rather than a calendar with no week days.
        // Otherwise each day is deep-cloned, so the calendar holds its own WeekDay objects.
        if (source.size() == 0) {
            Calendar.makeStandardCalendar(calendar);
        } else {
            for (WeekDay weekday : source) {
                calendar.getWeekDays().add(weekday.deepClone());
            }
        }
    }

    static void assignUids(AssignmentList<Calendar> calendars) {
        // UIDs follow the iteration order of the list and are drawn from one counter seeded with
        // 1. Each call therefore renumbers every calendar afresh.
        IdCounter counter = new IdCounter(1);

        for (Calendar calendar : calendars) {
            calendar.setUid(counter.nextValue());
        }
    }

    static Dictionary<Integer, Integer> getDayNumberMap() {
        return dayNumberMap;
    }

    static int[] getDaysOfWeek() {
        return daysOfWeek;
    }

    private static final int[] daysOfWeek = {1, 2, 3, 4, 5, 6, 7};
}
