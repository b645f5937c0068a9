package com.aspose.tasks;

class NoSuccessorsCondition implements ICondition {

    /**
     * Checks whether the task is active, has no successors and is not manual.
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
        return targetTask.getSuccessors().size() == 0;
    }

    @Override
    public boolean check(Object input) {
        return matches((Task) input);
    }
}
