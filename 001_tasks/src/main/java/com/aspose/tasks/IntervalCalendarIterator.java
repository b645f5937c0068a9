/*
 * Accepts a date only when it is a working day in the calendar and the step counter is a multiple
 * of the interval. run advances the counter, and because it starts at -1, the first run brings it
 * to 0. With interval 3, the counter values 0 and 3 are accepted and 1 and 2 are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class IntervalCalendarIterator extends ScheduleCursor {
   private final int interval;
   private int counter;

   public IntervalCalendarIterator(Calendar calendar, int interval) {
      super(calendar);
      // Rejecting zero and negative values also keeps the modulo in accepts from dividing by zero.
      if (interval <= 0) {
         throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
      } else {
         this.interval = interval;
         this.counter = -1;
      }
   }

   @Override
   boolean accepts(DateTimeValue dateTime) {
      return this.getCalendar().isWorkingDay(dateTime.getDate()) && this.counter % this.interval == 0;
   }

   @Override
   void run() {
      ++this.counter;
   }
}
