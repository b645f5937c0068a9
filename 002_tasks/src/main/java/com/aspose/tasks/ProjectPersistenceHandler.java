package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectPersistenceHandler implements EntityWriter<Project> {

    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 20;
    }

    @Override
    public final void write(Project project, FieldContainer fields, FieldInfo field) {
        byte[] durationScale = new DurationScale(project).toBytes();

        fields.getExtendedValues().addItem(field.getCategory(), durationScale);
    }

    @Override
    public final void read(Project project, FieldContainer fields, Object arg) {
        byte[] durationScale = TypeUtil.cast(arg, byte[].class);

        project.loadDurationScale(durationScale);
    }
}
