package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.DateValue;

abstract class BaseCalendarWrapper
{
    private Calendar calendar;
    private DateValue calendarData;

    protected BaseCalendarWrapper(Calendar calendar)
    {
        this.calendarData = new DateValue();
        if (calendar == null)
        {
            throw new ArgumentNullException(Strings.decode(new byte[]{}));
        }
        this.setCalendar(calendar);
    }

    final Calendar getCalendar()
    {
        return this.calendar;
    }

    private void setCalendar(Calendar value)
    {
        this.calendar = value;
    }

    final DateValue getCalendarData()
    {
        return this.calendarData.copy();
    }

    final void setCalendarData(DateValue value)
    {
        this.calendarData = value.copy();
    }

    abstract boolean matches(DateValue date);

    abstract void apply();
}
