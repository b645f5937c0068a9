package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceAssignmentValueHandler implements ResourceFieldHandler<ResourceAssignment> {
    @Override
    public final boolean accept(FieldInfo fi) {
        return fi.getTypeCode() == 25;
    }

    @Override
    public final void writeValue(ResourceAssignment src, ResourceRow rr, FieldInfo fi) {
        Optional<CalendarUid> exp = src.getValueData().getOutRef();
        if (!exp.hasValue() || CalendarUid.areEqual(exp.getValue(), CalendarUid.EMPTY)) {
            rr.getExtendedValues().addItem(fi.getCategory(), null);
        } else {
            rr.getExtendedValues().addItem(fi.getCategory(), exp.getValue().copy());
        }
    }

    @Override
    public final void readValue(ResourceAssignment dst, ResourceRow rr, Object val) {
        if (TypeUtil.isInstance(val, CalendarUid.class)) {
            dst.setOutRef(new Optional<CalendarUid>(((CalendarUid) val).copy()));
        }

        String str = TypeUtil.as(val, String.class);
        if (str != null) {
            dst.setOutRef(new Optional<CalendarUid>(new CalendarUid(str)));
        }
    }
}
