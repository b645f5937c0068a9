/*
 * An ArgumentException for an invalid enum argument; the no-argument form uses a fixed generic
 * message.
 */
package com.aspose.tasks.exceptions;

public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }
}
