/*
 * Reschedules a project in a leveling pass. prepare runs the steps in a fixed order: early dates
 * for every scheduled task, a critical-path pass written back to the project, then start dates
 * that read the late start and finish fields, restored links, a summary roll-up and finally the
 * project finish copied from the root task. The inherited tasksById map is the shared state:
 * calculateStartDates fills it, and scheduleTask uses it to skip tasks already placed and to find
 * placed predecessors. initialize moves the root start back to the earliest start among manual
 * tasks that have dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class LevelingRescheduleAlgorithm extends RescheduleAlgorithm {
  private void calculateStartDates() {
    // Cleared first so that membership reflects only the placements made in this pass.
    tasksById.clear();

    // Both passes below iterate this one snapshot of the task list.
    final ItemList<Task> tasks = new ItemList<>(getTaskList());
    final Iterator<Task> iterator = CollectionUtil
      .filterByCondition(tasks, new TaskEligibilityCondition()).iterator();
    try {
      while (iterator.hasNext()) {
        final Task task = iterator.next();
        // Started tasks keep their dates; tasks with constraint type 1 or with a
        // constrained predecessor move to their late start/finish.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
          // Registered without touching its dates, so isScheduled is true for it and scheduleTask
          // leaves it alone.
          tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        } else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1
          && !hasPredecessor(task)) {
          // Left unregistered so that the calculateDates pass below can still place it through
          // scheduleTask.
          continue;
        } else {
          task.setValueInternal(Tsk.START.Clone(),
            task.getDateValue(Tsk.LATE_START).copy());
          task.setValueInternal(Tsk.FINISH.Clone(),
            task.getDateValue(Tsk.LATE_FINISH).copy());

          tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        }
      }
    } finally {
      // Closable iterators are released in finally so that an exception during the loop still
      // frees them.
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    // Tasks matching both conditions move to their late dates unless already started
    final Iterator<Task> iterator1 = CollectionUtil.filterByCondition(
      CollectionUtil.filterByCondition(tasks, new ActiveConstraintCondition()),
      new AutoScheduledCondition()).iterator();
    try {
      while (iterator1.hasNext()) {
        final Task task = iterator1.next();
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
          task.setValueInternal(Tsk.START.Clone(),
            task.getDateValue(Tsk.LATE_START).copy());
          task.setValueInternal(Tsk.FINISH.Clone(),
            task.getDateValue(Tsk.LATE_FINISH).copy());
        }

        // A task the first pass already registered is not added a second time.
        if (!tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
          tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
        ((ClosableIterator) iterator1).dispose();
      }
    }

    // Places the remaining scheduled tasks; scheduleTask returns at once for any task registered
    // above.
    calculateDates(getRunner().getScheduledUids(),
      new CalcTaskDates() {
        @Override
        public String getDelegateId() {
          // The identity hash ties the id to this delegate instance.
          return System.identityHashCode(this) + StringDecoder.decode(new byte[] { });
        }

        @Override
        public void invoke(final Task item) {
          scheduleTask(item);
        }
      });
  }

  private void calculateFinishDates() {
    // Early dates are computed first, then summary tasks are rolled up from them with the flags
    // true and false.
    calculateDates(getRunner().getScheduledUids(),
      new CalcTaskDates() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[] { });
        }

        @Override
        public void invoke(final Task item) {
          calculateTaskDates(item);
        }
      });

    SummaryScheduler.schedule(getProject().getRootTask(), true, false);
  }

  @Override
  protected void initialize() {
    // Copied so that moving the start below does not change the project's stored start date.
    final DateTimeValue start = getProject().getDateValue(Prj.START_DATE).copy();
    final Iterator<Task> iterator = getProject().getRootTask().walkTree().iterator();
    try {
      while (iterator.hasNext()) {
        final Task task = iterator.next();
        // The flag is checked for being defined before its value is read.
        if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()
          && !task.isManualWithText()) {
          final DateTimeValue dt = task.getDateValue(Tsk.START).copy();
          // An earlier manual start moves the project start
          if (DateTimeValue.lessThan(dt, start)
            && DateTimeValue.notEqual(dt, DateTimeValue.MIN_VALUE)) {
            // Overwrites start in place; for example, with a project start on day 10 and a manual
            // task starting on day 7, the root starts on day 7.
            dt.copyTo(start);
          }
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
    getProject().getRootTask().setValueInternal(Tsk.START.Clone(), start.copy());
    // The root finish is set straight from the project finish, with no adjustment from the manual
    // tasks.
    getProject().getRootTask().setValueInternal(Tsk.FINISH.Clone(),
      getProject().getDateValue(Prj.FINISH_DATE).copy());
  }

  /**
   * Start is the constraint start date moved by ScheduleCalculator.applyConstraintBackward, then
   * shifted by the task's leveling delay.
   */
  private DateTimeValue computeStartDate(final Task task) {
    final DateTimeValue dt = getConstraintStartDate(task).copy();
    final DateTimeValue start = ScheduleCalculator
      .applyConstraintBackward(task, dt.copy()).add(
        task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy())
      .copy();

    // Unless the constraint type is 2, a start that lands in a non-working gap of the task's
    // calendar is moved to the next working start.
    if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2
      && task.getEffectiveCalendar().isInWorkingGap(start.copy())) {
      task.getEffectiveCalendar().getNextWorkingStart(start.copy()).copyTo(start);
    }

    return start;
  }

  /**
   * Defaults to the start of the inherited current task; a manual task with text uses the project
   * start date, and any other manual task uses its own start.
   */
  private DateTimeValue getConstraintStartDate(final Task task) {
    DateTimeValue dt = getCurrentTask().getDateValue(Tsk.START).copy();
    if (task.isManualWithText()) {
      dt = task.getParentProject().getValueInternal(Prj.START_DATE);
    } else if (task.get(Tsk.IS_MANUAL.Clone()).isDefined()
      && task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
      dt = task.getDateValue(Tsk.START).copy();
    }
    return dt;
  }

  /**
   * True only when some predecessor task is actively constrained; having predecessors alone is not
   * enough.
   */
  private static boolean hasPredecessor(final Task task) {
    if (!task.hasPredecessors()) {
      return false;
    }

    final TaskLink predTask = CollectionUtil.findFirstByPredicate(TaskLink.class, task.getPredecessorLinks(),
      new Predicate<TaskLink>() {
        @Override
        public boolean test(TaskLink link) {
          return ActiveConstraintCondition.isActiveConstrained(link.getPredTask());
        }
      });

    return predTask != null;
  }

  /**
   * A task counts as placed if it has an actual start or is already registered in tasksById.
   */
  private boolean isScheduled(final Task task) {
    return DateTimeValue.notEqual(task.getValueInternal(Tsk.ACTUAL_START),
      DateTimeValue.MIN_VALUE) || tasksById.containsKey(task.get(Tsk.UID.Clone()));
  }

  private boolean hasScheduledPredecessor(final Task task) {
    if (!task.hasPredecessors()) {
      return false;
    }

    final Iterator<TaskLink> iterator = task.getPredecessorLinks().iterator();
    try {
      while (iterator.hasNext()) {
        final TaskLink predecessor = iterator.next();
        if (tasksById.containsKey(predecessor.getPredTask().get(Tsk.UID.Clone()))) {
          // Returning from inside try still runs the finally block, so the iterator is released on
          // this path too.
          return true;
        }
      }
      return false;
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  @Override
  protected void prepare() {
    // Early dates must exist before the critical-path pass, and start dates are computed only
    // after it.
    calculateFinishDates();

    final CriticalPathScheduler scheduler = new CriticalPathScheduler();
    scheduler.setProject(getProject());
    scheduler.setPendingTasks(new ItemList<Integer>(getRunner().getScheduledUids()));
    scheduler.writeResults();

    calculateStartDates();

    // Links are restored only after start dates are placed.
    getRunner().restoreLinks();

    SummaryScheduler.schedule(getProject().getRootTask(), false, false);

    // Project finish follows the root finish produced by the summary roll-up above.
    getProject().setValueInternal(Prj.FINISH_DATE.Clone(),
      getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
  }

  private void scheduleTask(final Task task) {
    // Check that task was not previously scheduled
    if (isScheduled(task)) {
      return;
    }
    // Check for a predecessor with an active constraint
    if (!hasPredecessor(task)) {
      // Tasks with constraint type 1 take their late dates
      if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1
        && !hasScheduledPredecessor(task)) {
        return;
      } else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
        task.setValueInternal(Tsk.START.Clone(),
          task.getDateValue(Tsk.LATE_START).copy());
        task.setValueInternal(Tsk.FINISH.Clone(),
          task.getDateValue(Tsk.LATE_FINISH).copy());

        tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        return;
      }
    }

    // Both ends of the computed span move by the same leveling delay, so the span length is kept.
    final ScheduleCalculator.ScheduleSpan span = ScheduleCalculator.computeScheduleSpan(task).copy();
    task.setValueInternal(Tsk.START.Clone(), span.getStart().add(
      task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
    task.setValueInternal(Tsk.FINISH.Clone(), span.getFinish().add(
      task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
    tasksById.addItem(task.get(Tsk.UID.Clone()), task);
  }

  private void calculateTaskDates(final Task task) {
    // Tasks with an actual start are handed to TaskScheduler and get no leveling delay here.
    if (DateTimeValue.notEqual(task.getValueInternal(Tsk.ACTUAL_START),
      DateTimeValue.MIN_VALUE)) {
      TaskScheduler.scheduleTask(task);
      return;
    }

    if (task.hasActivePredecessors()) {
      calculateEarlyDates(task);
      return;
    }

    final ScheduleCalculator.ScheduleSpan span = ScheduleCalculator.computeScheduleSpan(task).copy();

    if (DateTimeValue.areEqual(span.getStart(), DateTimeValue.MAX_VALUE)) {
      // A start equal to DateTimeValue.MAX_VALUE means no start could be found, and scheduling
      // stops with an exception.
      throw new TasksException(StringDecoder.decode(new byte[] { }));
    }

    task.setValueInternal(Tsk.EARLY_START.Clone(), span.getStart()
      .add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
    task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
    task.setValueInternal(Tsk.EARLY_FINISH.Clone(), span.getFinish()
      .add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
    task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());

    // The first assignment of a task whose only resource is the unassigned one is kept in step
    // with the task dates, and its split parts are rebuilt from the new start.
    if (task.hasOnlyUnassignedResource()) {
      final ResourceAssignment assignment = task.getAssignments().first();
      if (assignment != null) {
        assignment.setDateAttribute(Asn.START.Clone(),
          task.getDateValue(Tsk.START).copy());
        assignment.setDateAttribute(Asn.FINISH.Clone(),
          task.getDateValue(Tsk.FINISH).copy());
        assignment.resetSplitPartsFrom(task.getDateValue(Tsk.START).copy());
      }
    }
  }

  private void calculateEarlyDates(final Task task) {
    final DateTimeValue start = computeStartDate(task).copy();
    // The finish derived from the duration is written only when no finish is set, and never for a
    // manual task with text.
    if (DateTimeValue.areEqual(task.getValueInternal(Tsk.FINISH),
      DateTimeValue.MIN_VALUE)) {
      // Finish is not set yet: derive it from the duration
      final DateTimeValue dt = task.getEffectiveCalendar()
        .addDuration(start.copy(), task.get(Tsk.DURATION.Clone()).Clone())
        .copy();

      if (!task.isManualWithText()) {
        task.setValueInternal(Tsk.FINISH.Clone(), dt.copy());
      }
    }

    DateTimeValue finish =
      TaskScheduleCalculator.computeSplitFinish(task, start.copy()).copy();
    finish = ScheduleCalculator.applyConstraint(task, finish.copy()).copy();

    // Working time between the computed start and finish, measured on the task's calendar.
    final ValueAccumulator diff = task.getEffectiveCalendar()
      .getWorkUnitBetween(start.copy(), finish.copy()).getWork().copy();
    task.setValueInternal(Tsk.EARLY_START.Clone(), start.copy());

    if (!task.isManualWithText()) {
      task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
    }
    // Early finish and finish are written only when this working time differs from the duration;
    // when they match, for example an 8-hour duration over 8 working hours, the earlier finish
    // stays.
    if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
      diff)) {
      task.setValueInternal(Tsk.EARLY_FINISH.Clone(), finish.copy());

      if (!task.isManualWithText()) {
        task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
      }
    }
  }

}
