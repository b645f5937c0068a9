/*
 * Copies one assignment date, chosen by the key given at construction, between the assignment and
 * a serialization state's attribute map. It handles only fields of type 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class AssignmentDateHandler extends PropertyConverter<DateTimeValue> implements EntityFieldWriter<ResourceAssignment> {
    private final Key<Date, Byte> key;

    public AssignmentDateHandler(Key<Date, Byte> key) {
        this.key = key;
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 2;
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        // The date read with the fixed key is stored under the field id as the value returned by
        // copy().
        state.getAttributes().addItem(Integer.valueOf(field.getId()), assignment.getDateValue(this.key).copy());
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        // A null value is skipped and the current date kept. Any other value must cast to
        // DateTimeValue.
        if(value != null) {
            assignment.setDateAttribute(this.key, TypeUtil.cast(value, DateTimeValue.class).copy());
        }

    }
}
