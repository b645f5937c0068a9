/*
 * Runtime error that carries an optional Task whose values conflict; the constructor that takes
 * only a message leaves the task null.
 */
package com.aspose.tasks;

/**
 * Error raised when the values of a task do not hold together.
 */
class TaskValidationException extends TasksException {
    private final Task task;

    TaskValidationException(String message) {
        this(null, message);
    }

    TaskValidationException(Task task, String message) {
        super(message);
        this.task = task;
    }

    /**
     * Gets the task whose values do not hold together, or null.
     */
    Task getTask() {
        return task;
    }
}
