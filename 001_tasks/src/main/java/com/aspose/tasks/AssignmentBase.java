/*
 * Recomputes the resource assignments of one task when units, work, cost, duration or start
 * change, writing work, actual and remaining work, dates, costs, variances and timephased data
 * back onto each assignment. Entry points such as assignWork, setCost, applyPeakUnits,
 * scheduleByUnits and the onStartChanged and onDurationChanged hooks route into private steps.
 * Those steps share one ScheduleUpdater and mostly run inside a ProjectScope. Subclasses decide
 * the multi-assignment and sole-assignment paths through assignUnits, setWorkUnits and
 * getScheduler. Bulk passes end by resetting cached project state through ProjectCleaner2, while
 * setCost clears it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Concrete subclasses supply how units are applied when a task has several assignments and which
 * AssignmentWorkUpdater serves the sole-assignment case; everything else is shared here.
 */
abstract class AssignmentBase {
    /**
     * Single ScheduleUpdater reused by every path in this instance for variances, finalizing,
     * split-part clearing, adjusting, scaling and actuals.
     */
    private final ScheduleUpdater helper = new ScheduleUpdater();
    /**
     * Held per instance and only handed out through getPendingState; nothing else in this class
     * reads it.
     */
    private final PeakUnitsCalculator pending = new PeakUnitsCalculator();
    private final Task task;

    /**
     * Fails with TasksException before storing the task when it has no parent project, so every
     * later getTask().getParentProject() call here has a project to work on.
     */
    protected AssignmentBase(Task task) {
        if (task.getParentProject() == null) {
            throw new TasksException(StringDecoder.decode(new byte[] {}));
        }

        this.task = task;
    }

    /**
     * Called by assignWork when the assignment is not the task's sole assignment, inside the
     * ProjectScope opened there and after the assignment calendar is set.
     */
    protected abstract void assignUnits(ResourceAssignment resourceAssignment, double d);

    /**
     * Only resources whose type code is 2 accept a cost; any other code throws
     * InvalidOperationException before anything is changed.
     */
    final void setCost(ResourceAssignment resourceAssignment, CostValue costValue) {
        if (resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() != 2) {
            throw new InvalidOperationException(StringUtil.concat(new String[] {}));
        }
        applyCostValue(resourceAssignment, costValue.copy());
        // Runs after the cost is applied, so project state cached before the change is cleared.
        new ProjectCleaner2(task.getParentProject()).clearAll();
    }

    /**
     * Routes a value d to one of three paths. With no resource, all work fields are zeroed. Type
     * code 0 goes to applyFixedWork. Any other resource gets its calendar set and is handed to the
     * scheduler or to assignUnits.
     */
    final void assignWork(ResourceAssignment resourceAssignment, double d) {
        // Without a resource, work, actual, remaining and regular work become the project's zero
        // duration and percent complete becomes 0; d is ignored and no ProjectScope is opened.
        if (resourceAssignment.getResource() == null) {
            resourceAssignment.set(Asn.WORK.Clone(),
                    getTask().getParentProject().getDurationZero().Clone());
            resourceAssignment.set(Asn.ACTUAL_WORK.Clone(),
                    getTask().getParentProject().getDurationZero().Clone());
            resourceAssignment.set(Asn.REMAINING_WORK.Clone(),
                    getTask().getParentProject().getDurationZero().Clone());
            resourceAssignment.set(Asn.REGULAR_WORK.Clone(),
                    getTask().getParentProject().getDurationZero().Clone());

            resourceAssignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
            return;
        }

        if (resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 0) {
            applyFixedWork(resourceAssignment, d);
            return;
        }

        // The scope is closed by try-with-resources even when the scheduler or assignUnits throws.
        try (ProjectScope autoCloseableCoverage = new ProjectScope(getTask().getParentProject())) {
            // Tasks flagged to ignore resource calendars schedule the assignment on the task's
            // effective calendar, otherwise on the resource's own; it is set first so the work
            // update below runs on the chosen calendar.
            resourceAssignment.setCalendarInternal(task.get(
                    Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()
                    ? resourceAssignment.getTask().getEffectiveCalendar()
                    : resourceAssignment.getResource().get(Rsc.CALENDAR.Clone()));

            // A lone assignment is updated directly through the subclass scheduler; with several,
            // the subclass decides in assignUnits how d is applied.
            if (getTask().isSoleAssignment(resourceAssignment)) {
                getScheduler().updateWork(resourceAssignment, d);
            } else {
                assignUnits(resourceAssignment, d);
            }
        }
    }

    /**
     * Order matters: the stored cost drives the derived work, which feeds actual costs and
     * variances, and only then is the timephased data rebuilt from the new work value.
     */
    private void applyCostValue(ResourceAssignment resourceAssignment, CostValue costValue) {
        try (ProjectScope autoCloseableCoverage = new ProjectScope(resourceAssignment.getParentProject())) {
            resourceAssignment.setValueInternal(Asn.COST.Clone(), costValue.copy());
            WorkUpdater.setWorkFromCost(resourceAssignment);
            AssignmentCostCalculator.updateActualCosts(resourceAssignment);
            helper.updateVariances(resourceAssignment);
            // Replaces the timephased data with one record spanning the assignment's start and
            // finish that holds the whole work.
            addTimephasedWork(resourceAssignment);
            // Resource processing happens only in calculation mode 1; in other modes the resource
            // is not processed here.
            if (resourceAssignment.getParentProject().getCalculationMode() == 1) {
                ResourceUtils.processResource(resourceAssignment.getResource());
            }
        }
    }

    /**
     * Applies units through applyWorkUnits and, only in calculation mode 1, recalculates task work
     * and rolls up costs through finishUpdate.
     */
    protected final void updateUnits(ResourceAssignment assignment, double units) {
        applyWorkUnits(assignment, units);
        if (getTask().getParentProject().getCalculationMode() == 1) {
            finishUpdate(assignment);
        }
    }

    /**
     * Path for resources of type code 0. Dates are copied from the task, d becomes both the work
     * basis and the units, and the timephased data is rebuilt by addPartialTimephasedData.
     */
    private void applyFixedWork(ResourceAssignment resourceAssignment, double d) {
        try (ProjectScope autoCloseableCoverage = new ProjectScope(resourceAssignment.getParentProject())) {
            FixedMaterialHelper.setMaterialFixed(resourceAssignment);
            // The assignment spans exactly the task's start and finish rather than a span derived
            // from its work.
            resourceAssignment.setValueInternal(Asn.START.Clone(), resourceAssignment.getTask().getDateValue(Tsk.START).copy());
            resourceAssignment.setValueInternal(Asn.FINISH.Clone(), resourceAssignment.getTask().getDateValue(Tsk.FINISH).copy());

            WorkUpdater.setWorkFromValue(resourceAssignment, d);
            resourceAssignment.set(Asn.UNITS.Clone(), d);
            AssignmentCostCalculator.updateActualCosts(resourceAssignment);
            helper.updateVariances(resourceAssignment);
            // Runs last so the timephased record uses the start and finish set above.
            addPartialTimephasedData(resourceAssignment, d);

            if (resourceAssignment.getParentProject().getCalculationMode() == 1) {
                ResourceUtils.processResource(resourceAssignment.getResource());
            }
        }
    }

    /**
     * Sets units from d and derives work, actual work, percent complete and remaining work from
     * the task's durations, so the task's duration and actual duration must already be current.
     */
    private void applyWorkUnits(ResourceAssignment resourceAssignment, double d) {
        // A NaN input is treated as zero units.
        if (DoubleUtils.isNaN(d)) {
            d = 0.0d;
        }

        // Units are never stored negative: d = -0.5 stores 0.
        resourceAssignment
                .set(Asn.UNITS.Clone(), d >= 0.0d ? d : 0.0d);
        // With zero units, the assignment starts at the task start when the task has no stop date
        // (stop equal to MIN_VALUE), otherwise at the task's resume date.
        if (MathHelper.abs(resourceAssignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE) {
            resourceAssignment.setValueInternal(Asn.START.Clone(), (DateTimeValue.areEqual(getTask().getValueInternal(Tsk.STOP), DateTimeValue.MIN_VALUE)
                    ? getTask().getDateValue(Tsk.START)
                    : getTask().getDateValue(Tsk.RESUME)).copy());
        }

        // Work is task duration in minutes times units, converted to the project's duration
        // format; for example, 480 minutes at 0.5 units gives 240 minutes.
        resourceAssignment.set(Asn.WORK.Clone(), resourceAssignment.getParentProject()
                .toProjectDuration(ValueAccumulator.fromMinutes((getTask()
                        .get(Tsk.DURATION.Clone())
                        .getTimeSpanValue()
                        .getTotalMinutes()
                        * resourceAssignment.get(Asn.UNITS.Clone()).doubleValue())).copy()).Clone());
        // Actual work scales the task's actual duration by d in the same way: 120 actual minutes
        // at 0.5 give 60 minutes.
        resourceAssignment.set(Asn.ACTUAL_WORK.Clone(), resourceAssignment
                .getParentProject()
                .toProjectDuration(ValueAccumulator.fromMinutes((getTask()
                        .get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes() * d)).copy()).Clone());
        // Percent complete is actual work as a percentage of work, rounded half to even and
        // converted to int; 60 of 240 minutes gives 25.
        resourceAssignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil
                .percentageOfDurations(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                        resourceAssignment.get(Asn.WORK.Clone()).Clone()))), 14));

        // Remaining work is work minus actual work, for example 240 - 60 = 180 minutes, and is
        // floored at the project's zero duration when actual work exceeds work.
        Duration duration = resourceAssignment.get(Asn.WORK.Clone()).subtract(resourceAssignment
                .get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone();
        if (ValueAccumulator.lessThan(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            resourceAssignment.getParentProject().getDurationZero().CloneTo(duration);
        }

        resourceAssignment.set(Asn.REMAINING_WORK.Clone(), duration.Clone());

        // For a started task with zero total work, the assignment takes over the task's actual
        // start as start and actual start, plus its stop and resume.
        if (DateTimeValue.greaterThan(getTask().getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            if (ValueAccumulator.areEqual(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                resourceAssignment.setValueInternal(Asn.START.Clone(),
                        getTask().getDateValue(Tsk.ACTUAL_START).copy());
                resourceAssignment.setValueInternal(Asn.ACTUAL_START.Clone(),
                        getTask().getDateValue(Tsk.ACTUAL_START).copy());
                resourceAssignment
                        .setValueInternal(Asn.STOP.Clone(), getTask().getDateValue(Tsk.STOP).copy());
                resourceAssignment
                        .setValueInternal(Asn.RESUME.Clone(), getTask().getDateValue(Tsk.RESUME).copy());
            }
        }

        // Stop is recalculated only after all work fields are set; in mode 1 the assignment is
        // then recalculated through updateAssignmentState.
        resourceAssignment.recalcStopFromDuration();

        if (resourceAssignment.getParentProject().getCalculationMode() == 1) {
            updateAssignmentState(resourceAssignment);
        }
    }

    /**
     * Reschedules one assignment during recalculate. Costed resources get work and dates rebuilt
     * through the helper; others only have their dates shifted from their duration.
     */
    private void updateSchedule(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.isCostedResource()) {
            // Work and null-resource assignments recompute work by applying the work contour and
            // units to the task duration, then normalize it before dates are derived from it.
            if (resourceAssignment.isWorkOrNullResource()) {
                resourceAssignment.set(Asn.WORK.Clone(),
                        resourceAssignment.getParentProject()
                                .toProjectDuration(TimephasedWorkCalculator
                                        .applyWorkContour(
                                                getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(),
                                                resourceAssignment
                                                        .get(Asn.WORK_CONTOUR.Clone()).intValue(),
                                                resourceAssignment.get(Asn.UNITS.Clone()).doubleValue())
                                        .copy())
                                .Clone());
                normalizeWork(resourceAssignment);
            }

            // These steps run for every costed resource, with or without the work rebuild above;
            // peak units on the resource are updated last from the finished assignment.
            resourceAssignment.recalcStopFromDuration();
            helper.finalizeAssignment(resourceAssignment);
            helper.clearSplitParts(resourceAssignment);
            helper.adjustAssignment(resourceAssignment);
            CalendarUtil.updatePeakUnits(resourceAssignment.getResource(), resourceAssignment);
        } else {
            // Projects scheduled from start keep the start and recalculate the stop; otherwise the
            // start is recalculated from the duration.
            if (NullableBool.to_Boolean(task.getParentProject().getScheduleFromStart())) {
                resourceAssignment.recalcStopFromDuration();
            } else {
                resourceAssignment.recalcStartFromDuration();
            }

            // A zero-duration task collapses the assignment's stop and resume onto its start.
            if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
                    ValueAccumulator.ZERO)) {
                resourceAssignment.setValueInternal(Asn.STOP.Clone(),
                        resourceAssignment.getDateValue(Asn.START).copy());
                resourceAssignment.setValueInternal(Asn.RESUME.Clone(),
                        resourceAssignment.getDateValue(Asn.START).copy());
            }
        }
    }

    /**
     * Reschedules every assignment of the task in iteration order, then resets cached project
     * state once rather than after each assignment.
     */
    protected void recalculate() {
        Iterator iterator = getTask().getAssignments().iterator();
        try {
            ResourceAssignment assignment;
            while (iterator.hasNext()) {
                assignment = (ResourceAssignment) iterator.next();
                updateSchedule(assignment);
            }
        } finally {
            // Iterators here may be ClosableIterator; disposing them in finally releases them even
            // when an update throws, and every loop in this class repeats this pattern.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        refreshProject();
    }

    /**
     * Splits the task's work over its assignments in proportion to their units: per-unit work is
     * task work, or task duration when work is zero, divided by the units total.
     */
    protected final void distributeWork() {
        ItemList assignmentList = getTask().getAssignmentsForThis();
        double sumUnits = sumUnits((AssignmentList) assignmentList);

        // A units total below 1e-7, including an empty list, leaves all assignments unchanged and
        // skips the reset, which also avoids dividing by zero.
        if (sumUnits < 1.0E-7d) {
            return;
        }

        // Example: task work of 960 minutes with assignments at 1.0 and 0.5 units gives a total of
        // 1.5 and 640 minutes per unit.
        ValueAccumulator workPerUnit = ValueAccumulator
                .fromMinutes((ValueAccumulator
                                .greaterThan(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(),
                                        ValueAccumulator.ZERO)
                                ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                                : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue())
                        .copy().getTotalMinutes()
                        / sumUnits)
                .copy();

        Iterator assignments = assignmentList.iterator();
        ResourceAssignment assignment;
        try {
            while (assignments.hasNext()) {
                assignment = (ResourceAssignment) assignments.next();

                // Each assignment gets per-unit work times its own units, so the example yields
                // 640 and 320 minutes.
                assignment.set(Asn.WORK.Clone(), assignment.getParentProject()
                        .toProjectDuration(ValueAccumulator.fromMinutes(workPerUnit.getTotalMinutes() * assignment.get(Asn.UNITS.Clone()).doubleValue()).copy())
                        .Clone());

                normalizeWork(assignment);
                assignment.recalcStopFromDuration();
                helper.finalizeAssignment(assignment);
                helper.clearSplitParts(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(assignments, ClosableIterator.class)) {
                ((ClosableIterator) assignments).dispose();
            }
        }

        refreshProject();
    }

    /**
     * Called at the end of each bulk pass so cached project state does not outlive the changes
     * just made.
     */
    protected final void refreshProject() {
        new ProjectCleaner2(getTask().getParentProject()).resetAll();
    }

    /**
     * Follow-up step of updateUnits in mode 1. Task work is recalculated only for a resource with
     * type code 1, while costs are always rolled up and the work format reapplied.
     */
    private void finishUpdate(ResourceAssignment assignment) {
        if (assignment.getResource() != null
                && assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
            TaskCalculator.recalculateWork(getTask());
        }
        TaskCalculator.rollUpCosts(getTask());
        getTask().getParentProject().applyWorkFormat();
    }

    /**
     * Total of all work split amounts; subclasses may override this to change what computeDuration
     * uses for contoured assignments.
     */
    protected ValueAccumulator getWorkDuration(ResourceAssignment assignment) {
        return TimephasedMath.sumAllAmounts(assignment.getWorkSplitCollection());
    }

    /**
     * Reads the first assignment only, so the task must have at least one. The fraction of its
     * work-split total within the sum of its work-split and timephased-work-split totals comes
     * from percentageOfRates divided by 100. That fraction then scales the task duration through
     * DurationFormat.roundToUnit.
     */
    private ValueAccumulator computeProjectDuration() {
        ResourceAssignment assignment = task.getAssignments().getItem(0);
        ValueAccumulator timephasedFinish = TimephasedMath.sumAllAmounts(assignment.getWorkSplitCollection()).copy();
        ValueAccumulator timephasedStart = TimephasedMath.sumAllAmounts(assignment
                .getTimephasedWorkSplit()).copy();

        double percentageOfRates = CollectionUtil.percentageOfRates(timephasedFinish.copy(), ValueAccumulator
                .add(timephasedFinish, timephasedStart).copy()) / 100.0;
        return DurationFormat.roundToUnit(task.getDuration().getTimeSpanValue().copy(), percentageOfRates, 1E07);
    }

    /**
     * Spreads the difference between the task's current work and the given value over the
     * assignments, then rebuilds each one's dates, timephased data and peak units.
     */
    protected final void distributeRemainingWork(ValueAccumulator valueAccumulator) {
        ItemList allAssignments = getTask().getAssignmentsForThis();
        // With no assignments there is nothing to distribute, and the project is not reset.
        if (allAssignments.size() == 0) {
            return;
        }

        ValueAccumulator workDelta = ValueAccumulator
                .subtract(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), valueAccumulator).copy();

        // Shares are based on remaining work when its total reaches one minute; below that, the
        // total of work is used instead.
        ValueAccumulator remainingWork = sumRemainingWork(allAssignments).copy();
        boolean greaterEqualOne = remainingWork.getTotalMinutes() >= 1.0d;

        if (!greaterEqualOne) {
            sumWork(allAssignments).copyTo(remainingWork);
        }

        double totalWork = remainingWork.getTotalMinutes();
        boolean lessOne = remainingWork.getTotalMinutes() < 1.0d;

        Iterator assignmentIterator = allAssignments.iterator();
        ResourceAssignment resourceAssignment;
        double newShare;
        try {
            while (assignmentIterator.hasNext()) {
                resourceAssignment = (ResourceAssignment) assignmentIterator.next();

                ValueAccumulator remainingWork2 = resourceAssignment
                        .get(Asn.REMAINING_WORK.Clone())
                        .getTimeSpanValue().copy();
                // With less than one minute of total work as well, each of n assignments gets 1/n.
                // With enough remaining work, the share is its remaining work over the total.
                // Otherwise it is its work over total work. For example, remaining work of 300 and
                // 100 minutes gives shares 0.75 and 0.25.
                if (lessOne) {
                    newShare = 1.0d / (double) allAssignments.size();
                } else if (greaterEqualOne) {
                    newShare = remainingWork2.getTotalMinutes() / totalWork;
                } else {
                    newShare = resourceAssignment.get(Asn.WORK.Clone()).getTimeSpanValue()
                            .getTotalMinutes() / totalWork;
                }

                // The delta in ticks times the share becomes whole ticks added to current work; a
                // 120-minute delta with share 0.75 adds 90 minutes.
                long newDuration = TypeUtil.toLong(workDelta.getTicks() * newShare, 14);
                Duration workDuration = resourceAssignment.get(Asn.WORK.Clone()).Clone();
                Duration newWorkDuration = Duration.withTimeSpan(workDuration.Clone(),
                        ValueAccumulator.add(workDuration.getTimeSpanValue(), new ValueAccumulator(newDuration)).copy())
                        .Clone();
                resourceAssignment.set(Asn.WORK.Clone(), newWorkDuration.Clone());
                normalizeWork(resourceAssignment);

                updateFinish(resourceAssignment);

                // For task type code 1 with cached timephased data, the existing distribution is
                // scaled against the remaining work read before the change; otherwise the helper
                // finalizes the assignment.
                if (getTask().get(Tsk.TYPE.Clone()).intValue() == 1
                        && resourceAssignment.hasTimephasedCache()) {
                    helper.scaleTimephasedWork(resourceAssignment, remainingWork2.copy());
                } else {
                    helper.finalizeAssignment(resourceAssignment);
                }

                helper.clearSplitParts(resourceAssignment);
                helper.adjustAssignment(resourceAssignment);
                // A NaN peak is replaced with 0 before it is compared with the resource's peak.
                if (DoubleUtils
                        .isNaN(resourceAssignment.get(Asn.PEAK_UNITS.Clone()).doubleValue())) {
                    resourceAssignment.set(Asn.PEAK_UNITS.Clone(), 0.0d);
                }

                // The resource's peak units only grow here: they are raised to the assignment's
                // peak when that is larger and never lowered.
                if (resourceAssignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > resourceAssignment
                        .getResource().get(Rsc.PEAK_UNITS.Clone()).doubleValue()) {
                    resourceAssignment.getResource().set(Rsc.PEAK_UNITS.Clone(),
                            resourceAssignment.get(Asn.PEAK_UNITS.Clone()));
                }

                CalendarUtil.levelResource(resourceAssignment.getResource());
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }
        }

        // The reset runs once, after all assignments and their resources are updated.
        refreshProject();
    }

    /**
     * Called after every direct write of work in this class so WorkUpdater recalculates from the
     * new value.
     */
    protected final void normalizeWork(ResourceAssignment resourceAssignment) {
        WorkUpdater.recalculateWork(resourceAssignment);
    }

    /**
     * Chooses how the task's duration is measured. A single flagged assignment uses
     * computeProjectDuration. No assignment, or a first assignment with contour code 0, uses
     * calendar working time from actual start to stop. Any other contour sums the first
     * assignment's work splits.
     */
    final ValueAccumulator computeDuration() {
        ResourceAssignment resourceAssignment = task.getAssignments().first();

        Calendar calendar = task.getEffectiveCalendar();

        ValueAccumulator valueAccumulator = null;
        if (task.hasSingleFlaggedAssignment()) {
            valueAccumulator = computeProjectDuration();
        } else if (resourceAssignment == null || resourceAssignment
                .get(Asn.WORK_CONTOUR.Clone()).intValue() == 0) {
            valueAccumulator = calendar.getWorkTimeBetween(task.getActualStartDate().copy(),
                    task.getStopDate().copy());
        } else {
            valueAccumulator = getWorkDuration(resourceAssignment);
        }

        return valueAccumulator;
    }

    /**
     * For a split task with a valid resume, the result is working time from start to stop plus
     * working time from resume to finish; for example, 480 plus 960 minutes gives 1440.
     */
    ValueAccumulator getEffectiveDuration() {
        Calendar calendar = task.getEffectiveCalendar();

        ValueAccumulator valueAccumulator;
        Iterator it;
        ResourceAssignment assignment;
        if (task.isResumeValid().getValue()) {
            valueAccumulator = calendar.getWorkTimeBetween(task.getStartDate().copy(),
                    task.getStopDate().copy()).copy();
            ValueAccumulator resumeWork = calendar.getWorkTimeBetween(task.getResumeDate().copy(), task.getFinishDate().copy());

            ValueAccumulator.add(valueAccumulator, resumeWork).copyTo(valueAccumulator);
            return valueAccumulator;
        }

        // Any contoured assignment switches to getTimephasedTotal instead of the delay-based
        // measure below.
        if (task.hasContourAssignment()) {
            return getTimephasedTotal();
        }

        // Otherwise the largest assignment delay is found, counting only assignments with nonzero
        // working time between their start and finish, and handed to computeFinishTime.
        valueAccumulator = ValueAccumulator.ZERO.copy();

        it = task.getAssignments().iterator();
        try {
            while (it.hasNext()) {
                assignment = (ResourceAssignment) it.next();

                ValueAccumulator delay = assignment.getDelay().getTimeSpanValue().copy();
                if (ValueAccumulator.lessThan(valueAccumulator, delay)
                        && ValueAccumulator.notEqual(assignment.getCalendarOrDefault()
                        .getWorkTimeBetween(assignment.getDateValue(Asn.START).copy(),
                                assignment.getDateValue(Asn.FINISH).copy()), ValueAccumulator.ZERO)) {
                    delay.copyTo(valueAccumulator);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return computeFinishTime(calendar, valueAccumulator.copy());
    }

    /**
     * Plain sum of units; an empty list gives 0, which makes distributeWork stop early.
     */
    private double sumUnits(AssignmentList<ResourceAssignment> assignmentList) {
        double totalUnits = 0.0d;
        Iterator it = assignmentList.iterator();
        double units;
        try {
            while (it.hasNext()) {
                units = ((ResourceAssignment) it.next()).get(Asn.UNITS.Clone()).doubleValue();
                totalUnits += units;
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return totalUnits;
    }

    private void addTimephasedWork(ResourceAssignment resourceAssignment) {
        addTimephasedData(resourceAssignment,
                resourceAssignment.get(Asn.WORK.Clone()).Clone());
    }

    /**
     * Discards the existing timephased data and inserts a single record from the assignment's
     * start to finish carrying the given duration, so start and finish must be set before calling
     * it.
     */
    private void addTimephasedData(ResourceAssignment resourceAssignment, Duration duration) {
        resourceAssignment.setTimephasedDataInternal(new AssignmentTimephasedDataCollection(resourceAssignment));

        TimephasedData timephasedData = new TimephasedData();
        timephasedData.setStartRaw(resourceAssignment.getDateValue(Asn.START).copy());
        timephasedData.setFinishRaw(resourceAssignment.getDateValue(Asn.FINISH).copy());
        timephasedData.setValueRaw(duration.getTimeSpanValue().copy());
        timephasedData.setTimephasedDataType((byte) 1);
        timephasedData.setUnit((byte) 2);
        resourceAssignment.getTimephasedData().insertQuiet(timephasedData);
    }

    /**
     * Same single-record layout as addTimephasedData, but the value is always one minute
     * regardless of the assignment's work.
     */
    private void addFullTimephasedData(ResourceAssignment resourceAssignment) {
        resourceAssignment.setTimephasedDataInternal(new AssignmentTimephasedDataCollection(resourceAssignment));

        TimephasedData timephasedData = new TimephasedData();
        timephasedData.setStartRaw(resourceAssignment.getDateValue(Asn.START).copy());
        timephasedData.setFinishRaw(resourceAssignment.getDateValue(Asn.FINISH).copy());
        timephasedData.setValueRaw(ValueAccumulator.fromMinutes(1.0d).copy());
        timephasedData.setTimephasedDataType((byte) 1);
        timephasedData.setUnit((byte) 2);
        resourceAssignment.getTimephasedData().insertQuiet(timephasedData);
    }

    /**
     * Finds the largest timephased total among the assignments. With task type code 1 the task
     * duration is returned instead; otherwise the larger of that total and the duration is
     * returned. For example, totals of 300 and 500 with a duration of 480 give 500.
     */
    private ValueAccumulator getTimephasedTotal() {
        ValueAccumulator valueAccumulator = new ValueAccumulator();
        // Starting at zero means negative totals never win and a task with no assignments yields
        // zero.
        ValueAccumulator valueAccumulator2 = ValueAccumulator.ZERO.copy();

        Iterator it = task.getAssignments().iterator();
        ValueAccumulator duration;
        try {
            while (it.hasNext()) {
                ValueAccumulator total = ((ResourceAssignment) it.next())
                        .getTimephasedData().totalValue().copy();
                if (ValueAccumulator.greaterThan(total, valueAccumulator2)) {
                    total.copyTo(valueAccumulator2);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        if (ValueAccumulator.areEqual(valueAccumulator2, ValueAccumulator.ZERO)) {
            ValueAccumulator.ZERO.copyTo(valueAccumulator2);
        }

        duration = task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copy();
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1) {
            duration.copyTo(valueAccumulator);
        } else {
            (ValueAccumulator.greaterOrEqual(valueAccumulator2, duration) ? valueAccumulator2 : duration)
                    .copyTo(valueAccumulator);
        }

        return valueAccumulator;
    }

    /**
     * Measures working time from the task start to its finish in the given calendar and, for a
     * non-summary task with exactly one assignment, subtracts the passed delay.
     */
    private ValueAccumulator computeFinishTime(Calendar calendar, ValueAccumulator valueAccumulator) {
        DateTimeValue iterator = task.getStartDate().copy();
        // For manually scheduled tasks outside the calendar, the start is first moved back to the
        // nearest working day; the loop needs a working day at or before the start.
        if (task.isManualOutsideCalendar()) {
            // step back day by day until a working day is reached
            while (!calendar.isWorkingDay(iterator.copy())) {
                iterator.addDays(-1.0d).copyTo(iterator);
            }
        }

        ValueAccumulator workTime = calendar.getWorkTimeBetween(iterator.copy(),
                task.getFinishDate().copy()).copy();

        // Example: 960 working minutes and a 120-minute delay give 840; summary tasks and tasks
        // with several assignments keep 960.
        if (!task.isSummary()) {
            if (task.getAssignments().size() == 1) {
                workTime.subtract(valueAccumulator.copy()).copyTo(workTime);
            }
        }

        return workTime;
    }

    /**
     * A d nearly equal to 1 gets the single one-minute record; any other value gets timephased
     * work computed by TimephasedWorkCalculator for data type 1.
     */
    private void addPartialTimephasedData(ResourceAssignment resourceAssignment, double d) {
        if (CollectionUtil.nearlyEqual(1.0d, d)) {
            addFullTimephasedData(resourceAssignment);
        } else {
            resourceAssignment
                    .setTimephasedDataInternal(new AssignmentTimephasedDataCollection(resourceAssignment, (Collection2<TimephasedData>) TimephasedWorkCalculator
                            .getTimephasedWorkByType(resourceAssignment, (byte) 1)));
        }
    }

    /**
     * Counts assignments with units strictly above zero; zero, negative and NaN units are not
     * counted.
     */
    protected static int countActiveAssignments(
            AssignmentList<ResourceAssignment> assignmentList) {
        int n = 0;
        Iterator it = assignmentList.iterator();
        try {
            while (it.hasNext()) {
                if (((ResourceAssignment) it.next()).get(Asn.UNITS.Clone()).doubleValue() > 0.0d) {
                    n++;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return n;
    }

    private static ValueAccumulator sumRemainingWork(
            ItemList<ResourceAssignment> allAssignments) {
        // Starts from a copy of ZERO because copyTo writes into sum, which would otherwise change
        // the shared constant.
        ValueAccumulator sum = ValueAccumulator.ZERO.copy();
        Iterator it = allAssignments.iterator();
        try {
            while (it.hasNext()) {
                ValueAccumulator.add(sum,
                        ((ResourceAssignment) it.next())
                                .get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue())
                        .copyTo(sum);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return sum;
    }

    protected final PeakUnitsCalculator getPendingState() {
        return pending;
    }

    protected final Task getTask() {
        return task;
    }

    /**
     * Used by assignWork only for an assignment that is the task's sole assignment.
     */
    protected abstract AssignmentWorkUpdater getScheduler();

    /**
     * Same accumulation as sumRemainingWork but over work; distributeRemainingWork falls back to
     * it when remaining work totals under one minute.
     */
    private static ValueAccumulator sumWork(ItemList<ResourceAssignment> allAssignments) {
        ValueAccumulator sum = ValueAccumulator.ZERO.copy();
        Iterator it = allAssignments.iterator();
        try {
            while (it.hasNext()) {
                ValueAccumulator.add(sum,
                        ((ResourceAssignment) it.next())
                                .get(Asn.WORK.Clone()).getTimeSpanValue())
                        .copyTo(sum);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return sum;
    }

    /**
     * The helper recalculation runs before the resource is prepared, so the resource step sees the
     * updated assignment.
     */
    protected final void updateAssignmentState(ResourceAssignment assignment) {
        helper.recalculate(assignment);
        ResourceUtils.prepareResource(assignment.getResource());
    }

    /**
     * Only an assignment with positive actual work has its actuals updated; zero or negative
     * actual work leaves it untouched.
     */
    final void resetActualWork(ResourceAssignment assignment) {
        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                ValueAccumulator.ZERO)) {
            return;
        }

        helper.updateActuals(assignment);
    }

    /**
     * Completes an assignment edit in a fixed order. Actuals come first, then the stop for costed
     * resources. Split parts are trimmed at the finish, then costs, variances and resource
     * processing follow. Finally the task schedule is refreshed.
     */
    void finishAssignment(ResourceAssignment assignment) {
        resetActualWork(assignment);
        if (assignment.isCostedResource()) {
            assignment.recalcStopFromDuration();
        }

        assignment.trimSplitParts(assignment.getDateValue(Asn.FINISH).copy());
        AssignmentCostCalculator.updateActualCosts(assignment);
        AssignmentVariance.computeVariance(assignment);
        ResourceUtils.processResource(assignment.getResource());

        getTask().refreshSchedule();
    }

    void onStartChanged(DateTimeValue dateTimeValue) {
        recalculate();
    }

    /**
     * When some assignment is not idle, the given value is the base for distributing the work
     * change and the task schedule is refreshed; if all are idle, work is spread by units instead.
     */
    void onDurationChanged(ValueAccumulator valueAccumulator) {
        if (!getTask().hasOnlyIdleAssignments()) {
            distributeRemainingWork(valueAccumulator.copy());
            getTask().refreshSchedule();
        } else {
            distributeWork();
        }
    }

    void registerAssignment(ResourceAssignment resourceAssignment) {
        getTask().getParentProject().getResourceAssignments().removeAssignment(resourceAssignment);
        ResourceUtils.processResource(resourceAssignment.getResource());
    }

    abstract void setWorkUnits(ResourceAssignment resourceAssignment, double d);

    /**
     * Sets units to d and rescales work. When the previous peak units is below 1e-7, work is task
     * work times d; otherwise it is current work times d over the previous peak. For example, 480
     * minutes at peak 0.5 with d = 1.0 becomes 960.
     */
    protected final void applyPeakUnits(ResourceAssignment assignment, double d) {
        try (ProjectScope autoCloseableCoverage = new ProjectScope(assignment.getParentProject())) {
            // Read before units are overwritten, because the scaling needs the old peak.
            double peakUnits = assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue();

            assignment.set(Asn.UNITS.Clone(), d);
            Duration work = (peakUnits < 1.0E-7d
                    ? assignment.getParentProject().toProjectDuration(ValueAccumulator
                    .fromMinutes(assignment.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() * d).copy())
                    : assignment.getParentProject().toProjectDuration(ValueAccumulator
                    .fromMinutes((assignment.get(Asn.WORK.Clone()).getTimeSpanValue().getTotalMinutes() * (d / peakUnits))).copy())).Clone();

            assignment.set(Asn.WORK.Clone(), work.Clone());
            normalizeWork(assignment);
            assignment.recalcStopFromDuration();

            // The assignment finish is clipped so it never lies after the task's finish.
            if (DateTimeValue.greaterThan(assignment.getValueInternal(Asn.FINISH), getTask()
                    .getValueInternal(Tsk.FINISH))) {
                assignment.setValueInternal(Asn.FINISH.Clone(),
                        getTask().getDateValue(Tsk.FINISH).copy());
            }

            assignment.trimSplitParts(assignment.getDateValue(Asn.FINISH).copy());
            // With recorded actual work, the stop is placed at start plus actual work minus actual
            // overtime on the assignment calendar, and resume at the next working start from that
            // stop.
            if (ValueAccumulator.greaterThan(
                    assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                    ValueAccumulator.ZERO)) {
                DateTimeValue stop = assignment.getCalendarOrDefault()
                        .addWork(assignment.getDateValue(Asn.START).copy(),
                                ValueAccumulator.subtract(
                                        assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                        assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone())
                                                .getTimeSpanValue())
                                        .copy())
                        .copy();

                assignment.setValueInternal(Asn.STOP.Clone(), stop.copy());

                DateTimeValue resume = assignment.getCalendarOrDefault()
                        .getNextWorkStartSame(assignment.getDateValue(Asn.STOP).copy())
                        .copy();
                assignment.setValueInternal(Asn.RESUME.Clone(), resume);
            }

            AssignmentCostCalculator.updateActualCosts(assignment);
            AssignmentVariance.computeVariance(assignment);

            Resource resource = assignment.getResource();
            ResourceUtils.processResource(resource);

            // The task schedule is refreshed before the helper finalizes and adjusts the
            // assignment, in that order.
            assignment.getTask().refreshSchedule();

            helper.finalizeAssignment(assignment);
            helper.adjustAssignment(assignment);

            CalendarUtil.levelResource(resource);
        }
    }

    /**
     * Sets units to d and places the finish by adding a work amount to the start on the assignment
     * calendar, then refreshes the task and reschedules the whole project from the root task.
     */
    protected final void scheduleByUnits(ResourceAssignment resourceAssignment, double d) {
        Project parentProject = resourceAssignment.getParentProject();
        try (ProjectScope autoCloseableCoverage = new ProjectScope(parentProject)) {
            resourceAssignment.set(Asn.UNITS.Clone(), d);

            helper.finalizeAssignment(resourceAssignment);

            ValueAccumulator work = new ValueAccumulator();
            // Work resources use regular work, falling back to total work when regular work is
            // zero; material resources use the task duration; any other kind derives work from
            // units.
            if (resourceAssignment.isWorkResource()) {
                (ValueAccumulator.areEqual(resourceAssignment
                        .get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                        ? resourceAssignment.get(Asn.WORK.Clone()).getTimeSpanValue()
                        : resourceAssignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).copyTo(work);
            } else if (resourceAssignment.isMaterialResource()) {
                resourceAssignment.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(work);
            } else {
                TimephasedWorkCalculator.getWorkFromUnits(resourceAssignment).copyTo(work);
            }

            resourceAssignment.setValueInternal(Asn.FINISH.Clone(), resourceAssignment
                    .getCalendarOrDefault()
                    .addWork(resourceAssignment.getDateValue(Asn.START).copy(), work.copy()).copy());
            resourceAssignment.trimSplitParts(resourceAssignment.getDateValue(Asn.FINISH).copy());
            resourceAssignment.getTask().refreshSchedule();

            // Rescheduling from the root task runs after the task refresh, so the rest of the
            // project works from this assignment's new finish.
            parentProject.getRootTask().reschedule();

            helper.adjustAssignment(resourceAssignment);

            // Leveling is skipped for an assignment without a resource.
            if (resourceAssignment.getResource() != null) {
                CalendarUtil.levelResource(resourceAssignment.getResource());
            }
        }
    }

    /**
     * Task type code 1 copies the task's finish onto the assignment; other types recalculate the
     * stop from the duration.
     */
    private void updateFinish(ResourceAssignment assignment) {
        if (getTask().get(Tsk.TYPE.Clone()).intValue() == 1) {
            assignment.setValueInternal(Asn.FINISH.Clone(),
                    getTask().getDateValue(Tsk.FINISH).copy());
            return;
        }

        assignment.recalcStopFromDuration();
    }
}
