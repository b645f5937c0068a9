/*
 * Applies a date value to an extended attribute by storing a copy of it in the attribute's date
 * store.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExtendedAttributeWriter2 extends ExtendedAttributeApplier<DateTimeValue> {
    @Override
    protected void configure(ExtendedAttribute value) {
        value.setDateStore(getValue().copy());
    }
}
