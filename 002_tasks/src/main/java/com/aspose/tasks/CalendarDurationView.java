/*
 * Shifts dates over a calendar and a duration held by the base CalendarDateShifter. adjustDate
 * replaces each date with the calendar's getNextWorkStartSame result for that date's date part.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarDurationView extends CalendarDateShifter {
   private final Calendar calendar;

   public CalendarDurationView(Calendar calendar, Duration duration) {
      super(calendar, duration.Clone());
      this.calendar = calendar;
   }

   @Override
   DateTimeValue adjustDate(DateTimeValue date) {
      return this.calendar.getNextWorkStartSame(date.getDate());
   }
}
