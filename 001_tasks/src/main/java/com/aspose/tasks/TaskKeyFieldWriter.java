/*
 * Binds one Task key to the getKey and setKey hooks of EntityPropertyWriter, so reads go through
 * Task.get and writes go through Task.set.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Reads and writes one task field through a fixed key, cloned when stored and on each access.
 */
final class TaskKeyFieldWriter<T> extends EntityPropertyWriter<Task, T> {
    private final Key<T, Byte> key;

    public TaskKeyFieldWriter(Key<T, Byte> key, GenericDictionary<Integer, T> genericDictionary, T t) {
        // The dictionary and the value are handed to the base class unchanged.
        super(genericDictionary, t);
        this.key = key.Clone();
    }

    @Override
    protected T getKey(Task task) {
        return task.get(this.key.Clone());
    }

    @Override
    protected void setKey(Task task, T t) {
        task.set(this.key.Clone(), t);
    }
}
