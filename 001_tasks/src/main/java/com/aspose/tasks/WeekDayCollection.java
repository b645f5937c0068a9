/*
 * A list of week days, optionally tied to the calendar that owns it. Every constructor funnels
 * into the two-argument one, which hands the list to ItemList and records the calendar, or null
 * when none is given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

import java.util.List;

/**
 * The week days of a calendar or a work week.
 */
public class WeekDayCollection extends ItemList<WeekDay> {
    private final Calendar parentCalendar;

    WeekDayCollection() {
        this(null, new ItemList<WeekDay>());
    }

    WeekDayCollection(List<WeekDay> days) {
        this(null, days);
    }

    WeekDayCollection(Calendar calendar) {
        this(calendar, new ItemList<WeekDay>());
    }

    WeekDayCollection(Calendar calendar, List<WeekDay> days) {
        super(days);
        this.parentCalendar = calendar;
    }

    final Calendar getParentCalendar() {
        return parentCalendar;
    }

    /**
     * The week day of the given day type, or null when the collection has none.
     */
    public final WeekDay getByType(int dayType) {
        // Linear scan in list order, so when two days share a day type the first one wins.
        for (WeekDay day : this) {
            if (day.getDayType() == dayType) {
                return day;
            }
        }
        return null;
    }
}
