package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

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
        if (!StringUtil.isNilGuid(s)) {
            row.getExtendedValues().addItem(Integer.valueOf(fieldInfo.getCategory()), new CalendarUid(s));
        }
    }

    @Override
    public final void writeValue(final Task task, final ResourceRow row, final Object value) {
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            task.set(key.Clone(), StringUtil.normalize((TypeUtil.<CalendarUid>cast(value, CalendarUid.class)).copy()));
        }

        String stringValue = TypeUtil.<String>as(value, String.class);

        if (stringValue != null) {
            task.set(key.Clone(), stringValue);
        }
    }
}
