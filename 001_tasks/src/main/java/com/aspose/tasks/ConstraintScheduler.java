/*
 * Reschedules a project around task constraints in two passes. initialize pins the root task's
 * start to the project start and its finish to the project finish, lowered to the finish of any
 * manual task that has no text. prepare then runs the backward pass, which sets late dates and
 * rolls up summaries. It next lets a CriticalPathScheduler prepare data for the same UIDs and runs
 * the forward pass, which places tasks and records them in the inherited tasksById map. Finally it
 * restores links, rolls up summaries again and copies the root start into the project start.
 * tasksById is what later steps use to skip tasks that are already placed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ConstraintScheduler extends RescheduleAlgorithm {

    /**
     * Feeds calcLateDates the runner's scheduled UIDs in reverse order, then rolls up summaries
     * with the flags false, true; the final roll-up in prepare uses false, false.
     */
    private void runBackwardPass() {
        ItemList taskIds = new ItemList<>(getRunner().getScheduledUids());
        taskIds.reverse();

        calculateDates(taskIds,
                new CalcTaskDates() {
                    @Override
                    public String getDelegateId() {
						// Each anonymous delegate is identified by its own identity hash code.
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
                    }

                    @Override
                    public final void invoke(Task t) {
                        calcLateDates(t);
                    }
                });

        SummaryScheduler.schedule(
                getProject().getRootTask(),
                false,
                true);
    }

    private void runForwardPass() {
        // Cleared so the forward pass starts with no task marked as placed; both loops and
        // calcConstrainedDates test membership in it.
        tasksById.clear();
        ItemList tasks = new ItemList<>(getTaskList());

        {
            // Auto-scheduled tasks fall into three cases. A task that has already started is only
            // marked. A constrained task with no link to an active unconstrained successor is left
            // unmarked. Every other task takes its early dates and is marked.
            Iterator iterator = CollectionUtil.filterByCondition(tasks, new AutoScheduledCondition()).iterator();
            try {
                while (iterator.hasNext()) {
                    Task t = (Task) iterator.next();

                    // An actual start later than MIN_VALUE means the task has started, so its
                    // dates are kept.
                    if (DateTimeValue.greaterThan(t.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
                        tasksById.addItem(t.get(Tsk.UID.Clone()), t);
                        continue;
                    }

					if (t.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0 && !hasSuccessorLink(t)) {
                        continue;
                    }

                    t.setValueInternal(Tsk.START.Clone(), t.getDateValue(Tsk.EARLY_START).copy());
                    t.setValueInternal(Tsk.FINISH.Clone(), t.getDateValue(Tsk.EARLY_FINISH).copy());
                    tasksById.addItem(t.get(Tsk.UID.Clone()), t);
                }
            }
            finally {
				// Iterators that implement ClosableIterator are disposed after the loop, even if
				// the loop exits by exception; the same pattern closes the other loops.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
            }
        }

        {
            // Active, eligible tasks that the first loop did not mark are handled here. Those not
            // started take their early dates, and all of them are marked. A constrained task
            // skipped above that passes both filters is marked here, so calcConstrainedDates
            // returns early for it.
            Iterator iterator = CollectionUtil.filterByCondition(CollectionUtil.filterByCondition(tasks, new ActiveTaskCondition()), new TaskEligibilityCondition()).iterator();
            try {
                while (iterator.hasNext()) {
                    Task t = (Task) iterator.next();

                    if (tasksById.containsKey(t.get(Tsk.UID.Clone()))) {
                        continue;
                    }

                    if (DateTimeValue.areEqual(t.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
                        t.setValueInternal(Tsk.START.Clone(), t.getDateValue(Tsk.EARLY_START).copy());
                        t.setValueInternal(Tsk.FINISH.Clone(), t.getDateValue(Tsk.EARLY_FINISH).copy());
                    }

                    tasksById.addItem(t.get(Tsk.UID.Clone()), t);
                }
            }
            finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
            }
        }

        // Runs in the runner's own order, unlike the reversed backward pass; only tasks still
        // missing from tasksById can get constrained dates.
        calculateDates(getRunner().getScheduledUids(),
                new CalcTaskDates() {
                    @Override
                    public String getDelegateId() {
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
                    }

                    @Override
                    public final void invoke(Task t) {
                        calcConstrainedDates(t);
                    }
                });
    }

    @Override
    protected void initialize() {
        DateTimeValue projectFinish = getProject().getDateValue(Prj.FINISH_DATE).copy();

        {
            Iterator iterator = getProject().getRootTask().walkTree().iterator();
            try {
                while (iterator.hasNext()) {
                    Task t = (Task) iterator.next();

                    // Only tasks whose IS_MANUAL flag is defined and true, and that are not manual
                    // with text, lower the finish. For example, a project finish of day 12 and
                    // manual finishes on day 10 and day 8 give min(12,10)=10, then min(10,8)=8.
                    if (t.get(Tsk.IS_MANUAL.Clone()).isDefined() && t.get(Tsk.IS_MANUAL.Clone()).getValue() && !t.isManualWithText()) {
                        DateShiftUtil.min(projectFinish.copy(), t.getFinishDate().copy()).copyTo(projectFinish);
                    }
                }
            }
            finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
            }
        }

        getProject().getRootTask().setValueInternal(Tsk.FINISH.Clone(), projectFinish.copy());
        getProject().getRootTask().setValueInternal(Tsk.START.Clone(), getProject().getDateValue(Prj.START_DATE).copy());
    }

    /**
     * Returns false for a task with no successors. Otherwise it returns true as soon as one
     * successor link leads to a task that isActiveUnconstrained accepts.
     */
    private static boolean hasSuccessorLink(Task task) {
        if (!task.hasSuccessors()) {
            return false;
        }

        return CollectionUtil.findFirstByPredicate(TaskLink.class, task.getSuccessorSet().iterateLinks(),
                new Predicate<TaskLink>() {
                    @Override
                    public final boolean test(TaskLink suc) {
                        return ActiveTaskCondition.isActiveUnconstrained(suc.getSuccTask());
                    }
                }) != null;
    }

    @Override
    protected void prepare() {
        // The steps run in a fixed order: late dates first, then critical-path data for the same
        // scheduled UIDs, then the forward pass, which reads each task's early start and finish.
        runBackwardPass();

        CriticalPathScheduler cps = new CriticalPathScheduler();
        cps.setProject(getProject());
        cps.setPendingTasks(new ItemList<Integer>(getRunner().getScheduledUids()));
        cps.prepareData();

        runForwardPass();
        getRunner().restoreLinks();

        SummaryScheduler.schedule(
                getProject().getRootTask(),
                false,
                false);

        // Taken after the summary roll-up, so the project start follows the rolled-up root start.
        getProject().setValueInternal(Prj.START_DATE.Clone(), getProject().getRootTask().getDateValue(Tsk.START).copy());
    }

    private void calcLateDates(Task task) {
        // Tasks that have already started keep their dates in the backward pass.
        if (DateTimeValue.greaterThan(task.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            return;
        }

        // A zero duration on a task that is not a milestone is replaced by the default duration
        // before any date is computed from it.
        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
            task.applyDefaultDuration();
        }

        // With active successors, the finish is the current task's finish passed through the
        // constraint plus the leveling delay. The start is derived from that finish by
        // computeSplitFinish and then constrained backward. START and FINISH mirror the late
        // values.
        if (task.hasActiveSuccessors()) {
            DateTimeValue finish = ScheduleCalculator.applyConstraint(
                    task,
                    getCurrentTask().getDateValue(Tsk.FINISH).copy()).add(
                task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy();

            DateTimeValue start = TaskScheduleCalculator.computeSplitFinish(task, finish.copy()).copy();

            task.setValueInternal(Tsk.LATE_FINISH.Clone(), finish.copy());
            task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());

            task.setValueInternal(Tsk.LATE_START.Clone(), ScheduleCalculator.applyConstraintBackward(task, start.copy()).copy());
            task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
            return;
        }

        // Without active successors, both ends of the late span are shifted by the leveling delay;
        // a delay of one day moves start and finish one day later.
        ScheduleCalculator.ScheduleSpan span = ScheduleCalculator.computeLateSpan(task).copy();

        task.setValueInternal(Tsk.LATE_START.Clone(), span.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
        task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());

        task.setValueInternal(Tsk.LATE_FINISH.Clone(), span.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
        task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());

        // A task with only an unassigned resource copies its new dates to its first assignment and
        // resets that assignment's split parts from the start. This is skipped when there is no
        // assignment.
        if (task.hasOnlyUnassignedResource()) {
            ResourceAssignment ra = task.getAssignments().first();
            if (ra != null) {
                ra.setDateAttribute(Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
                ra.setDateAttribute(Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
                ra.resetSplitPartsFrom(task.getDateValue(Tsk.START).copy());
            }
        }
    }

    private void calcConstrainedDates(Task task) {
        // Tasks already placed, and tasks with constraint type 0, are left as they are.
        if (tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
            return;
        }

		if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
            return;
        }

        if (!hasSuccessorLink(task)) {
			// A constrained task with no link to an active unconstrained successor is placed only
			// when one of its successors is already in tasksById.
			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 0 && !hasScheduledSuccessor(task)) {
                return;
            }

			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
                task.setValueInternal(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                task.setValueInternal(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());

                tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                return;
            }
        }

        // The late span, shifted by the leveling delay, becomes the task's start and finish, and
        // the task is then marked as placed.
        ScheduleCalculator.ScheduleSpan span = ScheduleCalculator.computeLateSpan(task).copy();

        task.setValueInternal(Tsk.START.Clone(), span.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());
        task.setValueInternal(Tsk.FINISH.Clone(), span.getFinish().add(task.get(Tsk.LEVELING_DELAY.Clone()).getTimeSpanValue().copy()).copy());

        tasksById.addItem(task.get(Tsk.UID.Clone()), task);
    }

    /**
     * Returns true at the first successor whose UID is already in tasksById; returns false when
     * there are no successors or none is placed.
     */
    private boolean hasScheduledSuccessor(Task task) {
        if (!task.hasSuccessors()) {
            return false;
        }

        {
            Iterator iterator = task.getSuccessorLinkList().iterator();
            try {
                while (iterator.hasNext()) {
                    TaskLink succ = (TaskLink) iterator.next();

                    if (tasksById.containsKey(succ.getSuccTask().get(Tsk.UID.Clone()))) {
                        return true;
                    }
                }
            }
            finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
            }
        }

        return false;
    }
}
