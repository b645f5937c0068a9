package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an operation is invalid for a thread's current state.
 */

@ClrExceptionMarker
public class ThreadStateException extends SystemException {

    /**
     * Initializes a new instance of the {@code ThreadStateException} class.
     */
    public ThreadStateException () {
        // Fixed default text; this class is unrelated to java.lang.IllegalThreadStateException, so
        // handlers for one miss the other.
        super("Thread State Error");
    }

    /**
     * Initializes a new instance of the {@code ThreadStateException} class with
     * a specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public ThreadStateException (final String message) {
        super(message);
    }
}
