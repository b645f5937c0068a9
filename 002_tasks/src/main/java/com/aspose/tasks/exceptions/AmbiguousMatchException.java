package com.aspose.tasks.exceptions;

/**
 * Thrown when binding to a member results in more than one member matching the binding criteria.
 *
 */
public class AmbiguousMatchException extends SystemException {

    /**
     * Initializes a new instance of the AmbiguousMatchException class. This is the default constructor.
     */
    public AmbiguousMatchException() {
        // The no-argument form supplies fixed text, and the error code comes from the
        // SystemException constructor.
        super("Ambiguous match found.");
    }

    /**
     * Initializes a new instance of the AmbiguousMatchException class with a specified message.
     * 
     * @param message String that describes the exception.
     */
    public AmbiguousMatchException(final String message) {
        super(message);
    }

}
