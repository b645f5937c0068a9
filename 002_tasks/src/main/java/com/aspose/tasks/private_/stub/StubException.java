package com.aspose.tasks.private_.stub;

/**
 * Exception type whose constructor throws a base exception carrying the given message.
 */
public class StubException extends com.aspose.tasks.exceptions.Exception {

    /**
     * Throws a base exception with the given message.
     *
     * @param message the exception message
     */
    public StubException(String message) {
        // Construction never completes, so callers always receive the base exception type instead
        // of this one.
        throw new com.aspose.tasks.exceptions.Exception(message);
    }
}
