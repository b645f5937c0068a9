package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/** 
 Abstract base class for a date shifter, that shifts an entry date by a working lag
 on a calendar.
 
*/
abstract class DateShifterBase {
    private final Calendar _calendar;
    private final Duration _workingLag;

    protected DateShifterBase(Calendar resourceCalendar, Duration workingLag) {
        this._workingLag = new Duration();
        this._calendar = resourceCalendar;
        workingLag.CloneTo(this._workingLag);
    }

    /**
     * Adjust the date, according to the working lag and the respective calendar.
     *
     * @param dateToReplace The original date.
     * @return Adjusted date.
     */
    abstract DateTimeValue adjust(DateTimeValue dateToReplace);

    /**
     * Applies the working lag to the date using the calendar.
     *
     * @param dateToReplaceCalendar The original date.
     * @return New date.
     */
    final DateTimeValue convertToCalendar(DateTimeValue dateToReplaceCalendar) {
        return this._calendar.addWork(dateToReplaceCalendar.copy(), this._workingLag.getTimeSpanValue().copy(), true, false);
    }
}
