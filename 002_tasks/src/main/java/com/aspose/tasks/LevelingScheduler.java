package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

class LevelingScheduler extends RescheduleAlgorithm {
   private void scheduleLeveledTasks() {
      this.processedTasks.clear();
      ItemList taskList = new ItemList(this.getTasks());
      Iterator iterator = TaskHelper2.filter(taskList, new ActiveTaskCondition()).iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
               this.processedTasks.addItem(task.get(Tsk.UID.Clone()), task);
            } else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1 || hasMatchingPredecessor(task)) {
               task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
               task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
               this.processedTasks.addItem(task.get(Tsk.UID.Clone()), task);
            }
         }
      } finally {
         if (TypeUtil.is(iterator, CloseableIterator.class)) {
            ((CloseableIterator)iterator).dispose();
         }

      }

      Iterable tasks = TaskHelper2.filter(TaskHelper2.filter(taskList, new ConstrainedTaskCondition()), new ActiveTaskCondition2());
      iterator = tasks.iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
               task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
               task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
            }

            if (!this.processedTasks.containsKey(task.get(Tsk.UID.Clone()))) {
               this.processedTasks.addItem(task.get(Tsk.UID.Clone()), task);
            }
         }
      } finally {
         if (TypeUtil.is(iterator, CloseableIterator.class)) {
            ((CloseableIterator)iterator).dispose();
         }

      }

      this.processTasks(this.getTaskSequence().getTaskIds(), new RescheduleAlgorithm.CalcTaskDates() {
         @Override
         public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
         }

         @Override
         public void invoke(Task t) {
            LevelingScheduler.this.scheduleTask(t);
         }
      });
   }

   private void runForwardPass() {
      this.processTasks(this.getTaskSequence().getTaskIds(), new RescheduleAlgorithm.CalcTaskDates() {
         @Override
         public String getDelegateId() {
            return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
         }

         @Override
         public void invoke(Task t) {
            LevelingScheduler.this.calcForwardDates(t);
         }
      });
      ScheduleRollup.scheduleTask(this.getProject().getRootTask(), true, false);
   }

   @Override
   protected void initialize() {
      // The project start moves back to the earliest start of a manually scheduled task.
      DateValue projectStart = this.getProject().getDateValue(Prj.START_DATE).copy();
      Iterator iterator = this.getProject().getRootTask().getAllChildren().iterator();

      try {
         while(true) {
            Task task;
            DateValue taskStart;
            do {
               do {
                  do {
                     if (!iterator.hasNext()) {
                        this.getProject().getRootTask().setDateValue(Tsk.START.Clone(), projectStart.copy());
                        this.getProject().getRootTask().setDateValue(Tsk.FINISH.Clone(), this.getProject().getDateValue(Prj.FINISH_DATE).copy());
                        return;
                     }

                     task = (Task)iterator.next();
                  } while(!task.get(Tsk.IS_MANUAL.Clone()).isDefined());
               } while(!task.get(Tsk.IS_MANUAL.Clone()).getValue());
            } while(task.isRootTask());

            taskStart = task.getDateValue(Tsk.START).copy();
            if (DateValue.isBefore(taskStart, projectStart) && DateValue.notEqual(taskStart, DateValue.MIN_VALUE)) {
               taskStart.copyTo(projectStart);
            }
         }
      } finally {
         if (TypeUtil.is(iterator, CloseableIterator.class)) {
            ((CloseableIterator)iterator).dispose();
         }

      }
   }

   private DateValue calcStartDate(Task task) {
      DateValue START = TaskScheduler.applyConstraintBackward(task, this.getEarliestStart(task).copy().copy()).add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy();
      if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2) {
         // A start in non-working time moves to the next working time.
         if (task.getCalendarOrDefault().isNonWorkingTime(START.copy())) {
            task.getCalendarOrDefault().getNextWorkingTime(START.copy()).copyTo(START);
         }
      }

      return START;
   }

   private DateValue getEarliestStart(Task task) {
      DateValue START = this.getSummaryTask().getDateValue(Tsk.START).copy();
      if (task.isRootTask()) {
         START = task.getParentProject().getDateValue(Prj.START_DATE);
      } else if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
         START = task.getDateValue(Tsk.START).copy();
      }

      return START;
   }

   private static boolean hasMatchingPredecessor(Task task) {
      if (!task.hasPredecessors()) {
         return false;
      } else {
         TaskLink PRED = (TaskLink)TaskHelper2.findFirst(TaskLink.class, task.getPredecessorLinks(), new DelegateFilter<TaskLink>() {
            @Override
            public boolean matches(TaskLink link) {
               return ConstrainedTaskCondition.isConstrained(link.getPredTask());
            }
         });
         return PRED != null;
      }
   }

   private boolean isScheduled(Task task) {
      return DateValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateValue.MIN_VALUE) || this.processedTasks.containsKey(task.get(Tsk.UID.Clone()));
   }

   private boolean hasScheduledPredecessor(Task task) {
      if (!task.hasPredecessors()) {
         return false;
      } else {
         Iterator iterator = task.getPredecessorLinks().iterator();

         try {
            TaskLink PRED;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               PRED = (TaskLink)iterator.next();
            } while(!this.processedTasks.containsKey(PRED.getPredTask().get(Tsk.UID.Clone())));

            return true;
         } finally {
            if (TypeUtil.is(iterator, CloseableIterator.class)) {
               ((CloseableIterator)iterator).dispose();
            }

         }
      }
   }

   @Override
   protected void execute() {
      this.runForwardPass();
      LateDateCalculator calculator = new LateDateCalculator();
      calculator.setProject(this.getProject());
      calculator.setPendingTasks(new ItemList<Integer>(this.getTaskSequence().getTaskIds()));
      calculator.populate();
      this.scheduleLeveledTasks();
      this.getTaskSequence().reset();
      ScheduleRollup.scheduleTask(this.getProject().getRootTask(), false, false);
      this.getProject().setDateValue(Prj.FINISH_DATE.Clone(), this.getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
   }

   private void scheduleTask(Task task) {
      if (this.isScheduled(task)) {
         return;
      }

      if (!hasMatchingPredecessor(task)) {
         if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1 && !this.hasScheduledPredecessor(task)) {
            return;
         }

         if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
            task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
            task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
            this.processedTasks.addItem(task.get(Tsk.UID.Clone()), task);
            return;
         }
      }

      TaskScheduler.DateSpan DATE_SPAN = TaskScheduler.computeTaskDates(task).copy();
      task.setDateValue(Tsk.START.Clone(), DATE_SPAN.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy());
      task.setDateValue(Tsk.FINISH.Clone(), DATE_SPAN.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy());
      this.processedTasks.addItem(task.get(Tsk.UID.Clone()), task);
   }

   private void calcForwardDates(Task task) {
      if (DateValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateValue.MIN_VALUE)) {
         TaskScheduler2.scheduleTask(task);
      } else if (task.hasNoPredecessors()) {
         this.calcTaskEarlyDates(task);
      } else {
         TaskScheduler.DateSpan DATE_SPAN = TaskScheduler.computeTaskDates(task).copy();
         if (DateValue.isEqual(DATE_SPAN.getStart(), DateValue.MAX_VALUE)) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
         }

         task.setDateValue(Tsk.EARLY_START.Clone(), DATE_SPAN.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy());
         task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
         task.setDateValue(Tsk.EARLY_FINISH.Clone(), DATE_SPAN.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy());
         task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
         if (task.hasAssignments()) {
            ResourceAssignment ASSIGNMENT = task.getAssignments().getFirstOrNull();
            if (ASSIGNMENT != null) {
               ASSIGNMENT.setValue(DateValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
               ASSIGNMENT.setValue(DateValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
               ASSIGNMENT.updateStart(task.getDateValue(Tsk.START).copy());
            }
         }
      }
   }

   private void calcTaskEarlyDates(Task task) {
      DateValue START = this.calcStartDate(task).copy();
      if (DateValue.isEqual(task.getDateValue(Tsk.FINISH), DateValue.MIN_VALUE)) {
         DateValue FINISH = task.getCalendarOrDefault().calculateFinish(START.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();
         if (!task.isRootTask()) {
            task.setDateValue(Tsk.FINISH.Clone(), FINISH.copy());
         }
      }

      DateValue TMP_FINISH = TaskScheduler.applyConstraint(task, TaskDateCalc.findEarliestFinish(task, START.copy()).copy().copy()).copy();
      TimeSpan DUR = task.getCalendarOrDefault().getWorkingTime(START.copy(), TMP_FINISH.copy()).copy();
      task.setDateValue(Tsk.EARLY_START.Clone(), START.copy());
      if (!task.isRootTask()) {
         task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
      }

      if (TimeSpan.isSame(task.get(Tsk.DURATION.Clone()).toTimeSpan(), DUR)) {
         task.setDateValue(Tsk.EARLY_FINISH.Clone(), TMP_FINISH.copy());
         if (!task.isRootTask()) {
            task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
         }
      }

   }
}
