/*
 * Carries a message, and optionally a cause, straight to TasksException, adding no state or
 * behavior of its own, so callers can catch this narrower type for these errors.
 */
package com.aspose.tasks;

/**
 * Represents an error that occurs while the library works with a project server or project online.
 */
public class ProjectOnlineException extends TasksException {
    /**
     * Initializes a new instance of the {@link ProjectOnlineException} class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public ProjectOnlineException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link ProjectOnlineException} class with a specified error message
     * and the exception that is the cause of this exception.
     *
     * @param message The message that describes the error.
     * @param cause The exception that is the cause of the current exception.
     */
    public ProjectOnlineException(String message, Throwable cause) {
        super(message, cause);
    }
}
