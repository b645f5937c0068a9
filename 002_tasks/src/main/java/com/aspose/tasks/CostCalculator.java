package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

final class CostCalculator {
    final void calcBudgetCost(Task task) {
        // Starts at zero, so a task with no assignments gets a budget cost of zero.
        Money budget = BitOps.toDecimal(0, 9).copy();
        Iterator<ResourceAssignment> iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                Money.add(
                        budget,
                        iterator.next().getMoney(Asn.BUDGET_COST)
                ).copyTo(budget);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if a getMoney call
            // throws. This only happens when the iterator implements Disposable.
            if (BitOps.implementsInterface(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        task.setMoney(Tsk.BUDGET_COST.Clone(), budget.copy());
    }

    final void calcCostVariance(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(0);
        // The default variance is the full cost. It stays that way when there is no baseline 0, or
        // when the baseline cost equals the Money built from the decoded string.
        task.set(Tsk.COST_VARIANCE.Clone(), Double.valueOf(BitOps.toDouble(task.getMoney(Tsk.COST), 15)));

        if (baseline != null &&
                Money.notEqual(baseline.getCostMoney(), new Money(StringDecoder.decode(
                        new byte[] {
                                (byte) 137
                        }
                )))) {
            // Example: a cost of 150 and a baseline cost of 100 give a variance of 50.
            task.set(Tsk.COST_VARIANCE.Clone(), Double.valueOf(
                    BitOps.toDouble(
                            Money.subtract(task.getMoney(Tsk.COST), baseline.getCostMoney()),
                            15
                    )));
        }
    }

    /**
     * Example: a cost of 100 and an actual cost of 30 leave 70.
     */
    final void calcRemainingCost(Task task) {
        task.setMoney(
                Tsk.REMAINING_COST.Clone(),
                Money.subtract(
                        task.getMoney(Tsk.COST),
                        task.getMoney(Tsk.ACTUAL_COST)
                ).copy()
        );
    }
}
