/*
 * Handles the project's custom field of type 20. writeCustomField stores the data of a
 * WorkHourTimescale built from the project in the value map under the field's offset. writeValue
 * casts an incoming value to a byte array and applies it to the project as option bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Reads and writes the project's field of kind 20 as raw bytes.
 */
final class ProjectFieldHandler implements EntityWriter<Project>
{
    /**
     * {@inheritDoc}
     */
    @Override public final boolean matchesKind(CustomFieldInfo field)
    {
        return field.getFieldType() == 20;
    }

    /**
     * {@inheritDoc}
     */
    @Override public final void writeCustomField(Project project, FieldDescriptorSource properties,
            CustomFieldInfo field)
    {
        WorkHourTimescale workHours = new WorkHourTimescale(project);
        byte[] data = workHours.getData();
        properties.getValueMap().addItem(Integer.valueOf(field.getOffset()), data);
    }

    /**
     * {@inheritDoc}
     */
    @Override public final void writeValue(Project project, FieldDescriptorSource properties,
            Object value)
    {
        byte[] data = TypeUtil.cast(value, byte[].class);
        project.applyOptionBytes(data);
    }
}
