package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a method requires the caller to own the lock on a given Monitor, but
 * the method is called without the caller owning that lock.
 *
 */
public class SynchronizationLockException extends SystemException {

    /**
     * Initializes a new instance of the SynchronizationLockException class.
     */
    public SynchronizationLockException() {
        // Fixed default text; this is a SystemException, not
        // java.lang.IllegalMonitorStateException, so handlers for that class do not catch it.
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    /**
     * Initializes a new instance of the SynchronizationLockException class with a
     * specified error message.
     * 
     * @param message The message that describes the error.
     */
    public SynchronizationLockException(final String message) {
        super(message);
    }

}
