package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an I/O error occurs.
 */

@ClrExceptionMarker
public class IOException extends SystemException {

    /**
     * Initializes a new instance of the {@code IOException} class.
     */
    public IOException () {
        // Fixed default text; subclasses such as FileNotFoundException and EndOfStreamException
        // inherit the error code set by SystemException.
        super("I/O error occurred.");
    }

    /**
     * Initializes a new instance of the {@code IOException} class with
     * a specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public IOException (final String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@code IOException} class with
     * a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message the localized error message that describes the
     * problem.
     * @param innerException the specified inner exception. To access an inner exception use getInnerException()
     */
    public IOException (final String message,  final Throwable innerException) {
        // The inner exception becomes the Java cause, readable through getInnerException or
        // getCause.
        super(message, innerException);
    }

}
