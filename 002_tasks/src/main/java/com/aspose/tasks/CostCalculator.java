/*
 * Derives three task cost fields from values already stored: budget cost summed over the task's
 * assignments, cost variance against baseline number 0, and remaining cost as cost minus actual
 * cost. Each method reads and writes only the task passed in. Variance and remaining cost both
 * read the current cost field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class CostCalculator {
    final void calcBudgetCost(Task task) {
        // The sum starts at zero, so a task with no assignments gets a budget cost of zero.
        CostValue budget = TypeUtil.toDecimal(0, 9).copy();
        Iterator<ResourceAssignment> iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                CostValue.add(
                        budget,
                        iterator.next().getCostValue(Asn.BUDGET_COST)
                ).copyTo(budget);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if a getMoney call
            // throws. This only happens when the iterator implements ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        task.setCostAttribute(Tsk.BUDGET_COST.Clone(), budget.copy());
    }

    final void calcCostVariance(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(0);
        // Variance first defaults to the full cost as a double, and keeps that value when there is
        // no baseline 0 or when its cost equals the decoded comparison value.
        task.set(Tsk.COST_VARIANCE.Clone(), Double.valueOf(TypeUtil.toDouble(task.getCostValue(Tsk.COST), 15)));

        if (baseline != null &&
                CostValue.notEqual(baseline.copyCostValue(), new CostValue(StringDecoder.decode(
                        new byte[] {
                                (byte) 137
                        }
                )))) {
            // Example: a cost of 150 and a baseline cost of 100 give a variance of 50.
            task.set(Tsk.COST_VARIANCE.Clone(), Double.valueOf(
                    TypeUtil.toDouble(
                            CostValue.subtract(task.getCostValue(Tsk.COST), baseline.copyCostValue()),
                            15
                    )));
        }
    }

    /**
     * The result can be negative, since 80 minus 100 gives -20 and no clamp is applied.
     */
    final void calcRemainingCost(Task task) {
        task.setCostAttribute(
                Tsk.REMAINING_COST.Clone(),
                CostValue.subtract(
                        task.getCostValue(Tsk.COST),
                        task.getCostValue(Tsk.ACTUAL_COST)
                ).copy()
        );
    }
}
