/*
 * Supplies a task collector whose condition accepts a task only when it is non-null, its UID is
 * not zero, it is not a summary task and its active flag holds a true value.
 */
package com.aspose.tasks;

/// <summary>
/// Collects active, non-summary tasks.
/// </summary>
class ActiveTaskFilter extends ConditionalTaskCollector {
    public ActiveTaskFilter() {
        super(new ActiveTaskCondition());
    }

    /// <summary>
    /// Active (non-summary) task condition for passing to ConditionalTaskCollector.
    /// </summary>
    private static class ActiveTaskCondition implements ICondition {
        public final boolean isActiveNonSummaryTask(Task task) {
            final int zeroUid = 0;

            // The && chain stops at the first false check, so a null task yields false before any
            // attribute is read; each cast then unboxes the attribute value it reads.
            return task != null && (Integer) task.getTypedAttribute(Integer.class,
                    Tsk.UID.Clone()) != zeroUid && !(Boolean) task.getTypedAttribute(Boolean.class,
                    Tsk.IS_SUMMARY.Clone()) && ((NullableBool) task.getTypedAttribute(NullableBool.class,
                    Tsk.IS_ACTIVE.Clone())).getValue();
        }

        @Override
        public boolean check(Object obj) {
            return isActiveNonSummaryTask((Task) obj);
        }
    }
}
