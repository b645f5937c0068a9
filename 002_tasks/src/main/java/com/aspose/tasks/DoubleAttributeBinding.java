package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleAttributeBinding extends ExtendedAttributeBinding<Double> {
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute) {
		extendedAttribute.setNumericStorage((TypeUtil.toInt(getValue(), 14)).getValue());
	}
}
