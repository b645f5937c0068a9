/*
 * Moves the project's GUID between the project and a field container for custom fields of type 25.
 * writeCustomField stores a copy of the GUID from the WBS holder at the field's offset, or null
 * when it equals CalendarUid.EMPTY. writeValue accepts either a CalendarUid or its string form,
 * and writes copies both to the WBS holder and to the project attribute under key 78.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ProjectGuidHandler implements EntityWriter<Project> {
    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(Project project, FieldDescriptorSource container, CustomFieldInfo field) {
        CalendarUid guid = project.getWbsHolder().getGuid();
        // An unset GUID is written as null rather than as the empty id.
        if (CalendarUid.areEqual(guid, CalendarUid.EMPTY)) {
            container.getValueMap().addItem(Integer.valueOf(field.getOffset()), null);
        } else {
            container.getValueMap().addItem(Integer.valueOf(field.getOffset()), guid.copy());
        }
    }

    @Override
    public final void writeValue(Project project, FieldDescriptorSource container, Object obj) {
        // Any other type, null included, leaves the Optional empty so the project is not changed.
        Optional constantValue = new Optional();
        if (TypeUtil.isInstance(obj, CalendarUid.class)) {
            constantValue = new Optional(((CalendarUid) obj).copy());
        } else {
            String str = TypeUtil.as(obj, String.class);
            if (str != null) {
                constantValue = new Optional(new CalendarUid(str));
            }
        }
        if (constantValue.hasValue()) {
            project.getWbsHolder().setGuid(((CalendarUid) constantValue.getValue()).copy());
            project.set(new Key(Byte.valueOf((byte) 78), CalendarUid.class), ((CalendarUid) constantValue.getValue()).copy());
        }
    }
}
