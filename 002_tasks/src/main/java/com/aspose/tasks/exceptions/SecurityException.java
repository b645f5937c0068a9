package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a security error is detected.
 *
 */
public class SecurityException extends SystemException {

    /**
     * Initializes a new instance of the SecurityException class.
     */
    public SecurityException() {
        // This is not java.lang.SecurityException, so handlers for that class do not catch this
        // one.
        super("Security error.");
    }

    /**
     * Initializes a new instance of the SecurityException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public SecurityException(final String message) {
        super(message);
    }

}
