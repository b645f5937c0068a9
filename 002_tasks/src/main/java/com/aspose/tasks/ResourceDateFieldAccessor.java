/*
 * Moves one date attribute, selected by a fixed key, between a Resource and a row of custom field
 * values. It handles only fields whose type code is 2. writeCustomField stores the resource's date
 * under the field's offset, and writeValue unwraps an Optional date back into the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class ResourceDateFieldAccessor implements EntityWriter<Resource> {
    private final Key<Date, Byte> key;

    public ResourceDateFieldAccessor(Key<Date, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 2;
    }

    @Override
    public final void writeCustomField(Resource resource, FieldDescriptorSource row, CustomFieldInfo field) {
        row.getValueMap().addItem(Integer.valueOf(field.getOffset()), resource.getDateValue(this.key.Clone()).copy());
    }

    @Override
    public final void writeValue(Resource resource, FieldDescriptorSource row, Object value) {
        // A null value leaves the resource's attribute unchanged.
        if (value != null) {
            resource.setDateAttribute(this.key.Clone(), (DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class)));
        }
    }
}
