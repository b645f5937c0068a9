/*
 * Moves the project's GUID between the project and a field value map: writeCustomField stores it
 * under the custom field's offset, and writeValue takes a value back into the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ProjectValueHandler implements EntityWriter<Project> {

    @Override
    public final boolean matchesKind(CustomFieldInfo info) {
        return info.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(Project project, FieldDescriptorSource source, CustomFieldInfo info) {
        // An empty GUID is stored as a null entry; any other GUID is stored as a copy.
        CalendarUid uid = project.getGuidCopy().copy();
        if (CalendarUid.areEqual(uid, CalendarUid.EMPTY)) {
            source.getValueMap().addItem(info.getOffset(), (Object) null);
        } else {
            source.getValueMap().addItem(info.getOffset(), uid.copy());
        }

    }

    @Override
    public final void writeValue(Project project, FieldDescriptorSource source, Object value) {
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            project.setGuidValue((TypeUtil.cast(value, CalendarUid.class).copy()));
        }

        // A CalendarUid value is copied in, and a String is parsed through the CalendarUid
        // constructor. Any other type leaves the project unchanged.
        String text = TypeUtil.as(value, String.class);
        if (text != null) {
            project.setGuidValue(new CalendarUid(text));
        }

    }
}
