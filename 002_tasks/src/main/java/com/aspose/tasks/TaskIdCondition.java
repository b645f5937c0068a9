/*
 * Matches tasks whose ID equals the number given at construction; check casts its input to Task.
 */
package com.aspose.tasks;

class TaskIdCondition implements ICondition {
    private final int taskId;

    public TaskIdCondition(int id) {
        taskId = id;
    }

    public final boolean matches(Task task) {
        return taskId == task.get(Tsk.ID.Clone()).intValue();
    }

    @Override
    public boolean check(Object input) {
        return matches((Task) input);
    }
}
