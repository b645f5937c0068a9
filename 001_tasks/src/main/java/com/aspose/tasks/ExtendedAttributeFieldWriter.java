/*
 * Applies the held date-time value to an extended attribute by storing a copy of it as the
 * attribute's date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExtendedAttributeFieldWriter extends ExtendedAttributeApplier<DateTimeValue> {
    @Override
    protected void configure(ExtendedAttribute attribute) {
        attribute.setDateStore(getValue().copy());
    }
}
