package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.OutRef;

final class ProjectGuidHandler implements EntityWriter<Project> {
    @Override
    public final boolean accept(ProjectFieldSpec field) {
        return field.getTypeCode() == 25;
    }

    @Override
    public final void write(Project project, FieldContainer container, ProjectFieldSpec field) {
        OutRef guid = project.getWbsHolder().getProperties().getGuid();
        if (OutRef.areEqual(guid, OutRef.EMPTY)) {
            container.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), null);
        } else {
            container.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), guid.copy());
        }
    }

    @Override
    public final void read(Project project, FieldContainer container, Object obj) {
        ConstantValue constantValue = new ConstantValue();
        if (TypeUtil.isOfType(obj, OutRef.class)) {
            constantValue = new ConstantValue(((OutRef) obj).copy());
        } else {
            String str = TypeUtil.safeCast(obj, String.class);
            if (str != null) {
                constantValue = new ConstantValue(new OutRef(str));
            }
        }
        if (constantValue.hasValue()) {
            project.getWbsHolder().setGuid(((OutRef) constantValue.getValue()).copy());
            project.set(new Key(Byte.valueOf((byte) 78), OutRef.class), ((OutRef) constantValue.getValue()).copy());
        }
    }
}
