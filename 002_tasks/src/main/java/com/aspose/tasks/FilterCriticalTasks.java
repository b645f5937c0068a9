package com.aspose.tasks;

public class FilterCriticalTasks implements ICondition {
   public boolean check(Object el) {
      Task task = com.aspose.tasks.private_.hs.c.a(el, Task.class);
      // Anything that does not yield a Task is rejected before the flag is read.
      return task != null && task.<Boolean>a(dss.ad).getValue();
   }
}
