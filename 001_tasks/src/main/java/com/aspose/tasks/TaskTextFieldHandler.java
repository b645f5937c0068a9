/*
 * Converts one task string attribute, chosen by the key, to and from custom-field values of type
 * 25. writeCustomField exports the text as a CalendarUid at the field's offset. writeValue stores
 * an incoming CalendarUid as its formatted GUID string, or stores a String directly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskTextFieldHandler implements EntityWriter<Task> {
    private final Key<String, Byte> key;

    public TaskTextFieldHandler(Key<String, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo fieldInfo) {
        return fieldInfo.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(Task task, FieldDescriptorSource source, CustomFieldInfo fieldInfo) {
        String text = task.get(key.Clone());
        // Text that is a nil GUID is skipped, so no value-map entry is created for it.
        if (!GuidUtil.isNilGuid(text))
            source.getValueMap().addItem(Integer.valueOf(fieldInfo.getOffset()), new CalendarUid(text));
    }

    @Override
    public final void writeValue(Task task, FieldDescriptorSource source, Object obj) {
        if (TypeUtil.isInstance(obj, CalendarUid.class))
            task.set(key.Clone(), GuidUtil.formatGuid(TypeUtil.cast(obj, CalendarUid.class).copy()));
        // A CalendarUid is not a String, so this yields null and the value set above stays.
        // Objects of any other type leave the task unchanged.
        String text = TypeUtil.as(obj, String.class);
        if (text != null)
            task.set(key.Clone(), text);
    }
}
