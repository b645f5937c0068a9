/*
 * Matches resource assignments that belong to one given task and for which isWorkResourceWithTask
 * is true.
 */
package com.aspose.tasks;

class TaskFlaggedCondition implements ICondition {
    private final Task task;

    public TaskFlaggedCondition(Task subtask) {
        this.task = subtask;
    }

    public final boolean matchesTaskFlagged(ResourceAssignment value) {
        return task.equals(value.get(Asn.TASK.Clone())) && value.isWorkResourceWithTask();
    }

    @Override
    public boolean check(Object args) {
        // Throws ClassCastException for any argument that is not a ResourceAssignment.
        return matchesTaskFlagged((ResourceAssignment)args);
    }
}
