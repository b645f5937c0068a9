package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

class ExtendedAttributeGroup {
	final List<Integer> fieldValues = new List<Integer>();

	final List<Integer> fieldTypes = new List<Integer>();

	private String fieldId;

	public final String getFieldId() {
		return fieldId;
	}

	public final void setFieldId(String value) {
		fieldId = value;
	}
}
