package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ProjectGuidHandler implements EntityWriter<Project> {
    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 25;
    }

    @Override
    public final void write(Project project, FieldContainer container, FieldInfo field) {
        CalendarUid guid = project.getWbsHolder().getProperties().getGuid();
        if (CalendarUid.areEqual(guid, CalendarUid.EMPTY)) {
            container.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), null);
        } else {
            container.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), guid.copy());
        }
    }

    @Override
    public final void read(Project project, FieldContainer container, Object obj) {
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
