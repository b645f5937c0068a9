/*
 * Orders tasks by finish date through the raw Comparator interface. Nulls sort first, and tasks
 * that ObjectEquality reports as equal tie before any date is read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

class FinishComparator implements Comparator {
   public final int compareFinish(Task task, Task other) {
      if (task == null && other == null) {
         return 0;
      } else if (task == null) {
         return -1;
      } else if (other == null) {
         return 1;
      } else if (ObjectEquality.areEqual(task, other)) {
         return 0;
      } else if (DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), other.getDateValue(Tsk.FINISH))) {
         return -1;
      } else {
         // Reaching here means the first finish is not earlier, so equal finish dates give 0 and a
         // later finish gives 1.
         return DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH), other.getDateValue(Tsk.FINISH)) ? 1 : 0;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      // Unchecked casts, so a non-Task argument throws ClassCastException.
      return this.compareFinish((Task)first, (Task)second);
   }
}
