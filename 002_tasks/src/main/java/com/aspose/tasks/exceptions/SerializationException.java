package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an error occurs during serialization or deserialization.
 */

@ClrExceptionMarker
public class SerializationException extends SystemException {

    /**
     * Initializes a new instance of the {@code SerializationException} class.
     */
    public SerializationException () {
        // Fixed default text; the two forms differ only in message, and both carry the same error
        // code.
        super("An error occurred during (de)serialization");
    }

    /**
     * Initializes a new instance of the {@code SerializationException} class
     * with a specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public SerializationException (final String message) {
        super(message);
    }
}
