package com.aspose.tasks;

final class TaskEntry {
	public TaskEntry(int id, String name, FieldValue value) {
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

	private FieldValue value;

	public final FieldValue getValue() {
		return value;
	}

	private void setValue(FieldValue value) {
		this.value = value;
	}
}
