/*
 * A condition that accepts a TaskBaseline only when its baseline number equals the number fixed at
 * construction.
 */
package com.aspose.tasks;

class BaselineNumberCondition implements ICondition {
    private final int baselineNumber;

    public BaselineNumberCondition(int baselineNumber) {
        this.baselineNumber = baselineNumber;
    }

    public final boolean matchesBaseline(TaskBaseline baseline) {
        return baseline.getBaselineNumber() == baselineNumber;
    }

    @Override
    public boolean check(Object item) {
        // The cast throws ClassCastException when the item is not a TaskBaseline.
        return matchesBaseline((TaskBaseline)item);
    }
}
