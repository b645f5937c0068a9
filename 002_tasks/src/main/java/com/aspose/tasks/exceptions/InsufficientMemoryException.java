/*
 * A narrower out-of-memory signal for a failed memory check; it must be built with both a message
 * and a cause.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a check for sufficient available memory fails.
 *
 */
public class InsufficientMemoryException extends OutOfMemoryException {

    /**
     * Initializes a new instance of the InsufficientMemoryException class with a specified error message and a
     * reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public InsufficientMemoryException(final String message, final Throwable cause) {
        super(message, cause);
        // Replaces the error code that OutOfMemoryException's constructor has just set.
        super.setErrorCode((int) 0x8013153DL);
    }

}
