package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceAssignmentValueHandler implements ResourceFieldHandler<ResourceAssignment> {
    @Override
    public final boolean accept(FieldInfo fi) {
        return fi.getTypeCode() == 25;
    }

    @Override
    public final void writeValue(ResourceAssignment src, ResourceRow rr, FieldInfo fi) {
        ConstantValue<OutRef> exp = src.getValueData().getOutRef();
        if (!exp.hasValue() || OutRef.isEqual(exp.getValue(), OutRef.EMPTY)) {
            rr.getExtendedValues().addItem(fi.getCategory(), null);
        } else {
            rr.getExtendedValues().addItem(fi.getCategory(), exp.getValue().getValue());
        }
    }

    @Override
    public final void readValue(ResourceAssignment dst, ResourceRow rr, Object val) {
        if (TypeUtil.isInstance(val, OutRef.class)) {
            dst.setOutRef(new ConstantValue<OutRef>(((OutRef) val).getValue()));
        }

        String str = TypeUtil.tryCast(val, String.class);
        if (str != null) {
            dst.setOutRef(new ConstantValue<OutRef>(new OutRef(str)));
        }
    }
}
