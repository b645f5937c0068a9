package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Date;

final class DateValueAccessor implements ResourceFieldHandler<Project> {
    private final Key<Date, Byte> fieldKey;

    public DateValueAccessor(Key<Date, Byte> key) {
        fieldKey = key.Clone();
    }

    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 2;
    }

    @Override
    public final void read(Project project, ResourceRow resrc, FieldInfo field) {
        resrc.getExtendedValues().addItem(
            field.getCategory(),
            project.getDateValue(this.fieldKey).copy());
    }

    @Override
    public final void write(Project project, ResourceRow resrc, Object value) {
        if (value == null) return;
        project.setDateAttribute(this.fieldKey.Clone(),
            ((DateTimeValue) Optional.unwrap(
                    TypeUtil.cast(value, Optional.class)))
                .copy());
    }

}
