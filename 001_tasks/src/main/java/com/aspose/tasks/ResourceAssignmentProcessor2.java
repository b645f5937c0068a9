/*
 * Schedules the resource assignments of one task. Unit changes go to the base helpers, and work
 * updates go to a WorkRatioAssignment created for the same task. Finishing an assignment runs a
 * fixed chain: stop recalculation, finish alignment, actual work, costs, variance, peak units and
 * split cleanup, then the task schedule and finally the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class ResourceAssignmentProcessor2 extends AssignmentBase {
    public ResourceAssignmentProcessor2(Task owner) {
        super(owner);
        workRatio = new WorkRatioAssignment(owner);
    }

    @Override
    void setWorkUnits(ResourceAssignment assignment, double value) {
        applyPeakUnits(assignment, value);
    }

    @Override
    protected void assignUnits(ResourceAssignment assignment, double value) {
        updateUnits(assignment, value);
    }

    @Override
    void registerAssignment(ResourceAssignment assignment) {
        super.registerAssignment(assignment);
        getTask().refreshSchedule();
    }

    @Override
    protected ValueAccumulator getWorkDuration(ResourceAssignment assignment) {
        ValueAccumulator result = new ValueAccumulator();
        // Work comes from the current duration of the first timephased set when one is present,
        // and otherwise from the sum of the work splits.
        if (assignment.getStartTimephasedA() != null) {
            assignment.getStartTimephasedA().getCurrent().getDuration().copyTo(result);
        } else {
            TimephasedMath.sumAllAmounts(assignment.getWorkSplitCollection()).copyTo(result);
        }

        // Delay is added only to a nonzero result. For example, 8h of splits with a 2h delay gives
        // 10h, while zero work stays zero.
        if (ValueAccumulator.notEqual(result, ValueAccumulator.ZERO)) {
            ValueAccumulator.add(result, assignment.getDelay().getTimeSpanValue()).copyTo(result);
        }

        return result;
    }

    @Override
    ValueAccumulator getEffectiveDuration() {
        // Measured as working time on the task's effective calendar between the task's start and
        // finish.
        return getTask().getEffectiveCalendar().getWorkTimeBetween(getTask().getStartDate().copy(), getTask().getFinishDate().copy());
    }

    @Override
    void finishAssignment(ResourceAssignment assignment) {
        assignment.recalcStopFromDuration();
        // The finish is overwritten only when it differs from the task finish, so the assignment
        // ends with the task.
        if (DateTimeValue.notEqual(assignment.getValueInternal(Asn.FINISH), getTask().getValueInternal(Tsk.FINISH))) {
            assignment.setValueInternal(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).toJavaDate());
        }

        resetActualWork(assignment);
        AssignmentCostCalculator.updateActualCosts(assignment);
        AssignmentVariance.computeVariance(assignment);
        peakUnits.computePeakUnits(assignment);
        scheduler.clearSplitParts(assignment);

        Resource resource = assignment.getResource();
        // The resource is fetched before the task refresh, then processed and leveled after it.
        assignment.getTask().refreshSchedule();
        ResourceUtils.processResource(resource);
        CalendarUtil.levelResource(resource);
    }

    @Override
    void onDurationChanged(ValueAccumulator duration) {
        distributeRemainingWork(duration.copy());
    }

    @Override
    protected AssignmentWorkUpdater getScheduler() {
        return workRatio;
    }

    private final WorkRatioAssignment workRatio;
    private final ScheduleUpdater scheduler = new ScheduleUpdater();
    private final PeakUnitsCalculator peakUnits = new PeakUnitsCalculator();
}
