package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.xml.DataBlock;

import java.util.Iterator;

class CalendarWriter2 implements ElementWriter<Calendar>
{
    private TimeUnits toExclusiveEnd(TimeUnits item)
    {
        if (TimeUnits.areEqual(item, TimeUnits.ZERO))
        {
            return new TimeUnits(23,59,0);
        }
        else
        {
            // a full or half hour ends one minute earlier
            int newMinute = 
                    item.getMinutes() == 0 ? item.getMinutes() - 1 : 
                    item.getMinutes() == 30 ? item.getMinutes() - 1 : 0;
            return new TimeUnits(item.getHours(), newMinute, 0);
        }
    }

    private TimeUnits toStartTime(TimeUnits item) 
    {
        int newMinute = 
                item.getMinutes() == 0 ? item.getMinutes() : 
                item.getMinutes() == 30 ? item.getMinutes() : 0;
        return new TimeUnits(item.getHours(), newMinute, 0);
    }

    @Override
    public final void write(Calendar calendar, DataBlock parent, int context)
    {
        Calendar baseCalendar = null;
        DataBlock currentItem;

        
        if (calendar.isBaseCalendar() != true)
        {
            baseCalendar = calendar.getBaseCalendar();
            FieldStream.writeInt(parent, StringDecoder.decode(new byte[] {}), baseCalendar.getUid());
        }
        else
        {
            currentItem = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
            Messages.addFooter(currentItem);
        }

        
        if (calendar.getResource() != null)
        {
            FieldStream.writeText(parent, StringDecoder.decode(new byte[] {}), Messages.yesNoLabel(true));
        }

        
       FieldStream.writeText(parent, StringDecoder.decode(new byte[] {}), calendar.getName());

        
        FieldStream.writeInt(parent, StringDecoder.decode(new byte[] {}), calendar.getUid());

        
        currentItem = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
        Messages.addFooter(currentItem);

        String calendarType = calendar.getResource() == null ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});

        FieldStream.writeText(parent, StringDecoder.decode(new byte[] {}), calendarType);

        writeWeekDays(parent, calendar.isBaseCalendar() ? calendar:calendar.getBaseCalendar());
        writeExceptions(parent, calendar.isBaseCalendar() ? calendar:calendar.getBaseCalendar());

        
    }

    private void writeExceptions(DataBlock parent, Calendar calendar)
    {
        if (calendar.getExceptions() == null || calendar.getExceptions().size() == 0)
        {
            return;
        }

        DataBlock exceptions = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

        
        Iterator iterator = calendar.getExceptions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                CalendarException calendarException = (CalendarException)iterator.next();
                DataBlock exception = FieldStream.getOrCreateChild(exceptions, StringDecoder.decode(new byte[] {}));
                FieldStream.writeDateTimeDefault(exception, StringDecoder.decode(new byte[] {}), calendarException.getFromDateTime().Clone());
                writeWorkingTimes(exception, calendarException.getWorkingTimes().getItems());
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        
    }



    private void writeWeekDays(DataBlock parent, Calendar calendar)
    {
        DataBlock weekDays = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

        
        Iterator iterator = calendar.getWeekDays().iterator();
        try
        {
            while (iterator.hasNext())
            {
                WeekDay weekDay = (WeekDay)iterator.next();
                if (weekDay.getDayType() == 0)
                {
                    continue;
                }

                writeWeekDay(weekDays, weekDay);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

         
    }

    private void writeWeekDay(DataBlock parent, WeekDay weekDay)
    {
        DataBlock element = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
        FieldStream.writeText(element, StringDecoder.decode(new byte[] {}), EnumHelper.getName(DayType.class, weekDay.getDayType()));  
        writeWorkingTimes(element, weekDay.getWorkingTimes());
    }

    private void writeWorkingTimes(DataBlock parent, Iterable<WorkingTime> workingTimes)
    {
        int nonNullItemsCount = 0;

        Iterator iterator = workingTimes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WorkingTime workingTime = (WorkingTime)iterator.next();
                DataBlock tempElement = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));

                FieldStream.writeText(tempElement, StringDecoder.decode(new byte[] {}), toStartTime(workingTime.getFromValue().getValue().getTimeOfDay()).toString());
                FieldStream.writeText(tempElement, StringDecoder.decode(new byte[] {}), toExclusiveEnd(workingTime.getToValue().getValue().getTimeOfDay()).toString());
                nonNullItemsCount++;
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        // an empty element is written when there are no working times
        if (nonNullItemsCount == 0)
        {
            DataBlock tempElement = FieldStream.getOrCreateChild(parent, StringDecoder.decode(new byte[] {}));
            Messages.addFooter(tempElement);
        }
    }
}
