/*
 * Matches resource assignments that belong to one given task and whose resource is costed, as
 * reported by isCostedResource.
 */
package com.aspose.tasks;

class TaskOwnedCondition implements ICondition {
    private final Task task;

    public TaskOwnedCondition(Task subtask) {
        this.task = subtask;
    }

    public final boolean matchesTaskIfOwned(ResourceAssignment value) {
        return task.equals(value.get(Asn.TASK.Clone())) && value.isCostedResource();
    }

    @Override
    public boolean check(Object args) {
        // Any non-ResourceAssignment argument fails the cast.
        return matchesTaskIfOwned((ResourceAssignment)args);
    }

}
