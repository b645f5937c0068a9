/*
 * Writes the applier's Double value into the extended attribute's decimal value, after converting
 * it with TypeUtil.toDecimal and the argument 14.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleAttributeWriter extends ExtendedAttributeApplier<Double> {
    @Override
    protected void applyAttribute(final ExtendedAttribute extAttr) {
        extAttr.setDecimalValue(TypeUtil.toDecimal(getValue(), 14).toDecimal());
    }
}
