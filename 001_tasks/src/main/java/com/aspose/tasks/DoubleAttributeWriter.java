package com.aspose.tasks;

import com.aspose.tasks.private_.util.TypeUtil;

class DoubleAttributeWriter extends ExtendedAttributeWriter4<Double> {
    @Override
    protected void applyAttribute(final ExtendedAttribute extAttr) {
        extAttr.setDecimalValue(TypeUtil.round(getValue(), 14).toDecimal());
    }
}
