/*
 * An abstract base for schedule walkers that are bound to a non-null calendar and track a current
 * date. The date is stored and returned through copy(), so callers cannot change the cursor's
 * state through a shared reference. Subclasses decide which times they accept and drive the walk
 * in run.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class ScheduleCursor {
    private Calendar calendar;
    private DateTimeValue currentDate = new DateTimeValue();

    protected ScheduleCursor(final Calendar calendar) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setCalendar(calendar);
    }

    final Calendar getCalendar() {
        return this.calendar;
    }

    private void setCalendar(final Calendar value) {
        this.calendar = value;
    }

    final DateTimeValue getCurrentDate() {
        return currentDate.copy();
    }

    final void setCurrentDate(final DateTimeValue value) {
        currentDate = value.copy();
    }

    abstract boolean accepts(DateTimeValue time);

    abstract void run();
}
