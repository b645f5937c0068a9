/*
 * Handles assignments for one task. Registering an assignment or changing its units redistributes
 * work and then refreshes the task's schedule, and a unit change additionally lets a
 * ScheduleUpdater adjust the assignment last. Work-unit changes go to the base class's
 * scheduleByUnits.
 */
package com.aspose.tasks;

final class TaskAssignmentHandler extends AssignmentBase {
    private final TaskView helper;

    private final ScheduleUpdater tracker = new ScheduleUpdater();

    public TaskAssignmentHandler(Task task) {
        super(task);
        helper = new TaskView(task);
    }

    @Override
    protected void assignUnits(ResourceAssignment assignment, double units) {
        // Work is redistributed before the schedule refresh, and the tracker adjusts the
        // assignment only after both steps.
        distributeWork();
        getTask().refreshSchedule();
        tracker.adjustAssignment(assignment);
    }

    @Override
    protected AssignmentWorkUpdater getScheduler() {
        return helper;
    }

    @Override
    void registerAssignment(ResourceAssignment assignment) {
        super.registerAssignment(assignment);
        distributeWork();
        getTask().refreshSchedule();
    }

    @Override
    void setWorkUnits(ResourceAssignment assignment, double workUnits) {
        scheduleByUnits(assignment, workUnits);
    }
}
