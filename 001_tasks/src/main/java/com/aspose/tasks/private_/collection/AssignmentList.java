/*
 * Narrows iterator() to ItemIterator, so any walk can be reset and disposed.
 */
package com.aspose.tasks.private_.collection;

/**
 * A sequence of items that can be walked with an iterator.
 */
public interface AssignmentList<T> extends Iterable<T> {
    @Override
    ItemIterator<T> iterator();
}
