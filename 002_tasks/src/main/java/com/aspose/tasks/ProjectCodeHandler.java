package com.aspose.tasks;

import com.aspose.tasks.private_.core.OutRef;
import com.aspose.tasks.private_.util.TypeUtil;

final class ProjectCodeHandler implements ResourceFieldHandler<Project> {
  @Override
  public final boolean accept(ProjectFieldSpec field) {
    return field.getTypeCode() == 25;
  }

  @Override
  public final void addCodeItem(Project model, ResourceRow row, ProjectFieldSpec field) {
    OutRef r = model.getGuidValue().getRef();
    if (OutRef.areEqual(r, OutRef.EMPTY)) {
      row.getExtendedValues().addItem(field.getCategory(), null);
    } else {
      row.getExtendedValues().addItem(field.getCategory(), r.getValue());
    }
  }

  @Override
  public final void setCodeFromObject(Project model, ResourceRow row, Object value) {
    OutRef guiidRef;
    if (TypeUtil.isInstanceOf(value, OutRef.class)) {
      guiidRef = TypeUtil.castTo(value, OutRef.class);
      model.setGuidValue(guiidRef.getValue());
    }
    String guidString = TypeUtil.asType(value, String.class);
    if (guidString != null) {
      OutRef guidValue = new OutRef(guidString);
      model.setGuid(guidValue);
    }
  }
}
