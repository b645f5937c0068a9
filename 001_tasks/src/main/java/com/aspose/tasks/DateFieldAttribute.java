/*
 * Connects a task date, reached through the mapping of the key passed to the constructor, with
 * custom fields whose type is 2. writeCustomField puts the task's current value into the output
 * value map under the field's offset, and writeValue unwraps an Optional into a DateTimeValue and
 * sets it on the task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Date;

final class DateFieldAttribute implements EntityWriter<Task> {
    private final ValueKeyMapping<DateTimeValue, Byte, Date> dateKey;

    public DateFieldAttribute(Key<Date, Byte> key) {
        dateKey = key.getMapping();
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 2;
    }

    @Override
    public final void writeCustomField(Task value, FieldDescriptorSource output, CustomFieldInfo field) {
        output.getValueMap().addItem(Integer.valueOf(field.getOffset()), value.getValueInternal(dateKey).copy());
    }

    @Override
    public final void writeValue(Task target, FieldDescriptorSource input, Object value) {
        // A null value leaves the task's existing date untouched.
        if (value != null) {
            target.setValueInternal(dateKey, (DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class)));
        }
    }
}
