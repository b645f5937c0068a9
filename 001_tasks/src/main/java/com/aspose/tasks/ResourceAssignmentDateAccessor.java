/*
 * Moves one date attribute of a resource assignment, chosen by the key given to the constructor,
 * between the assignment and a field descriptor's value map. matchesKind accepts only field type
 * 2, the type readValue decodes as an Optional date. writeCustomField puts the current date under
 * the field's offset. writeValue unwraps an Optional and sets it back, and does nothing for null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class ResourceAssignmentDateAccessor extends FieldValueWriter<DateTimeValue>
        implements EntityWriter<ResourceAssignment>
{
    private final Key<Date, Byte> key;

    public ResourceAssignmentDateAccessor(Key<Date, Byte> key)
    {
        this.key = key;
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo staticFieldInfo)
    {
        return staticFieldInfo.getFieldType() == 2;
    }

    @Override
    public final void writeCustomField(ResourceAssignment resourceAssignment, FieldDescriptorSource fieldDescriptorSource, CustomFieldInfo staticFieldInfo)
    {
        fieldDescriptorSource.getValueMap().addItem(staticFieldInfo.getOffset(), resourceAssignment.getDateValue(key).copy());
    }

    @Override
    public final void writeValue(ResourceAssignment resourceAssignment, FieldDescriptorSource fieldDescriptorSource, Object value)
    {
        if (value != null)
            resourceAssignment.setDateAttribute(
                    key.Clone(),
                ((DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class))));
    }
}
