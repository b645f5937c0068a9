package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class ResourceDateFieldAccessor implements ResourceFieldHandler<Resource> {
    private final Key<Date, Byte> key;

    public ResourceDateFieldAccessor(Key<Date, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(FieldInfo field) {
        return field.getTypeCode() == 2;
    }

    @Override
    public final void write(Resource resource, ResourceRow row, FieldInfo field) {
        row.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), resource.getDateValue(this.key.Clone()).copy());
    }

    @Override
    public final void read(Resource resource, ResourceRow row, Object value) {
        if (value != null) {
            resource.setInternal(this.key.Clone(), Optional.toJavaDate(TypeUtil.cast(value, Optional.class)));
        }
    }
}
