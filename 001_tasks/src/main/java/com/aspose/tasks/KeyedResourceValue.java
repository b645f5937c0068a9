/*
 * Adapts one Resource property, addressed by a Key, to EntityPropertyWriter so the base class can
 * read and write it through getKey and setKey; the key is cloned when stored and again on each
 * access.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class KeyedResourceValue<T> extends EntityPropertyWriter<Resource, T> {
    private final Key<T, Byte> key;

    public KeyedResourceValue(Key<T, Byte> key, GenericDictionary<Integer, T> fieldIds, T value) {
        super(fieldIds, value);

        this.key = key.Clone();
    }

    @Override
    protected T getKey(Resource obj) {
        return obj.get(key.Clone());
    }

    @Override
    protected void setKey(Resource obj, T value) {
        obj.set(key.Clone(), value);
    }
}
