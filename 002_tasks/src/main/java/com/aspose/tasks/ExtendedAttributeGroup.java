/*
 * Holds two integer lists, fieldValues and fieldTypes, that callers fill directly, plus a string
 * field id.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class ExtendedAttributeGroup {
	final ItemList<Integer> fieldValues = new ItemList<Integer>();

	final ItemList<Integer> fieldTypes = new ItemList<Integer>();

	private String fieldId;

	public final String getFieldId() {
		return fieldId;
	}

	public final void setFieldId(String value) {
		fieldId = value;
	}
}
