/*
 * Condition that accepts a task when its expanded flag, converted from a nullable boolean, is
 * true.
 */
package com.aspose.tasks;

class ExpandedTaskFilter implements ICondition {
    public final boolean isExpanded(Task source) {
        return NullableBool.to_Boolean(source.get(Tsk.IS_EXPANDED.Clone()));
    }

    @Override
    public boolean check(Object source) {
        return isExpanded((Task)source);
    }
}
