package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * Thrown when a thread is interrupted.
 */
@ClrExceptionMarker
public class ThreadInterruptedException extends SystemException {

    /**
     * Initializes a new instance of the ThreadInterruptedException class.
     */
    public ThreadInterruptedException() {
        // This class is unrelated to java.lang.InterruptedException: it is unchecked, and handlers
        // for that class do not catch it.
        super("Thread interrupted");
    }

    /**
     * Initializes a new instance of the ThreadInterruptedException class
     * with a message describing the error.
     *
     * @param message the localized message that describes the current
     * exception.
     */
    public ThreadInterruptedException (final String message) {
        super(message);
    }
}
