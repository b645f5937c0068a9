/*
 * Passes a task only when its IS_NULL field is true; check casts each item to Task.
 */
package com.aspose.tasks;

class IsNullCondition implements ICondition {
   public final boolean isNull(Task item) {
      return item.get(Tsk.IS_NULL.Clone()).getValue();
   }

   @Override
   public boolean check(Object item) {
      return this.isNull((Task)item);
   }
}
