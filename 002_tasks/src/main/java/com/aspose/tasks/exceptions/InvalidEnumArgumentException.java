package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an invalid enumeration value is passed to a method or when the value of an
 * enumeration value has been changed to an invalid value.
 *
 */
public class InvalidEnumArgumentException extends ArgumentException {

    /**
     * Initializes a new instance of the InvalidEnumArgumentException class.
     */
    public InvalidEnumArgumentException() {
        // As an ArgumentException subclass, this is also caught by handlers for ArgumentException.
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    /**
     * Initializes a new instance of the InvalidEnumArgumentException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public InvalidEnumArgumentException(final String message) {
        super(message);
    }

}
