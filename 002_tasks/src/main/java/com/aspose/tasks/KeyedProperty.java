package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;

final class KeyedProperty<T> extends MappedFieldAccessor<Project, T> {
	private final Key<T, Byte> key;

	public KeyedProperty(Key<T, Byte> key, AccessorMap<Integer, T> accessors, T defaultValue) {
		super(accessors, defaultValue);
		this.key = key.Clone();
	}

	@Override
	protected T readValue(Project project) {
		return project.get(key.Clone());
	}

	@Override
	protected void writeValue(Project project, T value) {
		project.set(key.Clone(), value);
	}
}
