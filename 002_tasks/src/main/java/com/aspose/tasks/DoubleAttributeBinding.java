/*
 * Writes the held Double into an extended attribute's numeric store after TypeUtil.toDecimal
 * conversion.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleAttributeBinding extends ExtendedAttributeApplier<Double> {
	@Override
	protected void configure(ExtendedAttribute extendedAttribute) {
		extendedAttribute.setNumericStore(TypeUtil.toDecimal(getValue(), 14));
	}
}
