package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when there is an attempt to divide an integral or decimal value by zero.
 *
 */
public class DivideByZeroException extends ArithmeticException {

    /**
     * Initializes a new instance of the DivideByZeroException class.
     */
    public DivideByZeroException() {
        // Only a fixed message is offered; this class has no detail-message constructor.
        super("Attempted to divide by zero.");
    }

}
