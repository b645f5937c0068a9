/*
 * Matches assignments of one given task for which isWorkResourceWithTask is false; it is the exact
 * complement of TaskFlaggedCondition within that task.
 */
package com.aspose.tasks;

class TaskUnflaggedCondition implements ICondition {
    private final Task task;

    public TaskUnflaggedCondition(Task subtask) {
        this.task = subtask;
    }

    public final boolean matchesTaskUnflagged(ResourceAssignment value) {
        return task.equals(value.get(Asn.TASK.Clone())) && !value.isWorkResourceWithTask();
    }

    @Override
    public boolean check(Object args) {
        // Throws ClassCastException for any argument that is not a ResourceAssignment.
        return matchesTaskUnflagged((ResourceAssignment)args);
    }
}
