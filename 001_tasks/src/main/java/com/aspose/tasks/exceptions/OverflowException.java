/*
 * Overflow case of this package's ArithmeticException, with default or given text.
 */
package com.aspose.tasks.exceptions;

public class OverflowException extends ArithmeticException {
    public OverflowException() {
        super("Arithmetic operation resulted in an overflow.");
    }

    public OverflowException(String message) {
        super(message);
    }
}
