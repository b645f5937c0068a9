/*
 * Computes earned-value figures (BCWS, BCWP, ACWP, CV = BCWP − ACWP, SV = BCWP − BCWS) and
 * start/finish variances for a project, measured against one chosen baseline at a status date.
 * accept must run before finish: it stores the project, status date, baseline number and zero
 * duration that every later method reads. finish then runs four passes in a fixed order:
 * assignments, then resources and tasks, which roll up the stored assignment values, then
 * variances. The assignment pass also stores a work scale on each assignment, which the task pass
 * reads back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Receives the project through accept and does all its work in finish; the fields below carry that
 * state from one call to the other.
 */
class EarnedValueCalculator implements ItemSink<Project> {
    /**
     * Set by accept; every method reads the project's assignments, resources, tasks and settings
     * from it.
     */
    private Project project;
    /**
     * Project duration format taken in accept; every variance Duration is built in this format.
     */
    private byte durationFormat;
    /**
     * Cut-off for all "to date" figures. It stays at MIN_VALUE when the project has neither a
     * status date nor a calendar, and then finish does nothing.
     */
    private DateTimeValue statusDate = new DateTimeValue();
    /**
     * Zero-length Duration in the project format, cloned as the default start and finish variance.
     */
    private Duration zeroDuration = new Duration();
    /**
     * Baseline number used for earned value; a project value of -1 is stored as 0.
     */
    private int baselineNumber;

    /**
     * True only when accrueAt is 0 and the assignment has some actual work, so an assignment with
     * no actual work accrues nothing here.
     */
    private boolean isAccruedAtStart(ResourceAssignment resourceAssignment, int accrueAt) {
        return (accrueAt == 0) && ValueAccumulator.greaterThan(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpan(), ValueAccumulator.ZERO);
    }

    /**
     * Earned cost from the baseline: the units share of the baseline cost is earned outright, and
     * the rest scales with work done so far. For example, cost 1000, units 0.5 and 240 of 480
     * minutes done give 500 + 500 × 0.5 = 750.
     */
    private double getEarnedBaselineCost(ResourceAssignment resourceAssignment, AssignmentBaseline assignmentBaseline) {
        double baselineCost = assignmentBaseline.getCostAsDouble();
        // A zero or negative baseline cost earns nothing, which also skips the division below.
        if (baselineCost <= 0.0d) {
            return 0.0d;
        }
        double units = resourceAssignment.get(Asn.UNITS.Clone()).doubleValue();
        return MathHelper.round((baselineCost * units) + ((baselineCost * (1.0 - units)) * (getWorkToDate(resourceAssignment).getTotalMinutes() / resourceAssignment.get(Asn.WORK.Clone()).getTimeSpan().getTotalMinutes())), 4);
    }

    /**
     * First pass: writes BCWS, BCWP, ACWP, CV and SV onto each assignment. The resource and task
     * passes read these stored values rather than computing them again.
     */
    private void calculateAssignments() {
        // When actual costs are editable, ACWP is taken from the entered actual cost instead of
        // being accrued.
        boolean editableActualCosts = this.project.get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).getValue();
        Iterator it = this.project.getResourceAssignments().iterator();
        try {
            while (it.hasNext()) {
                ResourceAssignment resourceAssignment = (ResourceAssignment) it.next();
                Resource resource = resourceAssignment.getResource();
                // Assignments without a resource are skipped and keep whatever earned-value fields
                // they already had.
                if (resource == null) {
                    continue;
                }
                double bcws = getAssignmentBcws(resourceAssignment);
                double bcwp = getAssignmentBcwp(resourceAssignment);
                double acwp = getActualCost(resourceAssignment, resource, editableActualCosts);
                resourceAssignment.set(Asn.BCWS.Clone(), bcws);
                resourceAssignment.set(Asn.BCWP.Clone(), bcwp);
                resourceAssignment.set(Asn.ACWP.Clone(), acwp);
                resourceAssignment.set(Asn.CV.Clone(), bcwp - acwp);
                resourceAssignment.set(Asn.SV.Clone(), bcwp - bcws);
            }
        } finally {
            // Iterators that need releasing are disposed in finally, so they are released even if
            // a calculation throws; every loop in this class follows the same pattern.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Returns the entered actual cost when editable; otherwise the accrued cost at the status
     * date, rounded to four places.
     */
    private double getActualCost(ResourceAssignment resourceAssignment, Resource resource, boolean editableActualCosts) {
        if (editableActualCosts) {
            return TypeUtil.toDouble(resourceAssignment.getDecimal(Asn.ACTUAL_COST), 15);
        }
        return MathHelper.round(getAccruedCost(resourceAssignment, resource), 4);
    }

    /**
     * Actual cost built from work done so far: standard rate × hours to date, plus cost per use,
     * plus overtime rate × overtime hours to date. For example, rate 50 for 10 h gives 500; cost
     * per use 20 on a type 1 resource with units 0.5 adds 10; overtime 75 × 2 h adds 150, for a
     * total of 660.
     */
    private double getProratedActualCost(ResourceAssignment resourceAssignment, Resource resource) {
        // Nothing accrues until the assignment reports some percent work complete.
        if (!hasWorkComplete(resourceAssignment)) {
            return 0.0d;
        }
        double cost = 0.0d;
        double standardRate = TypeUtil.toDouble(resourceAssignment.getResource().getDecimal(Rsc.STANDARD_RATE), 15);
        if (standardRate > 0.0d) {
            cost = 0.0d + (standardRate * getWorkToDate(resourceAssignment).copy().getTotalHours());
        }
        CostValue costPerUse = resource.getDecimal(Rsc.COST_PER_USE).copy();
        // A cost per use is scaled by units only for resource type 1; for any other type it is
        // added whole.
        if (CostValue.notEqual(costPerUse, TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            if (resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
                cost += TypeUtil.toDouble(costPerUse, 15) * resourceAssignment.get(Asn.UNITS.Clone()).doubleValue();
            } else {
                cost += TypeUtil.toDouble(costPerUse, 15);
            }
        }
        double overtimeRate = TypeUtil.toDouble(resource.getDecimal(Rsc.OVERTIME_RATE), 15);
        if (overtimeRate > 0.0d) {
            cost += overtimeRate * getOvertimeWorkToDate(resourceAssignment).copy().getTotalHours();
        }
        return cost;
    }

    /**
     * BCWP is the timephased earned cost plus the baseline-earned cost, each rounded to four
     * places.
     */
    private double getAssignmentBcwp(ResourceAssignment resourceAssignment) {
        double value = MathHelper.round(getTimephasedEarnedCost(resourceAssignment), 4) + MathHelper.round(getBaselineCostEarned(resourceAssignment), 4);
        // A zero-work assignment can make a term NaN; in that case the sum becomes 0 and not NaN.
        if (DoubleUtils.isNaN(value)) {
            return 0.0d;
        }
        return value;
    }

    /**
     * BCWS is the rate-table amount scheduled up to the status date, divided by 100 and rounded to
     * four places; for example, 12345.678 becomes 123.4568.
     */
    private double getAssignmentBcws(ResourceAssignment resourceAssignment) {
        return MathHelper.round(getScheduledBaselineCost(resourceAssignment) / 100.0d, 4);
    }

    /**
     * Second pass: rolls assignment ACWP and BCWP up into each resource and takes the resource's
     * BCWS from its own baseline rate table. It relies on calculateAssignments having run first.
     */
    private void calculateResources() {
        Iterator it = this.project.getResources().iterator();
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                double acwp = 0.0d;
                double bcws = 0.0d;
                double bcwp = 0.0d;
                Iterator it2 = resource.getAssignments().iterator();
                try {
                    while (it2.hasNext()) {
                        ResourceAssignment resourceAssignment = (ResourceAssignment) it2.next();
                        // Only assignments with actual work count, and only while the resource
                        // itself has actual work; otherwise the resource's ACWP and BCWP stay 0.
                        if (ValueAccumulator.greaterThan(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpan(), ValueAccumulator.ZERO) && ValueAccumulator.greaterThan(resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpan(), ValueAccumulator.ZERO)) {
                            acwp += resourceAssignment.get(Asn.ACWP.Clone()).doubleValue();
                            bcwp += resourceAssignment.get(Asn.BCWP.Clone()).doubleValue();
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(it2, ClosableIterator.class)) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
                resource.set(Rsc.ACWP.Clone(), Double.valueOf(acwp));
                resource.set(Rsc.BCWP.Clone(), Double.valueOf(bcwp));
                // A resource of type 2 keeps BCWS at 0; every other type takes it from the
                // resource baseline's scheduled cost.
                if (resource.get(Rsc.TYPE.Clone()).intValue() != 2) {
                    bcws = MathHelper.round(getResourceScheduledCost(resource) / 100.0d, 4);
                }
                resource.set(Rsc.BCWS.Clone(), Double.valueOf(bcws));
                resource.set(Rsc.CV.Clone(), Double.valueOf(bcwp - acwp));
                resource.set(Rsc.SV.Clone(), Double.valueOf(bcwp - bcws));
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Starts at the root, so each task is reached through the recursion in calculateTask.
     */
    private void calculateTasks() {
        calculateTask(this.project.getRootTask());
    }

    @Override // com.aspose.tasks.ItemSink
    public final void finish() {
        if (DateTimeValue.areEqual(this.statusDate, DateTimeValue.MIN_VALUE)) {
            return;
        }
        Calendar calendar = this.project.get(Prj.CALENDAR.Clone());
        if (calendar != null) {
            calendar.noOp();
        }
        calculateAssignments();
        calculateResources();
        calculateTasks();
        calculateVariances();
        // resetExceptions runs after all passes, paired with the noOp call made on the same
        // calendar before them.
        if (calendar != null) {
            calendar.resetExceptions();
        }
    }

    /**
     * Post-order: the task's own totals are reset and rebuilt from its assignments and fixed
     * costs, and each child is computed before being added in. A parent's figures therefore always
     * include its finished children.
     */
    private void calculateTask(Task task) {
        task.set(Tsk.ACWP.Clone(), Double.valueOf(0.0d));
        task.set(Tsk.BCWS.Clone(), Double.valueOf(0.0d));
        task.set(Tsk.BCWP.Clone(), Double.valueOf(0.0d));
        addAssignmentValues(task);
        addFixedCosts(task);
        TaskBaseline taskBaseline = task.getBaselines().getByNumber(this.baselineNumber);
        Iterator it = task.getChildren().iterator();
        try {
            while (it.hasNext()) {
                Task child = (Task) it.next();
                calculateTask(child);
                // Child BCWS rolls up only when the task's baseline has a rate table. Child BCWP
                // rolls up whenever the baseline exists. ACWP always rolls up.
                if (taskBaseline != null && taskBaseline.getRateTable() != null) {
                    task.set(Tsk.BCWS.Clone(), Double.valueOf(task.get(Tsk.BCWS.Clone()).doubleValue() + child.get(Tsk.BCWS.Clone()).doubleValue()));
                }
                if (taskBaseline != null) {
                    task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + child.get(Tsk.BCWP.Clone()).doubleValue()));
                }
                task.set(Tsk.ACWP.Clone(), Double.valueOf(task.get(Tsk.ACWP.Clone()).doubleValue() + child.get(Tsk.ACWP.Clone()).doubleValue()));
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        // A non-summary task whose baseline cost is exactly zero ends with BCWS and BCWP of 0,
        // even if assignments or fixed costs added to them.
        if (taskBaseline != null && CostValue.areEqual(taskBaseline.getCostDecimal(), TypeUtil.toDecimal(Integer.valueOf(0), 9)) && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            task.set(Tsk.BCWS.Clone(), Double.valueOf(0.0d));
            task.set(Tsk.BCWP.Clone(), Double.valueOf(0.0d));
        }
        // When the baseline cost is positive but BCWS is still about zero, BCWS falls back to the
        // task's own rate-table scheduled cost, divided by 100.
        if (taskBaseline != null && CostValue.greaterThan(taskBaseline.getCostDecimal(), TypeUtil.toDecimal(Integer.valueOf(0), 9)) && task.get(Tsk.BCWS.Clone()).doubleValue() < 1.0E-7d) {
            task.set(Tsk.BCWS.Clone(), Double.valueOf(MathHelper.round(getTaskScheduledCost(task) / 100.0d, 4)));
        }
        // CV and SV are set last, so they reflect the rolled-up and adjusted values.
        task.set(Tsk.CV.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() - task.get(Tsk.ACWP.Clone()).doubleValue()));
        task.set(Tsk.SV.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() - task.get(Tsk.BCWS.Clone()).doubleValue()));
    }

    /**
     * Started means the assignment has timephased data and the status date falls strictly after
     * its start.
     */
    private boolean isStartedByStatusDate(ResourceAssignment resourceAssignment) {
        return resourceAssignment.getStartTimephasedA() != null && DateTimeValue.greaterThan(this.statusDate, resourceAssignment.getValueInternal(Asn.START));
    }

    private boolean hasWorkComplete(ResourceAssignment resourceAssignment) {
        return resourceAssignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0;
    }

    /**
     * Counts as earned only if baseline segments exist, the status date is past their start, and
     * the assignment has no actual work yet.
     */
    private boolean isBaselineEarned(ResourceAssignment resourceAssignment, Baseline baseline) {
        RangeSegmentList segments = baseline.getSegments();
        if (segments == null || DateTimeValue.lessOrEqual(this.statusDate, segments.getSummary().getStart())) {
            return false;
        }
        return ValueAccumulator.areEqual(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpan(), ValueAccumulator.ZERO);
    }

    /**
     * Requires positive baseline work and a non-empty rate table; getTimephasedEarnedCost reads
     * that table right after this check.
     */
    private boolean hasBaselineWork(Baseline baseline) {
        return ValueAccumulator.greaterThan(baseline.getWork().getTimeSpan(), ValueAccumulator.ZERO) && baseline.getRateTable() != null && !baseline.getRateTable().isEmpty();
    }

    private boolean isTableStarted(ZeroRateTable zeroRateTable) {
        return zeroRateTable != null && DateTimeValue.greaterThan(this.statusDate, zeroRateTable.getSummary().getStart());
    }

    /**
     * Needs the status date strictly after the actual start and a fixed cost of at least 1e-7.
     */
    private boolean hasStartedFixedCost(Task task) {
        return DateTimeValue.greaterThan(this.statusDate, task.getValueInternal(Tsk.ACTUAL_START)) && task.get(Tsk.FIXED_COST.Clone()).doubleValue() >= 1.0E-7d;
    }

    /**
     * Same test against the baseline: the status date must be after the baseline start and the
     * baseline fixed cost above 1e-7.
     */
    private boolean hasStartedBaselineFixedCost(TaskBaseline taskBaseline) {
        return taskBaseline != null && DateTimeValue.greaterThan(this.statusDate, taskBaseline.getStartValue()) && taskBaseline.getFixedCost() > 1.0E-7d;
    }

    /**
     * Working time between two dates on the given calendar, as a Duration in the given format. It
     * is zero when either date is MIN_VALUE, the dates are equal, or there is no calendar.
     */
    private Duration getVariance(DateTimeValue dateTimeValue, DateTimeValue dateTimeValue2, Calendar calendar, byte format) {
        if (DateTimeValue.areEqual(dateTimeValue, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(dateTimeValue2, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(dateTimeValue, dateTimeValue2) || calendar == null) {
            return this.project.getDuration(0.0, format);
        }
        DateTimeValue earlier = new DateTimeValue();
        DateTimeValue later = new DateTimeValue();
        // Negative when the first date falls before the second.
        int sign = 1;
        // The work time is always measured from the earlier to the later date and then negated
        // when the first date is earlier. For example, a start one working day before its baseline
        // gives minus one day.
        if (DateTimeValue.lessThan(dateTimeValue, dateTimeValue2)) {
            sign = 1 * (-1);
            dateTimeValue.copyTo(earlier);
            dateTimeValue2.copyTo(later);
        } else {
            dateTimeValue2.copyTo(earlier);
            dateTimeValue.copyTo(later);
        }
        ValueAccumulator workTime = calendar.getWorkTimeBetween(earlier.copy(), later.copy()).copy();
        if (sign < 0) {
            ValueAccumulator.negate(workTime).copyTo(workTime);
        }
        return this.project.createDuration(workTime.copy(), format);
    }

    /**
     * Overtime work to date from the assignment's second timephased list, walked the same way as
     * in getWorkToDate.
     */
    private ValueAccumulator getOvertimeWorkToDate(ResourceAssignment resourceAssignment) {
        // No overtime timephased data means zero overtime work.
        if (resourceAssignment.getStartTimephasedC() == null || resourceAssignment.getStartTimephasedC().getCount() == 0) {
            return ValueAccumulator.ZERO;
        }
        ValueAccumulator work = ValueAccumulator.ZERO.copy();
        ValueAccumulator elapsedToDate = resourceAssignment.getCalendarOrDefault().getWorkTimeBetween(resourceAssignment.getDateValue(Asn.START).copy(), this.statusDate.copy()).copy();
        ValueAccumulator elapsed = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < resourceAssignment.getStartTimephasedC().getCount(); i++) {
            ResourceTimeSpan resourceTimeSpan = (ResourceTimeSpan) resourceAssignment.getStartTimephasedC().getItems().get(i);
            // Spans whose elapsed time lies within the status date are taken as they are; the
            // first span that reaches beyond it ends the walk.
            if (!ValueAccumulator.lessOrEqual(resourceTimeSpan.getElapsed(), elapsedToDate)) {
                // Only the part of this span up to the status date counts.
                DateTimeValue spanStart = resourceAssignment.getCalendarOrDefault().addWorkTime(resourceAssignment.getDateValue(Asn.START).copy(), elapsed.copy()).copy();
                ValueAccumulator remaining = resourceAssignment.getCalendarOrDefault().getWorkTimeBetween(spanStart.copy(), this.statusDate.copy()).copy();
                // The remaining working time to the status date is scaled by the span's lag and
                // converted to whole ticks before being added.
                work.plus(new ValueAccumulator(TypeUtil.toLong(Double.valueOf(remaining.getTicks() * resourceTimeSpan.getLag()), 14))).copyTo(work);
                break;
            }
            resourceTimeSpan.getDuration().copyTo(work);
            resourceTimeSpan.getElapsed().copyTo(elapsed);
        }
        return work;
    }

    /**
     * Accrued actual cost at the status date, chosen by the resource's accrual code. Code 1
     * prorates; code 0 with actual work takes the full cost; code 2 takes the full cost only once
     * the assignment has finished; anything else gives 0.
     */
    private double getAccruedCost(ResourceAssignment resourceAssignment, Resource resource) {
        if (!isStartedByStatusDate(resourceAssignment)) {
            return 0.0d;
        }
        int accrueAt = resource.get(Rsc.ACCRUE_AT.Clone()).intValue();
        if (accrueAt == 1) {
            return getProratedActualCost(resourceAssignment, resource);
        }
        if (isAccruedAtStart(resourceAssignment, accrueAt)) {
            return TypeUtil.toDouble(resourceAssignment.getDecimal(Asn.COST), 15);
        }
        if (accrueAt == 2) {
            return getCostAccruedAtEnd(resourceAssignment);
        }
        return 0.0d;
    }

    /**
     * Full cost only when the finish is on or before the status date and actual work has reached
     * planned work; otherwise 0.
     */
    private double getCostAccruedAtEnd(ResourceAssignment resourceAssignment) {
        if (!DateTimeValue.lessOrEqual(resourceAssignment.getValueInternal(Asn.FINISH), this.statusDate) || !ValueAccumulator.greaterOrEqual(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpan(), resourceAssignment.get(Asn.WORK.Clone()).getTimeSpan())) {
            return 0.0d;
        }
        return TypeUtil.toDouble(resourceAssignment.getDecimal(Asn.COST), 15);
    }

    /**
     * Work done up to the status date, read from the assignment's timephased spans. elapsedToDate
     * is the calendar work time from the assignment start to the status date.
     */
    private ValueAccumulator getWorkToDate(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getStartTimephasedA() == null || resourceAssignment.getStartTimephasedA().getCount() == 0) {
            return ValueAccumulator.ZERO;
        }
        ValueAccumulator elapsedToDate = resourceAssignment.getCalendarOrDefault().getWorkTimeBetween(resourceAssignment.getDateValue(Asn.START).copy(), this.statusDate.copy()).copy();
        ValueAccumulator work = ValueAccumulator.ZERO.copy();
        ValueAccumulator elapsed = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < resourceAssignment.getStartTimephasedA().getCount(); i++) {
            ResourceTimeSpan resourceTimeSpan = (ResourceTimeSpan) resourceAssignment.getStartTimephasedA().getItems().get(i);
            // The first span extending past the status date adds only its part up to that date.
            // For example, 2 h of remaining working time with a lag of 0.5 adds 1 h.
            if (!ValueAccumulator.lessOrEqual(resourceTimeSpan.getElapsed(), elapsedToDate)) {
                // Only the part of this span up to the status date counts.
                DateTimeValue spanStart = resourceAssignment.getCalendarOrDefault().addWorkTime(resourceAssignment.getDateValue(Asn.START).copy(), elapsed.copy()).copy();
                ValueAccumulator remaining = resourceAssignment.getCalendarOrDefault().getWorkTimeBetween(spanStart.copy(), this.statusDate.copy()).copy();
                work.plus(new ValueAccumulator(TypeUtil.toLong(Double.valueOf(remaining.getTicks() * resourceTimeSpan.getLag()), 14))).copyTo(work);
                break;
            }
            // For a span wholly before the status date, work is set to that span's duration, not
            // added to it, and elapsed moves to the end of the span.
            resourceTimeSpan.getDuration().copyTo(work);
            resourceTimeSpan.getElapsed().copyTo(elapsed);
        }
        return work;
    }

    /**
     * Baseline-earned part of BCWP: it is non-zero only when the chosen baseline exists and
     * isBaselineEarned holds.
     */
    private double getBaselineCostEarned(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getBaselineCount() == 0) {
            return 0.0d;
        }
        AssignmentBaseline assignmentBaseline = resourceAssignment.getBaselines().getByNumber(this.baselineNumber);
        return (assignmentBaseline == null || !isBaselineEarned(resourceAssignment, (Baseline) assignmentBaseline)) ? 0.0d : getEarnedBaselineCost(resourceAssignment, assignmentBaseline);
    }

    /**
     * Timephased earned cost: a work scale times the share of work done. For example, a rate-table
     * amount of 150000 gives 1500 − baseline cost 1200 = 300, and at a ratio of 0.5 this earns
     * 150.
     */
    private double getTimephasedEarnedCost(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getBaselineCount() == 0) {
            return 0.0d;
        }
        AssignmentBaseline assignmentBaseline = resourceAssignment.getBaselines().getByNumber(this.baselineNumber);
        if (assignmentBaseline == null) {
            return 0.0d;
        }
        if (!hasBaselineWork(assignmentBaseline)) {
            return 0.0d;
        }
        if (assignmentBaseline.getRateTable().getSummary().getAmount() <= 0.0d) {
            return 0.0d;
        }
        // The work scale is stored on the assignment because addEarnedProrated reads it during the
        // task pass. When any check above returns early, the stored scale is left as it was.
        resourceAssignment.setWorkScale(MathHelper.round(assignmentBaseline.getRateTable().getSummary().getAmount() / 100.0d, 4) - assignmentBaseline.getCostAsDouble());
        if (resourceAssignment.getWorkScale() <= 0.0d) {
            return 0.0d;
        }
        return resourceAssignment.getWorkScale() * getWorkCompleteRatio(resourceAssignment);
    }

    /**
     * Share of planned work done so far, overtime included. For example, 300 + 60 minutes against
     * 480 gives 0.75; zero or negative planned work gives 0.
     */
    private double getWorkCompleteRatio(ResourceAssignment resourceAssignment) {
        double work = resourceAssignment.get(Asn.WORK.Clone()).getTimeSpan().getTotalMinutes();
        if (work <= 0.0d) {
            return 0.0d;
        }
        return (getWorkToDate(resourceAssignment).getTotalMinutes() + getOvertimeWorkToDate(resourceAssignment).getTotalMinutes()) / work;
    }

    /**
     * Resources of type 2 and assignments without the chosen baseline or its rate table schedule
     * nothing; otherwise the table is read on the assignment's calendar.
     */
    private double getScheduledBaselineCost(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
            return 0.0d;
        }
        if (resourceAssignment.getBaselineCount() == 0) {
            return 0.0d;
        }
        ZeroRateTable zeroRateTable = null;
        AssignmentBaseline assignmentBaseline = resourceAssignment.getBaselines().getByNumber(this.baselineNumber);
        if (assignmentBaseline != null) {
            zeroRateTable = assignmentBaseline.getRateTable();
        }
        if (zeroRateTable == null) {
            return 0.0d;
        }
        return getScheduledCost(zeroRateTable, resourceAssignment.getCalendarOrDefault());
    }

    /**
     * Amount scheduled up to the status date from a rate table. It stays 0 until the table has
     * started by the status date and a calendar is available.
     */
    private double getScheduledCost(ZeroRateTable zeroRateTable, Calendar calendar) {
        if (!isTableStarted(zeroRateTable) || calendar == null) {
            return 0.0d;
        }
        DateTimeValue periodStart = zeroRateTable.getSummary().getStart().copy();
        DateTimeValue periodEnd = DateTimeValue.MIN_VALUE.copy();
        double amount = 0.0d;
        double previousAmount = 0.0d;
        Iterator it = zeroRateTable.getEntries().iterator();
        try {
            while (it.hasNext()) {
                AmountEntry amountEntry = (AmountEntry) it.next();
                amountEntry.getDate().copyTo(periodEnd);
                // Entries on or after the status date stop the walk. Each earlier entry moves the
                // period start to its date and its amount becomes the current amount.
                if (DateTimeValue.lessOrEqual(this.statusDate, periodEnd)) {
                    break;
                }
                previousAmount = amount;
                amount = amountEntry.getAmount();
                periodEnd.copyTo(periodStart);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        // If every entry was passed, or the status date lands exactly on an entry date, the last
        // amount is returned without interpolation.
        if (DateTimeValue.areEqual(periodStart, periodEnd) || DateTimeValue.areEqual(this.statusDate, periodEnd)) {
            return amount;
        }
        // Interpolate within the period that contains the status date.
        long elapsed = calendar.getWorkTimeBetween(periodStart.copy(), this.statusDate.copy()).getTicks();
        long total = calendar.getWorkTimeBetween(periodStart.copy(), periodEnd.copy()).getTicks();
        // Linear interpolation by working time. For example, amounts 100 and 300 with 2 h of 8 h
        // elapsed give 100 + 200 × 2 / 8 = 150; a zero-length period returns the amount directly.
        return total == 0L ? amount : previousAmount + (((amount - previousAmount) * elapsed) / total);
    }

    /**
     * Scheduled cost from the resource's chosen baseline rate table on the resource calendar; no
     * baseline or no table gives 0.
     */
    private double getResourceScheduledCost(Resource resource) {
        if (resource.getBaselines().size() == 0) {
            return 0.0d;
        }
        ZeroRateTable zeroRateTable = null;
        Baseline baseline = resource.getBaselines().getByNumber(this.baselineNumber);
        if (baseline != null) {
            zeroRateTable = baseline.getRateTable();
        }
        if (zeroRateTable == null) {
            return 0.0d;
        }
        return getScheduledCost(zeroRateTable, resource.get(Rsc.CALENDAR.Clone()));
    }

    /**
     * Actual fixed cost at the status date, chosen by the task's fixed-cost accrual code. Code 0
     * counts once work has started; code 2 needs an actual finish by the status date and 100%
     * complete; everything else, including code 0 at 0% work, is prorated.
     */
    private double getFixedCostActual(Task task) {
        if (!hasStartedFixedCost(task)) {
            return 0.0d;
        }
        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0 && task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0) {
            return task.get(Tsk.FIXED_COST.Clone()).doubleValue();
        }
        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
            if (DateTimeValue.lessOrEqual(task.getValueInternal(Tsk.ACTUAL_FINISH), this.statusDate) && task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
                return task.get(Tsk.FIXED_COST.Clone()).doubleValue();
            }
            return 0.0d;
        }
        return getProratedFixedCost(task);
    }

    /**
     * If the status date is at or past the point where the actual work ends on the task calendar,
     * the fixed cost scales by percent complete (for example, 40% of 500 = 200). Otherwise it
     * scales by the work-done ratio.
     */
    private double getProratedFixedCost(Task task) {
        double cost;
        if (DateTimeValue.greaterOrEqual(this.statusDate, task.getEffectiveCalendar().addWork(task.getDateValue(Tsk.ACTUAL_START).copy(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone()))) {
            cost = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() * task.get(Tsk.FIXED_COST.Clone()).doubleValue() / 100.0d;
        } else {
            cost = getTaskWorkRatio(task) * task.get(Tsk.FIXED_COST.Clone()).doubleValue();
        }
        return MathHelper.round(cost, 4);
    }

    /**
     * Earned fixed cost uses the baseline fixed cost, with the same accrual rules and proration as
     * getFixedCostActual. Code 2 here needs only an actual finish by the status date, with no
     * percent check.
     */
    private double getEarnedFixedCost(Task task) {
        TaskBaseline taskBaseline = task.getBaselines().getByNumber(this.baselineNumber);
        double earned = 0.0d;
        // Nothing is earned without the baseline, before the actual start, or when the baseline
        // fixed cost is below 1e-7.
        if (taskBaseline != null && !DateTimeValue.lessOrEqual(this.statusDate, task.getValueInternal(Tsk.ACTUAL_START)) && !(taskBaseline.getFixedCost() < 1.0E-7d)) {
            if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0) {
                return taskBaseline.getFixedCost();
            }
            if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
                return DateTimeValue.lessOrEqual(task.getValueInternal(Tsk.ACTUAL_FINISH), this.statusDate) ? taskBaseline.getFixedCost() : earned;
            }
            double fixedCost;
            if (DateTimeValue.greaterOrEqual(this.statusDate, task.getEffectiveCalendar().addWork(task.getDateValue(Tsk.ACTUAL_START).copy(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone()))) {
                fixedCost = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() * taskBaseline.getFixedCost() / 100.0d;
            } else {
                fixedCost = getTaskWorkRatio(task) * taskBaseline.getFixedCost();
            }
            return MathHelper.round(fixedCost, 4);
        }
        return earned;
    }

    /**
     * Scheduled fixed cost follows the baseline dates rather than actuals. Code 0 gives the full
     * baseline cost once started, code 2 once the baseline finish has passed, and other codes
     * prorate by working periods.
     */
    private double getScheduledFixedCost(Task task) {
        TaskBaseline taskBaseline = task.getBaselines().getByNumber(this.baselineNumber);
        if (taskBaseline == null) {
            return 0.0d;
        }
        if (!hasStartedBaselineFixedCost(taskBaseline)) {
            return 0.0d;
        }
        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 0) {
            return taskBaseline.getFixedCost();
        }
        if (task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue() == 2) {
            if (DateTimeValue.lessOrEqual(taskBaseline.getFinishValue(), this.statusDate)) {
                return taskBaseline.getFixedCost();
            }
            return 0.0d;
        }
        return getProratedBaselineFixedCost(task, taskBaseline);
    }

    /**
     * Counts nextWorkingStart steps from baseline start to finish and from start to the status
     * date, then charges an equal share per step. For example, 5 periods at a fixed cost of 1000
     * are 200 each, so 2 elapsed steps give 400.
     */
    private double getProratedBaselineFixedCost(Task task, TaskBaseline taskBaseline) {
        DateTimeValue current = taskBaseline.getStartValue().copy();
        Calendar effectiveCalendar = task.getEffectiveCalendar();
        int periods = 0;
        while (DateTimeValue.lessThan(current, taskBaseline.getFinishValue())) {
            effectiveCalendar.nextWorkingStart(current.copy()).copyTo(current);
            periods++;
        }
        // Zero periods, when start is not before finish, give a zero rate and avoid dividing by
        // zero.
        double costPerPeriod = periods == 0 ? 0.0d : taskBaseline.getFixedCost() / periods;
        taskBaseline.getStartValue().copyTo(current);
        int elapsedPeriods = 0;
        while (DateTimeValue.lessThan(current, this.statusDate)) {
            effectiveCalendar.nextWorkingStart(current.copy()).copyTo(current);
            elapsedPeriods++;
        }
        double cost = costPerPeriod * elapsedPeriods;
        // The cap keeps a status date past the baseline finish from exceeding the fixed cost; for
        // example, 7 steps × 200 = 1400 is cut to 1000.
        if (cost > taskBaseline.getFixedCost()) {
            cost = taskBaseline.getFixedCost();
        }
        return MathHelper.round(cost, 4);
    }

    /**
     * Scheduled cost from the task's chosen baseline rate table on the task's effective calendar;
     * no baseline or no table gives 0.
     */
    private double getTaskScheduledCost(Task task) {
        if (task.getBaselines().size() == 0) {
            return 0.0d;
        }
        ZeroRateTable zeroRateTable = null;
        TaskBaseline taskBaseline = task.getBaselines().getByNumber(this.baselineNumber);
        if (taskBaseline != null) {
            zeroRateTable = taskBaseline.getRateTable();
        }
        if (zeroRateTable == null) {
            return 0.0d;
        }
        return getScheduledCost(zeroRateTable, task.getEffectiveCalendar());
    }

    /**
     * Work done to date summed over all the task's assignments, divided by the task's planned work
     * and rounded to four places. It is 0 when either total is not positive.
     */
    private double getTaskWorkRatio(Task task) {
        double ratio = 0.0d;
        ValueAccumulator totalWork = ValueAccumulator.ZERO.copy();
        Iterator it = task.getAssignments().iterator();
        try {
            while (it.hasNext()) {
                ValueAccumulator.add(totalWork, getWorkToDate((ResourceAssignment) it.next())).copyTo(totalWork);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        if (ValueAccumulator.greaterThan(totalWork, ValueAccumulator.ZERO) && ValueAccumulator.greaterThan(task.get(Tsk.WORK.Clone()).getTimeSpan(), ValueAccumulator.ZERO)) {
            ratio = totalWork.getTotalMinutes() / task.get(Tsk.WORK.Clone()).getTimeSpan().getTotalMinutes();
        }
        return MathHelper.round(ratio, 4);
    }

    @Override // com.aspose.tasks.ItemSink
    public final void accept(Project project) {
        this.project = project;
        this.durationFormat = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
        project.getDuration(0.0, this.durationFormat).CloneTo(this.zeroDuration);
        DateTimeValue.MIN_VALUE.copyTo(this.statusDate);
        this.baselineNumber = this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue();
        // A baseline setting of -1 is read as baseline 0 for the cost calculations.
        if (this.baselineNumber == -1) {
            this.baselineNumber = 0;
        }
        this.project.getDateValue(Prj.STATUS_DATE).copyTo(this.statusDate);
        // Without a status date, use today at the default finish time.
        if (DateTimeValue.areEqual(this.statusDate, DateTimeValue.MIN_VALUE) && this.project.get(Prj.CALENDAR.Clone()) != null) {
            DateTimeValue.now().getDate().add(this.project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy()).copyTo(this.statusDate);
        }
    }

    /**
     * Start and finish variance of an assignment against the first baseline whose number matches.
     * With no assignment calendar it falls back to the project calendar.
     */
    private void calculateAssignmentVariance(ResourceAssignment resourceAssignment, int number) {
        Calendar calendarOrDefault = resourceAssignment.getCalendarOrDefault();
        if (calendarOrDefault == null) {
            calendarOrDefault = this.project.get(Prj.CALENDAR.Clone());
        }
        Calendar calendar = calendarOrDefault;
        boolean hasStart = false;
        boolean hasFinish = false;
        Duration startVariance = this.zeroDuration.Clone();
        Duration finishVariance = this.zeroDuration.Clone();
        int index = 0;
        while (index < resourceAssignment.getBaselineCount()) {
            AssignmentBaseline assignmentBaseline = resourceAssignment.getBaselines().getAt(index);
            if (assignmentBaseline.getBaselineNumber() != number) {
                index++;
                continue;
            }
            // Each variance is computed only if the baseline holds that date; a missing date
            // leaves a zero variance.
            if (assignmentBaseline.getStartValue().hasValue()) {
                getVariance(resourceAssignment.getDateValue(Asn.START).copy(), ((DateTimeValue) assignmentBaseline.getStartValue().getValue()).copy(), calendar, this.durationFormat).CloneTo(startVariance);
                hasStart = true;
            }
            if (assignmentBaseline.getFinishValue().hasValue()) {
                getVariance(resourceAssignment.getDateValue(Asn.FINISH).copy(), ((DateTimeValue) assignmentBaseline.getFinishValue().getValue()).copy(), calendar, this.durationFormat).CloneTo(finishVariance);
                hasFinish = true;
            }
            break;
        }
        resourceAssignment.set(Asn.START_VARIANCE.Clone(), (hasStart ? startVariance : this.zeroDuration).Clone());
        resourceAssignment.set(Asn.FINISH_VARIANCE.Clone(), (hasFinish ? finishVariance : this.zeroDuration).Clone());
    }

    /**
     * Writes task start and finish variances against the matching baseline, zero when none
     * matches, then recurses into every child.
     */
    private void calculateTaskVariance(Task task, int number) {
        if (task.getBaselines().size() > 0) {
            boolean found = false;
            Duration startVariance = this.zeroDuration.Clone();
            Duration finishVariance = this.zeroDuration.Clone();
            Calendar effectiveCalendar = task.getEffectiveCalendar();
            for (int index = 0; index < task.getBaselines().size() && !found; index++) {
                TaskBaseline taskBaseline = task.getBaselines().getAt(index);
                if (taskBaseline.getBaselineNumber() == number) {
                    getVariance(task.getDateValue(Tsk.START).copy(), taskBaseline.getStartValue().copy(), effectiveCalendar, this.durationFormat).CloneTo(startVariance);
                    getVariance(task.getDateValue(Tsk.FINISH).copy(), taskBaseline.getFinishValue().copy(), effectiveCalendar, this.durationFormat).CloneTo(finishVariance);
                    found = true;
                }
            }
            task.set(Tsk.START_VARIANCE.Clone(), (found ? startVariance : this.zeroDuration).Clone());
            task.set(Tsk.FINISH_VARIANCE.Clone(), (found ? finishVariance : this.zeroDuration).Clone());
        } else {
            task.set(Tsk.START_VARIANCE.Clone(), this.zeroDuration.Clone());
            task.set(Tsk.FINISH_VARIANCE.Clone(), this.zeroDuration.Clone());
        }
        Iterator it = task.getChildren().iterator();
        try {
            while (it.hasNext()) {
                calculateTaskVariance((Task) it.next(), number);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Reads the project's baseline-for-earned-value setting as stored, without the -1 to 0 mapping
     * that accept applies to baselineNumber.
     */
    private void calculateVariances() {
        for (int i = 0; i < this.project.getResourceAssignments().size(); i++) {
            calculateAssignmentVariance(this.project.getResourceAssignments().getAt(i), this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue());
        }
        calculateTaskVariance(this.project.getRootTask(), this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue());
    }

    /**
     * Adds each resourced assignment's stored BCWS and ACWP to the task, along with its earned
     * value by accrual code. Tasks read these values, so calculateAssignments must have run first.
     */
    private void addAssignmentValues(Task task) {
        TaskBaseline taskBaseline = task.getBaselines().getByNumber(this.baselineNumber);
        Iterator it = task.getAssignments().iterator();
        try {
            while (it.hasNext()) {
                ResourceAssignment resourceAssignment = (ResourceAssignment) it.next();
                if (resourceAssignment.getResource() == null) {
                    continue;
                }
                // Assignment BCWS counts only when the task baseline cost is non-zero.
                if (taskBaseline != null && CostValue.notEqual(taskBaseline.getCostDecimal(), CostValue.ZERO)) {
                    task.set(Tsk.BCWS.Clone(), Double.valueOf(task.get(Tsk.BCWS.Clone()).doubleValue() + resourceAssignment.get(Asn.BCWS.Clone()).doubleValue()));
                }
                // Assignment ACWP counts only once the assignment reports some percent work
                // complete.
                if (resourceAssignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0) {
                    task.set(Tsk.ACWP.Clone(), Double.valueOf(task.get(Tsk.ACWP.Clone()).doubleValue() + resourceAssignment.get(Asn.ACWP.Clone()).doubleValue()));
                }
                addEarnedValue(task, taskBaseline, resourceAssignment);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * A task at 100% complete earns the assignment's full BCWS as BCWP.
     */
    private void addEarnedAtEnd(Task task, TaskBaseline taskBaseline, ResourceAssignment resourceAssignment) {
        if (taskBaseline != null && task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100) {
            task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + resourceAssignment.get(Asn.BCWS.Clone()).doubleValue()));
        }
    }

    /**
     * Earns the full assignment BCWS once the baseline start is on or before the status date and
     * the task has any percent complete.
     */
    private void addEarnedAtStart(Task task, TaskBaseline taskBaseline, ResourceAssignment resourceAssignment) {
        if (taskBaseline != null && DateTimeValue.lessOrEqual(taskBaseline.getStartValue(), this.statusDate) && task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + resourceAssignment.get(Asn.BCWS.Clone()).doubleValue()));
        }
    }

    /**
     * Accrual code 0 goes to the start rule and 2 to the end rule; every other code is prorated.
     */
    private void addEarnedValue(Task task, TaskBaseline taskBaseline, ResourceAssignment resourceAssignment) {
        int accrueAt = resourceAssignment.getResource().get(Rsc.ACCRUE_AT.Clone()).intValue();
        if (accrueAt == 0) {
            addEarnedAtStart(task, taskBaseline, resourceAssignment);
        } else if (accrueAt == 2) {
            addEarnedAtEnd(task, taskBaseline, resourceAssignment);
        } else {
            addEarnedProrated(task, taskBaseline, resourceAssignment);
        }
    }

    /**
     * Prorated earning needs a task baseline with a non-empty rate table and the matching
     * assignment baseline; otherwise it adds nothing.
     */
    private void addEarnedProrated(Task task, TaskBaseline taskBaseline, ResourceAssignment resourceAssignment) {
        if (taskBaseline == null || taskBaseline.getRateTable() == null || taskBaseline.getRateTable().isEmpty()) {
            return;
        }
        AssignmentBaseline assignmentBaseline = resourceAssignment.getBaselines().getByNumber(this.baselineNumber);
        if (assignmentBaseline == null) {
            return;
        }
        // Adds the work scale stored during the assignment pass times the work-done ratio.
        task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + MathHelper.round(resourceAssignment.getWorkScale() * getWorkCompleteRatio(resourceAssignment), 4)));
        // A NaN result resets the task's whole accumulated BCWP to 0, not just this assignment's
        // share.
        if (DoubleUtils.isNaN(task.get(Tsk.BCWP.Clone()).doubleValue())) {
            task.set(Tsk.BCWP.Clone(), Double.valueOf(0.0d));
        }
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            double baselineCost = assignmentBaseline.getCostAsDouble();
            // A baseline cost below 1e-7 is replaced by cost per use × units.
            if (baselineCost < 1.0E-7d) {
                baselineCost = TypeUtil.toDouble(resourceAssignment.getResource().getDecimal(Rsc.COST_PER_USE), 15) * resourceAssignment.get(Asn.UNITS.Clone()).doubleValue();
            }
            double cost = MathHelper.round(baselineCost, 4);
            // A milestone earns the cost scaled by percent complete (for example, 800 at 50% gives
            // 400); any other task earns the full cost.
            task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + (task.get(Tsk.IS_MILESTONE.Clone()).getValue() ? MathHelper.round((cost * task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) / 100.0d, 4) : MathHelper.round(cost, 4))));
        }
    }

    /**
     * Adds the task's own fixed cost into BCWS, BCWP and ACWP before the children are rolled up.
     */
    private void addFixedCosts(Task task) {
        task.set(Tsk.BCWS.Clone(), Double.valueOf(task.get(Tsk.BCWS.Clone()).doubleValue() + getScheduledFixedCost(task)));
        task.set(Tsk.BCWP.Clone(), Double.valueOf(task.get(Tsk.BCWP.Clone()).doubleValue() + getEarnedFixedCost(task)));
        task.set(Tsk.ACWP.Clone(), Double.valueOf(task.get(Tsk.ACWP.Clone()).doubleValue() + getFixedCostActual(task)));
    }
}
