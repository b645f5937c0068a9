/*
 * Matches extended attribute definitions whose field number equals the id given at construction.
 */
package com.aspose.tasks;

class ExtendedAttributeIdCondition implements ICondition {
	public ExtendedAttributeIdCondition(int fieldId) {
		this.fieldId = fieldId;
	}
	private final int fieldId;

	public final boolean matches(
	ExtendedAttributeDefinition obj) {
		return obj.getFieldNumber() == fieldId;
	}

	@Override
	public boolean check(Object value) {
		// The cast is unchecked, so passing anything other than a definition throws
		// ClassCastException.
		return matches((ExtendedAttributeDefinition) value);
	}
}
