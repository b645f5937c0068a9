/*
 * Matches a task whose outline level equals the level fixed at construction, for example level 2
 * matching only tasks at outline level 2.
 */
package com.aspose.tasks;

class OutlineLevelCondition
    implements
        ICondition {
    public OutlineLevelCondition(int level) {
        this.outlineLevel = level;
    }

    private final int outlineLevel;

    public final boolean matches(Task task) {
        return task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() == outlineLevel;
    }

    /**
     * Casts to Task, so any other object type throws ClassCastException.
     */
    @Override
    public boolean check(Object task) {
        return matches(((Task) task));
    }

}
