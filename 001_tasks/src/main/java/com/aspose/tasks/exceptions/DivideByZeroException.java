/*
 * Division-by-zero case of this package's ArithmeticException, offering only a fixed message.
 */
package com.aspose.tasks.exceptions;

public class DivideByZeroException extends ArithmeticException {
    public DivideByZeroException() {
        super("Attempted to divide by zero.");
    }
}
