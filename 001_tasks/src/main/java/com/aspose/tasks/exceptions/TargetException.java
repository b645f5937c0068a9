package com.aspose.tasks.exceptions;

/**
 * Extends ApplicationException rather than SystemException.
 */
public class TargetException extends ApplicationException {
    public TargetException() {
        super("attempt to invoke an invalid target");
    }

    public TargetException(String message) {
        super(message);
    }
}
