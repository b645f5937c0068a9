/*
 * Collects tasks that pass ValidTaskCondition: the task is not null, its UID is not 0, it is not a
 * summary task, and it is active.
 */
package com.aspose.tasks;

class ValidTaskFilter extends FilteringTaskCollector {
    public ValidTaskFilter() {
        super(new ValidTaskCondition());
    }

    private static class ValidTaskCondition implements ICondition {
        public final boolean isValidTask(Task task) {
            // The checks run left to right with short-circuit &&, so a null task returns false
            // before any attribute is read.
            return (task != null)
                    && (task.getTypedAttribute(Integer.class, Tsk.UID.Clone()).intValue() != 0)
                    && !task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
                    .booleanValue()
                    && task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
        }

        @Override
        public boolean check(Object o) {
            return isValidTask((Task) o);
        }
    }
}
