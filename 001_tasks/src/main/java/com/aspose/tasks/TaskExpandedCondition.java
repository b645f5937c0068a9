/*
 * Accepts a task when its IS_EXPANDED value converts to true; check casts any object to Task.
 */
package com.aspose.tasks;

class TaskExpandedCondition implements ICondition {
    public final boolean isExpanded(Task task) {
        return NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()));
    }

    @Override
    public boolean check(Object obj) {
        return isExpanded((Task) obj);
    }
}
