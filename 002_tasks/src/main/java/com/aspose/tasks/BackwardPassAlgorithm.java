/*
 * Schedules a project backward from its finish date. initialize sets the root task's dates from
 * the project start and a finish adjusted by manually scheduled tasks. prepare then gives each
 * scheduled task late dates, runs BackwardPassScheduler.forwardPass, and pins some tasks back to
 * their early dates. It settles the remaining tasks through their constraints, then restores
 * links, rolls dates up and copies the root start into the project start date. The inherited
 * tasksById map, keyed by task UID, marks settled tasks: scheduleTasks clears and fills it, and
 * scheduleConstrainedTask and hasScheduledSuccessor read it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BackwardPassAlgorithm extends RescheduleAlgorithm {
    /**
     * Assigns late dates to each scheduled task through setCurrentTask, then rolls the results up
     * from the root task.
     */
    private void registerTasks() {
        ItemList taskIds = new ItemList<>(this.getRunner().getScheduledUids());
        // The reversed list visits tasks in the opposite order to the one scheduleTasks uses in
        // its final pass.
        taskIds.reverse();
        this.calculateDates(taskIds, new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                BackwardPassAlgorithm.this.setCurrentTask(t);
            }
        });
        TaskRollup.calculateDates(this.getProject().getRootTask(), false, true);
    }

    /**
     * Decides which tasks keep their early dates. It handles tasks without predecessors first,
     * then tasks matching AsSoonAsPossibleCondition that have no successors, and finally, in
     * runner order, whatever scheduleConstrainedTask accepts.
     */
    private void scheduleTasks() {
        this.tasksById.clear();
        ItemList list = new ItemList<>(this.getTaskList());
        Iterator iterator = CommonUtils.filterItems(list, new NoPredecessorsCondition()).iterator();

        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // A task with an actual start is recorded as settled without moving its dates.
                if (DateTimeValue.greaterThan(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                } else if (CommonUtils.filterItems(task.getSuccessors(), new AsSoonAsPossibleCondition()).size() > 0
                        || task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
                    // Reached when some successor matches AsSoonAsPossibleCondition or the
                    // constraint type code is 0. Tasks meeting neither test stay out of the map
                    // for the later passes.
                    task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                    task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            // Disposes the iterator when it is a ClosableIterator, on normal exit and on exception
            // alike; the other loops do the same.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        Iterator iterator1 = CommonUtils.filterItems(CommonUtils.filterItems(list, new AsSoonAsPossibleCondition()),
                new NoSuccessorsCondition()).iterator();

        try {
            while (iterator1.hasNext()) {
                Task task = (Task) iterator1.next();
                if (!this.tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
                    // Only unstarted tasks are moved to their early window; started ones keep
                    // their dates but are still recorded.
                    if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
                        task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                        task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
                    }

                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }

        }

        // Runs in the runner's own order; scheduleConstrainedTask ignores tasks the two passes
        // above already recorded.
        this.calculateDates(new ItemList<Integer>(this.getRunner().getScheduledUids()), new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                BackwardPassAlgorithm.this.scheduleConstrainedTask(t);
            }
        });
    }

    @Override
    protected void initialize() {
        // Starts from the project finish date and folds in the finish of each manual task that is
        // not manual-with-text through ProjectDates.earlier.
        DateTimeValue finish = this.getProject().getDateValue(Prj.FINISH_DATE).copy();
        Iterator iterator = this.getProject().getRootTask().walkTree().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()
                        && !task.isManualWithText()) {
                    ProjectDates.earlier(finish.copy(), task.getFinishDate().copy()).copyTo(finish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The project finish date itself is left unchanged; only the root task receives the
        // computed finish.
        this.getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
        this.getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), this.getProject().getDateValue(Prj.START_DATE).copy());
    }

    @Override
    protected void prepare() {
        // Order matters: scheduleTasks copies EARLY_START and EARLY_FINISH into task dates, so it
        // must run after the scheduler's pass.
        this.registerTasks();
        BackwardPassScheduler scheduler = new BackwardPassScheduler();
        scheduler.setProject(this.getProject());
        scheduler.setTaskIds(new ItemList<Integer>(this.getRunner().getScheduledUids()));
        scheduler.forwardPass();
        this.scheduleTasks();
        this.getRunner().restoreLinks();
        TaskRollup.calculateDates(this.getProject().getRootTask(), false, false);
        this.getProject().setDateAttribute(Prj.START_DATE.Clone(), this.getProject().getRootTask().getDateValue(Tsk.START).copy());
    }

    /**
     * Gives one unstarted task its late dates; tasks with an actual start are left alone. With
     * active successors, the late finish is the current task's FINISH run through the task's
     * constraint plus the leveling delay. Otherwise both late dates come from
     * TaskSchedule.computeLimits.
     */
    private void setCurrentTask(Task task) {
        if (!DateTimeValue.greaterThan(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            // A zero-duration task that is not a milestone gets a default duration before any
            // dates are derived from it.
            if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    && !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
                task.applyDefaultDuration();
            }

            if (task.hasActiveSuccessors()) {
                DateTimeValue lateFinish = TaskSchedule.applyConstraint(task, this.getCurrentTask().getDateValue(Tsk.FINISH).copy())
                        .add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();
                DateTimeValue lateStart = ResourceCalendarUtil.getLatestFinish(task, lateFinish.copy()).copy();
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), lateFinish.copy());
                task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                task.setDateAttribute(Tsk.LATE_START.Clone(), TaskSchedule.applyParentConstraint(task, lateStart.copy()).copy());
                task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
            } else {
                TaskSchedule.DateRange range = TaskSchedule.computeLimits(task).copy();
                // Example: limits of day 3 to day 5 with a one-day leveling delay give LATE_START
                // day 4 and LATE_FINISH day 6.
                task.setDateAttribute(Tsk.LATE_START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
                task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
                task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                // The first assignment takes the task's new dates, and its split parts are rebuilt
                // from the start.
                if (task.hasSingleUnassignedAssignment()) {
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

    /**
     * Settles a leftover task with a nonzero constraint type code, using the computeLimits range
     * shifted by its leveling delay, and records it.
     */
    private void scheduleConstrainedTask(Task task) {
        if (!this.tasksById.containsKey(task.get(Tsk.UID.Clone())) && task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0) {
            if (CommonUtils.filterItems(task.getSuccessors(), new AsSoonAsPossibleCondition()).size() == 0) {
                // Without a successor matching AsSoonAsPossibleCondition, the task is scheduled
                // only once some successor is already recorded; otherwise it keeps its late dates.
                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0 && !this.hasScheduledSuccessor(task)) {
                    return;
                }

                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
                    task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                    task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                    return;
                }
            }

            TaskSchedule.DateRange range = TaskSchedule.computeLimits(task).copy();
            task.setDateAttribute(Tsk.START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
            this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        }
    }

    /**
     * Returns true at the first successor link whose successor's UID is in tasksById, and false
     * once the links run out.
     */
    private boolean hasScheduledSuccessor(Task task) {
        Iterator iterator = task.getSuccessorLinks().iterator();

        try {
            TaskLink link;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                link = (TaskLink) iterator.next();
            } while (!this.tasksById.containsKey(link.getSuccTask().get(Tsk.UID.Clone())));

            return true;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }
}
