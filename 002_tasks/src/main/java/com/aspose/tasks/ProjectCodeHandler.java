/*
 * Moves a project's GUID between the project and a custom field row of field type 25. Writing the
 * field stores an empty GUID as null at the field's offset. Writing a value back replaces the
 * project's GUID with a given CalendarUid or a String parsed into one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectCodeHandler implements EntityWriter<Project> {
  @Override
  public final boolean matchesKind(CustomFieldInfo field) {
    return field.getFieldType() == 25;
  }

  @Override
  public final void writeCustomField(Project model, FieldDescriptorSource row, CustomFieldInfo field) {
    CalendarUid r = model.getGuidCopy().copy();
    if (CalendarUid.areEqual(r, CalendarUid.EMPTY)) {
      row.getValueMap().addItem(field.getOffset(), null);
    } else {
      row.getValueMap().addItem(field.getOffset(), r.copy());
    }
  }

  @Override
  public final void writeValue(Project model, FieldDescriptorSource row, Object value) {
    CalendarUid guiidRef;
    if (TypeUtil.isInstance(value, CalendarUid.class)) {
      guiidRef = TypeUtil.cast(value, CalendarUid.class);
      model.setGuidValue(guiidRef.copy());
    }
    // A value of any other type leaves the project unchanged.
    String guidString = TypeUtil.as(value, String.class);
    if (guidString != null) {
      CalendarUid guidValue = new CalendarUid(guidString);
      model.setGuidValue(guidValue);
    }
  }
}
