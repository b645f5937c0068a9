/*
 * Keeps a task's resource assignments in step with work-driven changes. New units or a new
 * assignment redistribute work. A start change sets finish dates to the task finish and bounds
 * peak units. A WorkScaledAssignment serves as scheduler, and a ScheduleUpdater finalizes changed
 * assignments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class WorkAssignmentUpdater extends AssignmentBase {
    private final WorkScaledAssignment costHelper;
    private final ScheduleUpdater usageTracker = new ScheduleUpdater();

    public WorkAssignmentUpdater(Task task) {
        super(task);
        costHelper = new WorkScaledAssignment(task);
    }

    @Override
    protected void assignUnits(ResourceAssignment assignment, double units) {
        // Units below 1e-07 count as zero, are set directly, and nothing is rescheduled.
        if (units < 1e-07) {
            updateUnits(assignment, 0.0);
            return;
        }

        // Work is redistributed before the task schedule and durations are recalculated; the
        // assignment's stop comes last, from the new duration.
        distributeWork();

        getTask().refreshSchedule();
        getTask().recalculateDurations();
        assignment.recalcStopFromDuration();
        updateAssignmentState(assignment);
    }

    @Override
    protected AssignmentWorkUpdater getScheduler() {
        return costHelper;
    }

    @Override
    void onStartChanged(DateTimeValue date) {
        final ItemList<ResourceAssignment> assignments = getTask().getAssignmentsForThis();
        // With no assignments, refreshProject is not called.
        if (assignments.size() == 0) {
            return;
        }

        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                // Only assignments finishing on or before date are changed.
                if (DateTimeValue.greaterThan(assignment.getDateValue(Asn.FINISH), date)) {
                    continue;
                }

                DateTimeValue finishDate = getTask().getDateValue(Tsk.FINISH).copy();
                assignment.setDateAttribute(Asn.FINISH.Clone(), finishDate.copy());

                usageTracker.finalizeAssignment(assignment);
                usageTracker.clearSplitParts(assignment);

                assignment.trimSplitParts(finishDate.copy());
                getPendingState().computePeakUnits(assignment);

                // A NaN peak becomes 0, and a peak above units is capped: a peak of 1.5 with units
                // 1.0 is stored as 1.0.
                if (DoubleUtils.isNaN(assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue())) {
                    assignment.set(Asn.PEAK_UNITS.Clone(), 0.0);
                }

                if (assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > assignment.get(Asn.UNITS.Clone()).doubleValue()) {
                    assignment.set(Asn.PEAK_UNITS.Clone(), assignment.get(Asn.UNITS.Clone()));
                }

                final Resource resource = assignment.getResource();
                CalendarUtil.levelResource(resource);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The project is refreshed once after all assignments.
        refreshProject();
    }

    @Override
    void registerAssignment(ResourceAssignment assignment) {
        super.registerAssignment(assignment);

        distributeWork();
    }

    @Override
    void setWorkUnits(ResourceAssignment assignment, double units) {
        scheduleByUnits(assignment, units);
    }
}
