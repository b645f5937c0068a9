/*
 * Schedules a project forward from its start date, with the roles of early and late dates swapped
 * relative to BackwardPassAlgorithm. initialize sets the root task's dates from a start pulled
 * back by manually scheduled tasks and the project finish. prepare computes early dates for each
 * scheduled task and rolls them up, then runs BackwardPassScheduler.backwardPass. It then pins
 * some tasks to their late dates, settles the rest through scheduleForwardTask, restores links,
 * rolls up again and copies the root finish into the project finish date. tasksById, keyed by UID,
 * records settled tasks: registerTasks clears and fills it, and setCurrentTask and
 * hasScheduledPredecessor read it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ForwardPassAlgorithm extends RescheduleAlgorithm {
    /**
     * Decides which tasks keep their late dates. It handles tasks without successors first, then
     * tasks matching AsLateAsPossibleCondition that have no predecessors, then each remaining
     * scheduled task through scheduleForwardTask in runner order.
     */
    private void registerTasks() {
        // Cleared so the map holds only this run's settled tasks.
        this.tasksById.clear();
        ItemList list = new ItemList<>(this.getTaskList());
        Iterator iterator = CommonUtils.filterItems(list, new NoSuccessorsCondition()).iterator();

        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();

                // A task with any progress is recorded with its current dates untouched.
                if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                } else if (CommonUtils.filterItems(task.getPredecessors(), new AsLateAsPossibleCondition()).size() > 0
                        || task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
                    // Reached when a predecessor matches AsLateAsPossibleCondition or the
                    // constraint type code is 1. Tasks with no progress that meet neither test are
                    // left for scheduleForwardTask.
                    task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                    task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        Iterator iterator1 = CommonUtils.filterItems(CommonUtils.filterItems(list, new AsLateAsPossibleCondition()),
                new NoPredecessorsCondition()).iterator();

        try {
            while (iterator1.hasNext()) {
                Task task = (Task) iterator1.next();

                // A task with no progress is moved to its late window even if the first pass
                // already recorded it; the check below only prevents a second entry.
                if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
                    task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                    task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                }

                if (!this.tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }

        }

        ItemList<Integer> taskIds = new ItemList<Integer>(this.getRunner().getScheduledUids());
        // scheduleForwardTask skips every task recorded above or already started.
        this.calculateDates(taskIds, new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                ForwardPassAlgorithm.this.scheduleForwardTask(t);
            }
        });
    }

    /**
     * Computes early dates for each scheduled task in runner order, then rolls them up to summary
     * tasks.
     */
    private void scheduleTasks() {
        this.calculateDates(new ItemList<Integer>(this.getRunner().getScheduledUids()), new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                ForwardPassAlgorithm.this.computeEarlyDates(t);
            }
        });
        TaskRollup.calculateDates(this.getProject().getRootTask(), true, false);
    }

    /**
     * Reports whether a task counts as settled: its UID is in tasksById or it has an actual start.
     * It changes no state.
     */
    private boolean setCurrentTask(Task task) {
        return this.tasksById.containsKey(task.get(Tsk.UID.Clone()))
                || DateTimeValue.greaterThan(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE);
    }

    /**
     * Returns true at the first predecessor link whose predecessor's UID is recorded, and false
     * once the links run out; the iterator is disposed on either exit.
     */
    private boolean hasScheduledPredecessor(Task task) {
        Iterator iterator = task.getPredecessorLinks().iterator();

        try {
            TaskLink link;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                link = (TaskLink) iterator.next();
            } while (!this.tasksById.containsKey(link.getPredTask().get(Tsk.UID.Clone())));

            return true;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }

    @Override
    protected void initialize() {
        // Starts from the project start date and moves it back to the START of any manual,
        // non-text task that begins earlier. A START equal to MIN_VALUE is skipped so an unset
        // date cannot win. Example: a project start at day 10 and a manual task starting at day 8
        // give a root start of day 8.
        DateTimeValue start = this.getProject().getDateValue(Prj.START_DATE).copy();
        Iterator iterator = this.getProject().getRootTask().walkTree().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()
                        && !task.isManualWithText()) {
                    DateTimeValue taskStart = task.getDateValue(Tsk.START).copy();
                    if (DateTimeValue.lessThan(taskStart, start) && DateTimeValue.notEqual(taskStart, DateTimeValue.MIN_VALUE)) {
                        taskStart.copyTo(start);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        this.getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), start.copy());
        // The root finish takes the project finish date unchanged.
        this.getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), this.getProject().getDateValue(Prj.FINISH_DATE).copy());
    }

    @Override
    protected void prepare() {
        // Order matters: registerTasks copies LATE_START and LATE_FINISH into task dates, so it
        // must follow the scheduler's backward pass.
        this.scheduleTasks();
        BackwardPassScheduler scheduler = new BackwardPassScheduler();
        scheduler.setProject(this.getProject());
        scheduler.setTaskIds(new ItemList<Integer>(this.getRunner().getScheduledUids()));
        scheduler.backwardPass();
        this.registerTasks();
        this.getRunner().restoreLinks();
        TaskRollup.calculateDates(this.getProject().getRootTask(), false, false);
        this.getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), this.getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
    }

    /**
     * Places a task that is not yet settled. Without a predecessor matching
     * AsLateAsPossibleCondition, a task whose code is not 1 waits for a recorded predecessor, and
     * a code 1 task takes its late window. Every other case uses the computeDates range plus the
     * leveling delay. Example: with code 3 and one recorded predecessor, the task falls through to
     * computeDates and is recorded.
     */
    private void scheduleForwardTask(Task task) {
        if (!this.setCurrentTask(task)) {
            if (CommonUtils.filterItems(task.getPredecessors(), new AsLateAsPossibleCondition()).size() == 0) {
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

            TaskSchedule.DateRange range = TaskSchedule.computeDates(task).copy();
            task.setDateAttribute(Tsk.START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        }

    }

    /**
     * Started tasks only get slack recomputed. Tasks with active predecessors build their early
     * dates from the current task's START, and tasks without them take the
     * TaskSchedule.computeDates range.
     */
    private void computeEarlyDates(Task task) {
        if (DateTimeValue.greaterThan(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            (new SlackDateCalculator()).calcSlack(task);
        } else if (task.hasActivePredecessors()) {
            // A zero-duration task that already has both START and FINISH set keeps them as its
            // early dates.
            if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    && DateTimeValue.notEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE)
                    && DateTimeValue.notEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE)) {
                task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
                task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
            } else {
                // The early start is the current task's START passed through
                // applyParentConstraint, plus the leveling delay.
                DateTimeValue earlyStart = TaskSchedule.applyParentConstraint(task, this.getCurrentTask().getDateValue(Tsk.START).copy())
                        .add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
                Calendar calendar = task.getEffectiveCalendar();
                // Unless the constraint type code is 2, a start that the calendar reports as
                // containing working time is moved to getNextWorkingStart.
                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2 && calendar.containsWorkingTime(earlyStart.copy())) {
                    calendar.getNextWorkingStart(earlyStart.copy()).copyTo(earlyStart);
                }

                // An unset FINISH is first filled with the early start plus the duration, counted
                // on the task's calendar.
                if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE)) {
                    DateTimeValue finish = task.getEffectiveCalendar().addDuration(earlyStart.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();
                    task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
                }

                // The early finish accounts for split assignments from the early start, then for
                // the task's own constraint.
                DateTimeValue earlyFinish = TaskSchedule.applyConstraint(task,
                        ResourceCalendarUtil.getSplitAssignmentFinish(task, earlyStart.copy()).copy().copy()).copy();
                ValueAccumulator workingTime = task.getEffectiveCalendar().getWorkUnitBetween(earlyStart.copy(), earlyFinish.copy())
                        .getWork().copy();
                task.setDateAttribute(Tsk.EARLY_START.Clone(), earlyStart.copy());
                task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                // EARLY_FINISH and FINISH change only when the duration differs from the working
                // time between the early start and the early finish. When the two match, both keep
                // their old values even though START moved.
                if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), workingTime)) {
                    task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), earlyFinish.copy());
                    task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
                }
            }
        } else {
            // Example: a range of day 2 to day 4 with no leveling delay gives EARLY_START day 2
            // and EARLY_FINISH day 4.
            TaskSchedule.DateRange range = TaskSchedule.computeDates(task).copy();
            task.setDateAttribute(Tsk.EARLY_START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
            task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
            // The first assignment takes the task's dates, and its split parts are rebuilt from
            // the start.
            if (task.hasOnlyUnassignedResource()) {
                ResourceAssignment assignment = task.getAssignments().first();
                if (assignment != null) {
                    assignment.setDateAttribute(Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
                    assignment.setDateAttribute(Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
                    assignment.resetSplitPartsFrom(task.getDateValue(Tsk.START).copy());
                }
            }
        }

    }
}
