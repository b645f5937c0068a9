/*
 * Signals an invoked method that is not supported, with a default message and its own error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an invoked method is not supported.
 *
 */
public class NotSupportedException extends SystemException {

    /**
     * Initializes a new instance of the NotSupportedException class.
     */
    public NotSupportedException() {
        this("Specified method is not supported.");
    }

    /**
     * Initializes a new instance of the NotSupportedException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NotSupportedException(final String message) {
        super(message);
        // Both constructors end here, so every instance carries this code.
        super.setErrorCode((int) 0x80131515L);
    }

}
