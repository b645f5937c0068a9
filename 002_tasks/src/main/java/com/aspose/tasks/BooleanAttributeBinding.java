/*
 * Copies the held Boolean into an extended attribute's flag value.
 */
package com.aspose.tasks;

class BooleanAttributeBinding extends ExtendedAttributeApplier<Boolean> {
	@Override
	protected void configure(ExtendedAttribute extendedAttribute) {
		extendedAttribute.setFlagValue(getValue());
	}
}
