/*
 * Recalculates a project resource assignment's dates, work, delay, completion and costs from its
 * task, calendar and timephased data. Task-level scheduling enters through scheduleAssignments,
 * which picks the assignments whose start or finish differs from the task's, then either moves
 * each one or only recomputes its finish. updateAssignment and updateDerivedFields are fixed
 * sequences of private steps, where later steps read values that earlier ones write, so their
 * order matters. applyPercentComplete and setPercentWorkComplete push a completion value into
 * actual and remaining work, actual dates, stop and resume, and costs. The helper calculators held
 * in fields are shared by every call on one instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Keeps no per-assignment state of its own: every value it derives is read from and written back
 * to the ResourceAssignment, its Task and its parent project.
 */
class ResourceAssignmentUpdater {
    /**
     * Used by updateAssignment for actual costs; calcTotalCost and applyPercentComplete create
     * their own calculator instances instead of this one.
     */
    private final AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
    private final FixedMaterialMarker workDistributor = new FixedMaterialMarker();
    /**
     * The only helper whose construction depends on the constructor flag, so it is final and set
     * in the constructor rather than inline.
     */
    private final PeakUnitsCalculator contourUpdater;
    private final WorkUpdater dataUpdater = new WorkUpdater();
    private final TimephasedWorkCalculator scheduleCalculator = new TimephasedWorkCalculator();

    /**
     * Builds the updater with the flag false passed to PeakUnitsCalculator.
     */
    public ResourceAssignmentUpdater() {
        this(false);
    }

    public ResourceAssignmentUpdater(boolean b) {
        contourUpdater = new PeakUnitsCalculator(b);
    }

    /**
     * Both branches call computePeakUnits, so the outcome does not depend on the work contour
     * value.
     */
    final void applyContour(ResourceAssignment assignment) {
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            contourUpdater.computePeakUnits(assignment);
        } else {
            contourUpdater.computePeakUnits(assignment);
        }
    }

    /**
     * Loops only over assignments whose start or finish differs from the task's. Each one has its
     * delay adjusted, a target start derived from the task start plus delay, and is then either
     * rescheduled or only has its finish recomputed.
     */
    final void scheduleAssignments(Task task) {
        // A fresh default instance is used for adjustDelay, so the delay check does not depend on
        // this instance's constructor flag.
        ResourceAssignmentUpdater factory = new ResourceAssignmentUpdater();
        // The list is built in full before the loop changes any assignment, so moving an
        // assignment's dates inside the loop does not change which assignments are visited.
        Iterator iterator = getChangedAssignments(task).iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                factory.adjustDelay(assignment);

                // Start implied by the delay: the delay is added as working time on the assignment
                // calendar from the task start; computedStart for rescheduleAssignment comes from
                // this value.
                com.aspose.tasks.private_.runtime.DateTimeValue newStart = assignment
                        .getCalendarOrDefault()
                        .addWork(task.getDateValue(Tsk.START).copy(),
                                assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy()).copy();

                // Assignments with work are pushed to the next working moment, so a start falling
                // in non-working time lands on the first usable minute; zero-work assignments keep
                // the raw time.
                if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    assignment.getCalendarOrDefault().getNextWorkingStart(newStart.copy()).copyTo(newStart);
                }

                com.aspose.tasks.private_.runtime.DateTimeValue oldStart = assignment.getDateValue(Asn.START.Clone()).copy();
                Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
                // Holds the target start that is compared against the old start; every branch
                // below copies into it.
                com.aspose.tasks.private_.runtime.DateTimeValue eternity = new com.aspose.tasks.private_.runtime.DateTimeValue();

                // Zero-work assignments and elapsed-duration tasks use the delay-derived start as
                // is. Other tasks with zero duration snap to the task start, ignoring the delay.
                if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) || duration.isElapsed()) {
                    newStart.copyTo(eternity);
                } else {
                    if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
                        task.getDateValue(Tsk.START.Clone()).copyTo(eternity);
                    } else {
                        newStart.copyTo(eternity);
                    }
                }

                // Snap the target start to a working moment again for assignments with work, since
                // the task-start branch above may have chosen a non-working time.
                if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    assignment.getCalendarOrDefault().getNextWorkingStart(eternity.copy()).copyTo(eternity);
                }

                // Only a real change of start triggers the full reschedule, which clears
                // timephased data; otherwise existing data is kept and only the finish is
                // refreshed.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(oldStart, eternity)) {
                    rescheduleAssignment(task, assignment, eternity.copy(), newStart.copy());
                } else {
                    updateFinishByContour(task, assignment);
                }
            }
        } finally {
            // The iterator is disposed when it supports it, even if the loop throws; the same
            // pattern closes every iterator below.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Sets START, and FINISH for contour 8, without touching other dates. Contour 8 takes both
     * dates from the span of the timephased data; other contours derive only the start from the
     * task start plus delay.
     */
    private void updateStartFinish(ResourceAssignment assignment) {
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            DateRange range = assignment.getTimephasedRangeSpan().copy();
            // A span whose start is after its end is treated as no data, and the stored dates are
            // left as they are.
            if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(range.getStart(), range.getEnd())) return;

            com.aspose.tasks.private_.runtime.DateTimeValue start = range.getStart().copy();
            assignment.setDateAttribute(Asn.START.Clone(), start.copy());
            com.aspose.tasks.private_.runtime.DateTimeValue finish = range.getEnd().copy();
            assignment.setDateAttribute(Asn.FINISH.Clone(), finish.copy());
        } else if (assignment.get(Asn.UNITS.Clone()).doubleValue() <= 0.0)
            return;
        else {
            com.aspose.tasks.private_.runtime.DateTimeValue start = assignment.getCalendarOrDefault().addWork(
                    assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.START).copy(),
                    assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy(), true, false).copy();

            // MIN_VALUE from addWork means no start could be derived, so START is left unchanged
            // rather than cleared.
            if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(start, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
                if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    assignment.getCalendarOrDefault().getNextWorkingStart(start.copy()).copyTo(start);
                }
                assignment.setDateAttribute(Asn.START.Clone(), start.copy());
            }
        }
    }

    /**
     * Derives STOP from completed work and RESUME from STOP. Without any progress the work added
     * is zero, so STOP becomes START moved by zero work on the assignment calendar.
     */
    private void updateStopAndResume(ResourceAssignment assignment) {
        com.aspose.tasks.private_.runtime.DateTimeValue stop = new com.aspose.tasks.private_.runtime.DateTimeValue();

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            // For contour 8 the stop is the finish date taken from the timephased data rather than
            // a work sum.
            getScheduleCalculator().computeFinishDate(assignment).copyTo(stop);
        } else {
            ValueAccumulator duration = ValueAccumulator.ZERO.copy();

            // Either the assignment or its task reporting progress is enough to compute completed
            // work.
            if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0 ||
                    assignment.get(Asn.TASK.Clone()).get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {

                // When ACTUAL_WORK is still zero, the task's actual duration is used as the span
                // to measure completed work over; otherwise ACTUAL_WORK itself is used.
                calcActualWork(assignment,
                        (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                                ? (Duration) assignment.get(Asn.TASK.Clone()).get(Tsk.ACTUAL_DURATION.Clone())
                                : (Duration) assignment.get(Asn.ACTUAL_WORK.Clone())).Clone()
                ).copyTo(duration);
            }

            assignment.getCalendarOrDefault().addWork(
                    assignment.getDateValue(Asn.START).copy(),
                    duration.copy()).copyTo(stop);
        }

        assignment.setDateAttribute(Asn.STOP.Clone(), stop.copy());
        // A complete assignment resumes exactly at its stop; otherwise resume is the next working
        // start after stop.
        assignment.setDateAttribute(Asn.RESUME.Clone(),
                (assignment.isComplete() ? assignment.getDateValue(Asn.STOP) : assignment.getCalendarOrDefault().getNextWorkingStart(assignment.getDateValue(Asn.STOP).copy())).copy());
    }

    /**
     * Compares current work and cost against baseline 0. Without that baseline, work is compared
     * against zero and cost against a fresh CostValue.
     */
    final void updateCostVariance(ResourceAssignment assignment) {
        AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(0);

        ValueAccumulator baselineWork = (baseline != null ? baseline.getWork().getTimeSpanValue() : ValueAccumulator.ZERO)
                .copy();

        com.aspose.tasks.private_.runtime.CostValue baselineCost = (baseline != null ? baseline.copyCostValue() : new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{}))).copy();

        // Work variance is written only for an assignment that has a resource for which
        // isWorkResource is false; in every other case the previous WORK_VARIANCE stays.
        if (assignment.get(Asn.RESOURCE.Clone()) != null && !assignment.isWorkResource()) {
            ValueAccumulator diff = ValueAccumulator.subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), baselineWork).copy();
            assignment.set(Asn.WORK_VARIANCE.Clone(), assignment.getParentProject().toProjectWork(diff.copy()).Clone());
        }

        // Cost variance is always written, converted to double through TypeUtil.
        assignment.set(Asn.COST_VARIANCE.Clone(),
                TypeUtil.toDouble(com.aspose.tasks.private_.runtime.CostValue.subtract(assignment.getCostValue(Asn.COST), baselineCost), 15));
    }

    /**
     * Each step reads fields that earlier steps wrote: actual dates need START and FINISH from
     * updateStartFinish, delay needs the new START, and stop/resume needs START and the new delay.
     * Do not reorder.
     */
    final void updateAssignment(ResourceAssignment assignment) {
        // For work or resource-less assignments timephased data is discarded up front, so the work
        // update below starts from the contour rather than stale entries.
        if (assignment.isWorkOrNullResource()) clearPartialWork(assignment);

        markTimephasedComplete(assignment);
        dataUpdater.updateWorkFromContour(assignment);
        dataUpdater.recalculateWork(assignment);
        resetSplits(assignment);
        applyContour(assignment);
        updateCostVariance(assignment);
        updateStartFinish(assignment);
        updateActualDates(assignment);
        updateDelay(assignment);
        updateStopAndResume(assignment);
        costCalculator.updateActualCosts(assignment);
        workDistributor.markFixedMaterial(assignment);
    }

    /**
     * Actual dates follow progress: with no progress on both assignment and task they are cleared,
     * and with some progress actual start copies START.
     */
    private void updateActualDates(ResourceAssignment assignment) {
        Task task = assignment.get(Asn.TASK.Clone());
        int assignmentComplete = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue();
        int taskComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();

        if (assignmentComplete <= 0 && taskComplete <= 0) {
            // Manually scheduled tasks keep any actual dates already set, even with zero progress.
            if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
                assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
                assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
            }
        } else {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());

            // ACTUAL_FINISH is only written at exactly 100 percent; below that any earlier value
            // is left in place.
            if (assignmentComplete == 100 || taskComplete == 100) {
                assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
            }
        }
    }

    /**
     * DELAY becomes the working time on the assignment calendar between the task start and the
     * assignment start, in project duration units.
     */
    final void updateDelay(ResourceAssignment assignment) {
        com.aspose.tasks.private_.runtime.DateTimeValue startTime = assignment.getDateValue(Asn.START).copy();
        Duration delay;

        Task task = assignment.get(Asn.TASK.Clone());
        {
            // With no task, or a task whose start is MIN_VALUE, the measuring start equals the
            // assignment start, so the delay comes from an empty interval.
            com.aspose.tasks.private_.runtime.DateTimeValue taskStart = startTime.copy();
            if (task != null && com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(task.getDateValue(Tsk.START), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE))
                task.getDateValue(Tsk.START).copyTo(taskStart);

            WorkUnit work = assignment.getCalendarOrDefault().getWorkUnitBetween(taskStart.copy(), startTime.copy());
            delay = assignment.getParentProject().toProjectDuration(work.getWork().copy()).Clone();
        }
        assignment.set(Asn.DELAY.Clone(), delay.Clone());
    }

    /**
     * Sets FINISH from the end of the timephased data span; callers must pass a non-null
     * assignment with contour 8, or an exception is thrown.
     */
    private void updateFinishFromContour(ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        DateRange range = assignment.getTimephasedRangeSpan().copy();
        // An empty or inverted span leaves FINISH unchanged.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(range.getStart(), range.getEnd())) {
            assignment.setDateAttribute(Asn.FINISH.Clone(), range.getEnd().copy());
        }
    }

    /**
     * Rebuilds both overtime totals as actual plus remaining, so the remaining parts must already
     * be current when this runs.
     */
    private void updateOvertimeCost(ResourceAssignment assignment) {
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(),
                com.aspose.tasks.private_.runtime.CostValue.add(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST),
                        assignment.getCostValue(Asn.REMAINING_OVERTIME_COST)).copy());

        assignment.set(Asn.OVERTIME_WORK.Clone(),
                assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).
                        add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
    }

    /**
     * Work above zero gives a percentage of actual to total work, rounded through
     * MathHelper.roundToEven. With no work the task's percent complete is copied, except for
     * milestones with zero duration.
     */
    private void updatePercentComplete(ResourceAssignment assignment) {
        {

            Task task = assignment.get(Asn.TASK.Clone());
            Duration work = assignment.get(Asn.WORK.Clone()).Clone();

            if (work.getTimeSpan() > 0.0) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),

                        TypeUtil.toInt(com.aspose.tasks.private_.Exceptions.MathHelper.
                                roundToEven(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), work.Clone())), 14));
                return;
            } else {
                // No task and no work leaves the stored percent untouched.
                if (task == null) return;

                if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {

                    if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
                    }
                } else {
                    assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
                }
            }
        }
    }

    /**
     * REGULAR_WORK is total work minus overtime work; it depends on OVERTIME_WORK set by
     * updateOvertimeCost, which runs first in updateDerivedFields.
     */
    private void updateRegularWork(ResourceAssignment assignment) {
        assignment.set(Asn.REGULAR_WORK.Clone(),
                assignment.get(Asn.WORK.Clone())
                        .subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone());
    }

    /**
     * Clears STOP and RESUME only while the assignment has no actual start; started assignments
     * keep theirs.
     */
    private void resetStopResume(ResourceAssignment assignment) {
        {
            if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START),
                    com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) return;

            assignment.setDateAttribute(Asn.STOP.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
            assignment.setDateAttribute(Asn.RESUME.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
        }
    }

    /**
     * Targets a new remaining work by rewriting the value of each nonzero timephased entry of type
     * 1. If current and target already match, nothing changes; if either is zero, all timephased
     * data is dropped instead.
     */
    final void scaleTimephasedWork(ResourceAssignment assignment, ValueAccumulator targetRemainingWork) {
        double deviationValue = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpan();
        double requiredWork = targetRemainingWork.getTotalMinutes();

        if (CommonUtils.isNearlyEqualDouble(deviationValue, requiredWork)) return;

        if (CommonUtils.isNearlyEqualDouble(deviationValue, 0.0) ||
                CommonUtils.isNearlyEqualDouble(requiredWork, 0.0))
            clearPartialWork(assignment);
        else {
            // Not reached when the current remaining work is zero, so this division is defined.
            double adjustmentFactor = requiredWork / deviationValue;

            Iterator iterator = assignment.getTimephasedData().iterator();
            try {
                while (iterator.hasNext()) {
                    TimephasedData entry = (TimephasedData) iterator.next();

                    // Only entries of type 1 are rescaled; entries of other types keep their
                    // values.
                    if (entry.getTimephasedDataType() == 1) {

                        ValueAccumulator remainingWork = entry.getValueRaw().copy();
                        // Zero-valued entries are skipped and stay zero.
                        if (ValueAccumulator.notEqual(remainingWork, ValueAccumulator.ZERO)) {
                            double adjustedValue = entry.getValueRaw().getTotalMinutes() / adjustmentFactor;
                            entry.setValueRaw(ValueAccumulator.fromMinutes(adjustedValue).copy());
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * The delay is read in minutes and reset to a zero project duration only when its sign opposes
     * the project's schedule direction.
     */
    private void adjustDelay(ResourceAssignment assignment) {
        boolean flag = assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
        double delay = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().getTotalMinutes();

        // A delay pointing against the scheduling direction is reset to zero.
        if ((flag && delay < 0.0) || (!flag && delay > 0.0)) {
            assignment.set(Asn.DELAY.Clone(), assignment.getParentProject().getDuration(0.0).Clone());
        }
    }

    /**
     * With fewer than two task split parts the assignment's split start is pinned to its current
     * START; with real splits they are left as they are.
     */
    private static void updateSplitStart(ResourceAssignment assignment) {

        SplitPartCollection entries = assignment.get(Asn.TASK.Clone()).getSplitParts();

        if (entries.size() < 2) {
            assignment.getSplitParts().setStartValue(assignment.getDateValue(Asn.START).copy());
        }
    }

    /**
     * Null tasks and tasks without assignments yield an empty list rather than null, so callers
     * can always iterate.
     */
    private AssignmentList<ResourceAssignment> getChangedAssignments(Task task) {
        if (task == null || task.getAssignments().size() == 0) {
            return new ItemList<>();
        }

        ItemList<ResourceAssignment> list = new ItemList<>();

        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment entry = (ResourceAssignment) iterator.next();

                // Despite the helper's name, an assignment is kept when its start or finish
                // differs from the task's; assignments already aligned with the task are skipped.
                if (isAssignmentInTaskRange(task, entry)) {
                    list.addItem(entry);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return list;
    }

    /**
     * Work up to the given duration, computed with flag value 2.
     */
    final ValueAccumulator calcActualWork(ResourceAssignment assignment, Duration upToDuration) {
        return getScheduleCalculator().computeWork(assignment, upToDuration.Clone(), 2);
    }

    /**
     * Computes work with flag 81 up to the given duration and adds the assignment's delay to it;
     * setPercentWorkComplete uses this sum as the span from START to STOP.
     */
    final ValueAccumulator calcOvertimeWork(ResourceAssignment assignment, Duration upToDuration) {
        ValueAccumulator overtimeValue = getScheduleCalculator().computeWork(assignment, upToDuration.Clone(), 81).copy();

        overtimeValue.add(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy()).copyTo(overtimeValue);

        return overtimeValue;
    }

    /**
     * Cost on one day: work of timephased entries on dt's date under flag 81 at the regular rate,
     * plus flag-3 work on that date at the overtime rate.
     */
    final double calcTotalCost(ResourceAssignment assignment, com.aspose.tasks.private_.runtime.DateTimeValue dt) {

        ValueAccumulator totalWork = sumTimephasedWork(assignment, dt.copy(), 81).copy();
        ValueAccumulator sumOvertimeWork = sumTimephasedWork(assignment, dt.copy(), 3).copy();

        // When no overtime entries fall on that date, overtime is taken as the assignment's total
        // overtime spread evenly over its working days.
        if (ValueAccumulator.areEqual(sumOvertimeWork, ValueAccumulator.ZERO)) {
            calcOvertimeWorkPerDay(assignment, dt.copy()).copyTo(sumOvertimeWork);
        }

        AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
        double regularRate = TypeUtil.toDouble(
                costCalculator.calculateCostForTime(assignment, false, totalWork.copy()),
                15);
        double overtimeRate = TypeUtil.toDouble(
                costCalculator.calculateCostForTime(assignment, true, sumOvertimeWork.copy()),
                15);

        return regularRate + overtimeRate;
    }

    /**
     * Finish is START plus an estimated duration on the assignment calendar. The estimate is the
     * computed assignment work, or the task duration divided by units, or for other assignments
     * the task duration minus the delay.
     */
    private com.aspose.tasks.private_.runtime.DateTimeValue calcEndDate(Task task, ResourceAssignment assignment) {
        Duration estimatedWork = new Duration();

        if (assignment.isWorkResourceWithTask()) {
            // Operator precedence groups this as (task type not 0 and not -1) or (contour not 0
            // and not -1); either condition picks the computed-work path.
            if (task.get(Tsk.TYPE.Clone()).intValue() != 0 && task.get(Tsk.TYPE.Clone()).intValue() != -1
                    || assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0
                    && assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != -1) {
                assignment.getParentProject().toProjectDuration(AssignmentTimephasedBuilder.computeAssignmentWork(assignment).copy())
                        .CloneTo(estimatedWork);
            } else {
                (!assignment.get(Asn.WORK.Clone()).isZero()
                        ? (Duration) assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone())
                        : (Duration) assignment.get(Asn.WORK.Clone())).CloneTo(estimatedWork);

                // Zero units count as 1 so the division below is defined. For example a 480-minute
                // base at 0.5 units becomes 960 minutes.
                double primaryVector = CommonUtils.isNearlyEqualDouble(assignment.get(Asn.UNITS.Clone()).doubleValue(), 0.0)
                        ? 1.0
                        : assignment.get(Asn.UNITS.Clone()).doubleValue();

                assignment.getParentProject().toProjectDuration(
                        ValueAccumulator.fromMinutes(estimatedWork.getTimeSpanValue().getTotalMinutes() / primaryVector).copy())
                        .CloneTo(estimatedWork);
            }
        } else {
            task.get(Tsk.DURATION.Clone()).subtract(assignment
                    .get(Asn.DELAY.Clone()).Clone()).CloneTo(estimatedWork);
        }

        return assignment.getCalendarOrDefault().addDuration(
                assignment.getDateValue(Asn.START).copy(),
                estimatedWork.Clone()).copy();
    }

    /**
     * Latest finish among all child tasks; returns MIN_VALUE when the task has no children.
     */
    private static com.aspose.tasks.private_.runtime.DateTimeValue maxChildFinish(Task task) {
        com.aspose.tasks.private_.runtime.DateTimeValue latestFinish = com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = task.selectAllChildTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(child.getDateValue(Tsk.FINISH), latestFinish)) {
                    child.getDateValue(Tsk.FINISH).copyTo(latestFinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return latestFinish;
    }

    // Overtime work spread evenly over the working days of the assignment.
    private ValueAccumulator calcOvertimeWorkPerDay(ResourceAssignment assignment, com.aspose.tasks.private_.runtime.DateTimeValue measurePoint) {
        if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(measurePoint, assignment.getDateValue(Asn.START)) ||
                com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(measurePoint, assignment.getDateValue(Asn.FINISH)) ||
                ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            return ValueAccumulator.ZERO;
        }

        int workingDays = assignment.getCalendarOrDefault().countWorkingDaysBetween(
                assignment.getDateValue(Asn.START).copy(),
                assignment.getDateValue(Asn.FINISH).copy());

        return (workingDays != 0)
                ? ValueAccumulator.fromMinutes(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue().getTotalMinutes() / workingDays)
                : ValueAccumulator.ZERO;
    }

    /**
     * A positive delay moves back from the stop date by that much work. Otherwise the zero or
     * negative delay is added with addWork, then snapped to the next working start unless the task
     * has zero duration.
     */
    final com.aspose.tasks.private_.runtime.DateTimeValue calcResumeDate(ResourceAssignment assignment, com.aspose.tasks.private_.runtime.DateTimeValue stopDate) {
        ValueAccumulator delay = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy();
        com.aspose.tasks.private_.runtime.DateTimeValue resume;

        if (delay.getTotalMinutes() > 0.0) {
            resume = assignment.getCalendarOrDefault().subtractWork(stopDate.copy(), delay.copy());
        } else {
            com.aspose.tasks.private_.runtime.DateTimeValue resumed = assignment.getCalendarOrDefault().addWork(
                    stopDate.copy(), delay.copy(), assignment.getCalendarOrDefault()).copy();
            resume = (assignment.get(Asn.TASK.Clone()) != null
                    && ValueAccumulator.areEqual(assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
                    ? resumed
                    : assignment.getCalendarOrDefault().getNextWorkingStart(resumed.copy());
        }

        return resume;

    }

    /**
     * Single accessor for the shared timephased work calculator used by the work and finish
     * computations.
     */
    private TimephasedWorkCalculator getScheduleCalculator() {
        return scheduleCalculator;
    }

    // Sums the work of the timephased data that start on the same date as the given one.
    final ValueAccumulator sumTimephasedWork(ResourceAssignment assignment, com.aspose.tasks.private_.runtime.DateTimeValue end,
                                      int flags) {
        // Only entries within START..FINISH and matching flags are read, and only the date part is
        // compared, so the time of day of end is ignored.
        ValueAccumulator total = ValueAccumulator.ZERO.copy();

        Iterator iterator = assignment.getTimephasedRange(assignment.getDateValue(Asn.START).copy(),
                assignment.getDateValue(Asn.FINISH).copy(), (byte) flags).iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData data = (TimephasedData) iterator.next();

                if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(data.getStartRaw().getDate(), end.getDate())) {
                    ValueAccumulator.add(total, data.getValueRaw()).copyTo(total);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return total;
    }

    /**
     * Order matters: regular work needs the fresh OVERTIME_WORK, actual dates need the fresh
     * percent complete, and resetStopResume needs the fresh ACTUAL_START.
     */
    final void updateDerivedFields(ResourceAssignment assignment) {
        updateOvertimeCost(assignment);
        updateRegularWork(assignment);
        updatePercentComplete(assignment);
        updateActualDates(assignment);
        resetStopResume(assignment);
    }

    /**
     * Timephased data of non-contour-8 work or resource-less assignments is reset so it can be
     * rebuilt from the contour; contour 8 data is kept.
     */
    private void resetSplits(ResourceAssignment assignment) {

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8 && assignment.isWorkOrNullResource()) {
            assignment.resetTimephasedData();
        }
    }

    /**
     * Rejects null input, then removes the split parts collection entirely.
     */
    void clearSplitParts(ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        assignment.setSplitParts((SplitPartCollection) null);
    }

    /**
     * Unlike resetSplits, discards timephased data whatever the contour or resource kind.
     */
    void clearPartialWork(ResourceAssignment assignment) {
        assignment.resetTimephasedData();
    }

    /**
     * Applies a completion value to an assignment of a task; without a task nothing changes. It
     * sets actual and remaining work and percent, then actual dates, stop and resume, actual and
     * remaining cost, and last the resource's totals.
     */
    final void applyPercentComplete(ResourceAssignment assignment, double completionValue) {
        Task task = assignment.get(Asn.TASK.Clone());
        if (task == null) return;

        // With work present the percent is recomputed from the derived actual work, so it may
        // differ slightly from completionValue.
        if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            Duration actualWork = assignment.computeDuration(task, completionValue).Clone();
            Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(actualWork.Clone()).Clone();

            assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());

            double calcPercentage = CommonUtils.percentageOfDurations(actualWork.Clone(),
                    assignment.get(Asn.WORK.Clone()).Clone());
            int percentValue = TypeUtil.toInt(com.aspose.tasks.private_.Exceptions.MathHelper.roundToEven(calcPercentage), 14);

            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentValue);
        } else {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(
                    com.aspose.tasks.private_.Exceptions.MathHelper.round(completionValue, (short) 1), 14));
        }

        // Actual dates are set before costs, and the later milestone overrides touch only work and
        // percent, so the dates stay as set here.
        AssignmentActualsUpdater.updateAssignmentActualStart(assignment, completionValue);
        AssignmentActualsUpdater.updateAssignmentActualFinish(assignment, completionValue);

        updateStopResumeForPercent(assignment, completionValue);

        // Actual cost is the cost of ACTUAL_WORK plus, when a resource exists, units times its
        // cost per use; for example 1.5 units and a per-use cost of 20 add 30.
        AssignmentCostCalculator costCalc = new AssignmentCostCalculator();
        com.aspose.tasks.private_.runtime.CostValue actualCost = costCalc.calculateCostForDuration(assignment, false,
                assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).copy();

        Resource resource = assignment.get(Asn.RESOURCE.Clone());

        if (resource != null) {
            com.aspose.tasks.private_.runtime.CostValue costPerUse = com.aspose.tasks.private_.runtime.CostValue.multiply(TypeUtil.toDecimal(
                    assignment.get(Asn.UNITS.Clone()), 14), resource.getCostValue(Rsc.COST_PER_USE));

            com.aspose.tasks.private_.runtime.CostValue.add(actualCost, costPerUse).copyTo(actualCost);
        }

        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), actualCost.copy());

        // Remaining cost adds remaining overtime cost to the cost of REMAINING_WORK; it is not
        // reduced by the per-use charge.
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(),
                com.aspose.tasks.private_.runtime.CostValue.add(
                        costCalc.calculateCostForDuration(assignment, false,
                                assignment.get(Asn.REMAINING_WORK.Clone()).Clone()),
                        assignment.getCostValue(Asn.REMAINING_OVERTIME_COST)
                ).copy());

        // For costed-resource milestones with nonzero duration, the raw completion value is kept
        // as percent and both actual and remaining work are zeroed; with zero duration this
        // happens only when work is zero, with percent 0.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) && assignment.isCostedResource()) {
            if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(completionValue, 14));
                assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
            } else if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
                assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
            }
        } else if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
            assignment.set(Asn.ACTUAL_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
        }

        // Timephased data is dropped last so later rebuilds use the new actual and remaining work.
        clearPartialWork(assignment);

        if (resource == null) {
            return;
        }

        // Resource totals are summed from all of its assignments in the project, including this
        // updated one, before its costs are recalculated.
        ResourceWorkTotals.sumAssignmentWork(resource, assignment.getParentProject().getAssignmentsFor(resource));

        new ResourceCostCalculator().calculateCosts(resource);
    }

    /**
     * Zero resets all actual values and returns early. Any other percent drives actual and
     * remaining work, actual dates, task actual duration, stop and resume.
     */
    final void setPercentWorkComplete(ResourceAssignment assignment, int percentValue) {
        {
            if (percentValue == 0) {
                assignment.resetActualValues();
                return;
            }

            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentValue);

            // Actual work is total work scaled by the percent, converted to project work units;
            // remaining work is whatever of total work is left.
            Duration actualWork = assignment.getParentProject().toProjectWork(
                    CommonUtils.scaleDuration(assignment.get(Asn.WORK.Clone()).Clone(), percentValue).copy()).Clone();

            Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(actualWork.Clone()).Clone();

            assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());

            // After storing a nonzero percent, a positive value gives actual start equal to START
            // and a negative one clears it.
            com.aspose.tasks.private_.runtime.DateTimeValue startTime = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0
                    ? assignment.getDateValue(Asn.START)
                    : com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;

            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), startTime.copy());

            if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
                assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
            }

            ValueAccumulator overtimeTime = calcOvertimeWork(assignment,
                    assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).copy();

            Task taskRef = assignment.get(Asn.TASK.Clone());
            {
                // The task's actual duration is only ever raised to cover this assignment, never
                // lowered.
                if (ValueAccumulator.lessThan(taskRef.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), overtimeTime)) {
                    taskRef.set(Tsk.ACTUAL_DURATION.Clone(), taskRef.toDuration(overtimeTime.copy()).Clone());
                }
            }

            com.aspose.tasks.private_.runtime.DateTimeValue stopTime = assignment.getCalendarOrDefault().addWork(
                    assignment.getDateValue(Asn.START).copy(),
                    overtimeTime.copy()).copy();

            assignment.setDateAttribute(Asn.STOP.Clone(), stopTime.copy());

            // At exactly 100 percent resume equals stop; otherwise it is the next working start
            // after stop.
            com.aspose.tasks.private_.runtime.DateTimeValue resumeTime = percentValue == 100
                    ? assignment.getDateValue(Asn.STOP)
                    : assignment.getCalendarOrDefault().getNextWorkingStart(assignment.getDateValue(Asn.STOP).copy());

            assignment.setDateAttribute(Asn.RESUME.Clone(), resumeTime.copy());
        }
    }

    /**
     * STOP is START plus the task duration scaled by the completion value. RESUME equals STOP only
     * when the value is 100, since the tolerance of Double.MIN_VALUE allows no other difference.
     */
    private static void updateStopResumeForPercent(ResourceAssignment assignment, double percentComplete) {

        com.aspose.tasks.private_.runtime.DateTimeValue stopTime = assignment.getCalendarOrDefault().addWork(
                assignment.getDateValue(Asn.START).copy(),
                CommonUtils.scaleDuration(assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone()).Clone(), percentComplete).copy()
        ).copy();

        assignment.setDateAttribute(Asn.STOP.Clone(), stopTime.copy());

        com.aspose.tasks.private_.runtime.DateTimeValue resumeTime = com.aspose.tasks.private_.Exceptions.MathHelper.abs(percentComplete - 100.0) < Double.MIN_VALUE
                ? assignment.getDateValue(Asn.STOP)
                : assignment.getCalendarOrDefault().getNextWorkingStart(assignment.getDateValue(Asn.STOP).copy());

        assignment.setDateAttribute(Asn.RESUME.Clone(), resumeTime.copy());
    }

    /**
     * True when either the start or the finish differs between task and assignment; this selects
     * assignments for scheduleAssignments.
     */
    private boolean isAssignmentInTaskRange(Task task, ResourceAssignment assignment) {
        return
                com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(task.getDateValue(Tsk.START), assignment.getDateValue(Asn.START)) ||
                        com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(task.getDateValue(Tsk.FINISH), assignment.getDateValue(Asn.FINISH));
    }

    /**
     * Only for contour 8: flags each timephased entry as modified so later work updates keep them
     * instead of regenerating them.
     */
    void markTimephasedComplete(ResourceAssignment assignment) {
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) return;

        Iterator iterator = assignment.getTimephasedData().iterator();
        try {
            while (iterator.hasNext()) {
                ((TimephasedData) iterator.next()).setModified(true);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Moves an assignment to startTime, discarding timephased data and deriving a new finish. STOP
     * is set to the new start and RESUME to the next working start after it.
     */
    private void rescheduleAssignment(Task task, ResourceAssignment assignment, com.aspose.tasks.private_.runtime.DateTimeValue startTime, com.aspose.tasks.private_.runtime.DateTimeValue computedStart) {
        clearPartialWork(assignment);
        // Runs before START is overwritten, so a pinned split start takes the assignment's
        // previous start.
        updateSplitStart(assignment);
        assignment.setDateAttribute(Asn.START.Clone(), startTime.copy());

        com.aspose.tasks.private_.runtime.DateTimeValue finishTime = new com.aspose.tasks.private_.runtime.DateTimeValue();
        // Task type 1, regular work equal to the task's, or an elapsed duration make the
        // assignment finish with the task; otherwise finish is START plus computed work, passing
        // the resource calendar when a resource exists.
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1 ||
                assignment.get(Asn.REGULAR_WORK.Clone()).
                        equals(task.get(Tsk.REGULAR_WORK.Clone()).Clone()) ||
                task.get(Tsk.DURATION.Clone()).isElapsed()) {
            task.getDateValue(Tsk.FINISH).copyTo(finishTime);
        } else {
            Calendar resourceCalendar = assignment.get(Asn.RESOURCE.Clone()) != null
                    ? assignment.get(Asn.RESOURCE.Clone()).get(Rsc.CALENDAR.Clone())
                    : null;

            assignment.getCalendarOrDefault().addWork(
                    assignment.getDateValue(Asn.START).copy(),
                    AssignmentTimephasedBuilder.computeAssignmentWork(assignment).copy(),
                    resourceCalendar).copyTo(finishTime);
        }

        assignment.setDateAttribute(Asn.FINISH.Clone(), finishTime.copy());
        assignment.setDateAttribute(Asn.STOP.Clone(), startTime.copy());
        assignment.setDateAttribute(Asn.RESUME.Clone(), assignment.getCalendarOrDefault().getNextWorkingStart(startTime.copy()).copy());
        // Split parts are rebuilt from the delay-derived start, which can differ from startTime
        // when the task has zero duration.
        assignment.resetSplitPartsFrom(computedStart.copy());
    }

    /**
     * Called when the start did not change: contour 8 takes its finish from the timephased span,
     * summary tasks from their latest child finish, and other tasks from calcEndDate.
     */
    private void updateFinishByContour(Task task, ResourceAssignment assignment) {
        switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
            case 8:
                updateFinishFromContour(assignment);
                break;

            default:
                com.aspose.tasks.private_.runtime.DateTimeValue finish = (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
                            ? maxChildFinish(task)
                            : calcEndDate(task, assignment)
                ).copy();

                assignment.setDateAttribute(Asn.FINISH.Clone(), finish.copy());

                break;
        }
    }

}
