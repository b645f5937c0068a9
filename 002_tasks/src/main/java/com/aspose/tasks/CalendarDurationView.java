package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;

class CalendarDurationView extends CalendarDateShifter {
   private final Calendar calendar;

   public CalendarDurationView(Calendar calendar, Duration duration) {
      super(calendar, duration.Clone());
      this.calendar = calendar;
   }

   @Override
   DateValue adjustDate(DateValue date) {
      return this.calendar.getNextWorkStart(date.getDate());
   }
}
