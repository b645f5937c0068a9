/*
 * Recomputes the schedule fields of resource assignments: start, finish, delay, stop and resume,
 * variances, percent complete, actual dates and cost. scheduleTask picks the task's assignments
 * whose start or finish differ from the task's. For each one it computes a new start and then
 * either rebuilds dates, stop/resume and splits through scheduleWithDates, or only the finish
 * through scheduleFinish. recalculate and updateActuals run fixed sequences of the update steps,
 * and later steps read fields written by earlier ones, so their order must be kept. Many branches
 * test work contour 8: those assignments take their dates from the timephased data span instead of
 * calendar arithmetic.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Apart from the peak-units calculator it keeps no state of its own; the methods read and write
 * the assignment and task passed in.
 */
class ScheduleUpdater {

    /**
     * Used by adjustAssignment for every contour except 8. It is created once per updater, so any
     * caching it does is shared by all assignments this updater handles.
     */
    private final PeakUnitsCalculator delegate;

    /**
     * Builds an updater with peak-units caching disabled.
     */
    public ScheduleUpdater() {
        this(false);
    }

    /**
     * The flag is passed straight to the PeakUnitsCalculator that adjustAssignment uses.
     */
    public ScheduleUpdater(boolean enablePeakUnitsCaching) {
        this.delegate = new PeakUnitsCalculator(enablePeakUnitsCaching);
    }

    /**
     * Adjust assignment.
     *
     * @param assignment the assignment
     */
    final void adjustAssignment(ResourceAssignment assignment) {
        // Contour 8 goes through the static setPeakUnits, which does not touch the instance
        // calculator, so the caching flag has no effect for those assignments.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8)
            PeakUnitsCalculator.setPeakUnits(assignment);
        else
            delegate.computePeakUnits(assignment);
    }

    /**
     * Schedule task.
     *
     * @param task the task
     */
    final void scheduleTask(Task task) {
        // A null task, or a task with no assignments, gives an empty list, so the loop does
        // nothing. Assignments whose start and finish both equal the task's are skipped (see
        // overlapsTask).
        Iterator iterator = getMatchingAssignments(task).iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                scheduleAssignment(task, assignment);
            }
        } finally {
            // The iterator is disposed in finally, so a failure while scheduling one assignment
            // still releases it. The same idiom guards every iteration in this class.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Schedule assignment.
     *
     * @param task       the task
     * @param assignment the assignment
     */
    private void scheduleAssignment(Task task, ResourceAssignment assignment) {
        // Must come first, because calculateStartFromDelay adds the delay to the task start. A
        // delay whose sign does not fit the project's scheduling direction is zeroed before it can
        // shift the start.
        normalizeDelay(assignment);

        ValueAccumulator work = assignment.get(Asn.WORK.Clone()).getTimeSpanValue().copy();
        // This is the task start pushed forward by the delay, and snapped to a working start when
        // work is positive.
        DateTimeValue taskStart = calculateStartFromDelay(task, assignment).copy();
        Duration taskDuration = task.get(Tsk.DURATION.Clone()).Clone();

        // The candidate start begins as the delayed start, and the rules below may replace it.
        DateTimeValue assignmentStart = taskStart.copy();

        // Non-zero work with a non-elapsed duration keeps the delayed start, except that a zero
        // task duration switches to the raw task start. Zero work or an elapsed duration uses the
        // delayed start.
        if (!ValueAccumulator.areEqual(work, ValueAccumulator.ZERO)
                && !taskDuration.isElapsed()) {
            if (ValueAccumulator.areEqual(taskDuration.getTimeSpanValue(), ValueAccumulator.ZERO))
                task.getDateValue(Tsk.START).copyTo(assignmentStart);
        } else {
            taskStart.copyTo(assignmentStart);
        }

        // A date-constrained task with positive work and a type other than 1 takes the
        // assignment's current start as the candidate instead. That candidate is still snapped to
        // working time below.
        if (task.hasDateConstraint()
                && (ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO))
                && task.get(Tsk.TYPE.Clone()).intValue() != 1)
            assignment.getDateValue(Asn.START).copyTo(assignmentStart);

        // Zero-work assignments may sit outside working time; only positive work is moved to the
        // calendar's next working start.
        if (ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO)) {
            assignment.getCalendarOrDefault().getNextWorkingStart(assignmentStart.copy()).copyTo(assignmentStart);
        }

        // A start that differs from the stored one rebuilds start, finish, stop/resume and splits,
        // with taskStart passed on as the reference point. An unchanged start only recomputes the
        // finish.
        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.START), assignmentStart))
            scheduleWithDates(task, assignment, assignmentStart.copy(), taskStart.copy());
        else
            scheduleFinish(task, assignment);
    }

    /**
     * Update start finish.
     *
     * @param assignment the assignment
     */
    private void updateStartFinish(ResourceAssignment assignment) {
        // For contour 8, start and finish come from the span of the existing timephased data, not
        // from the calendar.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            DateRange workContourRange = assignment.getTimephasedRangeSpan();

            // An inverted span, with start after end, leaves both dates untouched.
            if (DateTimeValue.greaterThan(workContourRange.getStart(), workContourRange.getEnd()))
                return;

            DateTimeValue dt = workContourRange.getStart().copy();
            assignment.setDateAttribute(Asn.START.Clone(), dt.copy());

            dt = workContourRange.getEnd().copy();
            assignment.setDateAttribute(Asn.FINISH.Clone(), dt.copy());
        } else {
            // Zero or negative units leave the start unchanged.
            if (assignment.get(Asn.UNITS.Clone()).doubleValue() <= 0)
                return;

            // Candidate start is the task start plus the delay, added as work units on the
            // assignment's calendar.
            DateTimeValue finishDate = assignment.getCalendarOrDefault().addWorkUnits(
                    assignment.getTask().getDateValue(Tsk.START).copy(),
                    assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy(), true, false).copy();
            // MIN_VALUE from the calendar is not stored as a start.
            if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE))
                return;

            // Only an assignment that has a resource and positive work is snapped to the next
            // working start.
            if ((assignment.getResource() != null) &&
                    (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
                            ValueAccumulator.ZERO)))
                assignment.getCalendarOrDefault().getNextWorkingStart(finishDate.copy()).copyTo(finishDate);

            // Checked again after snapping; a result of MIN_VALUE or MAX_VALUE is not stored.
            if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE)
                    || DateTimeValue.areEqual(finishDate, DateTimeValue.MAX_VALUE))
                return;
            // The start is written, and recalcStopFromDuration called, only when the start
            // actually changed.
            if (DateTimeValue.notEqual(assignment.getDateValue(Asn.START).copy(), finishDate)) {
                assignment.setDateAttribute(Asn.START.Clone(), finishDate.copy());
                assignment.recalcStopFromDuration();
            }
        }
    }

    /**
     * Updates the stop and resume dates from the completed work.
     *
     * @param assignment the assignment
     */
    static void updateStopResume(ResourceAssignment assignment) {
        // Stop starts as the stored stop value and is replaced only when the progress conditions
        // below hold.
        DateTimeValue assignmentDate = assignment.getStopValue().copy();
        boolean percentWorkSet = (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0);

        // Without overtime, stop becomes the date calcWorkForDuration reaches for the actual work,
        // or for the task's actual duration when actual work is zero. That happens only when the
        // assignment or the task has some percent complete. With overtime, stop comes from
        // calcWorkForAmount for actual work minus actual overtime, and only when the assignment's
        // own percent work complete is positive.
        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            if ((percentWorkSet) || (assignment.getTask().getPercentComplete() > 0))
                ResourceAssignmentHelper.calcWorkForDuration(assignment,
                        (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                ValueAccumulator.ZERO)
                                ? (Duration) assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone())
                                : (Duration) assignment.get(Asn.ACTUAL_WORK.Clone())).Clone().Clone())
                        .getDate().copyTo(assignmentDate);
        } else if ((percentWorkSet)) {
            ResourceAssignmentHelper.calcWorkForAmount(assignment, ValueAccumulator.subtract(
                    assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                    assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy().copy())
                    .getDate().copyTo(assignmentDate);
        }

        assignment.setDateAttribute(Asn.STOP.Clone(), assignmentDate.copy());

        // Resume equals start when stop equals start, and equals stop for a complete assignment.
        // Otherwise it is the first working start after stop, so a stop at the end of a working
        // day resumes at the next working period.
        DateTimeValue resumeDate = new DateTimeValue();
        if (DateTimeValue.areEqual(assignmentDate, assignment.getDateValue(Asn.START)))
            assignment.getDateValue(Asn.START).copyTo(resumeDate);
        else if (assignment.isComplete())
            assignmentDate.copyTo(resumeDate);
        else
            (assignment.getCalendarOrDefault().getNextWorkingStart(assignmentDate.copy())).copyTo(resumeDate);

        assignment.setDateAttribute(Asn.RESUME.Clone(), resumeDate.copy());
    }

    /**
     * Update variances.
     *
     * @param assignment the assignment
     */
    final void updateVariances(ResourceAssignment assignment) {
        // Only baseline number 0 is compared. When it is absent, baseline work is zero and
        // baseline cost is a newly constructed CostValue.
        AssignmentBaselineCollection baselines = assignment.getBaselines();
        AssignmentBaseline assignmentBaseline = baselines.getBaselineByNumber(0);

        ValueAccumulator baselineWork = (assignmentBaseline != null
                ? assignmentBaseline.getWork().getTimeSpanValue()
                : ValueAccumulator.ZERO).copy();
        CostValue baselineCost = (assignmentBaseline != null
                ? assignmentBaseline.copyCostValue()
                : new CostValue(StringDecoder.decode(new byte[]{}))).copy();

        // Work variance is written only for an assignment that has a resource and is not a work
        // resource; otherwise WORK_VARIANCE keeps its old value. Example: work 40h and baseline
        // 32h give 8h, converted to the project's work format.
        if ((assignment.getResource() != null) && !assignment.isWorkResource()) {
            ValueAccumulator workVariance = ValueAccumulator.subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
                    baselineWork).copy();
            assignment.set(Asn.WORK_VARIANCE.Clone(),
                    assignment.getParentProject().toProjectWork(workVariance.copy()).Clone());
        }

        // Cost variance is cost minus baseline cost, written for every assignment.
        assignment.set(Asn.COST_VARIANCE.Clone(),
                TypeUtil.toDouble((CostValue.subtract(assignment.getCostValue(Asn.COST),
                        baselineCost)), 15));
    }

    /**
     * Recalculate.
     *
     * @param assignment the assignment
     */
    final void recalculate(ResourceAssignment assignment) {
        // A dirty assignment has its timephased data reset first, so the steps below start from
        // fresh data.
        if (assignment.isDirty())
            finalizeAssignment(assignment);

        // Order matters. Work is brought up to date from the contour and recalculated before
        // splits are rebuilt and peak units computed. Variances read the new work, and
        // updateStartFinish sets the start. Actual dates, delay and stop/resume come after it
        // because they read that start.
        markTimephasedData(assignment);
        WorkUpdater.updateWorkFromContour(assignment);
        WorkUpdater.recalculateWork(assignment);
        resetSplits(assignment);
        adjustAssignment(assignment);
        updateVariances(assignment);
        updateStartFinish(assignment);
        updateActualDates(assignment);
        updateDelay(assignment);
        updateStopResume(assignment);
        AssignmentCostCalculator.updateActualCosts(assignment);
        FixedMaterialHelper.setMaterialFixed(assignment);
    }

    /**
     * Update actual dates.
     *
     * @param assignment the assignment
     */
    private void updateActualDates(ResourceAssignment assignment) {
        Task task = assignment.getTask();

        // Any progress on the assignment or the task copies start into actual start. Exactly 100
        // on either also copies finish into actual finish. Zero on both leaves the actual dates as
        // they are.
        int percentWorkComplete = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue();
        int taskPercentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();

        if ((percentWorkComplete > 0) || (taskPercentComplete > 0)) {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                    assignment.getDateValue(Asn.START).copy());

            if ((percentWorkComplete == 100)
                    || (taskPercentComplete == 100))
                assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
                        assignment.getDateValue(Asn.FINISH).copy());
        }
    }

    /**
     * Update delay.
     *
     * @param assignment the assignment
     */
    final void updateDelay(ResourceAssignment assignment) {
        // Delay is the working time on the assignment calendar from the task start to the
        // assignment start. With a null task, or a task start of MIN_VALUE, both ends of that
        // interval are the assignment's own start.
        DateTimeValue startDate = assignment.getDateValue(Asn.START).copy();

        Task task = assignment.getTask();
        DateTimeValue taskStartDate = startDate.copy();

        if ((task != null) && DateTimeValue.notEqual(task.getValueInternal(Tsk.START),
                DateTimeValue.MIN_VALUE)) {
            task.getDateValue(Tsk.START).copyTo(taskStartDate);
        }

        ValueAccumulator delay = assignment.getCalendarOrDefault().getWorkTimeBetween(taskStartDate.copy(),
                startDate.copy()).copy();
        // Converted to the project's duration format before it is stored.
        Duration delayDuration = assignment.getParentProject().toProjectDuration(delay.copy()).Clone();

        assignment.set(Asn.DELAY.Clone(), delayDuration.Clone());
    }

    /**
     * Update finish for contour.
     *
     * @param assignment the assignment
     */
    private void updateFinishForContour(ResourceAssignment assignment) {
        // Accepts only a non-null assignment with contour 8; any other input throws.
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Finish becomes the span end only when the span is not inverted. Start is not changed
        // here.
        DateRange workContourRange = assignment.getTimephasedRangeSpan();

        if (DateTimeValue.lessOrEqual(workContourRange.getStart(), workContourRange.getEnd()))
            assignment.setDateAttribute(Asn.FINISH.Clone(), workContourRange.getEnd().copy());
    }

    /**
     * Update overtime.
     *
     * @param assignment the assignment
     */
    private void updateOvertime(ResourceAssignment assignment) {
        // Overtime cost and overtime work are both rebuilt as actual plus remaining; for example,
        // 2h actual and 3h remaining overtime work give 5h.
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(),
                CostValue.add(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST),
                        assignment.getCostValue(Asn.REMAINING_OVERTIME_COST)).copy());

        assignment.set(Asn.OVERTIME_WORK.Clone(),
                assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone())
                        .add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
    }

    /**
     * Update percent complete.
     *
     * @param assignment the assignment
     */
    private void updatePercentComplete(ResourceAssignment assignment) {
        Task task = assignment.getTask();
        // With positive work, percent work complete is whatever compareDurations returns for
        // actual work against work.
        Duration work = assignment.get(Asn.WORK.Clone()).Clone();
        if (work.getTimeSpan() > 0) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                    CollectionUtil.compareDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                            work.Clone()));
        } else {
            // Without work, the value is taken from the task, and a null task leaves it unchanged.
            // A milestone copies the task's percent only when the task duration is positive. A
            // non-milestone copies it for task types other than 1. For type 1, zero work on a task
            // with several assignments sets 100; any other case copies the task's percent.
            if (task == null)
                return;

            if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
                if (ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
                        ValueAccumulator.ZERO)) {
                    assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                            task.get(Tsk.PERCENT_COMPLETE.Clone()));
                }
            } else if (task.get(Tsk.TYPE.Clone()).intValue() != 1) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                        task.get(Tsk.PERCENT_COMPLETE.Clone()));
            } else if (work.isZero() && (task.getAssignments().size() > 1))
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
            else
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
        }
    }

    /**
     * Update regular work.
     *
     * @param assignment the assignment
     */
    void updateRegularWork(ResourceAssignment assignment) {
        // Regular work is work minus overtime work, so OVERTIME_WORK must already be current;
        // updateActuals runs updateOvertime first. Example: 40h work with 5h overtime gives 35h.
        assignment.set(Asn.REGULAR_WORK.Clone(),
                assignment.get(Asn.WORK.Clone()).subtract(
                        assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone());
    }

    /**
     * Scale timephased work.
     *
     * @param assignment the assignment
     * @param value      the value
     */
    final void scaleTimephasedWork(ResourceAssignment assignment, ValueAccumulator value) {
        // Both values are compared as doubles through nearlyEqual; nearly equal values need no
        // scaling.
        double remainingWork = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpan();

        double percentWork = value.getTotalMinutes();

        if (CollectionUtil.nearlyEqual(remainingWork, percentWork)) {
            return;
        }

        // If either side is zero the ratio would be zero or infinite, so the timephased data is
        // reset instead of scaled.
        if (CollectionUtil.nearlyEqual(remainingWork, 0) ||
                CollectionUtil.nearlyEqual(percentWork, 0)) {
            finalizeAssignment(assignment);
            return;
        }

        // Each positive item of timephased data type 1 is divided by scale, which is percentWork
        // divided by remainingWork. Items of other types, and zero or negative items, are left
        // alone. Example: remaining 480 and value 240 give scale 0.5, so a 60-minute item becomes
        // 120.
        double scale = percentWork / remainingWork;

        Iterator iterator = assignment.getTimephasedData().iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData timephasedData = (TimephasedData) iterator.next();

                if (timephasedData.getTimephasedDataType() == 1
                        && (ValueAccumulator.greaterThan(timephasedData.getValueRaw().copy(), ValueAccumulator.ZERO)))
                    timephasedData.setValueRaw(
                            ValueAccumulator.fromMinutes(timephasedData.getValueRaw().getTotalMinutes() / scale).copy());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Normalize delay.
     *
     * @param assignment the assignment
     */
    private static void normalizeDelay(ResourceAssignment assignment) {
        // When SCHEDULE_FROM_START is true a negative delay is reset, and when it is false a
        // positive delay is reset. Example: -30 minutes in a start-scheduled project becomes the
        // project's zero duration, while +30 is kept.
        boolean calendarSwitch = assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        double delayValue = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().getTotalMinutes();

        if ((calendarSwitch && (delayValue < 0))
                || (!calendarSwitch && (delayValue > 0)))
            assignment.set(Asn.DELAY.Clone(),
                    assignment.getParentProject().getDurationZero().Clone());
    }

    /**
     * Gets the matching assignments.
     *
     * @param task the task
     * @return the matching assignments
     */
    private AssignmentList<ResourceAssignment> getMatchingAssignments(Task task) {
        // A new list is built on each call. It holds, in the task's iteration order, the
        // assignments for which overlapsTask is true.
        if ((task == null) || (task.getAssignments().size() == 0)) {
            return new ItemList<ResourceAssignment>();
        }

        ItemList<ResourceAssignment> matchingAssignments = new ItemList<ResourceAssignment>();

        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (overlapsTask(task, assignment))
                    matchingAssignments.addItem(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return matchingAssignments;
    }

    /**
     * Calculate cost.
     *
     * @param assignment      the assignment
     * @param calculationDate the calculation date
     * @return the double
     */
    final double calculateCost(ResourceAssignment assignment, DateTimeValue calculationDate) {
        // Regular work is summed from timephased type 81 and overtime from type 3. Only items that
        // start on the calculation date's day are counted.
        ValueAccumulator cumulativeTotal = sumTimephasedWork(assignment,
                calculationDate.copy(), (byte) 81).copy();

        ValueAccumulator cumulativeOvertimeTotal = sumTimephasedWork(assignment,
                calculationDate.copy(), (byte) 3).copy();

        // When the day's overtime sum is zero, the assignment's total overtime is spread evenly
        // over its working days instead (see calculateOvertimePerDay).
        if (ValueAccumulator.areEqual(cumulativeOvertimeTotal, ValueAccumulator.ZERO))
            calculateOvertimePerDay(assignment, calculationDate.copy()).copyTo(cumulativeOvertimeTotal);

        // Result is the regular cost of the day's work plus the overtime cost of the day's
        // overtime, both from calculateCostForTime with the overtime flag false and then true.
        return TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, false,
                cumulativeTotal.copy()), 15) +
                TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, true,
                        cumulativeOvertimeTotal.copy()), 15);
    }

    /**
     * Calculate end date.
     *
     * @param task       the task
     * @param assignment the assignment
     * @return the date time value
     */
    private DateTimeValue calculateEndDate(Task task, ResourceAssignment assignment) {
        Duration duration = new Duration();
        // Work resources on a task of type 0 or -1 use work, or the task duration when work is
        // zero, divided by units; zero units count as 1. Example: 16h work at 0.5 units gives 32h.
        // Other task types use getWorkFromUnits. Assignments failing isWorkResourceWithTask use
        // the task duration minus the delay.
        if (assignment.isWorkResourceWithTask()) {
            if ((task.get(Tsk.TYPE.Clone()).intValue() == 0 || task.get(Tsk.TYPE.Clone()).intValue() == -1)
                    && assignment.isWorkResource()) {

                Duration work = assignment.get(Asn.WORK.Clone()).isZero() ? (Duration) assignment.getTask().get(Tsk.DURATION.Clone()) : (Duration) assignment.get(Asn.WORK.Clone());
                work.CloneTo(duration);

                double units = CollectionUtil.nearlyEqual(assignment.get(Asn.UNITS.Clone()).doubleValue(), 0) ? 1 : assignment.get(Asn.UNITS.Clone()).doubleValue();
                assignment.getParentProject().toProjectDuration(ValueAccumulator.fromMinutes(duration.getTimeSpanValue().getTotalMinutes() / units).copy()).CloneTo(duration);
            } else
                assignment.getParentProject().toProjectDuration(TimephasedWorkCalculator.getWorkFromUnits(assignment).copy()).CloneTo(duration);
        } else
            task.get(Tsk.DURATION.Clone()).subtract(
                    assignment.get(Asn.DELAY.Clone()).Clone()).CloneTo(duration);

        // Finish is the assignment start plus the chosen duration on the assignment calendar.
        DateTimeValue assignmentStart = assignment.getDateValue(Asn.START).copy();

        return assignment.getCalendarOrDefault().addDuration(
                assignmentStart.copy(), duration.Clone()).copy();
    }

    /**
     * Gets the latest finish.
     *
     * @param task the task
     * @return the latest finish
     */
    private static DateTimeValue getLatestFinish(Task task) {
        // Only direct children are checked. Starting at MIN_VALUE means a summary task with no
        // children yields MIN_VALUE, and scheduleFinish stores that as the finish.
        DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task nextTask = (Task) iterator.next();
                if (DateTimeValue.greaterThan(nextTask.getValueInternal(Tsk.FINISH), latestFinish))
                    nextTask.getDateValue(Tsk.FINISH).copyTo(latestFinish);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return latestFinish;
    }

    /**
     * Calculate overtime per day.
     *
     * @param assignment      the assignment
     * @param calculationDate the calculation date
     * @return the overtime work per working day
     */
    private ValueAccumulator calculateOvertimePerDay(ResourceAssignment assignment, DateTimeValue calculationDate) {
        // A date before start or after finish, or non-positive overtime, gives zero.
        if (DateTimeValue.lessThan(calculationDate, assignment.getDateValue(Asn.START))
                || DateTimeValue.greaterThan(calculationDate, assignment.getDateValue(Asn.FINISH)))
            return ValueAccumulator.ZERO;

        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
            return ValueAccumulator.ZERO;

        // Overtime is split evenly over the work days the calendar counts between start and
        // finish; for example, 6h over 3 work days gives 2h per day. A count of zero returns zero
        // instead of dividing.
        int calendarDateCount = assignment.getCalendarOrDefault().countWorkDays(assignment.getDateValue(Asn.START).copy(),
                assignment.getDateValue(Asn.FINISH).copy());
        if (calendarDateCount != 0)
            return ValueAccumulator.fromMinutes(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue().getTotalMinutes() / calendarDateCount);
        else
            return ValueAccumulator.ZERO;
    }

    /**
     * Calculate start date.
     *
     * @param assignment the assignment
     * @param endDate    the end date
     * @return the date time value
     */
    final DateTimeValue calculateStartDate(ResourceAssignment assignment, DateTimeValue endDate) {
        // A positive delay is subtracted as work from endDate, and that date is returned without
        // snapping.
        ValueAccumulator delayValue = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy();

        if (delayValue.getTotalMinutes() > 0)
            return assignment.getCalendarOrDefault().subtractWork(endDate.copy(),
                    delayValue.copy());

        // A zero or negative delay is added as work instead. The result is snapped to the next
        // working start unless the task has zero duration or is manually scheduled.
        DateTimeValue assignmentStart = assignment.getCalendarOrDefault().addWork(endDate.copy(), delayValue.copy(),
                assignment.getCalendarOrDefault()).copy();

        if (ValueAccumulator.areEqual(assignment.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            return assignmentStart;
        } else {
            if (assignment.getTask().get(Tsk.IS_MANUAL.Clone()).getValue()) {
                return assignmentStart;
            } else {
                return assignment.getCalendarOrDefault().getNextWorkingStart(assignmentStart.copy());
            }
        }

    }

    /**
     * Calculate start from delay.
     *
     * @param task       the task
     * @param assignment the assignment
     * @return the date time value
     */
    private DateTimeValue calculateStartFromDelay(Task task, ResourceAssignment assignment) {
        DateTimeValue taskStartDate = task.getDateValue(Tsk.START).copy();

        Calendar calendar = assignment.getCalendarOrDefault();

        // Start is the task start plus the delay, added as work on the assignment calendar.
        DateTimeValue assignmentStartDate = calendar.addWork(
                taskStartDate.copy(),
                assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy()).copy();

        // Positive work is snapped to the next working start. If snapping yields MAX_VALUE, the
        // task start without the delay is returned instead.
        if ((ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
                ValueAccumulator.ZERO))) {
            assignmentStartDate = calendar.getNextWorkingStart(assignmentStartDate.copy()).copy();
            if (DateTimeValue.areEqual(assignmentStartDate, DateTimeValue.MAX_VALUE))
                assignmentStartDate = taskStartDate;
        }

        return assignmentStartDate;
    }

    /**
     * Sum timephased work.
     *
     * @param assignment  the assignment
     * @param calendarDay the calendar day
     * @param dataType    the data type
     * @return the summed work of that day
     */
    static ValueAccumulator sumTimephasedWork(ResourceAssignment assignment, DateTimeValue calendarDay,
                                              byte dataType) {
        // Only items of the given type within the assignment's start-to-finish range are fetched.
        // An item counts when its start's getDate() equals that of calendarDay. Returns zero when
        // nothing matches.
        ValueAccumulator cumulativeTotal = ValueAccumulator.ZERO.copy();

        Iterator iterator = assignment.getTimephasedRange(assignment.getDateValue(Asn.START).copy(),
                assignment.getDateValue(Asn.FINISH).copy(),
                dataType).iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData timephasedDataItem = (TimephasedData) iterator.next();
                if (DateTimeValue.areEqual(timephasedDataItem.getStartRaw().getDate(), calendarDay.getDate()))
                    ValueAccumulator.add(cumulativeTotal, timephasedDataItem.getValueRaw()).copyTo(cumulativeTotal);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return cumulativeTotal;
    }

    /**
     * Reset stop resume.
     *
     * @param assignment the assignment
     */
    private void resetStopResume(ResourceAssignment assignment) {
        // An assignment with an actual start keeps its stop and resume; otherwise both are cleared
        // to MIN_VALUE.
        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE))
            return;

        assignment.setDateAttribute(Asn.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
        assignment.setDateAttribute(Asn.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
    }

    /**
     * Reschedule work.
     *
     * @param assignment        the assignment
     * @param timephasedWorkEnd the timephased work end
     */
    private static void rescheduleWork(ResourceAssignment assignment, DateTimeValue timephasedWorkEnd) {
        // The working time between the current stop and resume is kept, so the second part begins
        // the same amount of working time after the new stop.
        ValueAccumulator delay = assignment.getCalendarOrDefault().getWorkTimeBetween(assignment.getStopValue().copy(),
                assignment.getResumeValue().copy()).copy();

        // The first part's segments come from getStartTimephasedA, or from getTypeTwoSegments when
        // that is null. They are moved to start at timephasedWorkEnd and stored back.
        CalendarSegmentBuilder startSegments = assignment.getStartTimephasedA();
        if (startSegments == null)
            startSegments = assignment.getTypeTwoSegments();

        startSegments = TimephasedMath.copyWithStart(startSegments, assignment.getCalendarOrDefault(),
                timephasedWorkEnd.copy());

        assignment.setStartTimephasedA(startSegments);

        // The second part's segments come from getStartTimephasedB, or from getTypeOneSegments
        // when that is null.
        CalendarSegmentBuilder finishSegments = assignment.getStartTimephasedB();
        if (finishSegments == null)
            finishSegments = assignment.getTypeOneSegments();

        DateTimeValue finish = TimephasedMath.getEndDate(startSegments, assignment.getCalendarOrDefault()).copy();

        // Resume is the new stop plus the kept gap as work units, or the stop itself when the gap
        // is zero. Example: a one-day working gap stays one working day after the new stop.
        DateTimeValue start = ((ValueAccumulator.greaterThan(delay,
                ValueAccumulator.ZERO))
                ? assignment.getCalendarOrDefault().addWorkUnits(
                        TimephasedMath.getEndDate(startSegments, assignment.getCalendarOrDefault()).copy(),
                delay.copy(), false, false)
                : finish).copy();

        // A resume that lands at the end of a work day moves to the next working start, so the
        // second part does not begin in non-working time.
        if (assignment.getCalendarOrDefault().isEndOfWorkDay(start.copy()))
            (assignment.getCalendarOrDefault().getNextWorkingStart(start.copy())).copyTo(start);

        assignment.setStopValue(finish.copy());
        assignment.setResumeValue(start.copy());
        // The second segments are moved to begin at the new resume. The timephased data is cleared
        // last, after both segment sets are stored.
        assignment.setStartTimephasedB(TimephasedMath.copyWithStart(finishSegments, assignment.getCalendarOrDefault(),
                start.copy()));

        assignment.clearTimephasedData();
    }

    /**
     * Update actuals.
     *
     * @param assignment the assignment
     */
    final void updateActuals(ResourceAssignment assignment) {
        // updateOvertime must precede updateRegularWork, which subtracts OVERTIME_WORK.
        // resetStopResume runs after updateActualDates, so an actual start set there keeps stop
        // and resume.
        updateOvertime(assignment);
        updateRegularWork(assignment);
        updatePercentComplete(assignment);
        updateActualDates(assignment);
        resetStopResume(assignment);
    }

    /**
     * Reset splits.
     *
     * @param assignment the assignment
     */
    private void resetSplits(ResourceAssignment assignment) {
        // Contour 8 keeps its timephased data; every other contour rebuilds it.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            assignment.rebuildTimephasedData();
        }
    }

    /**
     * Clear split parts.
     *
     * @param assignment the assignment
     */
    void clearSplitParts(ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        assignment.setSplitParts((SplitPartCollection) null);
    }

    /**
     * Finalize assignment.
     *
     * @param assignment the assignment
     */
    void finalizeAssignment(ResourceAssignment assignment) {
        // Called by recalculate, scaleTimephasedWork and scheduleWithDates before values derived
        // from timephased data are recomputed.
        assignment.resetTimephasedData();
    }

    /**
     * Sets the percent complete.
     *
     * @param assignment      the assignment
     * @param percentComplete the percent complete
     */
    final void setPercentComplete(ResourceAssignment assignment, int percentComplete) {
        // Zero clears the actual values and returns early, so updateActuals and the timephased
        // reset are skipped.
        if (percentComplete == 0) {
            assignment.resetActualValues();
            return;
        }

        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);

        // Actual work is work scaled by percentComplete and converted to project work. Remaining
        // work is work minus that actual work; for example, 40h work with 10h actual leaves 30h.
        Duration actualWork = assignment.getParentProject().toProjectWork(
                CollectionUtil.scaleDuration(assignment.get(Asn.WORK.Clone()).Clone(),
                        percentComplete).copy()).Clone();

        Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(
                actualWork.Clone()).Clone();

        assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
        assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());

        // A positive stored percent copies start into actual start; otherwise actual start becomes
        // MIN_VALUE.
        assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                ((assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0)
                        ? assignment.getDateValue(Asn.START)
                        : DateTimeValue.MIN_VALUE).copy());

        // Finish is copied into actual finish only at exactly 100.
        if ((assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100))
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
                    assignment.getDateValue(Asn.FINISH).copy());

        // updateActuals then rederives overtime, regular work, percent work complete and actual
        // dates from the new actual work. updatePercentComplete may replace the percent stored
        // above. The timephased data is reset last.
        updateActuals(assignment);
        assignment.resetTimephasedData();
    }

    /**
     * Overlaps task.
     *
     * @param task       the task
     * @param assignment the assignment
     * @return true if the assignment's start or finish differs from the task's
     */
    private boolean overlapsTask(Task task, ResourceAssignment assignment) {
        // True when either the start or the finish differs from the task's. An assignment matching
        // both is not scheduled by scheduleTask.
        return DateTimeValue.notEqual(task.getValueInternal(Tsk.START),
                assignment.getDateValue(Asn.START))
                || DateTimeValue.notEqual(task.getValueInternal(Tsk.FINISH),
                assignment.getDateValue(Asn.FINISH));
    }

    /**
     * Mark timephased data.
     *
     * @param assignment the assignment
     */
    void markTimephasedData(ResourceAssignment assignment) {
        // Only contour 8 is processed, by flagging every timephased item as modified; all other
        // contours return at once.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            return;
        }

        Iterator iterator = assignment.getTimephasedData().iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData timephasedDataInstance = (TimephasedData) iterator.next();
                timephasedDataInstance.setModified(true);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Schedule with dates.
     *
     * @param task       the task
     * @param assignment the assignment
     * @param start      the start
     * @param finish     the finish
     */
    private void scheduleWithDates(Task task, ResourceAssignment assignment, DateTimeValue start,
                                   DateTimeValue finish) {
        // Timephased data is reset and the new start stored before the finish is worked out,
        // because the branches below read the stored START.
        finalizeAssignment(assignment);
        assignment.setDateAttribute(Asn.START.Clone(), start.copy());

        DateTimeValue end = new DateTimeValue();

        // Finish equals the task finish for task type 1, when the assignment's regular work equals
        // the task's, or when the task duration is elapsed.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 || assignment.get(Asn.REGULAR_WORK.Clone()).equals(task.get(Tsk.REGULAR_WORK.Clone()).Clone())
                || task.get(Tsk.DURATION.Clone()).isElapsed())
            task.getDateValue(Tsk.FINISH).copyTo(end);
        else {
            // The resource calendar, or null without a resource, is passed only in the
            // work-resource branch.
            Calendar calendar = assignment.getResource() != null ? assignment.getResource().get(Rsc.CALENDAR.Clone()) : null;
            // A non-work-resource assignment adds the task's working time between its start and
            // finish to the new start. A work-resource assignment adds the work from
            // getWorkFromUnits.
            if (!assignment.isWorkResourceWithTask()) {
                ValueAccumulator workToFinish = assignment.getCalendarOrDefault()
                        .getWorkBetween(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.FINISH).copy(), null).copy();
                assignment.getCalendarOrDefault().addWork(assignment.getDateValue(Asn.START).copy(), workToFinish.copy()).copyTo(end);
            } else
                assignment.getCalendarOrDefault().addWork(assignment.getDateValue(Asn.START).copy(), TimephasedWorkCalculator.getWorkFromUnits(assignment).copy(), calendar).copyTo(end);
        }

        assignment.setDateAttribute(Asn.FINISH.Clone(), end.copy());

        // A zero-length assignment gets stop and resume at its start. Other non-contour-8
        // assignments get stop at start and resume at the next working start. Contour 8 leaves
        // these to rescheduleWork.
        if (DateTimeValue.areEqual(end, start)) {
            assignment.setDateAttribute(Asn.STOP.Clone(), start.copy());
            assignment.setDateAttribute(Asn.RESUME.Clone(), start.copy());
        } else if (assignment.getWorkContour() != 8) {
            assignment.setDateAttribute(Asn.STOP.Clone(), start.copy());
            assignment.setDateAttribute(Asn.RESUME.Clone(),
                    (assignment.getCalendarOrDefault().getNextWorkingStart(start.copy())).copy());
        }

        // The finish parameter holds the delayed task start from scheduleAssignment. Here it is
        // the point to which rescheduleWork moves the first segments.
        if ((assignment.getWorkContour()
                == 8))
            rescheduleWork(assignment, finish.copy());

        // Split parts are reset from that same value.
        assignment.resetSplitPartsFrom(finish.copy());
    }

    /**
     * Schedule finish.
     *
     * @param task       the task
     * @param assignment the assignment
     */
    private void scheduleFinish(Task task, ResourceAssignment assignment) {
        // Only the finish changes. Contour 8 takes its timephased span end, a summary task takes
        // the latest child finish, and any other assignment takes start plus the duration from
        // calculateEndDate.
        switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
            case 8:
                updateFinishForContour(assignment);
                break;
            default:
                DateTimeValue calculatedFinish;
                if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
                    calculatedFinish = getLatestFinish(task);
                else
                    calculatedFinish = calculateEndDate(task, assignment);

                assignment.setDateAttribute(Asn.FINISH.Clone(), calculatedFinish.copy());
                break;
        }
    }
}
