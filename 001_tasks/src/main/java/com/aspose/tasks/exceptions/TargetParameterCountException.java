package com.aspose.tasks.exceptions;

/**
 * Extends ApplicationException rather than SystemException.
 */
public class TargetParameterCountException extends ApplicationException {
    public TargetParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public TargetParameterCountException(String message) {
        super(message);
    }
}
