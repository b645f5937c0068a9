package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExtendedAttributeFieldWriter extends ExtendedAttributeWriter4<DateTimeValue> {
    @Override
    protected void applyAttribute(ExtendedAttribute attribute) {
        attribute.setDateTime(getValue().copy());
    }
}
