package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * The exception that is thrown when the number of parameters for an invocation does not match the number
 * expected.
 *
 */
public class TargetParameterCountException extends ApplicationException {

    /**
     * Initializes a new instance of the TargetParameterCountException class.
     */
    public TargetParameterCountException() {
        // Fixed default text; the detail-message form replaces it and adds no other state.
        super("Number of parameters specified does not match the expected number.");
    }

    /**
     * Initializes a new instance of the TargetParameterCountException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public TargetParameterCountException(final String message) {
        super(message);
    }

}
