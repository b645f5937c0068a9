/*
 * Signals an attempt to read or write protected memory, as a SystemException carrying either a
 * fixed default message or one the caller gives.
 */
package com.aspose.tasks.exceptions;

public class AccessViolationException extends SystemException {
    private static final long serialVersionUID = 940686292534665546L;

    public AccessViolationException() {
        super("Attempted to read or write protected memory. This is often an indication that other memory is corrupt.");
    }

    public AccessViolationException(String message) {
        super(message);
    }
}
