package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when a request is made to perform an operation that is not supported for the current instance.
 */

@ClrExceptionMarker
public class CryptographicUnexpectedOperationException extends CryptographicException {

    /**
     * Initializes a new instance of the {@code CryptographicUnexpectedOperationException} class.
     */
    public CryptographicUnexpectedOperationException () {
        // The message and error code come entirely from CryptographicException's no-argument
        // constructor.
        super();
    }

    /**
     * Initializes a new instance of the {@code CryptographicUnexpectedOperationException}
     * class with a specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public CryptographicUnexpectedOperationException (final String message) {
        // Only the message is passed on; this subclass keeps no extra state.
        super(message);
    }

}
