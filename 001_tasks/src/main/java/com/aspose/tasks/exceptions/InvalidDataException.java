/*
 * A SystemException for invalid data met while decoding, with default or given text.
 */
package com.aspose.tasks.exceptions;

public class InvalidDataException extends SystemException {
    public InvalidDataException() {
        super("Found invalid data while decoding");
    }

    public InvalidDataException(String message) {
        super(message);
    }
}
