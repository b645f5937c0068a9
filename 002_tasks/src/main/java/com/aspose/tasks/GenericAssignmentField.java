/*
 * Binds EntityPropertyWriter to one typed assignment key: getKey and setKey read and write that
 * key, while the base class keeps the dictionary and default value. The key is cloned on
 * construction and on each access, so the stored key object is never passed to the assignment.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class GenericAssignmentField<T> extends EntityPropertyWriter<ResourceAssignment, T> {
    private final Key<T, Byte> key;

    public GenericAssignmentField(Key<T, Byte> key, GenericDictionary<Integer, T> dictionary, T defaultValue) {
        super(dictionary, defaultValue);
        this.key = key.Clone();
    }

    @Override
    protected T getKey(ResourceAssignment assignment) {
        return assignment.get(this.key.Clone());
    }

    @Override
    protected void setKey(ResourceAssignment assignment, T value) {
        assignment.set(this.key.Clone(), value);
    }
}
