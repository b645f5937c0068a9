/*
 * A SystemException for a synchronization method called from an unsynchronized block, with default
 * or given text.
 */
package com.aspose.tasks.exceptions;

public class SynchronizationLockException extends SystemException {
    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SynchronizationLockException(String message) {
        super(message);
    }
}
