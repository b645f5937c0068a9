package com.aspose.tasks;

/**
 * Condition that accepts resource assignments belonging to the held task that are not material
 * costed. The task must be non-null, and check casts its argument to ResourceAssignment.
 */
class TaskAssignmentCondition implements ICondition
{
    private final Task task;

    public TaskAssignmentCondition(Task task)
    {
        this.task = task;
    }

    public final boolean matches(ResourceAssignment assignment)
    {
        return task.equals(assignment.getTask()) && !assignment.isMaterialCosted();
    }

    @Override
    public boolean check(Object item)
    {
        return matches((ResourceAssignment) item);
    }
}
