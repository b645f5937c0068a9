/*
 * A final SystemException for an operation that cannot be done with the given delegates, with
 * default or given text.
 */
package com.aspose.tasks.exceptions;

public final class MulticastNotSupportedException extends SystemException {
    public MulticastNotSupportedException() {
        super("This operation cannot be performed with the specified delagates.");
    }

    public MulticastNotSupportedException(String message) {
        super(message);
    }
}
