/*
 * Holds a label, a named value and an index. hasValue is true only when a value is present and
 * that value's name is not null.
 */
package com.aspose.tasks;

class ValueHolder5 {
	private String label;
	private NamedValue value;
	private int index;
	
	public final void setLabel(final String value) {
		this.label = value;
	}
	public final NamedValue getValue() {
		return value;
	}
	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}
	
	public final boolean hasValue() {
		return getValue() != null && getValue().getName() != null;
	}
}
