package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when there is an attempt to dereference a
 * null object reference.
 *
 */
public class NullReferenceException extends NullPointerException {

    /**
     * Initializes a new instance of the NullReferenceException class.
     */
    public NullReferenceException() {
        // This class extends NullPointerException, not this package's Exception, so handlers for
        // that base class do not catch it.
        super("Object reference not set to an instance of an object.");
    }

    /**
     * Initializes a new instance of the NullReferenceException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public NullReferenceException(final String message) {
        super(message);
    }

}
