/*
 * A SystemException for an ambiguous match, built with a default or a caller-supplied message.
 */
package com.aspose.tasks.exceptions;

public class AmbiguousMatchException extends SystemException {
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }
}
