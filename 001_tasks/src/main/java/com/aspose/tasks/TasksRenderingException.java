/*
 * Signals a failure while a project is rendered, carrying only a message, which it passes
 * unchanged to the TasksException constructor.
 */
package com.aspose.tasks;

/**
 * Represents an error that occurs while a project is rendered.
 */
public class TasksRenderingException extends TasksException {
    /**
     * Initializes a new instance of the {@link TasksRenderingException} class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TasksRenderingException(String message) {
        super(message);
    }
}
