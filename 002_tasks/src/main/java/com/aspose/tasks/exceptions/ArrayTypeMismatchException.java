package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an array cannot store a given element because the data type of the
 * element is not compatible with the actual type of the array.
 *
 */
public class ArrayTypeMismatchException extends SystemException {

    /**
     * Initializes a new instance of the ArrayTypeMismatchException class.
     */
    public ArrayTypeMismatchException() {
        // Fixed default text; the SystemException constructor also stamps its error code on every
        // instance built here.
        super("Attempted to access an element as a type incompatible with the array.");
    }

    /**
     * Initializes a new instance of the ArrayTypeMismatchException class with
     * a specified error message.
     * 
     * @param message The message that describes this exception.
     */
    public ArrayTypeMismatchException(final String message) {
        super(message);
    }

}
