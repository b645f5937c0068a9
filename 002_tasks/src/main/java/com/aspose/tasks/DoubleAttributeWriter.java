/*
 * Stores the applier's value on an extended attribute as a decimal converted by
 * TypeUtil.toDecimal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleAttributeWriter extends ExtendedAttributeApplier<Double> {

    @Override
    protected void configure(ExtendedAttribute attr) {
        attr.setNumericStore(TypeUtil.toDecimal(getValue(), 14));
    }
}
