package com.aspose.tasks.exceptions;

/**
 * Defines a base class for predefined exceptions in the System namespace.
 *
 */
public class SystemException extends Exception {

    /**
     * Initializes a new instance of the SystemException class.
     */
    public SystemException() {
        super("System error.");
        // Every constructor stamps this code after super, and 0x80131501L cast to int gives
        // -2146233087. Subclasses can overwrite it only after their own super call.
        super.setErrorCode((int) 0x80131501L);
    }

    /**
     * Initializes a new instance of the SystemException class with a specified
     * error message.
     *
     * @param message The message that describes the error.
     */
    public SystemException(final String message) {
        super(message);
        super.setErrorCode((int) 0x80131501L);
    }

    /**
     * Initializes a new instance of the SystemException class with a specified
     * error message and a reference to the inner exception that is the cause of
     * this exception.
     *
     * @param message The error message that explains the reason for the
     * exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public SystemException(final String message, final Throwable cause) {
        super(message, cause);
        super.setErrorCode((int) 0x80131501L);
    }

}
