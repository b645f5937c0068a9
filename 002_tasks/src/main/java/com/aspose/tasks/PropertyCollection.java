/*
 * Lets subclasses of this base be walked in for-each loops: each subclass supplies an ItemIterator
 * through getIterator, which iterator returns unchanged.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;

/**
 * Provides an enumeration mechanism for user-defined properties.
 *
 */
public abstract class PropertyCollection<T> implements Iterable<T> {
    protected PropertyCollection() {
    }

    /**
     * Package-private and abstract, so only classes in this package can supply the iterator.
     */
    abstract ItemIterator<T> getIterator();

    @Override
    public final Iterator<T> iterator() {
        return getIterator();
    }
}
