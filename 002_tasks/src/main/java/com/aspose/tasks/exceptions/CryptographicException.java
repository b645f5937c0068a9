/*
 * Signals a failed cryptographic operation, with a fixed default message and its own error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an error occurs during a cryptographic operation.
 *
 */
public class CryptographicException extends SystemException {

    /**
     * Initializes a new instance of the CryptographicException class.
     */
    public CryptographicException() {
        // Default text when the caller gives no detail.
        this("Error occurred during a cryptographic operation.");
    }

    /**
     * Initializes a new instance of the CryptographicException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public CryptographicException(final String message) {
        super(message);
        // Both constructors end here, so every instance carries this error code.
        super.setErrorCode((int) 0x80131430L);
    }

}
