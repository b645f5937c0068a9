/*
 * A SystemException raised when an array element is accessed as an incompatible type, with default
 * or given text.
 */
package com.aspose.tasks.exceptions;

public class ArrayTypeMismatchException extends SystemException {
    public ArrayTypeMismatchException() {
        super("Attempted to access an element as a type incompatible with the array.");
    }

    public ArrayTypeMismatchException(String message) {
        super(message);
    }
}
