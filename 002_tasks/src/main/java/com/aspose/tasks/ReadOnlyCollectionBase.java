/*
 * An AbstractList over a Collection2. get and size read through to the wrapped collection, so
 * later changes to it show here. The mutators inherited from AbstractList are not overridden, so
 * they throw UnsupportedOperationException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;

import java.util.AbstractList;

/**
 * A read-only view of a list: it reads through to the list it wraps and refuses every change.
 */
abstract class ReadOnlyCollectionBase<T> extends AbstractList<T> {
    private final Collection2<T> items;

    ReadOnlyCollectionBase(Collection2<T> items) {
        if (items == null) {
            throw new NullPointerException("list");
        }
        this.items = items;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
