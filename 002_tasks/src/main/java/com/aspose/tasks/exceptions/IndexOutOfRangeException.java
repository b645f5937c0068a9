/*
 * Signals an index outside the bounds of an array, with a default message and its own error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an attempt is made to access an element of an array with an index that is outside its bounds.
 *
 */
public class IndexOutOfRangeException extends SystemException {

    /**
     * Initializes a new instance of the IndexOutOfRangeException class.
     */
    public IndexOutOfRangeException() {
        // Default text for callers that give no message.
        this("Index was outside the bounds of the array.");
    }

    /**
     * Initializes a new instance of the IndexOutOfRangeException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public IndexOutOfRangeException(final String message) {
        super(message);
        // Reached by both constructors, so the error code is always set.
        super.setErrorCode((int) 0x80131508L);
    }

}
