/*
 * Assignment updater whose work helper, DurationRatioCalculator, derives units from task work over
 * task duration for a sole assignment. finishAssignment caps an assignment at the task finish,
 * moves stop and resume for actual work, then recomputes variance, costs, contour variances and
 * peak units, clears split parts, refreshes the task and persists the resource. Duration changes
 * go to distributeWork and units changes to scaleWorkToUnits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Updates the assignments of a fixed duration task.
 */
final class FixedDurationProcessor extends ResourceWorkUpdater {

    /**
     * Built in the constructor from the task and returned by createWorkHelper.
     */
    private final DurationRatioCalculator calculator;
    private final ResourceAssignmentUpdater workHandler = new ResourceAssignmentUpdater();
    private final AssignmentCostCalculator costHandler = new AssignmentCostCalculator();
    private final PeakUnitsCalculator rateHandler = new PeakUnitsCalculator();
    private final AssignmentVarianceCalculator contourHandler = new AssignmentVarianceCalculator();
    private final WorkUpdater timephasedHandler = new WorkUpdater();
    private final ResourceOverallocator resourceHandler = new ResourceOverallocator();

    public FixedDurationProcessor(Task task) {
        super(task);
        calculator = new DurationRatioCalculator(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment a, double units) {
        this.updateUnitsAndCalendar(a, units);
    }
    @Override
    protected AssignmentWorkCalculator2 createWorkHelper() {
        return this.calculator;
    }
    /**
     * The steps differ from EffortDrivenProcessor: split parts are cleared rather than trimmed to
     * the finish, peak units come after cost and variance updates, and the task is refreshed
     * before the resource is persisted.
     */
    @Override
    void finishAssignment(ResourceAssignment a) {
        a.recalcStopFromDuration();
        if (DateTimeValue.greaterThan(a.getDateValue(Asn.FINISH), getTask().getDateValue(Tsk.FINISH))) {
            a.setDateAttribute(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());
        }
        // Stop is start plus actual and actual overtime work on the assignment's calendar, e.g. 5
        // hours actual and 1 hour overtime add 6 working hours; resume is then derived from that
        // stop.
        if (ValueAccumulator.greaterThan(a.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            a.setDateAttribute(Asn.STOP.Clone(),
                    a.getCalendarOrDefault().addWork(
                            a.getDateValue(Asn.START).copy(),
                            ValueAccumulator.add(
                                    a.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                    a.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())
                                    .copy()).copy());
            a.setDateAttribute(Asn.RESUME.Clone(),
                    a.getCalendarOrDefault().getNextWorkStartSame(a.getDateValue(Asn.STOP).copy()).copy());
        }
        this.timephasedHandler.updateWorkVariance(a);
        this.costHandler.updateActualCosts(a);
        this.contourHandler.updateVariances(a);
        this.rateHandler.computePeakUnits(a);
        this.workHandler.clearSplitParts(a);

        Resource res = a.get(Asn.RESOURCE.Clone());
        a.get(Asn.TASK.Clone()).refreshSchedule();
        this.resourceHandler.persist(res);
        this.resourceHandler.collectAssignments(res);
    }
    @Override
    void recalculateFromDuration(ValueAccumulator duration) {
        this.distributeWork(duration.copy());
    }
    /**
     * Adding an assignment refreshes the schedule without redistributing work.
     */
    @Override
    void addAssignment(ResourceAssignment a) {
        super.addAssignment(a);
        getTask().refreshSchedule();
    }
    @Override
    void applyUnitsChange(ResourceAssignment a, double units) {
        this.scaleWorkToUnits(a, units);
    }
}
