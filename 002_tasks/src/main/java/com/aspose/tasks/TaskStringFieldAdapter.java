package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.lang.TypeUtil;

final class TaskStringFieldAdapter implements ResourceFieldHandler<Task> {
    private final Key<String, Byte> key;

    public TaskStringFieldAdapter(final Key<String, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(final FieldInfo fieldInfo) {
        return fieldInfo.getTypeCode() == 25;
    }

    @Override
    public final void addValueItem(final Task task, final ResourceRow row, final FieldInfo fieldInfo) {
        String s = task.get(key.Clone());
        if (!StringHelper.isNilGuid(s)) {
            row.getExtendedValues().addItem(Integer.valueOf(fieldInfo.getCategory()), new OutRef(s));
        }
    }

    @Override
    public final void writeValue(final Task task, final ResourceRow row, final Object value) {
        if (TypeUtil.isBoxed(value, OutRef.class)) {
            task.set(key.Clone(), StringHelper.formatGuid((TypeUtil.<OutRef>unbox(value, OutRef.class)).getValue()));
        }

        String stringValue = TypeUtil.<String>as(value, String.class);

        if (stringValue != null) {
            task.set(key.Clone(), stringValue);
        }
    }
}
