package com.aspose.tasks;

import com.aspose.tasks.private_.collections.EntryIterator;

import java.util.Iterator;

/**
 * Provides an enumeration mechanism for user-defined properties.
 *
 */
public abstract class PropertyCollection<T> implements Iterable<T> {
    protected PropertyCollection() {
    }

    abstract EntryIterator<T> getIterator();

    @Override
    public final Iterator<T> iterator() {
        return getIterator();
    }
}
