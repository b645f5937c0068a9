package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when the result of an arithmetic, casting, or conversion operation is too large to be represented by the destination type.
 *
 */
public class OverflowException extends ArithmeticException {

    /**
     * Initializes a new instance of the OverflowException class.
     */
    public OverflowException() {
        // The parent is this package's ArithmeticException, so java.lang.ArithmeticException
        // handlers catch this too.
        super("Arithmetic operation resulted in an overflow.");
    }

    /**
     * Initializes a new instance of the OverflowException class with a specified error message.
     * 
     * @param message A message that describes the error.
     */
    public OverflowException(final String message) {
        super(message);
    }

}
