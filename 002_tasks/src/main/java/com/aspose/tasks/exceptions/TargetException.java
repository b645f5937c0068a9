package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * The exception that is thrown when an attempt is made to invoke an invalid target.
 *
 */
public class TargetException extends ApplicationException {

    /**
     * Initializes a new instance of the TargetException class.
     */
    public TargetException() {
        // Fixed lower-case default text; the detail-message form replaces it.
        super("attempt to invoke an invalid target");
    }

    /**
     * Initializes a new instance of the TargetException class with a specified
     * error message.
     * 
     * @param message A message that describes the error.
     */
    public TargetException(final String message) {
        super(message);
    }

}
