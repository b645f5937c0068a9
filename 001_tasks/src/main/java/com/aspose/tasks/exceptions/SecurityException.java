/*
 * A SystemException for a security error, with default or given text.
 */
package com.aspose.tasks.exceptions;

public class SecurityException extends SystemException {
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
