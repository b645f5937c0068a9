/*
 * Copies one task date between the task and its serialized attributes through the key's value
 * mapping, for fields of type 2 only. Export adds a copy of the mapped date under the field id,
 * and import casts the incoming value to DateTimeValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class DateFieldConverter implements EntityFieldWriter<Task> {
    private final ValueKeyMapping<DateTimeValue, Byte, Date> dateMapper;

    public DateFieldConverter(Key<Date, Byte> key) {
        dateMapper = key.getMapping();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 2;
    }

    @Override
    public final void write(Task entity, SerializationState state, TiffField field) {
        state.getAttributes().addItem(field.getId(), entity.getValueInternal(dateMapper).copy());
    }

    @Override
    public final void write(Task entity, SerializationState state, Object value) {
        // A null value leaves the stored date unchanged rather than clearing it.
        if (value != null) {
            entity.setValueInternal(dateMapper, TypeUtil.cast(value, DateTimeValue.class).copy());
        }
    }
}
