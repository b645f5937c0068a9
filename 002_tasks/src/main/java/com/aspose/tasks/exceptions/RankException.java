package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an array with the wrong number of dimensions is passed to a method.
 *
 */
public class RankException extends SystemException {

    /**
     * Initializes a new instance of the RankException class.
     */
    public RankException() {
        // Fixed default text; the detail-message form replaces it and keeps the error code set by
        // SystemException.
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    /**
     * Initializes a new instance of the RankException class with a specified
     * error message.
     * 
     * @param message A message that describes the error.
     */
    public RankException(final String message) {
        super(message);
    }

}
