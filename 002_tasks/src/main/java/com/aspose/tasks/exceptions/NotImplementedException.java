/*
 * Signals a requested method or operation that has no implementation, with a default message and
 * its own error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a requested method or operation is not implemented.
 *
 */
public class NotImplementedException extends SystemException {

    /**
     * Initializes a new instance of the NotImplementedException class.
     */
    public NotImplementedException() {
        this("The method or operation is not implemented.");
    }

    /**
     * Initializes a new instance of the NotImplementedException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NotImplementedException(final String message) {
        super(message);
        // Both constructors end here, so the code is set on every instance.
        super.setErrorCode((int) 0x80004001L);
    }

}
