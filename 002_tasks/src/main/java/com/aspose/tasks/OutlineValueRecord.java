/*
 * Plain record for one outline value: a description, a string field id, the value text, an integer
 * value id and an integer parentValueId. It has getters and setters only, with no checks on any
 * field.
 */
package com.aspose.tasks;

class OutlineValueRecord {
	public final String getDescription() {
		return description;
	}

	public final void setDescription(String value) {
		description = value;
	}

	private String description;

	public final String getFieldId() {
		return fieldId;
	}

	public final void setFieldId(String value) {
		fieldId = value;
	}

	private String fieldId;

	public final int getParentValueId() {
		return parentValueId;
	}

	public final void setParentValueId(int value) {
		parentValueId = value;
	}

	private int parentValueId;

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	private String value;

	public final int getValueId() {
		return valueId;
	}

	public final void setValueId(int value) {
		valueId = value;
	}

	private int valueId;
}
