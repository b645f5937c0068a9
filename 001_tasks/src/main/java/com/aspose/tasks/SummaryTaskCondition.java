/*
 * Accepts a Task when its IS_SUMMARY flag is set; check casts each item to Task.
 */
package com.aspose.tasks;

class SummaryTaskCondition implements ICondition {
    public final boolean isSummary(Task t) {
        return t.get(Tsk.IS_SUMMARY.Clone());
    }

    @Override
    public boolean check(Object item) {
        return isSummary((Task) item);
    }
}
