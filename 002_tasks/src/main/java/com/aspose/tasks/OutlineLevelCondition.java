/*
 * Condition that accepts a task only when its outline level equals the level fixed at
 * construction.
 */
package com.aspose.tasks;

class OutlineLevelCondition implements com.aspose.tasks.ICondition {
    private final int outlineLevel;

    public OutlineLevelCondition(final int outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    public final boolean matchesOutlineLevel(final Task task) {
        return task.get(Tsk.OUTLINE_LEVEL.Clone()) == outlineLevel;
    }

    @Override
    public boolean check(final Object e) {
        // The argument must be a Task; anything else makes the cast throw ClassCastException.
        return matchesOutlineLevel((Task)e);
    }
}
