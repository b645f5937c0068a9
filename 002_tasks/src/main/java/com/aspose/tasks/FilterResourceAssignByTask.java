/*
 * Matches resource assignments whose task equals the task supplied when the filter was created.
 */
package com.aspose.tasks;

public class FilterResourceAssignByTask implements ICondition {
   private final Task task;

   public FilterResourceAssignByTask(Task task) {
      this.task = task;
   }

   public boolean check(Object el) {
      ResourceAssignment assignment = (ResourceAssignment)el;
      // Elements must be ResourceAssignment instances, or this cast throws.
      return this.task.equals(assignment.get(Asn.TASK));
   }
}
