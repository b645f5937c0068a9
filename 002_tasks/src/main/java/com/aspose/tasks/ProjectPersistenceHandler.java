/*
 * Handles the project-level custom field of field type 20 as raw bytes. writeCustomField stores
 * the bytes of a DurationScale built from the project at the field's offset in the value map.
 * writeValue casts the value back to a byte array and applies it to the project as option bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectPersistenceHandler implements EntityWriter<Project> {

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 20;
    }

    @Override
    public final void writeCustomField(Project project, FieldDescriptorSource fields, CustomFieldInfo field) {
        byte[] durationScale = new DurationScale(project).getData();

        fields.getValueMap().addItem(field.getOffset(), durationScale);
    }

    @Override
    public final void writeValue(Project project, FieldDescriptorSource fields, Object arg) {
        byte[] durationScale = TypeUtil.cast(arg, byte[].class);

        project.applyOptionBytes(durationScale);
    }
}
