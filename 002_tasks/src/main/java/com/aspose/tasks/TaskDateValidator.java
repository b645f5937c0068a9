package com.aspose.tasks;

import com.aspose.tasks.private_.ed5.LocaleProvider;
import com.aspose.tasks.private_.ylb.DateValue;
import com.aspose.tasks.private_.ylb.StringUtils;

import java.util.Iterator;

class TaskDateValidator {
   private final Project project;

   TaskDateValidator(Project project) {
      this.project = project;
   }

   private void nameTasks(TaskCollection tasks) {
      Iterator iterator = tasks.iterator();

      while(iterator.hasNext()) {
         Task task = (Task)iterator.next();
         checkTaskDates(task, task.getTypedValue(String.class, Tsk.NAME.Clone()));
      }

   }

   private void nameTaskLinks(Project project) {
      Iterator iterator = project.getTaskLinks().iterator();

      while(iterator.hasNext()) {
         TaskLink link = (TaskLink)iterator.next();
         String succName = link.getSuccTask().getTypedValue(String.class, Tsk.NAME.Clone());
         checkTaskDates(link.getSuccTask(), succName);
         checkTaskDates(link.getPredTask(), succName);
      }

   }

   final void execute() {
      this.nameTasks(this.project.getRootTask().getChildren());
      this.nameTaskLinks(this.project);
   }

   private static void checkTaskDates(Task task, String taskName) {
      DateValue start = task.getTypedValueRef(DateValue.class, Tsk.START.Clone()).unwrap();
      DateValue finish = task.getTypedValueRef(DateValue.class, Tsk.FINISH.Clone()).unwrap();
      if (DateValue.isAfter(start, finish)) {
         throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, start.format(LocaleProvider.getDateFormat()), finish.format(LocaleProvider.getDateFormat())));
      } else {
         DateValue actualStart = task.getTypedValueRef(DateValue.class, Tsk.ACTUAL_START.Clone()).unwrap();
         DateValue actualFinish = task.getTypedValueRef(DateValue.class, Tsk.ACTUAL_FINISH.Clone()).unwrap();
         if (DateValue.isAfter(actualStart, actualFinish)) {
            throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, actualStart.format(LocaleProvider.getDateFormat()), actualFinish.format(LocaleProvider.getDateFormat())));
         } else {
            DateValue commitmentStart = task.getTypedValueRef(DateValue.class, Tsk.COMMITMENT_START.Clone()).unwrap();
            DateValue commitmentFinish = task.getTypedValueRef(DateValue.class, Tsk.COMMITMENT_FINISH.Clone()).unwrap();
            if (DateValue.isAfter(commitmentStart, commitmentFinish)) {
               throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, commitmentStart.format(LocaleProvider.getDateFormat()), commitmentFinish.format(LocaleProvider.getDateFormat())));
            } else {
               DateValue earlyStart = task.getTypedValueRef(DateValue.class, Tsk.EARLY_START.Clone()).unwrap();
               DateValue earlyFinish = task.getTypedValueRef(DateValue.class, Tsk.EARLY_FINISH.Clone()).unwrap();
               if (DateValue.isAfter(earlyStart, earlyFinish)) {
                  throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, earlyStart.format(LocaleProvider.getDateFormat()), earlyFinish.format(LocaleProvider.getDateFormat())));
               } else {
                  DateValue lateStart = task.getTypedValueRef(DateValue.class, Tsk.LATE_START.Clone()).unwrap();
                  DateValue lateFinish = task.getTypedValueRef(DateValue.class, Tsk.LATE_FINISH.Clone()).unwrap();
                  if (DateValue.isAfter(lateStart, lateFinish)) {
                     throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, lateStart.format(LocaleProvider.getDateFormat()), lateFinish.format(LocaleProvider.getDateFormat())));
                  } else {
                     DateValue manualStart = task.getTypedValueRef(DateValue.class, Tsk.MANUAL_START.Clone()).unwrap();
                     DateValue manualFinish = task.getTypedValueRef(DateValue.class, Tsk.MANUAL_FINISH.Clone()).unwrap();
                     if (DateValue.isAfter(manualStart, manualFinish)) {
                        throw new TaskValidationException(StringUtils.format(StringDecoder.decode(new byte[0]), taskName, manualStart.format(LocaleProvider.getDateFormat()), manualFinish.format(LocaleProvider.getDateFormat())));
                     } else {
                        DateValue preleveledStart = task.getTypedValueRef(DateValue.class, Tsk.PRELEVELED_START.Clone()).unwrap();
                        DateValue preleveledFinish = task.getTypedValueRef(DateValue.class, Tsk.PRELEVELED_FINISH.Clone()).unwrap();
                        if (DateValue.isAfter(preleveledStart, preleveledFinish)) {
                           throw new TaskValidationException(task, StringUtils.format(StringDecoder.decode(new byte[0]), taskName, preleveledStart.format(LocaleProvider.getDateFormat()), preleveledFinish.format(LocaleProvider.getDateFormat())));
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
