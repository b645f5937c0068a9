/*
 * Extends Java's own ArithmeticException rather than SystemException, so it holds no error code;
 * default text names overflow or underflow.
 */
package com.aspose.tasks.exceptions;

public class ArithmeticException extends java.lang.ArithmeticException {

    public ArithmeticException() {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticException(String message) {
        super(message);
    }
}
