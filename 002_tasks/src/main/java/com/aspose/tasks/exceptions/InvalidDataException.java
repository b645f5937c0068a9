package com.aspose.tasks.exceptions;

/**
 * Exception thrown if invalid data is found during decoding.
 *
 */
public class InvalidDataException extends SystemException {

    /**
     * Initializes a new instance of the InvalidDataException class.
     */
    public InvalidDataException() {
        // Fixed default text used when no detail is given; the error code comes from
        // SystemException.
        super("Found invalid data while decoding");
    }

    /**
     * Initializes a new instance of the InvalidDataException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public InvalidDataException(final String message) {
        super(message);
    }

}
