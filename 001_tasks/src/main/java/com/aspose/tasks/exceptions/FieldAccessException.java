/*
 * A MemberAccessException for a caller without permission to access a field, with default or given
 * text.
 */
package com.aspose.tasks.exceptions;

public class FieldAccessException extends MemberAccessException {
    public FieldAccessException() {
        super("The caller does not have permission to access this field.");
    }

    public FieldAccessException(String message) {
        super(message);
    }
}
