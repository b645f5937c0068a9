/*
 * Adapts EntityPropertyWriter to tasks by reading and writing one typed key on the task. The
 * dictionary and the default value go to the base class.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class TaskFieldSetter<T> extends EntityPropertyWriter<Task, T> {
    private final Key<T, Byte> key;

    public TaskFieldSetter(
            Key<T, Byte> key,
            GenericDictionary<Integer, T> dictionary,
            T defaultValue) {
        super(dictionary, defaultValue);
        this.key = key.Clone();
    }

	@Override
    protected T getKey(Task entity) {
        return entity.get(key.Clone());
    }

	@Override
    protected void setKey(Task entity, T value) {
        entity.set(key.Clone(), value);
    }
}
