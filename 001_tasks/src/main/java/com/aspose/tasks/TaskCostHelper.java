/*
 * Updates a task's cost fields: the budget cost summed from its assignments, the cost variance
 * against baseline 0, and the remaining cost as total cost minus actual cost.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskCostHelper {
    /**
     * Starts from zero and adds every assignment's BUDGET_COST, then stores the sum on the task
     * and returns it. A task with no assignments gets zero.
     */
    static CostValue updateBudgetCost(Task task) {
        CostValue budgetCost = TypeUtil.toDecimal(0, 9).copy();
        Iterator iterator = task.getAssignments().iterator();

        try {
            while(iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment)iterator.next();
                CostValue.add(budgetCost, assignment.getCostValue(Asn.BUDGET_COST)).copyTo(budgetCost);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }

        }

        task.setCostAttribute(Tsk.BUDGET_COST.Clone(), budgetCost.copy());
        return budgetCost;
    }

    static void updateCostVariance(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(0);
        // The variance is COST minus the cost of baseline 0 when that baseline exists and its cost
        // differs from a fixed constant. Otherwise the whole COST counts as the variance, so a
        // COST of 120 with no baseline gives 120.
        if (baseline != null && CostValue.notEqual(baseline.copyCostValue(), new CostValue(StringDecoder.decode(new byte[]{75})))) {
            task.set(Tsk.COST_VARIANCE.Clone(), TypeUtil.toDouble(CostValue.subtract(task.getCostValue(Tsk.COST), baseline.copyCostValue()), 15));
        } else {
            task.set(Tsk.COST_VARIANCE.Clone(), TypeUtil.toDouble(task.getCostValue(Tsk.COST), 15));
        }

    }

    static void updateRemainingCost(Task task) {
        // Reads COST and ACTUAL_COST as they are stored, so both must be current first; for
        // example, 100 minus 30 leaves 70.
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(), CostValue.subtract(task.getCostValue(Tsk.COST), task.getCostValue(Tsk.ACTUAL_COST)).copy());
    }
}
