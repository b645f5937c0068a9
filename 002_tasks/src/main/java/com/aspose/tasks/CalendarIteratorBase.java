package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/** 
 Base class for iterating over a calendar with a movable cursor.
 
*/
abstract class CalendarIteratorBase {
    private Calendar mCalendar;
    private DateTimeValue mCursor;

    protected CalendarIteratorBase(Calendar calendar) {
        this.mCursor = new DateTimeValue();
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setCalendar(calendar);
    }

    abstract boolean isWithinRange(DateTimeValue dateTicks);

    /**
     * The calendar, which this iterator is working on.
     *
     * @return The calendar.
     */
    final Calendar getCalendar() {
        return this.mCalendar;
    }

    private void setCalendar(Calendar value) {
        this.mCalendar = value;
    }

    /**
     * The Cursor points to the calendar entry.
     *
     * @return Date ticks, pointing to a entry inside calendar.
     */
    final DateTimeValue getCursor() {
        return this.mCursor.copy();
    }

    final void setCursor(DateTimeValue value) {
        this.mCursor = value.copy();
    }

    abstract void moveNext();
}
