/*
 * Signals a call that the object's current state does not allow, with or without a wrapped cause.
 * Every constructor ends with the same error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a method call is invalid for the object's current state.
 *
 */
public class InvalidOperationException extends SystemException {

    /**
     * Initializes a new instance of the InvalidOperationException class.
     */
    public InvalidOperationException() {
        // Default text when the caller gives no message.
        this("Operation is not valid due to the current state of the object.");
    }

    /**
     * Initializes a new instance of the InvalidOperationException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public InvalidOperationException(final String message) {
        super(message);
        super.setErrorCode((int) 0x80131509L);
    }

    /**
     * Initializes a new instance of the InvalidOperationException class with a specified error message and a
     * reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public InvalidOperationException(final String message, final Throwable cause) {
        // The cause reaches SystemException along with the message.
        super(message, cause);
        // Repeated here because this constructor does not go through the one-argument constructor
        // that sets it.
        super.setErrorCode((int) 0x80131509L);
    }

}
