/*
 * Moves one string property of a task, chosen by key, between the task and a custom field row,
 * where it is stored as a CalendarUid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskStringFieldAdapter implements EntityWriter<Task> {
    private final Key<String, Byte> key;

    public TaskStringFieldAdapter(final Key<String, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean matchesKind(final CustomFieldInfo fieldInfo) {
        return fieldInfo.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(final Task task, final FieldDescriptorSource row, final CustomFieldInfo fieldInfo) {
        String s = task.get(key.Clone());
        // Strings that isNilGuid flags are not written to the row.
        if (!StringUtil.isNilGuid(s)) {
            row.getValueMap().addItem(Integer.valueOf(fieldInfo.getOffset()), new CalendarUid(s));
        }
    }

    @Override
    public final void writeValue(final Task task, final FieldDescriptorSource row, final Object value) {
        // A CalendarUid is normalized to a string before being set, while a plain string value is
        // stored as it is.
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            task.set(key.Clone(), StringUtil.normalize((TypeUtil.<CalendarUid>cast(value, CalendarUid.class)).copy()));
        }

        String stringValue = TypeUtil.<String>as(value, String.class);

        if (stringValue != null) {
            task.set(key.Clone(), stringValue);
        }
    }
}
