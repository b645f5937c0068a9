package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BitOps;

class DoubleAttributeBinding extends ExtendedAttributeBinding<Double> {
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute) {
		extendedAttribute.setNumericStorage((BitOps.unbox(getValue(), 14)).getValue());
	}
}
