/*
 * Applies expense cost rows to tasks. For each row it visits, the column names are matched against
 * three field codes to pick out a task id and actual and remaining amounts, which are then added
 * to that task's Primavera expense costs. Because the amounts are added and not assigned, several
 * rows for one task accumulate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraFieldApplier implements ItemVisitor {
    private final String[] fieldNames;
    private static final NameTable fieldCodes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private final Dictionary<Integer, Task> taskById;

    PrimaveraFieldApplier(String[] fieldNames, Dictionary<Integer, Task> taskById) {
        this.fieldNames = fieldNames;
        this.taskById = taskById;
    }

    @Override // com.aspose.tasks.ItemVisitor
    public final void visit(FieldValueReader reader) {
        int taskId = -1;
        CostValue actual = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue remaining = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        // Column 0 is skipped. A name matching none of the three codes is ignored, and a repeated
        // name keeps the last value read.
        for (int i = 1; i < this.fieldNames.length; i++) {
            switch (fieldCodes.indexOf(this.fieldNames[i])) {
                case 0:
                    taskId = reader.getInteger(i);
                    break;
                case 1:
                    reader.getRate(i).copyTo(actual);
                    break;
                case 2:
                    reader.getRate(i).copyTo(remaining);
                    break;
            }
        }
        // Rows with no positive id, or whose id is not in taskById, change nothing.
        if (taskId > 0) {
            Task task = DictionaryHelper.get(this.taskById, Integer.valueOf(taskId));
            if (task != null) {
                task.getPrimaveraProperties().setActualExpenseCost(CostValue.add(task.getPrimaveraProperties().getActualExpenseCostRaw(), actual).copy());
                task.getPrimaveraProperties().setRemainingExpenseCost(CostValue.add(task.getPrimaveraProperties().getRemainingExpenseCostRaw(), remaining).copy());
            }
        }
    }
}
