/*
 * A condition that accepts outline code definitions whose field id equals the one given at
 * construction, compared through StringUtil.areEqual with a fixed mode.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FieldIdCondition implements ICondition {
	private final String fieldId;

	public FieldIdCondition(String fieldId) {
		this.fieldId = fieldId;
	}

	public final boolean matches(OutlineCodeDefinition a) {
		// A definition with a null field id never matches, even when fieldId itself is null.
		return a.getFieldId() != null && StringUtil.areEqual(a.getFieldId(), fieldId, (short) 5);
	}

	@Override
	public boolean check(Object value) {
		// The cast means any argument that is not an OutlineCodeDefinition throws
		// ClassCastException.
		return matches((OutlineCodeDefinition) value);
	}
}
