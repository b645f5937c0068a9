package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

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
    abstract DateTicks adjust(DateTicks dateToReplace);

    /**
     * Applies the working lag to the date using the calendar.
     *
     * @param dateToReplaceCalendar The original date.
     * @return New date.
     */
    final DateTicks convertToCalendar(DateTicks dateToReplaceCalendar) {
        return this._calendar.addWorkingDuration(dateToReplaceCalendar.copy(), this._workingLag.getTimeSpanCopy().copy(), true, false);
    }
}
