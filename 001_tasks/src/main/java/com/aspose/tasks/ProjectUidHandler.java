package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.types.TypeUtil;

final class ProjectUidHandler implements EntityWriter<Project> {
    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 25;
    }

    @Override
    public final void writeValue(Project entity, FieldDescriptorSource visitor,
                                 CustomFieldInfo field) {
        CalendarUid uid = entity.getProjectContext().getSettings().getCalendarUid();
        if (CalendarUid.isEqual(uid,
                CalendarUid.EMPTY)) {
            visitor.getValueMap().addItem(Integer.valueOf(field.getOffset()), null);
        } else {
            visitor.getValueMap().addItem(Integer.valueOf(field.getOffset()), uid.getValue());
        }
    }

    @Override
    public final void readValue(Project entity, FieldDescriptorSource visitor,
                                Object value) {
        Optional<CalendarUid> uid = new Optional<CalendarUid>();
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            uid = new Optional<CalendarUid>(((CalendarUid) value).getValue());
        } else {
            String uidValue = TypeUtil.castOrNull(value, String.class);
            if (uidValue != null) {
                uid = new Optional<CalendarUid>(new CalendarUid(uidValue));
            }
        }

        if (!uid.isPresent()) 
            return;
        entity.getProjectContext().setCalendarUid(uid.getValue().getValue());

        Key calendarUidKey = new Key(Byte.valueOf((byte) 78), CalendarUid.class);
        entity.set(calendarUidKey, uid.getValue().getValue());
    }
}
