/*
 * Unchecked base error of the library: because it extends RuntimeException, callers need not
 * declare it, and all three constructors pass the message and cause straight through.
 * TaskValidationException and TasksReadingException both build on it, so catching this type also
 * catches them.
 */
package com.aspose.tasks;

/**
 * Represents an error that occurs while the library works with a project.
 */
public class TasksException extends RuntimeException {
    /**
     * Initializes a new instance of the {@link TasksException} class.
     */
    public TasksException() {
        super();
    }

    /**
     * Initializes a new instance of the {@link TasksException} class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TasksException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link TasksException} class with a specified error message
     * and the exception that is the cause of this exception.
     *
     * @param message The message that describes the error.
     * @param cause The exception that is the cause of the current exception.
     */
    public TasksException(String message, Throwable cause) {
        super(message, cause);
    }
}
