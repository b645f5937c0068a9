/*
 * Binds one resource attribute key to the generic property writer, passing the dictionary and
 * default value to the base class. getKey and setKey read and write that single attribute.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ResourceKeyField<T> extends EntityPropertyWriter<Resource, T> {
	private final Key<T, Byte> key;

	public ResourceKeyField(Key<T, Byte> key, GenericDictionary<Integer, T> dictionary, T defaultValue) {
		super(dictionary, defaultValue);
		this.key = key.Clone();
	}

	@Override
	protected T getKey(Resource container) {
		return container.get(key.Clone());
	}

	@Override
	protected void setKey(Resource container, T value) {
		container.set(key.Clone(), value);
	}
}
