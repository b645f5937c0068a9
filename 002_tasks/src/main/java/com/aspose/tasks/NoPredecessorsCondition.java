package com.aspose.tasks;

class NoPredecessorsCondition implements ICondition {

    /**
     * Checks whether the task is active, not manually scheduled and has no predecessors.
     *
     * @return returns boolean.
     */
    public final boolean matches(Task targetTask) {
        if (!targetTask.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }
        if (targetTask.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return false;
        }
        return targetTask.getPredecessorLinks().size() == 0;
    }

    @Override
    public boolean check(Object input) {
        return matches((Task) input);
    }
}
