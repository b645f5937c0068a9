/*
 * Reads and writes one project value through a fixed key. The project's get and set receive a
 * fresh clone of that key on each call.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class KeyedProperty<T> extends EntityPropertyWriter<Project, T> {
	private final Key<T, Byte> key;

	public KeyedProperty(Key<T, Byte> key, GenericDictionary<Integer, T> accessors, T defaultValue) {
		super(accessors, defaultValue);
		this.key = key.Clone();
	}

	@Override
	protected T getKey(Project project) {
		return project.get(key.Clone());
	}

	@Override
	protected void setKey(Project project, T value) {
		project.set(key.Clone(), value);
	}
}
