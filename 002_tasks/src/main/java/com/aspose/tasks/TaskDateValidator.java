/*
 * Checks that each task's dates are ordered and fails on the first violation. execute first checks
 * every task in the root task's children collection, then both tasks of every task link, so a task
 * can be checked more than once. Each check compares seven start and finish pairs in a fixed
 * order. It throws TaskValidationException with a message built from the task name and both dates
 * in the current culture, and returns nothing on success.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;

class TaskDateValidator {
   /**
    * Project whose tasks and links execute walks; it is set once at construction.
    */
   private final Project project;

   TaskDateValidator(Project project) {
      this.project = project;
   }

   private void nameTasks(TaskCollection tasks) {
      // The raw iterator's elements are cast to Task, so any element of another type would throw
      // ClassCastException.
      Iterator iterator = tasks.iterator();

      while(iterator.hasNext()) {
         Task task = (Task)iterator.next();
         // The task's name is used only for the error text.
         checkTaskDates(task, task.getTypedValue(String.class, Tsk.NAME.Clone()));
      }

   }

   private void nameTaskLinks(Project project) {
      Iterator iterator = project.getTaskLinks().iterator();

      while(iterator.hasNext()) {
         TaskLink link = (TaskLink)iterator.next();
         String succName = link.getSuccTask().getTypedValue(String.class, Tsk.NAME.Clone());
         // Both ends of the link are checked, each against the same seven pairs.
         checkTaskDates(link.getSuccTask(), succName);
         checkTaskDates(link.getPredTask(), succName);
      }

   }

   final void execute() {
      // Tasks are checked before links, so a bad task among the children is reported from this
      // first pass.
      this.nameTasks(this.project.getRootTask().getChildren());
      this.nameTaskLinks(this.project);
   }

   /**
    * The pairs are checked in this order: scheduled, actual, commitment, early, late, manual, then
    * preleveled. Only the first pair whose start is later than its finish is reported.
    */
   private static void checkTaskDates(Task task, String taskName) {
      DateTimeValue start = task.getTypedValueRef(DateTimeValue.class, Tsk.START.Clone()).unwrap();
      DateTimeValue finish = task.getTypedValueRef(DateTimeValue.class, Tsk.FINISH.Clone()).unwrap();
      // The comparison is strict, so a start equal to its finish, as on a zero-length task,
      // passes.
      if (DateTimeValue.greaterThan(start, finish)) {
         throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, start.format(CultureInfo.getCurrentCulture()), finish.format(CultureInfo.getCurrentCulture())));
      } else {
         // Each later pair is read only after all earlier pairs have passed.
         DateTimeValue actualStart = task.getTypedValueRef(DateTimeValue.class, Tsk.ACTUAL_START.Clone()).unwrap();
         DateTimeValue actualFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone()).unwrap();
         if (DateTimeValue.greaterThan(actualStart, actualFinish)) {
            throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, actualStart.format(CultureInfo.getCurrentCulture()), actualFinish.format(CultureInfo.getCurrentCulture())));
         } else {
            DateTimeValue commitmentStart = task.getTypedValueRef(DateTimeValue.class, Tsk.COMMITMENT_START.Clone()).unwrap();
            DateTimeValue commitmentFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.COMMITMENT_FINISH.Clone()).unwrap();
            if (DateTimeValue.greaterThan(commitmentStart, commitmentFinish)) {
               throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, commitmentStart.format(CultureInfo.getCurrentCulture()), commitmentFinish.format(CultureInfo.getCurrentCulture())));
            } else {
               DateTimeValue earlyStart = task.getTypedValueRef(DateTimeValue.class, Tsk.EARLY_START.Clone()).unwrap();
               DateTimeValue earlyFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.EARLY_FINISH.Clone()).unwrap();
               if (DateTimeValue.greaterThan(earlyStart, earlyFinish)) {
                  throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, earlyStart.format(CultureInfo.getCurrentCulture()), earlyFinish.format(CultureInfo.getCurrentCulture())));
               } else {
                  DateTimeValue lateStart = task.getTypedValueRef(DateTimeValue.class, Tsk.LATE_START.Clone()).unwrap();
                  DateTimeValue lateFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.LATE_FINISH.Clone()).unwrap();
                  if (DateTimeValue.greaterThan(lateStart, lateFinish)) {
                     throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, lateStart.format(CultureInfo.getCurrentCulture()), lateFinish.format(CultureInfo.getCurrentCulture())));
                  } else {
                     DateTimeValue manualStart = task.getTypedValueRef(DateTimeValue.class, Tsk.MANUAL_START.Clone()).unwrap();
                     DateTimeValue manualFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.MANUAL_FINISH.Clone()).unwrap();
                     if (DateTimeValue.greaterThan(manualStart, manualFinish)) {
                        throw new TaskValidationException(StringUtil.format(StringDecoder.decode(new byte[0]), taskName, manualStart.format(CultureInfo.getCurrentCulture()), manualFinish.format(CultureInfo.getCurrentCulture())));
                     } else {
                        DateTimeValue preleveledStart = task.getTypedValueRef(DateTimeValue.class, Tsk.PRELEVELED_START.Clone()).unwrap();
                        DateTimeValue preleveledFinish = task.getTypedValueRef(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone()).unwrap();
                        if (DateTimeValue.greaterThan(preleveledStart, preleveledFinish)) {
                           throw new TaskValidationException(task, StringUtil.format(StringDecoder.decode(new byte[0]), taskName, preleveledStart.format(CultureInfo.getCurrentCulture()), preleveledFinish.format(CultureInfo.getCurrentCulture())));
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
