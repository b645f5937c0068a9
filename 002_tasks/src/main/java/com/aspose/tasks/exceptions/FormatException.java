/*
 * Signals badly formatted input and can wrap the exception that caused it; all instances carry the
 * same error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when the format of an argument is invalid.
 *
 */
public class FormatException extends SystemException {

    /**
     * Initializes a new instance of the FormatException class.
     */
    public FormatException() {
        // Default text when no message is given; there is no cause.
        this("One of the identified items was in an invalid format.");
    }

    /**
     * Initializes a new instance of the FormatException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public FormatException(final String message) {
        super(message);
        super.setErrorCode((int) 0x80131537L);
    }

    /**
     * Initializes a new instance of the FormatException class with a specified error message and a
     * reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public FormatException(final String message, final Throwable cause) {
        // The cause is handed to SystemException together with the message.
        super(message, cause);
        // Set again here because this constructor does not chain through the one-argument
        // constructor.
        super.setErrorCode((int) 0x80131537L);
    }

}
