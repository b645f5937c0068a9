/*
 * Tests resource assignments: an assignment matches only when it is enabled and its task equals
 * the held task. check casts any item to ResourceAssignment first.
 */
package com.aspose.tasks;

class AssignmentTaskCondition implements ICondition {
    private final Task task;

    public AssignmentTaskCondition(Task task) {
        this.task = task;
    }

    public final boolean matchesTask(ResourceAssignment assignment) {
        return assignment.isEnabled() && this.task.equals(assignment.getTask());
    }

    @Override
    public boolean check(Object item) {
        return this.matchesTask((ResourceAssignment) item);
    }
}
