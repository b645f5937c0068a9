/*
 * Writes one Calendar into XML children of a given parent element: its identity fields first, then
 * its week days, then its exceptions. write fills the parent directly, while writeWeekDays and
 * writeExceptions build container elements. Each entry in those containers goes through
 * writeWorkingTimes, which normalizes start and end times with toStartTime and toExclusiveEnd. A
 * derived calendar records its base calendar's uid, but its week days and exceptions are taken
 * from that base calendar. Each loop disposes its iterator in a finally block when the iterator is
 * a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Has no fields, so one instance can write any number of calendars in turn.
 */
class CalendarWriter2 implements ElementWriter<Calendar>
{
    /**
     * Turns an end time of day into the value that is written, with seconds dropped. Midnight
     * (ZERO) becomes 23:59:00, so it is written as the last minute of the day instead of 00:00.
     */
    private ValueAccumulator toExclusiveEnd(ValueAccumulator item)
    {
        if (ValueAccumulator.areEqual(item, ValueAccumulator.ZERO))
        {
            return new ValueAccumulator(23,59,0);
        }
        else
        {
            // a full or half hour ends one minute earlier
            int newMinute = 
                    item.getMinutes() == 0 ? item.getMinutes() - 1 : 
                    item.getMinutes() == 30 ? item.getMinutes() - 1 : 0;
            // Minutes other than 0 and 30 are reset to 0 and the hour is kept, so 9:45 becomes
            // 9:00.
            return new ValueAccumulator(item.getHours(), newMinute, 0);
        }
    }

    /**
     * Keeps a start time that falls exactly on :00 or :30 and otherwise rounds it down to the
     * hour, dropping seconds. For example, 8:30 stays 8:30 and 8:15 becomes 8:00.
     */
    private ValueAccumulator toStartTime(ValueAccumulator item) 
    {
        int newMinute = 
                item.getMinutes() == 0 ? item.getMinutes() : 
                item.getMinutes() == 30 ? item.getMinutes() : 0;
        return new ValueAccumulator(item.getHours(), newMinute, 0);
    }

    @Override
    public final void write(Calendar calendar, XmlElement parent, int context)
    {
        Calendar baseCalendar = null;
        XmlElement currentItem;

        
        // A derived calendar points to its base calendar by uid, while a base calendar instead
        // gets a child element that is passed to Messages.addFooter.
        if (calendar.isBaseCalendar() != true)
        {
            baseCalendar = calendar.getBaseCalendar();
            ProjectAttributeHelper.setIntChild(parent, StringDecoder.decode(new byte[] {}), baseCalendar.getUid());
        }
        else
        {
            currentItem = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
            Messages.addFooter(currentItem);
        }

        
        // This flag is written, as the yes label, only for calendars tied to a resource.
        if (calendar.getResource() != null)
        {
            ProjectAttributeHelper.setTextChild(parent, StringDecoder.decode(new byte[] {}), Messages.yesNoLabel(true));
        }

        
       ProjectAttributeHelper.setTextChild(parent, StringDecoder.decode(new byte[] {}), calendar.getName());

        
        ProjectAttributeHelper.setIntChild(parent, StringDecoder.decode(new byte[] {}), calendar.getUid());

        
        currentItem = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
        Messages.addFooter(currentItem);

        // The type text is one of two decoded values, chosen by whether the calendar belongs to a
        // resource.
        String calendarType = calendar.getResource() == null ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});

        ProjectAttributeHelper.setTextChild(parent, StringDecoder.decode(new byte[] {}), calendarType);

        // For a derived calendar, the week days and exceptions are read from its base calendar
        // rather than from the calendar itself.
        writeWeekDays(parent, calendar.isBaseCalendar() ? calendar:calendar.getBaseCalendar());
        writeExceptions(parent, calendar.isBaseCalendar() ? calendar:calendar.getBaseCalendar());

        
    }

    private void writeExceptions(XmlElement parent, Calendar calendar)
    {
        // When there are no exceptions, no container element is created at all, unlike
        // writeWeekDays, which always creates one.
        if (calendar.getExceptions() == null || calendar.getExceptions().size() == 0)
        {
            return;
        }

        XmlElement exceptions = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

        
        Iterator iterator = calendar.getExceptions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                CalendarException calendarException = (CalendarException)iterator.next();
                XmlElement exception = ProjectAttributeHelper.getOrCreateChild(exceptions, StringDecoder.decode(new byte[] {}));
                ProjectAttributeHelper.setObjectChild(exception, StringDecoder.decode(new byte[] {}), calendarException.getStartRange().copy());
                writeWorkingTimes(exception, calendarException.getWorkingTimes());
            }
        }
        finally
        {
            // Closable iterators are disposed even when writing an entry throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        
    }



    private void writeWeekDays(XmlElement parent, Calendar calendar)
    {
        XmlElement weekDays = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

        
        Iterator iterator = calendar.getWeekDays().iterator();
        try
        {
            while (iterator.hasNext())
            {
                WeekDay weekDay = (WeekDay)iterator.next();
                // Entries whose day type value is 0 are skipped, so only the remaining days get an
                // element.
                if (weekDay.getDayType() == 0)
                {
                    continue;
                }

                writeWeekDay(weekDays, weekDay);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

         
    }

    private void writeWeekDay(XmlElement parent, WeekDay weekDay)
    {
        XmlElement element = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
        // The day type is written as its DayType enum name.
        ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}), EnumHelper.getName(DayType.class, weekDay.getDayType()));  
        writeWorkingTimes(element, weekDay.getWorkingTimes());
    }

    private void writeWorkingTimes(XmlElement parent, Iterable<WorkingTime> workingTimes)
    {
        // Counts the entries written, so that an empty sequence can be detected after the loop.
        int nonNullItemsCount = 0;

        Iterator iterator = workingTimes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WorkingTime workingTime = (WorkingTime)iterator.next();
                XmlElement tempElement = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

                // Start and end are reduced to times of day and normalized, so a range from 08:15
                // to 00:00 is written as 08:00 and 23:59.
                ProjectAttributeHelper.setTextChild(tempElement, StringDecoder.decode(new byte[] {}), toStartTime(workingTime.getStart().copy().getTimeOfDay()).toString());
                ProjectAttributeHelper.setTextChild(tempElement, StringDecoder.decode(new byte[] {}), toExclusiveEnd(workingTime.getEnd().copy().getTimeOfDay()).toString());
                nonNullItemsCount++;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        // an empty element is written when there are no working times
        if (nonNullItemsCount == 0)
        {
            XmlElement tempElement = ProjectAttributeHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
            Messages.addFooter(tempElement);
        }
    }
}
