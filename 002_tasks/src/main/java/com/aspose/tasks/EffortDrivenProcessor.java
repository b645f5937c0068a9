/*
 * Keeps a task's work spread across its assignments. applyUnits gives every assignment of the task
 * an equal share of task work, recalculateAssignments rebuilds each assignment's work from task
 * duration, contour and units, and finishAssignment caps the finish, moves stop and resume for
 * actual work and then refreshes peak units, variances, costs and the resource. The
 * WorkBasedPeakCalculator is the helper handed to the base class through createWorkHelper. Both
 * bulk passes end with updateProjectTotals and dispose the iterator when it is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Effort driven task: the task Work is divided between its assignments.
 */
final class EffortDrivenProcessor extends ResourceWorkUpdater {

    /**
     * Built in the constructor because it needs the task; returned by createWorkHelper.
     */
    private final WorkBasedPeakCalculator peakCalculator;
    private final AssignmentCostCalculator costHandler = new AssignmentCostCalculator();
    private final PeakUnitsCalculator rateHandler = new PeakUnitsCalculator();
    private final AssignmentVarianceCalculator contourHandler = new AssignmentVarianceCalculator();
    /**
     * Shared by applyUnits, recalculateAssignments and finishAssignment to update work variance.
     */
    private final WorkUpdater timephasedHandler = new WorkUpdater();
    /**
     * Collects each touched resource's assignments; finishAssignment also persists the resource
     * through it.
     */
    private final ResourceOverallocator resourceHandler = new ResourceOverallocator();

    public EffortDrivenProcessor(Task task) {
        super(task);
        peakCalculator = new WorkBasedPeakCalculator(task);
    }

    /**
     * Sets start and units on a, then writes a work share to every assignment of the task. The
     * share is gated by a's units, not each assignment's own: when a's units are 0 or below, every
     * assignment gets zero work.
     */
    @Override
    protected void applyUnits(ResourceAssignment a, double units) {
        a.setDateAttribute(Asn.START.Clone(), getTask().getDateValue(Tsk.START).copy());
        a.set(Asn.UNITS.Clone(), Double.valueOf(units));

        // Returning on an empty list also skips updateProjectTotals.
        ItemList all = getTask().getAssignmentsForThis();
        if (all.size() == 0) {
            return;
        }

        // When countActiveAssignments gives 0 every share is zero even if task work is not;
        // otherwise work is split by the full list size, e.g. 900 minutes over 3 assignments gives
        // 300 each.
        int dovetailedCount = countActiveAssignments(all);
        ValueAccumulator work = (dovetailedCount == 0
                ? ValueAccumulator.ZERO
                : ValueAccumulator.fromMinutes(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / all.size())).copy();

        Iterator iterator = all.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment x = (ResourceAssignment) iterator.next();
                x.set(Asn.WORK.Clone(),
                        (a.get(Asn.UNITS.Clone()).doubleValue() > 0
                                ? x.getParentProject().toProjectDuration(work.copy())
                                : x.getParentProject().getDurationZero()).Clone());

                updateWorkState(x);

                // Finish must be set before calculatePeakUnits, which measures working time
                // between this assignment's start and finish.
                x.setDateAttribute(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());

                timephasedHandler.updateWorkVariance(x);
                x.setTimephasedData(null);
                x.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(calculatePeakUnits(x, dovetailedCount)));
                // Zero task work over a zero working span gives 0/0, a NaN that is stored as 0.
                if (DoubleUtils.isNaN(x.get(Asn.PEAK_UNITS.Clone()).doubleValue())) {
                    x.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(0.0));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        updateProjectTotals();
    }

    /**
     * Rebuilds each assignment's work from the task duration scaled by its work contour and units,
     * then recalculates stop, updates variance, clears timephased data and recomputes peak units,
     * turning NaN into 0 and cutting anything above the assignment's units down to the units.
     */
    @Override
    protected void recalculateAssignments() {
        ItemList all = getTask().getAssignmentsForThis();
        if (all.size() == 0) {
            return;
        }

        Iterator iterator = all.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment x = (ResourceAssignment) iterator.next();
                Duration work = x.getParentProject().toProjectWork(
                        AssignmentTimephasedBuilder.scaleWorkByContour(
                            getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(),
                                x.get(Asn.WORK_CONTOUR.Clone()).intValue(),
                                x.get(Asn.UNITS.Clone()).doubleValue()).copy());
                x.set(Asn.WORK.Clone(), work.Clone());
                updateWorkState(x);

                x.recalcStopFromDuration();
                timephasedHandler.updateWorkVariance(x);
                x.setTimephasedData(null);

                rateHandler.computePeakUnits(x);

                if (DoubleUtils.isNaN(x.get(Asn.PEAK_UNITS.Clone()).doubleValue())) {
                    x.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(0.0));
                }
                // E.g. a computed peak of 1.5 with units of 1.0 is stored as 1.0.
                if (x.get(Asn.PEAK_UNITS.Clone()).doubleValue() > x.get(Asn.UNITS.Clone()).doubleValue()) {
                    x.set(Asn.PEAK_UNITS.Clone(), x.get(Asn.UNITS.Clone()));
                }

                // Only collects the resource's assignments here; the persist call is made in
                // finishAssignment alone.
                this.resourceHandler.collectAssignments(x.get(Asn.RESOURCE.Clone()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        updateProjectTotals();
    }

    /**
     * Peak units are the per-active-assignment share of task work divided by the assignment's
     * working minutes between start and finish: 960 work minutes, 2 active assignments and 480
     * working minutes give (960/2)/480 = 1.0. Returns 0 when no assignment is active, so the count
     * is never a divisor of zero.
     */
    private double calculatePeakUnits(ResourceAssignment a, int dovetailedCount) {
        if (dovetailedCount > 0) {
            return (a.get(Asn.TASK.Clone()).get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / dovetailedCount)
                    / a.getCalendarOrDefault().getWorkTimeBetween(a.getDateValue(Asn.START).copy(), a.getDateValue(Asn.FINISH).copy())
                    .copy().getTotalMinutes();
        }
        return 0.0;
    }

    @Override
    protected AssignmentWorkCalculator2 createWorkHelper() {
        return this.peakCalculator;
    }

    /**
     * Recomputes a's stop from its duration and caps its finish at the task finish. When actual
     * work is recorded, stop is moved to start plus actual and actual overtime work on the
     * assignment calendar, and resume to the start given by getNextWorkStartSame for that stop.
     * Split parts are trimmed to the finish before peak units, variance, actual costs and contour
     * variances are recomputed; then the resource is persisted, its assignments collected, and the
     * task is refreshed.
     */
    @Override
    void finishAssignment(ResourceAssignment a) {
        a.recalcStopFromDuration();
        if (DateTimeValue.greaterThan(a.getDateValue(Asn.FINISH), getTask().getDateValue(Tsk.FINISH))) {
            a.setDateAttribute(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());
        }
        // E.g. 6 hours of actual work and 2 hours of actual overtime add 8 working hours to the
        // start on the assignment's calendar.
        if (ValueAccumulator.greaterThan(a.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            DateTimeValue stop = a.getCalendarOrDefault().addWork(
                    a.getDateValue(Asn.START).copy(),
                    ValueAccumulator.add(
                            a.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                            a.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())
                            .copy()).copy();
            a.setDateAttribute(Asn.STOP.Clone(), stop.copy());
            a.setDateAttribute(Asn.RESUME.Clone(),
                    a.getCalendarOrDefault().getNextWorkStartSame(a.getDateValue(Asn.STOP).copy()).copy());
        }
        a.trimSplitParts(a.getDateValue(Asn.FINISH).copy());
        this.rateHandler.computePeakUnits(a);
        this.timephasedHandler.updateWorkVariance(a);
        this.costHandler.updateActualCosts(a);
        this.contourHandler.updateVariances(a);

        Resource res = a.get(Asn.RESOURCE.Clone());
        this.resourceHandler.persist(res);
        this.resourceHandler.collectAssignments(res);
        // Refreshes the task read from a's TASK attribute rather than getTask().
        a.get(Asn.TASK.Clone()).refreshSchedule();
    }

    /**
     * Passes a copy so distributeWork cannot alter the caller's value.
     */
    @Override
    void recalculateFromDuration(ValueAccumulator duration) {
        this.distributeWork(duration.copy());
    }

    /**
     * Inside a ProjectScope for the task's project, adds a and then runs applyUnits on a
     * placeholder assignment of a new empty Task. Because applyUnits rewrites every assignment of
     * getTask(), this spreads task work over the enlarged list, and the placeholder's units of 1
     * keep the shares nonzero when any assignment is active. try-with-resources closes the scope
     * even if a step throws.
     */
    @Override
    void addAssignment(ResourceAssignment a) {
        try (ProjectScope useDefaultCalendarScope = new ProjectScope(getTask().getParentProject())) {
            super.addAssignment(a);
            // force recalculation with a new assignment
            Task temp = new Task();
            ResourceAssignment fakeRa = new ResourceAssignment(temp, null);
            this.applyUnits(fakeRa, 1);
            getTask().refreshSchedule();
        }
    }

    /**
     * Units changes go through scaleWorkToUnits rather than the equal split done by applyUnits.
     */
    @Override
    void applyUnitsChange(ResourceAssignment a, double units) {
        this.scaleWorkToUnits(a, units);
    }
}
