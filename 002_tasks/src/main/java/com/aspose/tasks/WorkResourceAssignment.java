/*
 * Handles assignments for a task. Units are applied through updateUnits and scheduleByUnits, and
 * scheduling goes through a WorkScaledAssignment2 built for the same task.
 */
package com.aspose.tasks;

class WorkResourceAssignment extends AssignmentBase
{
    private final WorkScaledAssignment2 helper;

    public WorkResourceAssignment(Task task)
    {
        super(task);

        helper = new WorkScaledAssignment2(task);
    }

    @Override
    protected void assignUnits(ResourceAssignment assignment, double cost)
    {
        updateUnits(assignment, cost);
    }

    @Override
    protected AssignmentWorkUpdater getScheduler()
    {
        return helper;
    }

    @Override
    void registerAssignment(ResourceAssignment assignment)
    {
        super.registerAssignment(assignment);
        // The task's schedule is refreshed only after the base class has registered the
        // assignment.
        getTask().refreshSchedule();
    }

    @Override
    void setWorkUnits(ResourceAssignment assignment, double units)
    {
        scheduleByUnits(assignment, units);
    }
}
