/*
 * Signals malformed data met while decoding; the no-argument form supplies a default message.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.exceptions.SystemException;

public class InvalidDataException extends SystemException {
    public InvalidDataException() {
        super("Found invalid data while decoding");
    }

    public InvalidDataException(String message) {
        super(message);
    }
}
