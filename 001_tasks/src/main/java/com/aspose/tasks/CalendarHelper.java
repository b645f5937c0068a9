/*
 * Copies week days into calendars, numbers a list of calendars with uids, and exposes two fixed
 * day tables. copyWeekDays deep-clones each source day into the calendar, or makes the calendar
 * standard when the source is empty. applyDefaultWeekDays feeds it the project's default working
 * days. Both loops dispose their iterator in a finally block when it is a ClosableIterator.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Collection;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class CalendarHelper
{
    /**
     * Maps day indexes 0 to 6 to the numbers 1 to 7, each key plus one. It is filled once in the
     * static block.
     */
    private final static Dictionary<Integer, Integer> dayIndexMap;
    private final static int[] weekDayNumbers = new int[]{1, 2, 3, 4, 5, 6, 7};

    static
    {
        dayIndexMap = new Dictionary<>();
        dayIndexMap.addItem(0, 1);
        dayIndexMap.addItem(1, 2);
        dayIndexMap.addItem(2, 3);
        dayIndexMap.addItem(3, 4);
        dayIndexMap.addItem(4, 5);
        dayIndexMap.addItem(5, 6);
        dayIndexMap.addItem(6, 7);
    }

    static void applyDefaultWeekDays(Calendar c)
    {
        CalendarHelper.copyWeekDays(c, c.getProject().getDefaultWeekWorkingDays());
    }

    static void copyWeekDays(Calendar c, Collection<WeekDay> weekDays)
    {
        // Without any week days the calendar falls back to the standard one
        if (weekDays.size() == 0)
        {
            Calendar.makeStandardCalendar(c);
        }
        else
        {
            Iterator<WeekDay> it = weekDays.iterator();
            try
            {
				while (it.hasNext())
				{
					WeekDay wd = it.next();
					// Each day is cloned, so the calendar gets its own WeekDay objects rather than
					// the ones in the source collection.
					c.getWeekDays().add(wd.deepClone());
				}
            }
			finally
			{
				if(TypeUtil.isInstance(it, ClosableIterator.class))
				{
					((ClosableIterator)it).dispose();
				}
            }
        }
    }

    static void assignUids(AssignmentList<Calendar> calendars)
    {
        // Uids come from one counter seeded with 1 and are handed out in the list's iteration
        // order.
        IdCounter calendarUid = new IdCounter(1);

		Iterator<Calendar> it = calendars.iterator();
		try
		{
			while (it.hasNext())
			{
				it.next().setUid(calendarUid.next());
			}
		}
		finally
		{
			if(TypeUtil.isInstance(it, ClosableIterator.class))
			{
				((ClosableIterator)it).dispose();
			}
		}
    }

    static Dictionary<Integer, Integer> getDayIndexMap()
    {
        // Returns the shared static map itself, so any change a caller makes is seen by every
        // later caller.
        return CalendarHelper.dayIndexMap;
    }

    static int[] getWeekDayNumbers()
    {
        return weekDayNumbers;
    }
}
