package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.DateTicks;

/** 
 Base class for iterating over a calendar with a movable cursor.
 
*/
abstract class CalendarIteratorBase {
    private Calendar mCalendar;
    private DateTicks mCursor;

    protected CalendarIteratorBase(Calendar calendar) {
        this.mCursor = new DateTicks();
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setCalendar(calendar);
    }

    abstract boolean isWithinRange(DateTicks dateTicks);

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
    final DateTicks getCursor() {
        return this.mCursor.copy();
    }

    final void setCursor(DateTicks value) {
        this.mCursor = value.copy();
    }

    abstract void moveNext();
}
