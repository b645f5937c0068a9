/*
 * Moves one project date value, chosen by a fixed key, between the project and custom field
 * storage. writeCustomField copies the value into the value map at the field's offset, and
 * writeValue sets it back on the project from an Optional-wrapped date. matchesKind accepts only
 * fields of type 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Date;

final class DateValueAccessor implements EntityWriter<Project> {
    private final Key<Date, Byte> fieldKey;

    public DateValueAccessor(Key<Date, Byte> key) {
        fieldKey = key.Clone();
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 2;
    }

    @Override
    public final void writeCustomField(Project project, FieldDescriptorSource resrc, CustomFieldInfo field) {
        resrc.getValueMap().addItem(
            field.getOffset(),
            project.getDateValue(this.fieldKey).copy());
    }

    @Override
    public final void writeValue(Project project, FieldDescriptorSource resrc, Object value) {
        // A null value leaves the project unchanged.
        if (value == null) return;
        // The unwrapped content is cast to DateTimeValue, so the Optional must hold one.
        project.setDateAttribute(this.fieldKey.Clone(),
            ((DateTimeValue) Optional.unwrap(
                    TypeUtil.cast(value, Optional.class)))
                .copy());
    }

}
