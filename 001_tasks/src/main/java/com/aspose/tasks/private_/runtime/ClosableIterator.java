/*
 * A single dispose method that callers invoke once they are finished with the object.
 */
package com.aspose.tasks.private_.runtime;

/**
 * An object that holds something to let go of when its user is done with it (an iterator, a stream, a scope).
 */
public interface ClosableIterator {
    void dispose();
}
