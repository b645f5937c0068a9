/*
 * Holds an id, a name and an ExpressionSequence. The setters are private and only the constructor
 * calls them, so the fields are never reassigned after construction.
 */
package com.aspose.tasks;

final class TaskEntry {
	public TaskEntry(int id, String name, ExpressionSequence value) {
		setId(id);
		setName(name);
		setValue(value);
	}

	private int id;

	public final int getId() {
		return id;
	}

	private void setId(int value) {
		id = value;
	}

	private String name;

	public final String getName() {
		return name;
	}

	private void setName(String value) {
		name = value;
	}

	private ExpressionSequence value;

	public final ExpressionSequence getValue() {
		return value;
	}

	private void setValue(ExpressionSequence value) {
		this.value = value;
	}
}
