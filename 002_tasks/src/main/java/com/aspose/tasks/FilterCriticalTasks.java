/*
 * Accepts an element only when it is a Task whose critical flag value is true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

public class FilterCriticalTasks implements ICondition {
   public boolean check(Object el) {
      Task task = TypeUtil.as(el, Task.class);
      return task != null && task.get(Tsk.IS_CRITICAL).getValue();
   }
}
