/*
 * Computes earned-value figures for a project's assignments, resources and tasks as of a status
 * date: BCWS, BCWP, ACWP, their cost and schedule variances, and start and finish variances
 * against a baseline. accept fills fields that every later computation reads: the project, the
 * duration format, the baseline number and the status date. finish then runs four passes in a
 * fixed order. Assignments are computed first, resources sum those stored assignment values, the
 * task tree rolls up bottom-up, and variances come last. Work done comes from timephased
 * breakpoints, and baseline values are interpolated in rate tables by calendar working time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/// <summary>
/// Helper class for computing earned value fields for <see cref="Project" /> instances.
/// </summary>
class EarnedValueCalculator implements ItemSink<Project> {
    /**
     * Baseline number for earned value, taken from the project in accept with -1 turned into 0.
     * Every findByNumber, getBaselineByNumber and getByNumber lookup in the value computations
     * uses it.
     */
    private int baselineNumber;
    /**
     * Project being computed; it is set by accept, so accept must run before finish.
     */
    private Project project;

    /**
     * True only when accrueAt is 0 and the assignment already has actual work greater than zero.
     * computeAccrualCost then charges the full assignment cost.
     */
    private boolean isActualWorkZero(ResourceAssignment assignment, int accrueAt) {
        return accrueAt == 0
                && ValueAccumulator.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO);
    }

    /**
     * The units share of the baseline cost counts in full, and the rest scales by the fraction of
     * work done by the status date. Example: cost 1000, units 0.5 and 40% of work done give
     * 1000*0.5 + 1000*0.5*0.4 = 700.
     */
    private double computeBaselineEarnedValue(ResourceAssignment resAssignment, AssignmentBaseline baseline) {
        double baselineCost = baseline.copyCostValue().toDouble();
        // A non-positive baseline cost returns 0 before any division is attempted.
        if (baselineCost <= 0) {
            return 0;
        }

        double units = resAssignment.get(Asn.UNITS.Clone()).doubleValue();
        // Fraction of the assignment's work done by the status date, in minutes. Zero total work
        // makes this NaN or infinite, and computeAssignmentBcwp turns a NaN sum into 0.
        double percentOfWork = computeRegularWork(resAssignment).getTotalMinutes()
                / resAssignment.get(Asn.WORK.Clone()).getTimeSpanValue().getTotalMinutes();
        double result = baselineCost * units + baselineCost * (1 - units) * percentOfWork;
        return MathHelper.round(result, 4);
    }

    /**
     * First pass of finish: it stores BCWS, BCWP, ACWP, CV and SV on each assignment that has a
     * resource. updateResourceValues and the task roll-up read these stored fields afterwards.
     */
    private void updateAssignmentValues() {
        // This is read once, so all assignments use the same choice between stored and computed
        // actual cost.
        boolean editable = project.get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).getValue();
        Iterator iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                Resource resource = assignment.get(Asn.RESOURCE.Clone());
                // Assignments without a resource are skipped and keep whatever earned-value fields
                // they already had.
                if (resource == null) {
                    continue;
                }

                double bcws = computeAssignmentPercent(assignment);
                // Besides returning a value, this call can store the work scale on the assignment
                // through computeRemainingCost, and accumulateProportionalBcwp reuses it during
                // the roll-up.
                double bcwp = computeAssignmentBcwp(assignment);
                double acwp = computeActualCost(assignment, resource, editable);

                assignment.set(Asn.BCWS.Clone(), bcws);
                assignment.set(Asn.BCWP.Clone(), bcwp);
                assignment.set(Asn.ACWP.Clone(), acwp);
                // CV = BCWP - ACWP and SV = BCWP - BCWS. For example, BCWP 300, ACWP 350 and BCWS
                // 400 give CV -50 and SV -100.
                assignment.set(Asn.CV.Clone(), bcwp - acwp);
                assignment.set(Asn.SV.Clone(), bcwp - bcws);
            }
        } finally {
            // Closable iterators are disposed in finally, so disposal also happens when the loop
            // throws; every collection walk below repeats this pattern.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * ACWP of an assignment. When the project allows editing actual costs it is the stored actual
     * cost; otherwise it is the accrual cost up to the status date, rounded to 4 places.
     */
    private double computeActualCost(ResourceAssignment assignment, Resource resource,
                                     boolean editableActualCosts) {
        if (editableActualCosts) {
            return TypeUtil.toDouble(assignment.getCostValue(Asn.ACTUAL_COST), 15);
        }

        return MathHelper.round(computeAccrualCost(assignment, resource), 4);
    }

    /**
     * Cost accrued at the resource's rates: standard rate times regular hours, plus cost per use,
     * plus overtime rate times overtime hours, counted only when some work is complete. Example:
     * rate 50 for 10 hours, cost per use 20 at units 0.5 on a type-1 resource, and overtime rate
     * 75 for 2 hours give 500 + 10 + 150 = 660.
     */
    private double computeResourceCost(ResourceAssignment assignment, Resource resource) {
        if (!hasPercentComplete(assignment)) {
            return 0;
        }

        double result = 0;
        double standardRate = TypeUtil.toDouble(assignment.get(Asn.RESOURCE.Clone())
                .getCostValue(Rsc.STANDARD_RATE), 15);
        // Each rate term is added only when the rate is positive, so a zero rate skips the work
        // walk entirely.
        if (standardRate > 0) {
            result += standardRate * computeRegularWork(assignment).copy().getTotalHours();
        }

        CostValue costPerUse = resource.getCostValue(Rsc.COST_PER_USE).copy();
        if (CostValue.greaterThan(costPerUse, TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            // Cost per use is scaled by the assignment units only when the resource type value is
            // 1; other types add it once.
            if (assignment.get(Asn.RESOURCE.Clone()).get(Rsc.TYPE.Clone()).intValue() == 1) {
                result += TypeUtil.toDouble(costPerUse, 15) * assignment.get(Asn.UNITS.Clone()).doubleValue();
            } else {
                result += TypeUtil.toDouble(costPerUse, 15);
            }
        }

        double overtimeRate = TypeUtil.toDouble(resource.getCostValue(Rsc.OVERTIME_RATE), 15);
        if (overtimeRate > 0) {
            result += overtimeRate * computeOvertimeWork(assignment).copy().getTotalHours();
        }

        return result;
    }

    /**
     * BCWP of an assignment is the rounded remaining-cost part plus the rounded baseline earned
     * value. A NaN from either part, such as a zero-work division, becomes 0.
     */
    private double computeAssignmentBcwp(ResourceAssignment assignment) {
        double result = MathHelper.round(computeRemainingCost(assignment), 4)
                + MathHelper.round(computeBaselineAssignmentValue(assignment), 4);
        return DoubleUtils.isNaN(result) ? 0 : result;
    }

    /**
     * BCWS of an assignment is the baseline rate table interpolated at the status date, divided by
     * 100 and rounded; for example, 150000 gives 1500.0.
     */
    private double computeAssignmentPercent(ResourceAssignment assignment) {
        return MathHelper.round(computeBaselinePercent(assignment) / 100, 4);
    }

    /**
     * Second pass: for each resource it sums ACWP and BCWP over its assignments, computes BCWS
     * from the resource's own baseline, then derives CV and SV. It relies on
     * updateAssignmentValues having stored the assignment values first.
     */
    private void updateResourceValues() {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                // Totals restart for each resource, so a resource with no qualifying assignments
                // gets zero ACWP and BCWP.
                double acwp = 0;
                double bcws = 0;
                double bcwp = 0;
                Iterator assignmentIterator = resource.getAssignments().iterator();
                try {
                    while (assignmentIterator.hasNext()) {
                        ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
                        // An assignment counts only when both it and its resource have actual work
                        // greater than zero.
                        if (ValueAccumulator.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                                && ValueAccumulator.greaterThan(resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                ValueAccumulator.ZERO)) {
                            acwp += assignment.get(Asn.ACWP.Clone()).doubleValue();
                            bcwp += assignment.get(Asn.BCWP.Clone()).doubleValue();
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                        ((ClosableIterator) assignmentIterator).dispose();
                    }
                }
                resource.set(Rsc.ACWP.Clone(), acwp);
                resource.set(Rsc.BCWP.Clone(), bcwp);
                // Resources whose type value is 2 keep BCWS at 0.
                if (resource.get(Rsc.TYPE.Clone()).intValue() != 2) {
                    bcws = MathHelper.round(computeResourceBaselineValue(resource) / 100, 4);
                }
                resource.set(Rsc.BCWS.Clone(), bcws);
                resource.set(Rsc.CV.Clone(), bcwp - acwp);
                resource.set(Rsc.SV.Clone(), bcwp - bcws);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Third pass: rolls values up the whole task tree, starting from the root.
     */
    private void rollUpTasks() {
        rollUpTask(project.getRootTask());
    }

    /**
     * Runs the passes in a fixed order: assignments, resources, task roll-up, then variances; each
     * later pass reads fields the earlier ones stored. Nothing runs while the status date is still
     * the minimum value. accept leaves it there when the project has neither a status date nor a
     * calendar.
     */
    @Override
    public final void finish() {
        if (DateTimeValue.areEqual(statusDate, DateTimeValue.MIN_VALUE)) {
            return;
        }

        // When a project calendar exists, noOp is called on it before the passes and
        // resetExceptions after them, so all passes run between these two calls.
        Calendar calendar = project.get(Prj.CALENDAR.Clone());
        if (calendar != null) {
            calendar.noOp();
        }

        updateAssignmentValues();
        updateResourceValues();
        rollUpTasks();
        updateAllVariances();

        if (calendar != null) {
            calendar.resetExceptions();
        }
    }

    /**
     * Post-order roll-up. The task's three values are reset, then filled from its own assignments
     * and fixed cost, and each child is rolled up before its totals are added. Children add BCWS
     * only when this task's baseline has a cost rate table, BCWP only when that baseline exists,
     * and ACWP always.
     */
    private void rollUpTask(Task task) {
        // Resetting first keeps a repeated finish from adding onto values left by an earlier run.
        task.set(Tsk.ACWP.Clone(), 0.0D);
        task.set(Tsk.BCWS.Clone(), 0.0D);
        task.set(Tsk.BCWP.Clone(), 0.0D);
        accumulateAssignmentValues(task);
        accumulateTaskValues(task);
        TaskBaseline baseline = task.getBaselines().findByNumber(baselineNumber);
        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                // The child's subtree is complete before its values are read, so the sums cover
                // whole subtrees.
                rollUpTask(child);
                if (baseline != null && baseline.getCostRateTable() != null) {
                    task.set(Tsk.BCWS.Clone(), task.get(Tsk.BCWS.Clone()).doubleValue() + child.get(Tsk.BCWS.Clone()).doubleValue());
                }

                if (baseline != null) {
                    task.set(Tsk.BCWP.Clone(), task.get(Tsk.BCWP.Clone()).doubleValue() + child.get(Tsk.BCWP.Clone()).doubleValue());
                }
                task.set(Tsk.ACWP.Clone(), task.get(Tsk.ACWP.Clone()).doubleValue() + child.get(Tsk.ACWP.Clone()).doubleValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // A non-summary task whose baseline cost equals zero ends with BCWS and BCWP of 0,
        // whatever its assignments and children added.
        if (baseline != null && CostValue.areEqual(baseline.copyCostValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9))
                && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            task.set(Tsk.BCWS.Clone(), 0.0D);
            task.set(Tsk.BCWP.Clone(), 0.0D);
        }

        // When the baseline cost is nonzero but no BCWS was gathered (below 1e-7), BCWS falls back
        // to the task's own baseline table interpolated at the status date, divided by 100.
        if (baseline != null && CostValue.notEqual(baseline.copyCostValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9))
                && task.get(Tsk.BCWS.Clone()).doubleValue() < 1e-7) {
            task.set(Tsk.BCWS.Clone(), MathHelper.round(computeTaskBaselineValue(task) / 100, 4));
        }

        // CV is taken after children and both fallbacks above have been applied.
        task.set(Tsk.CV.Clone(), task.get(Tsk.BCWP.Clone()).doubleValue() - task.get(Tsk.ACWP.Clone()).doubleValue());
    }

    /**
     * An assignment counts as started when it has timephased A data and the status date is after
     * its start.
     */
    private boolean isStartedByStatusDate(ResourceAssignment assignment) {
        return assignment.getStartTimephasedA() != null
                && DateTimeValue.greaterThan(statusDate, assignment.getDateValue(Asn.START));
    }

    /**
     * This gates resource cost: an assignment with 0 percent work complete accrues no resource
     * cost.
     */
    private boolean hasPercentComplete(ResourceAssignment assignment) {
        return assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0;
    }

    /**
     * A baseline is usable only if its rate table exists and the table's current entry starts
     * before the status date. It is also rejected when the assignment has zero actual work and the
     * rate table is empty.
     */
    private boolean isBaselineApplicable(ResourceAssignment assignment, Baseline baseline) {
        RateList rateTable = baseline.getRateTable();
        if (rateTable == null || DateTimeValue.lessOrEqual(statusDate, rateTable.getCurrent().getStart())) {
            return false;
        }

        if (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                && rateTable.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * True when the baseline has positive work and a non-empty cost rate table.
     * computeRemainingCost relies on this check to read the table's current entry without its own
     * null check.
     */
    private boolean hasBaselineWork(Baseline baseline) {
        return ValueAccumulator.greaterThan(baseline.getWork().getTimeSpanValue(), ValueAccumulator.ZERO)
                && baseline.getCostRateTable() != null
                && !baseline.getCostRateTable().isEmpty();
    }

    /**
     * True when the table exists and the status date lies after its current entry's start;
     * otherwise computeTimephasedValue returns 0.
     */
    private boolean isAtStatusDate(RateList timephased) {
        return timephased != null && DateTimeValue.greaterThan(statusDate, timephased.getCurrent().getStart());
    }

    /**
     * For ACWP, fixed cost accrues only after actual start, and only when the fixed cost is at
     * least 1e-7.
     */
    private boolean hasFixedCostStarted(Task task) {
        return DateTimeValue.greaterThan(statusDate, task.getDateValue(Tsk.ACTUAL_START))
                && task.get(Tsk.FIXED_COST.Clone()).doubleValue() >= 1e-7;
    }

    /**
     * Baseline counterpart for BCWS: it needs a baseline start before the status date and a
     * baseline fixed cost strictly above 1e-7.
     */
    private boolean hasBaselineFixedCost(TaskBaseline baseline) {
        return baseline != null && DateTimeValue.greaterThan(statusDate, baseline.copyStart())
                && baseline.getFixedCost() > 1e-7;
    }

    /**
     * Working time between two dates in the project's duration format, negative when the first
     * date is earlier. Example: an actual start one 8-hour working day before the baseline start
     * gives -8 hours, converted to that format.
     */
    private Duration computeVarianceDuration(DateTimeValue dateTicks1, DateTimeValue dateTicks2, Calendar calendar,
                                             byte durationFormat) {
        // An unset date, two equal dates or a missing calendar give a zero duration.
        if (DateTimeValue.areEqual(dateTicks1, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(dateTicks2, DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(dateTicks1, dateTicks2) || calendar == null) {
            return project.getDuration(0, durationFormat);
        }

        DateTimeValue startDate = new DateTimeValue();
        DateTimeValue endDate = new DateTimeValue();
        int sign = 1;
        // The calendar is always asked for the span from the earlier date to the later one; the
        // sign is applied afterwards.
        if (DateTimeValue.lessThan(dateTicks1, dateTicks2)) {
            dateTicks1.copyTo(startDate);
            dateTicks2.copyTo(endDate);
            sign = -1;
        } else {
            dateTicks2.copyTo(startDate);
            dateTicks1.copyTo(endDate);
        }

        ValueAccumulator timeWorks = calendar.getWorkUnitBetween(startDate.copy(), endDate.copy()).getWork().copy();
        if (sign < 0) {
            ValueAccumulator.negate(timeWorks).copyTo(timeWorks);
        }
        return project.toProjectDuration(timeWorks.copy(), durationFormat);
    }

    /**
     * Overtime work done by the status date. It walks the timephased C data the same way
     * computeRegularWork walks timephased A, and returns zero when there is none.
     */
    private ValueAccumulator computeOvertimeWork(ResourceAssignment assignment) {
        if (assignment.getStartTimephasedC() == null
                || assignment.getStartTimephasedC().getCount() == 0) {
            return ValueAccumulator.ZERO;
        }

        ValueAccumulator cumulativeUnit = ValueAccumulator.ZERO.copy();
        WorkUnit wuAtStatusDate = assignment.getCalendarOrDefault().getWorkUnitBetween(
                assignment.getDateValue(Asn.START).copy(), statusDate.copy());

        ValueAccumulator prevCumulative = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < assignment.getStartTimephasedC().getCount(); i++) {
            OriginWeight amount =
                    (OriginWeight) assignment.getStartTimephasedC().getItems().get(i);
            // This is the first breakpoint beyond the work elapsed at the status date. Only part
            // of its segment counts, scaled by its weight, and the walk stops here.
            if (!(ValueAccumulator.lessOrEqual(amount.getDuration(), wuAtStatusDate.getWork()))) {
                DateTimeValue exceptedDate = assignment.getCalendarOrDefault()
                        .addWork(assignment.getDateValue(Asn.START).copy(), prevCumulative.copy())
                        .copy();
                WorkUnit workUnit = assignment.getCalendarOrDefault().getWorkUnitBetween(exceptedDate.copy(),
                        statusDate.copy());
                cumulativeUnit.add(new ValueAccumulator(TypeUtil.toLong(
                        Double.valueOf(workUnit.getWork().getTicks() * amount.getWeight()), 14)))
                        .copyTo(cumulativeUnit);
                break;
            }

            amount.getOrigin().copyTo(cumulativeUnit);
            amount.getDuration().copyTo(prevCumulative);
        }
        return cumulativeUnit;
    }

    /**
     * BCWP part from the task's baseline fixed cost, chosen by the fixed-cost accrual value. Value
     * 0 gives the whole baseline fixed cost, value 2 gives it only once the actual finish is on or
     * before the status date, and other values give a share. It returns 0 without a baseline,
     * before actual start, or when the baseline fixed cost is below 1e-7.
     */
    private double computeBaselineTaskCost(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(baselineNumber);
        if (baseline == null || DateTimeValue.lessOrEqual(statusDate, task.getDateValue(Tsk.ACTUAL_START))
                || baseline.getFixedCost() < 1e-7) {
            return 0;
        }
        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0) {
            return baseline.getFixedCost();
        }

        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
            return DateTimeValue.lessOrEqual(task.getDateValue(Tsk.ACTUAL_FINISH), statusDate)
                    ? baseline.getFixedCost() : 0;
        }

        double result;
        // Once the status date reaches actual start plus actual work on the task calendar, the
        // share is percent complete; before that it is the fraction of work done. Example: 40%
        // complete on a fixed cost of 500 gives 200.
        if (DateTimeValue.greaterOrEqual(statusDate, task.getEffectiveCalendar().addDuration(
                task.getDateValue(Tsk.ACTUAL_START).copy(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone()))) {
            result = (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() * baseline.getFixedCost()) / 100;
        } else {
            double percentWork = computeTaskPercentWork(task);
            result = percentWork * baseline.getFixedCost();
        }

        return MathHelper.round(result, 4);
    }

    /**
     * BCWS part from the baseline fixed cost. It uses the same accrual values as
     * computeBaselineTaskCost but judges them on baseline dates; values other than 0 and 2 spread
     * the cost over working intervals.
     */
    private double computeBaselineEndCost(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(baselineNumber);
        if (baseline == null) {
            return 0;
        }

        if (!hasBaselineFixedCost(baseline)) {
            return 0;
        }

        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0) {
            return baseline.getFixedCost();
        }

        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
            return DateTimeValue.lessOrEqual(baseline.copyFinish(), statusDate) ? baseline.getFixedCost() : 0;
        }

        return computeBaselineSpreadCost(task, baseline);
    }

    /**
     * Divides the baseline fixed cost evenly over the working intervals from baseline start to
     * finish, then counts the intervals from baseline start to the status date. Example: 5
     * intervals and 1000 give 200 each, and 2 intervals reached give 400. The result is capped at
     * the full fixed cost. Both loops end only because nextWorkingStart moves the date forward.
     */
    private double computeBaselineSpreadCost(Task task, TaskBaseline baseline) {
        DateTimeValue date = baseline.copyStart().copy();
        Calendar calendar = task.getEffectiveCalendar();
        int intervalCount = 0;
        while (DateTimeValue.lessThan(date, baseline.copyFinish())) {
            calendar.nextWorkingStart(date.copy()).copyTo(date);
            ++intervalCount;
        }

        // When the baseline finish is not after its start there are zero intervals, and the unit
        // cost is 0 instead of a division by zero.
        double unitCost = intervalCount == 0 ? 0.0D : baseline.getFixedCost() / intervalCount;

        baseline.copyStart().copyTo(date);
        intervalCount = 0;
        while (DateTimeValue.lessThan(date, statusDate)) {
            calendar.nextWorkingStart(date.copy()).copyTo(date);
            ++intervalCount;
        }

        double result = unitCost * intervalCount;
        if (result > baseline.getFixedCost()) {
            result = baseline.getFixedCost();
        }

        return MathHelper.round(result, 4);
    }

    /**
     * Task baseline value: its baseline's cost rate table interpolated at the status date on the
     * task's effective calendar. It is 0 when no matching baseline or table exists.
     */
    private double computeTaskBaselineValue(Task task) {
        if (task.getBaselines().size() == 0) {
            return 0;
        }

        RateList baselineTable = null;
        TaskBaseline taskBaseline = task.getBaselines().findByNumber(baselineNumber);
        if (taskBaseline != null) {
            baselineTable = taskBaseline.getCostRateTable();
        }
        if (baselineTable == null) {
            return 0;
        }

        return computeTimephasedValue(baselineTable, task.getEffectiveCalendar());
    }

    /**
     * Fraction of the task's work done by the status date: the summed regular work of its
     * assignments over the task's work, in minutes, rounded to 4 places. Example: 12 of 48 hours
     * gives 0.25. It is 0 when either total is not positive.
     */
    private double computeTaskPercentWork(Task task) {
        double result = 0;
        ValueAccumulator totalWork = ValueAccumulator.ZERO.copy();
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ValueAccumulator.add(totalWork, computeRegularWork((ResourceAssignment) iterator.next())).copyTo(totalWork);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        if (ValueAccumulator.greaterThan(totalWork, ValueAccumulator.ZERO)
                && ValueAccumulator.greaterThan(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            result = totalWork.getTotalMinutes() / task.get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes();
        }
        return MathHelper.round(result, 4);
    }

    /// <summary>
    /// Initializes the calculator with the specified project.
    /// </summary>
    /// <param name="project">The project whose earned values are computed</param>
    @Override
    public final void accept(Project project) {
        this.project = project;
        // The duration format and a zero duration are cached here because every variance
        // computation needs them.
        durationFormat = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
        project.getDuration(0, durationFormat).CloneTo(zeroDuration);
        DateTimeValue.MIN_VALUE.copyTo(statusDate);
        baselineNumber = this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue();
        // A setting of -1 maps to baseline 0 for the value computations.
        if (baselineNumber == -1) {
            baselineNumber = 0;
        }

        // The status date comes from the project. If the project has none and no calendar either,
        // it stays at the minimum value and finish does nothing.
        this.project.getDateValue(Prj.STATUS_DATE).copyTo(statusDate);
        // Without a status date, use today at the project's default finish time.
        if (DateTimeValue.areEqual(this.statusDate, DateTimeValue.MIN_VALUE)
                && this.project.get(Prj.CALENDAR.Clone()) != null) {
            DateTimeValue.now().getDate().add(
                            this.project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay()
                                    .copy()).copyTo(this.statusDate);
        }
    }

    /**
     * Start and finish variance of an assignment against the first of its baselines numbered
     * baselineForEv, using the assignment calendar or else the project calendar. Each variance is
     * set only when that baseline holds the matching date; otherwise it is zero.
     */
    private void updateAssignmentVariance(ResourceAssignment assignment, int baselineForEv) {
        Calendar calendar = assignment.getCalendarOrDefault();
        if (calendar == null) {
            calendar = project.get(Prj.CALENDAR.Clone());
        }

        boolean hasStart = false;
        boolean hasFinish = false;
        Duration startDuration = zeroDuration.Clone();
        Duration finishDuration = zeroDuration.Clone();
        for (int i = 0; i < assignment.getBaselines().size(); i++) {
            AssignmentBaseline assignmentBaseline = assignment.getBaselines().get(i);
            if (assignmentBaseline.getBaselineNumber() != baselineForEv) {
                continue;
            }
            if (assignmentBaseline.getStartValue().hasValue()) {
                computeVarianceDuration(assignment.getDateValue(Asn.START).copy(),
                        assignmentBaseline.getStartValue().getValue().copy(), calendar, durationFormat)
                        .CloneTo(startDuration);
                hasStart = true;
            }
            if (assignmentBaseline.getFinishValue().hasValue()) {
                computeVarianceDuration(assignment.getDateValue(Asn.FINISH).copy(),
                        assignmentBaseline.getFinishValue().getValue().copy(), calendar, durationFormat)
                        .CloneTo(finishDuration);
                hasFinish = true;
            }
            // Only the first baseline with the requested number is used.
            break;
        }
        Duration zero = project.getDuration(0, durationFormat).Clone();
        assignment.set(Asn.START_VARIANCE.Clone(), hasStart ? startDuration.Clone() : zero.Clone());
        assignment.set(Asn.FINISH_VARIANCE.Clone(), hasFinish ? finishDuration.Clone() : zero.Clone());
    }

    /**
     * Same as updateAssignmentVariance but for a task, then recursively for its whole subtree. It
     * uses the task's own calendar, else the project calendar. Tasks with no baselines or no
     * matching baseline get zero variances.
     */
    private void updateTaskVariance(Task task, int baselineForEv) {
        if (task.getBaselines().size() > 0) {
            boolean hasDate = false;
            Duration startDuration = zeroDuration.Clone();
            Duration finishDuration = zeroDuration.Clone();
            Calendar calendar = task.get(Tsk.CALENDAR.Clone());
            if (calendar == null) {
                calendar = project.get(Prj.CALENDAR.Clone());
            }

            for (int i = 0; i < task.getBaselines().size(); i++) {
                // The loop stops after the first baseline with the requested number.
                if (hasDate) {
                    break;
                }

                TaskBaseline taskBaseline = task.getBaselines().get(i);
                if (taskBaseline.getBaselineNumber() == baselineForEv) {
                    computeVarianceDuration(task.getDateValue(Tsk.START).copy(), taskBaseline.copyStart().copy(),
                            calendar, durationFormat).CloneTo(startDuration);
                    computeVarianceDuration(task.getDateValue(Tsk.FINISH).copy(), taskBaseline.copyFinish().copy(),
                            calendar, durationFormat).CloneTo(finishDuration);
                    hasDate = true;
                }
            }

            task.set(Tsk.START_VARIANCE.Clone(), hasDate ? startDuration.Clone() : zeroDuration.Clone());
            task.set(Tsk.FINISH_VARIANCE.Clone(), hasDate ? finishDuration.Clone() : zeroDuration.Clone());
        } else {
            task.set(Tsk.START_VARIANCE.Clone(), zeroDuration.Clone());
            task.set(Tsk.FINISH_VARIANCE.Clone(), zeroDuration.Clone());
        }

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                updateTaskVariance((Task) iterator.next(), baselineForEv);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Fourth pass: variances for every assignment and for the task tree. The baseline number is
     * read from the project setting on each call.
     */
    private void updateAllVariances() {
        for (int i = 0; i < project.getResourceAssignments().size(); i++) {
            updateAssignmentVariance(project.getResourceAssignments().getAt(i),
                    project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue());
        }

        updateTaskVariance(project.getRootTask(), project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue());
    }

    /**
     * Adds each resourced assignment's stored values into the task. BCWS is added when the task
     * baseline cost is positive, ACWP when the assignment has some work complete, and BCWP by the
     * resource's accrual value. This depends on updateAssignmentValues having run.
     */
    private void accumulateAssignmentValues(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(baselineNumber);
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (assignment.get(Asn.RESOURCE.Clone()) == null) {
                    continue;
                }

                if (baseline != null && CostValue.greaterThan(baseline.copyCostValue(), CostValue.ZERO)) {
                    task.set(Tsk.BCWS.Clone(), task.get(Tsk.BCWS.Clone()).doubleValue() + assignment.get(Asn.BCWS.Clone()).doubleValue());
                }

                if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0) {
                    task.set(Tsk.ACWP.Clone(), task.get(Tsk.ACWP.Clone()).doubleValue() + assignment.get(Asn.ACWP.Clone()).doubleValue());
                }

                accumulateByAccrual(task, baseline, assignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * BCWP rule for accrual value 2: the whole assignment BCWS, added once the task is 100%
     * complete.
     */
    private void accumulateMilestoneBcwp(Task task, TaskBaseline baseline, ResourceAssignment assignment) {
        if (baseline == null || task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() != 100) {
            return;
        }

        task.set(Tsk.BCWP.Clone(),
                task.get(Tsk.BCWP.Clone()).doubleValue() + assignment.get(Asn.BCWS.Clone()).doubleValue());
    }

    /**
     * BCWP rule for accrual value 0: the whole assignment BCWS, added once the baseline start is
     * on or before the status date and the task has some percent complete.
     */
    private void accumulateStartedBcwp(Task task, TaskBaseline baseline, ResourceAssignment assignment) {
        if (baseline == null || !DateTimeValue.lessOrEqual(baseline.copyStart(), statusDate)
                || task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
            return;
        }
        task.set(Tsk.BCWP.Clone(),
                task.get(Tsk.BCWP.Clone()).doubleValue() + assignment.get(Asn.BCWS.Clone()).doubleValue());
    }

    /**
     * Chooses the BCWP rule from the resource's accrual value: 0 and 2 have their own rules, and
     * every other value is proportional.
     */
    private void accumulateByAccrual(Task task, TaskBaseline baseline, ResourceAssignment assignment) {
        int accrueAt = assignment.get(Asn.RESOURCE.Clone())
                .get(Rsc.ACCRUE_AT.Clone()).intValue();
        if (accrueAt == 0) {
            accumulateStartedBcwp(task, baseline, assignment);
        } else if (accrueAt == 2) {
            accumulateMilestoneBcwp(task, baseline, assignment);
        } else {
            accumulateProportionalBcwp(task, baseline, assignment);
        }
    }

    /**
     * BCWP rule for other accrual values: work scale times the fraction of work done, plus a rate
     * part once the task has begun. It needs a task baseline with a non-empty cost rate table and
     * an assignment baseline with the same number.
     */
    private void accumulateProportionalBcwp(Task task, TaskBaseline baseline, ResourceAssignment assignment) {
        if (baseline == null || baseline.getCostRateTable() == null || baseline.getCostRateTable().isEmpty()) {
            return;
        }

        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(baselineNumber);
        if (assignmentBaseline == null) {
            return;
        }

        // getWorkScale returns whatever computeRemainingCost last stored on this assignment.
        task.set(Tsk.BCWP.Clone(),
                task.get(Tsk.BCWP.Clone()).doubleValue() + MathHelper.round(assignment.getWorkScale()
                        * computeUnitCost(assignment), 4));
        // A NaN here resets the task's whole BCWP to 0, including amounts added earlier.
        if (DoubleUtils.isNaN(task.get(Tsk.BCWP.Clone()).doubleValue())) {
            task.set(Tsk.BCWP.Clone(), 0.0D);
        }

        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            // The rate is the assignment baseline cost, or cost per use times units when that cost
            // is below 1e-7. Example: a rate of 400 on a milestone task at 25% adds 100; a
            // non-milestone task adds the full 400.
            double rate = MathHelper.round(assignmentBaseline.copyCostValue().toDouble() < 1e-7
                    ? TypeUtil.toDouble(assignment.get(Asn.RESOURCE.Clone())
                    .getCostValue(Rsc.COST_PER_USE), 15)
                    * assignment.get(Asn.UNITS.Clone()).doubleValue()
                    : assignmentBaseline.copyCostValue().toDouble(), 4);
            task.set(Tsk.BCWP.Clone(), task.get(Tsk.BCWP.Clone()).doubleValue() + (task
                    .get(Tsk.IS_MILESTONE.Clone()).getValue()
                    ? MathHelper.round(rate * task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() / 100.0, 4)
                    : MathHelper.round(rate, 4)));
        }
    }

    /**
     * Adds the task's fixed-cost contributions: baseline fixed cost spread to the status date into
     * BCWS, earned baseline fixed cost into BCWP, and accrued actual fixed cost into ACWP.
     */
    private void accumulateTaskValues(Task task) {
        task.set(Tsk.BCWS.Clone(), task.get(Tsk.BCWS.Clone()).doubleValue() + computeBaselineEndCost(task));
        task.set(Tsk.BCWP.Clone(), task.get(Tsk.BCWP.Clone()).doubleValue() + computeBaselineTaskCost(task));
        task.set(Tsk.ACWP.Clone(), task.get(Tsk.ACWP.Clone()).doubleValue() + computeTaskAccrualCost(task));
    }

    /**
     * Remaining-cost part of assignment BCWP: work scale times the fraction of work done. It
     * returns 0 without a matching baseline, without baseline work and a non-empty cost table, or
     * when the current table amount is not positive.
     */
    private double computeRemainingCost(ResourceAssignment assignment) {
        if (assignment.getBaselines().size() == 0) {
            return 0;
        }

        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(baselineNumber);
        if (assignmentBaseline == null) {
            return 0;
        }

        if (!hasBaselineWork(assignmentBaseline)) {
            return 0;
        }

        if (assignmentBaseline.getCostRateTable().getCurrent().getAmount() <= 0) {
            return 0;
        }

        // Side effect: this stores the remaining baseline units on the assignment, and
        // accumulateProportionalBcwp reads them back later through getWorkScale. So
        // updateAssignmentValues must run before rollUpTasks. Example: a rate-table value of
        // 150000 gives 1500.0, and a baseline cost of 1200 leaves 300.
        assignment.setWorkScale(MathHelper.round(assignmentBaseline.getCostRateTable().getCurrent().getAmount()
                / 100D, 4) - assignmentBaseline.copyCostValue().toDouble());
        // When the baseline cost is at or above the scaled table amount, nothing remains and the
        // result is 0.
        if (assignment.getWorkScale() <= 0) {
            return 0;
        }

        return assignment.getWorkScale() * computeUnitCost(assignment);
    }

    /**
     * Fraction of the assignment's work done by the status date, counting both regular and
     * overtime work, in minutes. Example: 6 regular and 2 overtime hours out of 16 hours of work
     * give 0.5. Zero or negative total work gives 0.
     */
    private double computeUnitCost(ResourceAssignment assignment) {
        double workHours = assignment.get(Asn.WORK.Clone()).getTimeSpanValue().getTotalMinutes();

        if (workHours <= 0) {
            return 0;
        }

        ValueAccumulator regularWork = computeRegularWork(assignment);
        ValueAccumulator overtimeWork = computeOvertimeWork(assignment);
        return (regularWork.getTotalMinutes() + overtimeWork.getTotalMinutes()) / workHours;
    }

    /**
     * Assignment baseline value before the /100 applied in computeAssignmentPercent. It is 0 for
     * resource type value 2, when there is no matching baseline, or when the baseline has no cost
     * rate table.
     */
    private double computeBaselinePercent(ResourceAssignment assignment) {
        if (assignment.get(Asn.RESOURCE.Clone()).get(Rsc.TYPE.Clone()).intValue() == 2) {
            return 0;
        }

        if (assignment.getBaselines().size() == 0) {
            return 0;
        }

        RateList baselineTable = null;
        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(baselineNumber);
        if (assignmentBaseline != null) {
            baselineTable = assignmentBaseline.getCostRateTable();
        }
        if (baselineTable == null) {
            return 0;
        }

        return computeTimephasedValue(baselineTable, assignment.getCalendarOrDefault());
    }

    /**
     * Value of a rate table at the status date. The walk keeps the amounts of the last two entries
     * that start before the status date and stops at the first entry starting on or after it. It
     * then interpolates between the two amounts by working time elapsed since the last entry's
     * start over the working time up to the next entry's start.
     */
    private double computeTimephasedValue(RateList timephased, Calendar calendar) {
        if (isAtStatusDate(timephased) && calendar != null) {
            DateTimeValue start = timephased.getCurrent().getStart().copy();
            DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
            double prevValue = 0, lastValue = 0;
            Iterator iterator = timephased.getItems().iterator();
            try {
                while (iterator.hasNext()) {
                    NonNegativeQuantity value = (NonNegativeQuantity) iterator.next();
                    value.getStart().copyTo(finish);
                    if (DateTimeValue.lessOrEqual(statusDate, finish)) {
                        break;
                    }

                    prevValue = lastValue;
                    lastValue = value.getAmount();
                    finish.copyTo(start);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // If the walk used every entry, start and finish are the same date, so the last amount
            // is returned; the same happens when the status date is exactly an entry start.
            if (DateTimeValue.areEqual(start, finish) || DateTimeValue.areEqual(statusDate, finish)) {
                return lastValue;
            }

            // Interpolate linearly by the working time elapsed up to the status date.
            long sumWorks = calendar.getWorkUnitBetween(start.copy(), statusDate.copy()).getWork().getTicks();
            long total = calendar.getWorkUnitBetween(start.copy(), finish.copy()).getWork().getTicks();

            // A span with no working time returns the last amount rather than dividing by zero.
            if (total == 0) {
                return lastValue;
            }
            // Example: amounts 100 then 300, with 2 of 8 working hours elapsed, give 100 + 200 *
            // 2/8 = 150.
            return prevValue + (lastValue - prevValue) * sumWorks / total;
        }

        return 0;
    }

    /**
     * Resource baseline value on the resource calendar. It is 0 without a matching baseline or
     * table, or when the resource has no calendar.
     */
    private double computeResourceBaselineValue(Resource resource) {
        if (resource.getBaselines().size() == 0) {
            return 0;
        }

        RateList baselineTable = null;
        Baseline baseline = resource.getBaselines().getByNumber(baselineNumber);
        if (baseline != null) {
            baselineTable = baseline.getCostRateTable();
        }
        if (baselineTable == null) {
            return 0;
        }

        return computeTimephasedValue(baselineTable, resource.get(Rsc.CALENDAR.Clone()));
    }

    /**
     * ACWP part from the task's own fixed cost, zero until fixed cost has started. Accrual value 0
     * charges the whole cost once any work is complete, and value 2 only when the task actually
     * finished by the status date at 100% work complete. Other values, and value 0 with no work
     * complete, charge a share.
     */
    private double computeTaskAccrualCost(Task task) {
        if (!hasFixedCostStarted(task)) {
            return 0;
        }

        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0
                && task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0) {
            return task.get(Tsk.FIXED_COST.Clone()).doubleValue();
        }

        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
            if (DateTimeValue.lessOrEqual(task.getDateValue(Tsk.ACTUAL_FINISH), statusDate)
                    && task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
                return task.get(Tsk.FIXED_COST.Clone()).doubleValue();
            }
            return 0;
        }

        return computePercentCompleteCost(task);
    }

    /**
     * Share of the fixed cost spent so far: percent complete once the status date reaches actual
     * start plus actual work, otherwise the fraction of work done. Example: 25% of 800 gives 200.
     */
    private double computePercentCompleteCost(Task task) {
        double result;
        if (DateTimeValue.greaterOrEqual(statusDate, task.getEffectiveCalendar().addDuration(
                task.getDateValue(Tsk.ACTUAL_START).copy(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone()))) {
            result = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() * task.get(Tsk.FIXED_COST.Clone()).doubleValue() / 100;
        } else {
            double percentWork = computeTaskPercentWork(task);
            result = percentWork * task.get(Tsk.FIXED_COST.Clone()).doubleValue();
        }

        return MathHelper.round(result, 4);
    }

    /**
     * Baseline earned value of an assignment; it is 0 unless the matching baseline passes
     * isBaselineApplicable.
     */
    private double computeBaselineAssignmentValue(ResourceAssignment assignment) {
        if (assignment.getBaselines().size() == 0) {
            return 0;
        }

        AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(baselineNumber);
        if (baseline != null && isBaselineApplicable(assignment, baseline)) {
            return computeBaselineEarnedValue(assignment, baseline);
        }

        return 0;
    }

    /**
     * Actual cost accrued by the status date, chosen by the resource's accrual value. Value 1 uses
     * rates and work, 0 with actual work charges the whole assignment cost, and 2 charges it only
     * at finish. Anything else, including 0 without actual work, gives 0, and nothing accrues
     * before the assignment has started.
     */
    private double computeAccrualCost(ResourceAssignment assignment, Resource resource) {
        if (!isStartedByStatusDate(assignment)) {
            return 0;
        }

        int accrueAt = resource.get(Rsc.ACCRUE_AT.Clone()).intValue();
        if (accrueAt == 1) {
            return computeResourceCost(assignment, resource);
        } else if (isActualWorkZero(assignment, accrueAt)) {
            return TypeUtil.toDouble(assignment.getCostValue(Asn.COST), 15);
        } else if (accrueAt == 2) {
            return computeEndAccrualCost(assignment);
        } else {
            return 0;
        }
    }

    /**
     * The whole cost counts only when the assignment finishes on or before the status date and its
     * actual work equals its work.
     */
    private double computeEndAccrualCost(ResourceAssignment assignment) {
        if (DateTimeValue.lessOrEqual(assignment.getDateValue(Asn.FINISH), statusDate)
                && ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                assignment.get(Asn.WORK.Clone()).getTimeSpanValue())) {
            return TypeUtil.toDouble(assignment.getCostValue(Asn.COST), 15);
        }
        return 0;
    }

    /**
     * Regular work done by the status date, from timephased A breakpoints. Each breakpoint whose
     * duration is within the work elapsed from assignment start to the status date sets the
     * running total to its origin. The first one beyond that adds the work from the previous
     * breakpoint to the status date, times its weight, and stops. Example: breakpoints at 8h
     * (origin 8h) and 16h (origin 12h, weight 0.5) with 12h elapsed give 8h + 4h * 0.5 = 10h.
     */
    private ValueAccumulator computeRegularWork(ResourceAssignment assignment) {
        if (assignment.getStartTimephasedA() == null
                || assignment.getStartTimephasedA().getCount() == 0) {
            return ValueAccumulator.ZERO;
        }

        WorkUnit wuAtStatusDate = assignment.getCalendarOrDefault().getWorkUnitBetween(
                assignment.getDateValue(Asn.START).copy(), statusDate.copy());
        ValueAccumulator cumulativeUnit = ValueAccumulator.ZERO.copy();
        ValueAccumulator prevCumulative = ValueAccumulator.ZERO.copy();

        for (int i = 0; i < assignment.getStartTimephasedA().getCount(); i++) {
            OriginWeight amount =
                    (OriginWeight) assignment.getStartTimephasedA().getItems().get(i);
            if (!ValueAccumulator.lessOrEqual(amount.getDuration(), wuAtStatusDate.getWork())) {
                // The partial segment starts at the date reached by adding the previous
                // breakpoint's work to the assignment start on the assignment calendar.
                DateTimeValue exceptedDate = assignment.getCalendarOrDefault()
                        .addWork(assignment.getDateValue(Asn.START).copy(), prevCumulative.copy())
                        .copy();
                WorkUnit workUnit = assignment.getCalendarOrDefault().getWorkUnitBetween(exceptedDate.copy(),
                        statusDate.copy());
                cumulativeUnit.add(new ValueAccumulator(TypeUtil.toLong(
                        Double.valueOf(workUnit.getWork().getTicks() * amount.getWeight()), 14)))
                        .copyTo(cumulativeUnit);
                break;
            }
            // Origin and duration are copied, not added, so after a fully passed breakpoint the
            // total is that breakpoint's own origin.
            amount.getOrigin().copyTo(cumulativeUnit);
            amount.getDuration().copyTo(prevCumulative);
        }

        return cumulativeUnit;
    }

    /**
     * Zero duration in the project's duration format. accept fills it, and it is cloned wherever a
     * variance has no value.
     */
    private final Duration zeroDuration = new Duration();
    /**
     * Duration format read from the project in accept and used for every variance duration.
     */
    private byte durationFormat;
    /**
     * Status date that bounds every earned-value computation. accept sets it, and while it holds
     * the minimum value finish skips all passes.
     */
    private DateTimeValue statusDate = new DateTimeValue();
}
