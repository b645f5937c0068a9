/*
 * A task filter that matches only active tasks whose constraint type field equals 1. check casts
 * the context data to Task, so any other object type throws ClassCastException.
 */
package com.aspose.tasks;

class ConstrainedTaskCondition
        implements ICondition {
    public final boolean matches(Task builtinTask) {
        return isConstrained(builtinTask);
    }

    public static boolean isConstrained(Task builtinTask) {
        if (!builtinTask.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }
        return builtinTask.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1;
    }

    @Override
    public boolean check(Object contextData) {
        return matches((Task) contextData);
    }
}
