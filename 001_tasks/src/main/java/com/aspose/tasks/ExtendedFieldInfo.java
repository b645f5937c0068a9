/*
 * Mutable holder for the settings of one extended field. Several values have setters but no
 * getters, so they can be stored here but not read back.
 */
package com.aspose.tasks;

class ExtendedFieldInfo {
	private String name;
	private String lookupUid;
	private int position;
	private int dataType;
	private String formula;
	private String hint;
	/**
	 * Defaults to false until setRequired is called.
	 */
	private boolean required;
	private String label;
	private String uniqueId;

	final void setName(String name) {
		this.name = name;
	}

	final void setLookupUid(String lookupUid) {
		this.lookupUid = lookupUid;
	}

	final void setPosition(int position) {
		this.position = position;
	}

	final int getDataType() {
		return dataType;
	}

	final void setDataType(int dataType) {
		this.dataType = dataType;
	}

	final String getFormula() {
		return formula;
	}

	final void setFormula(String formula) {
		this.formula = formula;
	}

	final void setHint(String hint) {
		this.hint = hint;
	}

	final boolean isRequired() {
		return required;
	}

	final void setRequired(boolean required) {
		this.required = required;
	}

	final void setLabel(String label) {
		this.label = label;
	}

	final String getUniqueId() {
		return uniqueId;
	}

	final void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
}
