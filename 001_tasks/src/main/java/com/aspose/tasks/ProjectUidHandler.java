/*
 * Connects a project's GUID to custom fields whose type is 25. matchesKind selects those fields.
 * writeCustomField puts the GUID from the project's WBS holder into the visitor's value map at the
 * field's offset. writeValue takes an incoming value and stores it back on both the holder and the
 * project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectUidHandler implements EntityWriter<Project> {
    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(Project entity, FieldDescriptorSource visitor,
                                 CustomFieldInfo field) {
        CalendarUid uid = entity.getWbsHolder().getGuid();
        // An empty GUID is written as null, so the offset still gets an entry and no empty GUID is
        // passed on.
        if (CalendarUid.areEqual(uid,
                CalendarUid.EMPTY)) {
            visitor.getValueMap().addItem(Integer.valueOf(field.getOffset()), null);
        } else {
            visitor.getValueMap().addItem(Integer.valueOf(field.getOffset()), uid.copy());
        }
    }

    @Override
    public final void writeValue(Project entity, FieldDescriptorSource visitor,
                                Object value) {
        // Only a CalendarUid, or a String parsed into one, fills the Optional. Any other value
        // leaves it empty, and the method returns without changing the project.
        Optional<CalendarUid> uid = new Optional<CalendarUid>();
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            uid = new Optional<CalendarUid>(((CalendarUid) value).copy());
        } else {
            String uidValue = TypeUtil.as(value, String.class);
            if (uidValue != null) {
                uid = new Optional<CalendarUid>(new CalendarUid(uidValue));
            }
        }

        if (!uid.hasValue()) 
            return;
        entity.getWbsHolder().setGuid(uid.getValue().copy());

        // The same GUID is also set on the project under key 78 of type CalendarUid, which keeps
        // the holder and the project's own value in step.
        Key calendarUidKey = new Key(Byte.valueOf((byte) 78), CalendarUid.class);
        entity.set(calendarUidKey, uid.getValue().copy());
    }
}
