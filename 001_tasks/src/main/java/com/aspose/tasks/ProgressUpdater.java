/*
 * Advances task and assignment progress in a project up to a status date. accept must be called
 * before finish, since finish and its helpers read the context that accept stores. finish fixes
 * the status date, writes it to the project, walks each non-summary task through processTask and
 * then refreshes parent tasks from a rollup set. processTask advances every assignment of a task
 * before deciding whether the task itself is completed or partly progressed, and the partial path
 * derives the task's actual work back from its assignments. Every iteration disposes its iterator
 * in a finally block when that iterator is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ProgressUpdater implements ItemSink<TaskListContext> {
    /**
     * Set by accept and read by finish and its helpers; it is null until accept runs.
     */
    private TaskListContext context;

    /**
     * Recomputes the task's actual work after its percent complete has been set. When the task
     * reports only idle assignments, the value is the task work scaled by percent complete.
     * Otherwise it is the sum of ACTUAL_WORK over the task's own assignments whose WORK is
     * nonzero, so zero-work assignments add nothing. The result is stored in project work units,
     * and remaining work and actual dates are derived from it, so those two calls must follow the
     * set.
     */
    private void updateActualWork(Task task) {
        ValueAccumulator actualWork = new ValueAccumulator();
        if (task.hasOnlyIdleAssignments()) {
            CollectionUtil.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue()).copyTo(actualWork);
        } else {
            ValueAccumulator.ZERO.copyTo(actualWork);

            Iterator iterator = task.getOwnAssignments().iterator();
            try
            {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment)iterator.next();
                    if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                        ValueAccumulator.add(actualWork, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()).copyTo(actualWork);
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().toProjectWork(actualWork.copy()).Clone());

        TaskWorkRollup.calculateRemainingWorkFromActual(task);
        TaskFieldUpdater.updateActualDates(task);
    }

    @Override
    public final void finish() {
        DateTimeValue statusDate = resolveStatusDate().copy();
        this.context.getProject().setValueInternal(Prj.STATUS_DATE.Clone(), statusDate.copy());
        AssignmentList tasks = this.context.isActive() ? this.expandSummaries(this.context.getTasks()) : this.context.getTasks();

        // try-with-resources closes the ProjectScope after both the progress pass and the rollup
        // pass, including when either of them throws.
        try (ProjectScope scope = new ProjectScope(this.context.getProject())) {
            // ends up as the non-summary task with the deepest outline level
            Task deepestTask = this.context.getProject().getRootTask();

            Iterator iterator = tasks.iterator();
            try
            {
                while (iterator.hasNext()) {
                    Task task = (Task)iterator.next();
                    if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                        continue;
                    }

                    // isEnabled is passed as skipUnfinished, so when it is true only tasks whose
                    // finish is not after the status date are processed.
                    this.processTask(task, statusDate.copy(), this.context.isEnabled());

                    // The strict comparison keeps the first task found at the deepest level: with
                    // outline levels 2, 3, 3 the first level-3 task wins. If no task is deeper
                    // than the root task, deepestTask stays the root.
                    if (deepestTask.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() < task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue()) {
                        deepestTask = task;
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Without an active context, parents of every listed task are refreshed. With one, the
            // set is the deepest task plus the context tasks matched by a
            // SameOutlineLevelCondition built from it.
            ItemList rollupTasks = this.context.getTasks();
            if (this.context.isActive()) {
                rollupTasks = new ItemList<Task>();
                rollupTasks.addItem(deepestTask);
                rollupTasks.addRange((Iterable) CollectionUtil.filterByCondition(this.context.getTasks(), new SameOutlineLevelCondition(deepestTask)));
            }

            Iterator rollupIterator = rollupTasks.iterator();
            try
            {
                while (rollupIterator.hasNext()) {
                    Task rollupTask = (Task)rollupIterator.next();
                    // This runs only after the first pass has finished, so parents are refreshed
                    // from the child values that pass wrote.
                    TaskProgressCalculator.refreshParentTasks(rollupTask);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(rollupIterator, ClosableIterator.class)) {
                    ((ClosableIterator) rollupIterator).dispose();
                }
            }
        }
    }

    /**
     * Applies an ActiveTaskFilter2 to the task, passing the task's outline level, and returns the
     * tasks the filter matched. It is static because it uses no instance state.
     */
    static ItemList<Task> collectSubtasks(Task task) {
        ActiveTaskFilter2 filter = new ActiveTaskFilter2();
        TaskUtils.apply(task, filter, task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
        return filter.getMatchedTasks();
    }

    /**
     * Builds the working list for an active context. A non-summary task is added only if it is not
     * already present, while the subtasks of each summary are appended as returned, without that
     * check. Example: list [S, T], where S expands to [A, T], gives [A, T].
     */
    private ItemList<Task> expandSummaries(AssignmentList<Task> tasks) {
        ItemList<Task> result = new ItemList<Task>();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext()) {
                Task task = (Task)iterator.next();
                if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
                    result.addRange((Iterable) collectSubtasks(task));
                }
                else {
                    if (!result.containsItem(task)) {
                        result.addItem(task);
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Takes the context's date and treats MIN_VALUE and MAX_VALUE as unset, substituting
     * buildDefaultDate. Any other value is used as is.
     */
    private DateTimeValue resolveStatusDate() {
        DateTimeValue statusDate = this.context.getCalendar().copy();
        if (DateTimeValue.areEqual(statusDate, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(statusDate, DateTimeValue.MAX_VALUE)) {
            this.buildDefaultDate().copyTo(statusDate);
        }

        return statusDate;
    }

    /**
     * Combines today's calendar date from DateTimeValue.now with the hour, minute and second of
     * the project's DEFAULT_START_TIME. For example, a run at 14:37 with a default start of 08:00
     * gives today at 08:00:00.
     */
    private DateTimeValue buildDefaultDate() {
        DateTimeValue today = DateTimeValue.now().copy();
        DateTimeValue defaultStart = this.context.getProject().getDateValue(Prj.DEFAULT_START_TIME).copy();
        return new DateTimeValue(today.getYear(), today.getMonth(), today.getDay(), defaultStart.getHour(), defaultStart.getMinute(), defaultStart.getSecond());
    }

    @Override
    public final void accept(TaskListContext context) {
        this.context = context;
    }

    /**
     * Marks an assignment fully done. Actual work equals planned work, except that a zero-work
     * assignment on a non-costed resource takes the task duration instead. Stop, resume and actual
     * finish are all pinned to the assignment finish, and remaining work is set to zero before
     * actual costs and remaining work are recalculated, so those updates see the completed values.
     * Timephased data is reset last.
     */
    private void completeAssignment(ResourceAssignment assignment) {
        Duration work = assignment.get(Asn.WORK.Clone()).Clone();
        Duration actualWork = new Duration();
        if (work.isZero() && !assignment.isCostedResource()) {
            assignment.getTask().get(Tsk.DURATION.Clone()).CloneTo(actualWork);
        }
        else {
            work.CloneTo(actualWork);
        }

        assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
        assignment.setValueInternal(Asn.STOP.Clone(), assignment.getDateValue(Asn.FINISH).copy());
        assignment.setValueInternal(Asn.RESUME.Clone(), assignment.getDateValue(Asn.FINISH).copy());
        assignment.setValueInternal(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());

        assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().toProjectWork(ValueAccumulator.ZERO.copy()).Clone());
        AssignmentCostCalculator.updateActualCosts(assignment);

        WorkUpdater.updateRemainingWork(assignment);

        assignment.resetTimephasedData();
    }

    /**
     * Leaves the task untouched when the status date is before its start, or, with skipUnfinished,
     * before its finish. Assignments are advanced first. The task then gets an actual start if it
     * has none (MIN_VALUE), and is either completed or, when its stop is still before the status
     * date, moved forward. Example: start Monday, finish Friday, status Wednesday, skipUnfinished
     * false: the task is kept, not completed, and moved only if its stop is before Wednesday.
     */
    private void processTask(Task task, DateTimeValue statusDate, boolean skipUnfinished) {
        if (DateTimeValue.lessThan(statusDate, task.getValueInternal(Tsk.START))) {
            return;
        }
        if (skipUnfinished && DateTimeValue.lessThan(statusDate, task.getValueInternal(Tsk.FINISH))) {
            return;
        }

        Iterator iterator = task.getAssignments().iterator();
        try
        {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment)iterator.next();
                this.updateAssignmentProgress(assignment, statusDate.copy());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            task.setValueInternal(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
        }

        // A finish equal to the status date counts as complete.
        if (DateTimeValue.lessOrEqual(task.getValueInternal(Tsk.FINISH), statusDate)) {
            this.completeTask(task);
        }
        else {
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.STOP), statusDate)) {
                this.updateTaskProgress(task, statusDate.copy());
            }
        }

        // Rescheduling runs only when percent complete ended above zero.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            TaskScheduler.scheduleTask(task);
        }
    }

    /**
     * Advances one assignment to the status date. An assignment whose finish is at or before the
     * status date is completed, and nothing else runs for it. Otherwise stop and resume move only
     * when stop is still before the status date.
     */
    private void updateAssignmentProgress(ResourceAssignment assignment, DateTimeValue statusDate) {
        if (DateTimeValue.areEqual(assignment.getValueInternal(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            assignment.setValueInternal(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());
        }
        if (DateTimeValue.greaterOrEqual(statusDate, assignment.getValueInternal(Asn.FINISH))) {
            this.completeAssignment(assignment);
            return;
        }

        Calendar calendar = assignment.getCalendarOrDefault();
        if (DateTimeValue.lessThan(assignment.getValueInternal(Asn.STOP), statusDate)) {
            // When the calendar reports the status date as its first working time start, work
            // counts as stopped at the previous work start and resumes exactly at the status date.
            if (calendar.isFirstWorkingTimeStart(statusDate.copy())) {
                assignment.setValueInternal(Asn.STOP.Clone(), calendar.getPreviousWorkStart(statusDate.copy()).copy());
                assignment.setValueInternal(Asn.RESUME.Clone(), statusDate.copy());
            }
            else {
                DateTimeValue stop = statusDate.copy();
                // A status date in off hours that is not the end of a work day is pulled back to
                // the previous work end. Resume is then the next work start from that stop.
                if (calendar.isOffHours(statusDate.copy()) && !calendar.isEndOfWorkDay(statusDate.copy())) {
                    calendar.getPreviousWorkEnd(statusDate.copy()).copyTo(stop);
                }

                assignment.setValueInternal(Asn.STOP.Clone(), stop.copy());
                assignment.setValueInternal(Asn.RESUME.Clone(), calendar.getNextWorkStartSame(assignment.getDateValue(Asn.STOP).copy()).copy());
            }
        }

        // Actual work comes from ResourceAssignmentHelper.calcActualStart at the status date and
        // is stored in project work units.
        ValueAccumulator actualWork = ResourceAssignmentHelper.calcActualStart(assignment, statusDate.copy()).copy();

        assignment.set(Asn.ACTUAL_WORK.Clone(), assignment.getParentProject().toProjectWork(actualWork.copy()).Clone());

        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone()))), 14));
        if (assignment.isCostedResource()) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone()))), 14));
        }
        else {
            // For non-costed resources the percentage uses percentageOfRates against planned work,
            // or against the task duration when work is zero. This value replaces the one set
            // above.
            ValueAccumulator workSource;
            if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                workSource = assignment.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue();
            }
            else {
                workSource = assignment.get(Asn.WORK.Clone()).getTimeSpanValue();
            }

            ValueAccumulator totalWork = workSource.copy();
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfRates(actualWork.copy(), totalWork.copy()))), 14));
        }

        // A fully complete assignment resumes where it stopped.
        if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
            assignment.setValueInternal(Asn.RESUME.Clone(), assignment.getDateValue(Asn.STOP).copy());
        }

        // Remaining work and timephased data are refreshed only after all of the fields above are
        // written.
        WorkUpdater.updateRemainingWork(assignment);

        assignment.resetTimephasedData();
    }

    /**
     * Completes a task. Actuals copy planned work and duration, both percentages become 100, and
     * the task is marked not critical. Stop, resume and actual finish equal the finish, and
     * remaining duration and remaining work become zero. Costs and assignments are not touched
     * here.
     */
    private void completeTask(Task task) {
        task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());

        task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(100));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));

        if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
        }

        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
        task.setValueInternal(Tsk.STOP.Clone(), task.getDateValue(Tsk.FINISH).copy());
        task.setValueInternal(Tsk.RESUME.Clone(), task.getDateValue(Tsk.FINISH).copy());
        task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());

        task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
    }

    /**
     * Moves a partly done task forward to the status date using its effective calendar. The
     * statusDate parameter is overwritten when it is not a working day; processTask passes a copy,
     * so its own value is unchanged.
     */
    private void updateTaskProgress(Task task, DateTimeValue statusDate) {
        Calendar calendar = task.getEffectiveCalendar();

        if (calendar.isFirstWorkingTimeStart(statusDate.copy())) {
            task.setValueInternal(Tsk.STOP.Clone(), calendar.getPreviousWorkStart(statusDate.copy()).copy());
            task.setValueInternal(Tsk.RESUME.Clone(), statusDate.copy());
        }
        else {
            // A status date on a non-working day is pulled back to the previous work end. Resume
            // is the next working start after stop.
            if (!calendar.isWorkingDay(statusDate.copy())) {
                calendar.getPreviousWorkEnd(statusDate.copy()).copyTo(statusDate);
            }

            task.setValueInternal(Tsk.STOP.Clone(), statusDate.copy());
            task.setValueInternal(Tsk.RESUME.Clone(), calendar.nextWorkingStart(task.getDateValue(Tsk.STOP).copy()).copy());
        }

        // Actual duration is the calendar work time between actual start and the new stop,
        // converted to project duration. Remaining duration is then derived from it.
        Duration actualDuration = task.getParentProject().toProjectDuration(calendar.getWorkTimeBetween(task.getDateValue(Tsk.ACTUAL_START).copy(), task.getDateValue(Tsk.STOP).copy()).copy()).Clone();
        task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
        TaskWorkRollup.calculateRemainingDuration(task);

        // Percent complete must be set before updateActualWork, which scales task work by it when
        // the task has only idle assignments. Costs roll up last, from the new actual work.
        task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), task.get(Tsk.DURATION.Clone()).Clone()))), 14)));

        updateActualWork(task);
        TaskCalculator.rollUpCosts(task);
    }
}
