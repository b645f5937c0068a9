package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.MemberAccessException;

/**
 * The exception that is thrown when there is an invalid attempt to access a private or protected field inside a
 * class.
 *
 */
public class FieldAccessException extends MemberAccessException {

    /**
     * Initializes a new instance of the FieldAccessException class
     */
    public FieldAccessException() {
        super("The caller does not have permission to access this field.");
    }

    /**
     * Initializes a new instance of the FieldAccessException class with a
     * specified error message.
     *
     * @param message The message that describes the error.
     */
    public FieldAccessException(final String message) {
        super(message);
    }

}
