/*
 * Schedules a project with leveling delays in several passes that share the inherited tasksById
 * map, which is keyed by task UID and marks the tasks already placed. prepare sets the order. A
 * forward pass gives each scheduled task its early dates and rolls up the summary tasks.
 * LateDateCalculator then writes late dates, which scheduleLeveledTasks and scheduleTask copy into
 * some tasks' start and finish. After that, links are restored, the root is rolled up again and
 * the project finish is taken from the root. Separately, initialize sets the root task's start and
 * finish before any pass.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class LevelingScheduler extends RescheduleAlgorithm {
   /**
    * Rebuilds tasksById from empty so that isScheduled and hasScheduledPredecessor see only this
    * run's placements.
    */
   private void scheduleLeveledTasks() {
      this.tasksById.clear();
      ItemList taskList = new ItemList(this.getTaskList());
      Iterator iterator = TaskHelper2.filter(taskList, new ActiveTaskCondition()).iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            // Tasks with any progress keep their dates and are only recorded as placed.
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
               this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            } else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1 || hasMatchingPredecessor(task)) {
               task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
               task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
               this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      // Constrained tasks that pass ActiveTaskCondition2 are pinned to late dates only while
      // unstarted, but every one of them is recorded as placed.
      Iterable tasks = TaskHelper2.filter(TaskHelper2.filter(taskList, new ConstrainedTaskCondition()), new ActiveTaskCondition2());
      iterator = tasks.iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
               task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
               task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
            }

            // The first loop may already have added this UID, so it is added only when absent.
            if (!this.tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
               this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      // Every other scheduled UID goes through scheduleTask, which skips tasks placed above and
      // may leave some tasks unplaced.
      this.calculateDates(this.getRunner().getScheduledUids(), new RescheduleAlgorithm.CalcTaskDates() {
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

   /**
    * Gives every scheduled task its early dates through calcForwardDates, then rolls them up into
    * the summary tasks from the root.
    */
   private void runForwardPass() {
      this.calculateDates(this.getRunner().getScheduledUids(), new RescheduleAlgorithm.CalcTaskDates() {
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
      DateTimeValue projectStart = this.getProject().getDateValue(Prj.START_DATE).copy();
      Iterator iterator = this.getProject().getRootTask().getDescendantsWalker().iterator();

      try {
         // The nested loops skip tasks whose IS_MANUAL is undefined or false, as well as the root,
         // so only manual non-root tasks reach the comparison.
         while(true) {
            Task task;
            DateTimeValue taskStart;
            do {
               do {
                  do {
                     // The only way out of the loop: once the walk ends, the root receives the
                     // earliest start found and the project's finish date.
                     if (!iterator.hasNext()) {
                        this.getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), projectStart.copy());
                        this.getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), this.getProject().getDateValue(Prj.FINISH_DATE).copy());
                        return;
                     }

                     task = (Task)iterator.next();
                  } while(!task.get(Tsk.IS_MANUAL.Clone()).isDefined());
               } while(!task.get(Tsk.IS_MANUAL.Clone()).getValue());
            } while(task.isRoot());

            taskStart = task.getDateValue(Tsk.START).copy();
            // A start equal to MIN_VALUE counts as unset and never lowers the project start; for
            // example, a project starting 10 Mar with manual tasks at 3 Mar and MIN_VALUE gives
            // the root 3 Mar.
            if (DateTimeValue.lessThan(taskStart, projectStart) && DateTimeValue.notEqual(taskStart, DateTimeValue.MIN_VALUE)) {
               taskStart.copyTo(projectStart);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }
   }

   /**
    * Takes the earliest start, applies the backward constraint, and then adds the leveling delay;
    * a task with constraint type 2 keeps that result even if it lands in non-working time.
    */
   private DateTimeValue calcStartDate(Task task) {
      DateTimeValue START = ScheduleCalculator.applyConstraintBackward(task, this.getEarliestStart(task).copy().copy()).add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
      if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2) {
         // A start in non-working time moves to the next working time.
         if (task.getEffectiveCalendar().isInWorkingGap(START.copy())) {
            task.getEffectiveCalendar().getNextWorkingStart(START.copy()).copyTo(START);
         }
      }

      return START;
   }

   /**
    * Defaults to the start of the base class's current task; the root uses the project start date,
    * and a manual task keeps its own start.
    */
   private DateTimeValue getEarliestStart(Task task) {
      DateTimeValue START = this.getCurrentTask().getDateValue(Tsk.START).copy();
      if (task.isRoot()) {
         START = task.getParentProject().getDateValue(Prj.START_DATE);
      } else if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
         START = task.getDateValue(Tsk.START).copy();
      }

      return START;
   }

   /**
    * True when at least one predecessor link's predecessor task satisfies
    * ConstrainedTaskCondition.isConstrained; a task without predecessors gives false without a
    * search.
    */
   private static boolean hasMatchingPredecessor(Task task) {
      if (!task.hasPredecessors()) {
         return false;
      } else {
         TaskLink PRED = (TaskLink)TaskHelper2.findFirst(TaskLink.class, task.getPredecessorLinks(), new DelegateFilter<TaskLink>() {
            @Override
            public boolean accept(TaskLink link) {
               return ConstrainedTaskCondition.isConstrained(link.getPredTask());
            }
         });
         return PRED != null;
      }
   }

   /**
    * A task counts as placed once it has an actual start or its UID is already in tasksById.
    */
   private boolean isScheduled(Task task) {
      return DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE) || this.tasksById.containsKey(task.get(Tsk.UID.Clone()));
   }

   /**
    * Returns true at the first predecessor link whose predecessor UID is in tasksById, and false
    * when none is.
    */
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
            } while(!this.tasksById.containsKey(PRED.getPredTask().get(Tsk.UID.Clone())));

            return true;
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }
      }
   }

   /**
    * The steps depend on their order: late dates need the forward pass's early dates, and
    * scheduleLeveledTasks copies those late dates, so the final rollup and the finish date come
    * last.
    */
   @Override
   protected void prepare() {
      this.runForwardPass();
      LateDateCalculator calculator = new LateDateCalculator();
      calculator.setProject(this.getProject());
      calculator.setPendingTasks(new ItemList<Integer>(this.getRunner().getScheduledUids()));
      calculator.writeResults();
      this.scheduleLeveledTasks();
      this.getRunner().restoreLinks();
      ScheduleRollup.scheduleTask(this.getProject().getRootTask(), false, false);
      this.getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), this.getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
   }

   /**
    * Places one task at most once, either by pinning it to its late dates or by dating it from its
    * predecessors.
    */
   private void scheduleTask(Task task) {
      if (this.isScheduled(task)) {
         return;
      }

      // A task with a constrained predecessor goes straight to predecessor-based dating; any other
      // task needs constraint type 1 or an already placed predecessor, or it is left unplaced for
      // now.
      if (!hasMatchingPredecessor(task)) {
         if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1 && !this.hasScheduledPredecessor(task)) {
            return;
         }

         if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
            task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
            this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            return;
         }
      }

      // Adding the same leveling delay to both ends keeps the gap between them; for example, a
      // span of 08:00–12:00 with a two-hour delay becomes 10:00–14:00.
      ScheduleCalculator.ScheduleSpan DATE_SPAN = ScheduleCalculator.computeScheduleSpan(task).copy();
      task.setDateAttribute(Tsk.START.Clone(), DATE_SPAN.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
      task.setDateAttribute(Tsk.FINISH.Clone(), DATE_SPAN.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
      this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
   }

   /**
    * Started tasks use the regular TaskScheduler, and tasks without active predecessors use
    * calcTaskEarlyDates; the rest get their predecessor span plus the leveling delay as both early
    * and current dates.
    */
   private void calcForwardDates(Task task) {
      if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
         TaskScheduler.scheduleTask(task);
      } else if (task.hasNoActivePredecessors()) {
         this.calcTaskEarlyDates(task);
      } else {
         ScheduleCalculator.ScheduleSpan DATE_SPAN = ScheduleCalculator.computeScheduleSpan(task).copy();
         // A span starting at MAX_VALUE means no usable predecessor date exists, so the pass stops
         // with a TasksException.
         if (DateTimeValue.areEqual(DATE_SPAN.getStart(), DateTimeValue.MAX_VALUE)) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
         }

         task.setDateAttribute(Tsk.EARLY_START.Clone(), DATE_SPAN.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
         task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
         task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), DATE_SPAN.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
         task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
         // An assignment that is the task's only one and is unassigned follows the task's new
         // dates, and its split parts restart from the new start.
         if (task.hasSingleUnassignedAssignment()) {
            ResourceAssignment ASSIGNMENT = task.getAssignments().first();
            if (ASSIGNMENT != null) {
               ASSIGNMENT.setField(DateTimeValue.class, Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
               ASSIGNMENT.setField(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
               ASSIGNMENT.resetSplitPartsFrom(task.getDateValue(Tsk.START).copy());
            }
         }
      }
   }

   /**
    * Sets early start from calcStartDate, but changes early finish only when the constrained
    * earliest finish spans exactly the task's duration in work time; otherwise the old early
    * finish stays.
    */
   private void calcTaskEarlyDates(Task task) {
      DateTimeValue START = this.calcStartDate(task).copy();
      // An unset finish is first filled with start plus duration on the task's calendar, while the
      // root's start and finish are left for the rollup.
      if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE)) {
         DateTimeValue FINISH = task.getEffectiveCalendar().addDuration(START.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();
         if (!task.isRoot()) {
            task.setDateAttribute(Tsk.FINISH.Clone(), FINISH.copy());
         }
      }

      DateTimeValue TMP_FINISH = ScheduleCalculator.applyConstraint(task, TaskDateCalc.findEarliestFinish(task, START.copy()).copy().copy()).copy();
      // Measures the work time between the start and the candidate finish so that it can be
      // compared with the task's duration below.
      ValueAccumulator DUR = task.getEffectiveCalendar().getWorkUnitBetween(START.copy(), TMP_FINISH.copy()).getWork();
      task.setDateAttribute(Tsk.EARLY_START.Clone(), START.copy());
      if (!task.isRoot()) {
         task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
      }

      if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), DUR)) {
         task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), TMP_FINISH.copy());
         if (!task.isRoot()) {
            task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
         }
      }

   }
}
