package com.aspose.tasks;

import com.aspose.tasks.private_.lang.DateValue;

class ExtendedAttributeWriter2 extends ExtendedAttributeApplier<DateValue> {
    @Override
    protected void configure(ExtendedAttribute value) {
        value.setDateStore(getValue().copy());
    }
}
