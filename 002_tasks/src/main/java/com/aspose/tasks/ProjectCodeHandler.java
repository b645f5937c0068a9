package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectCodeHandler implements ResourceFieldHandler<Project> {
  @Override
  public final boolean accept(FieldInfo field) {
    return field.getTypeCode() == 25;
  }

  @Override
  public final void addCodeItem(Project model, ResourceRow row, FieldInfo field) {
    CalendarUid r = model.getGuidCopy().getRef();
    if (CalendarUid.areEqual(r, CalendarUid.EMPTY)) {
      row.getExtendedValues().addItem(field.getCategory(), null);
    } else {
      row.getExtendedValues().addItem(field.getCategory(), r.copy());
    }
  }

  @Override
  public final void setCodeFromObject(Project model, ResourceRow row, Object value) {
    CalendarUid guiidRef;
    if (TypeUtil.isInstance(value, CalendarUid.class)) {
      guiidRef = TypeUtil.cast(value, CalendarUid.class);
      model.setGuidValue(guiidRef.copy());
    }
    String guidString = TypeUtil.as(value, String.class);
    if (guidString != null) {
      CalendarUid guidValue = new CalendarUid(guidString);
      model.setGuid(guidValue);
    }
  }
}
