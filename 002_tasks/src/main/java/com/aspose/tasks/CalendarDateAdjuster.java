/*
 * Moves a date forward by the calendar's working hours, handing addWorkingHours a copy rather than
 * the caller's date object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarDateAdjuster extends DateShifterBase {
   private final Calendar calendar;

   public  CalendarDateAdjuster(Calendar calendar, Duration duration){
      super(calendar, duration.Clone());
      this.calendar = calendar;
   }

   @Override
   DateTimeValue adjust(DateTimeValue date) {
      return this.calendar.addWorkingHours(date.copy());
   }
}
