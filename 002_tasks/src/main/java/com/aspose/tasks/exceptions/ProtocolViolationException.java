package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * Thrown when an error is made when using a network protocol.
 */
@ClrExceptionMarker
public class ProtocolViolationException extends InvalidOperationException{

    /**
     * Initializes a new instance of ProtocolViolationException class.
     */
    public ProtocolViolationException () {
        // The message comes from InvalidOperationException's no-argument constructor; this class
        // adds no state.
        super();
    }

    /**
     * Initializes a new instance of the ProtocolViolationException class
     * with the specified message string.
     *
     * @param message the localized message that describes the current
     * exception.
     */
    public ProtocolViolationException (final String message) {
        super(message);
    }
}
