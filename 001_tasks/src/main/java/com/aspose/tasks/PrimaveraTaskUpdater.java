/*
 * Visitor that adds expense costs from imported rows onto existing tasks. For each row it matches
 * every column name after column 0 against a three-entry name table, reading a task ID and two
 * cost values. A positive ID that maps to a task in tasksById has the first cost added to its
 * actual expense cost and the second to its remaining expense cost. Costs are added rather than
 * assigned, so several rows for the same task accumulate. For example, rows with first costs 5 and
 * 3 raise that cost by 8.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraTaskUpdater implements ItemVisitor {
    private final String[] fieldNames;
    /**
     * Positions 0, 1 and 2 select the switch cases for task ID, first cost and second cost. A name
     * with any other index is ignored.
     */
    private static final NameTable FIELD_KEYS;
    private final Dictionary<Integer, Task> tasksById;

    PrimaveraTaskUpdater(String[] fieldNames, Dictionary<Integer, Task> tasksById) {
        this.fieldNames = fieldNames;
        this.tasksById = tasksById;
    }

    @Override
    public final void visit(FieldValueReader values) {
        int FieldType = -1;
        CostValue p6PlannedCost = (new CostValue(StringDecoder.decode(new byte[]{}))).copy();
        CostValue p6ActualCost = (new CostValue(StringDecoder.decode(new byte[]{}))).copy();
        int index;
        // Starts at 1, so column 0 is never read even if its name matches.
        for (index = 1; index < this.fieldNames.length; ++index) {
            switch (FIELD_KEYS.indexOf(this.fieldNames[index])) {
                case 0:
                    FieldType = values.getInteger(index);
                    break;
                case 1:
                    values.getRate(index).copyTo(p6PlannedCost);
                    break;
                case 2:
                    values.getRate(index).copyTo(p6ActualCost);
                    break;
                default:
                    break;
            }
        }

        // Rows with no ID column, a non-positive ID or an unknown task change nothing.
        if (FieldType > 0) {
            Task task = DictionaryHelper.get(this.tasksById, FieldType);
            if (task != null) {
                task.getPrimaveraProperties().setActualExpenseCost(CostValue.add(task.getPrimaveraProperties().getActualExpenseCostRaw(), p6PlannedCost).copy());
                task.getPrimaveraProperties().setRemainingExpenseCost(CostValue.add(task.getPrimaveraProperties().getRemainingExpenseCostRaw(), p6ActualCost).copy());
            }
        }

    }

    static {
        FIELD_KEYS = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
