/*
 * Wraps a required Calendar together with a DateTimeValue, and leaves date matching and applying
 * to subclasses through matches and apply.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class BaseCalendarWrapper
{
    private Calendar calendar;
    private DateTimeValue calendarData;

    protected BaseCalendarWrapper(Calendar calendar)
    {
        // calendarData starts as a new DateTimeValue, and its getter and setter copy it, so
        // callers never share the stored instance.
        this.calendarData = new DateTimeValue();
        if (calendar == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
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

    final DateTimeValue getCalendarData()
    {
        return this.calendarData.copy();
    }

    final void setCalendarData(DateTimeValue value)
    {
        this.calendarData = value.copy();
    }

    abstract boolean matches(DateTimeValue date);

    abstract void apply();
}
