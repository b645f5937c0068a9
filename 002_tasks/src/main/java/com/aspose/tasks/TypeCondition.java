/*
 * Condition that matches attribute definitions whose field number equals the given cf type. check
 * casts its argument to a definition before comparing.
 */
package com.aspose.tasks;

class TypeCondition implements ICondition {
	private final int cfType;

	public TypeCondition(int cfType) {
		this.cfType = cfType;
	}

	public final boolean matchesType(ExtendedAttributeDefinition attr) {
		return attr.getFieldNumber() == cfType;
	}
	
	
	@Override
	public boolean check(Object obj) {
		return matchesType((ExtendedAttributeDefinition)obj);
	}
}
