/*
 * Accepts a task only when it is active, not manual, and has no successor links; check casts its
 * argument to Task first.
 */
package com.aspose.tasks;

class ActiveTaskCondition implements ICondition {
    public final boolean isEligible(Task task) {
        if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }
        if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return false;
        }

        return !task.hasSuccessorLinks();
    }

    @Override
    public boolean check(Object task) {
        return this.isEligible((Task) task);
    }
}
