/*
 * An ArgumentException for an invalid enum argument; the no-argument constructor supplies a fixed
 * default message.
 */
package com.aspose.tasks.private_.enums;

import com.aspose.tasks.exceptions.ArgumentException;

public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }
}
