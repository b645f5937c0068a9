package com.aspose.tasks;

class BooleanAttributeBinding extends ExtendedAttributeBinding<Boolean> {
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute) {
		extendedAttribute.setFlagValue(getValue());
	}
}
