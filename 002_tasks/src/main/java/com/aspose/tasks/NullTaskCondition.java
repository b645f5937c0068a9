/*
 * Condition that accepts a task when its IS_NULL attribute is true; check casts any object to
 * Task.
 */
package com.aspose.tasks;

class NullTaskCondition implements ICondition {
    public final boolean isNull(Task task) {
        return task.get(Tsk.IS_NULL.Clone()).getValue();
    }

    @Override
    public boolean check(Object obj) {
        return isNull((Task) obj);
    }
}
