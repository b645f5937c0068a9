package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.runtime.FieldNameTable;

final class PrimaveraFieldApplier implements ItemVisitor {
    private final String[] fieldNames;
    private static final FieldNameTable fieldCodes = new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    private final Dictionary<Integer, Task> taskById;

    PrimaveraFieldApplier(String[] fieldNames, Dictionary<Integer, Task> taskById) {
        this.fieldNames = fieldNames;
        this.taskById = taskById;
    }

    @Override // com.aspose.tasks.ItemVisitor
    public final void visit(FieldValueReader reader) {
        int taskId = -1;
        CurrencyValue actual = new CurrencyValue(StringDecoder.decode(new byte[]{})).normalized();
        CurrencyValue remaining = new CurrencyValue(StringDecoder.decode(new byte[]{})).normalized();
        for (int i = 1; i < this.fieldNames.length; i++) {
            switch (fieldCodes.codeOf(this.fieldNames[i])) {
                case 0:
                    taskId = reader.getInteger(i);
                    break;
                case 1:
                    reader.getRate(i).applyTo(actual);
                    break;
                case 2:
                    reader.getRate(i).applyTo(remaining);
                    break;
            }
        }
        if (taskId > 0) {
            Task task = DictionaryHelper.get(this.taskById, Integer.valueOf(taskId));
            if (task != null) {
                task.getPrimaveraProperties().setCurrencyValue(CurrencyValue.combine(task.getPrimaveraProperties().getCurrencyValue(), actual).normalized());
                task.getPrimaveraProperties().setNumericValue(CurrencyValue.combine(task.getPrimaveraProperties().getNumericValue(), remaining).normalized());
            }
        }
    }
}
