/*
 * Calendar iterator filter that accepts a date only when it is a working day and the step count is
 * a multiple of the interval.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class PeriodicDateSelector extends CalendarIteratorBase {
   private int count;
   private final int interval;

   public  PeriodicDateSelector(Calendar calendar, int interval){
      super(calendar);
      if (interval <= 0) {
         throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      } else {
         this.interval = interval;
         // Starts at -1 so that the first moveNext makes it 0, which is accepted. With interval 3,
         // steps 0, 3 and 6 pass.
         this.count = -1;
      }
   }

   @Override
   boolean isWithinRange(DateTimeValue date) {
      return this.getCalendar().isWorkingDay(date.copy()) && this.count % this.interval == 0;
   }

   @Override
   void moveNext() {
      this.count++;
   }
}
