/*
 * Holds a label, description, owner key and alias for a named field. Subclasses set the label and
 * alias through protected setters, while any caller may change the description and owner.
 */
package com.aspose.tasks;

abstract class NamedFieldBase extends TextWriter {
	private String label;
	private String description;
	private LookupKey owner;
	private String alias;

	public final String getLabel() {
		return label;
	}

	protected final void setLabel(String value) {
		label = value;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String value) {
		description = value;
	}

	public final LookupKey getOwner() {
		return owner;
	}

	public final void setOwner(LookupKey value) {
		owner = value;
	}

	public final String getAlias() {
		return alias;
	}

	protected final void setAlias(String value) {
		alias = value;
	}
}
