package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class TaskCostCalculator {

    static CurrencyValue sumBudgetCost(Task task) {
        CurrencyValue budgetCost = TypeUtil.toDecimal(0, 9).copy();
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                CurrencyValue.add(budgetCost, ((ResourceAssignment) iterator.next()).getCurrencyValue(Asn.BUDGET_COST)).copyTo(budgetCost);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        task.setCurrencyValue(Tsk.BUDGET_COST.Clone(), budgetCost.copy());
        return budgetCost;
    }

    static void updateCostVariance(Task task) {
        TaskBaseline baseline = task.getBaselines().getItem(0);
        if (baseline != null && CurrencyValue.notEquals(baseline.getCostValue(), new CurrencyValue(StringDecoder.decode(new byte[] {89})))) {
            task.set(Tsk.COST_VARIANCE.Clone(), TypeUtil.toDouble(CurrencyValue.subtract(task.getCurrencyValue(Tsk.COST), baseline.getCostValue()), 15));
        } else {
            task.set(Tsk.COST_VARIANCE.Clone(), TypeUtil.toDouble(task.getCurrencyValue(Tsk.COST), 15));
        }
    }

    static void updateRemainingCost(Task task) {
        task.setCurrencyValue(Tsk.REMAINING_COST.Clone(), CurrencyValue.subtract(task.getCurrencyValue(Tsk.COST), task.getCurrencyValue(Tsk.ACTUAL_COST)).copy());
    }

}
