package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown for errors in an arithmetic, casting, or conversion operation.
 *
 */
public class ArithmeticException extends java.lang.ArithmeticException {

    /**
     * Initializes a new instance of the ArithmeticException class.
     */
    public ArithmeticException() {
        // This class extends java.lang.ArithmeticException, not this package's Exception, so
        // handlers for that base class do not catch it.
        super("Overflow or underflow in the arithmetic operation.");
    }

    /**
     * Initializes a new instance of the ArithmeticException class with a specified error message.
     * 
     * @param message A message that describes the error.
     */
    public ArithmeticException(final String message) {
        super(message);
    }

}
