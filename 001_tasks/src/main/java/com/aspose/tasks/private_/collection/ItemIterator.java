/*
 * Lets a walk sit in try-with-resources, since close() only calls dispose(). reset() is meant to
 * restart the walk from the first item.
 */
package com.aspose.tasks.private_.collection;

import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

/**
 * An iterator that can start over and is disposed when the walk is over.
 */
public interface ItemIterator<T> extends Iterator<T>, ClosableIterator, AutoCloseable {
    void reset();

    default void close() {
        dispose();
    }
}
