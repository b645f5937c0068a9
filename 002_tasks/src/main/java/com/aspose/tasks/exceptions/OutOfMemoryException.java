/*
 * Signals that memory ran out and can carry a cause. InsufficientMemoryException extends it and
 * replaces the error code set here.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when there is not enough memory to continue the execution of a program.
 *
 */
public class OutOfMemoryException extends SystemException {

    /**
     * Initializes a new instance of the OutOfMemoryException class.
     */
    public OutOfMemoryException() {
        // Default text for callers that give no message.
        this("Insufficient memory to continue the execution of the program.");
    }

    /**
     * Initializes a new instance of the OutOfMemoryException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public OutOfMemoryException(final String message) {
        super(message);
        super.setErrorCode((int) 0x8007000EL);
    }

    /**
     * Initializes a new instance of the OutOfMemoryException class with a specified error message and a
     * reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public OutOfMemoryException(final String message, final Throwable cause) {
        // The message and the cause both go to SystemException.
        super(message, cause);
        // Set again because this constructor does not chain through the one-argument form. A
        // subclass constructor that calls setErrorCode afterwards wins.
        super.setErrorCode((int) 0x8007000EL);
    }

}
