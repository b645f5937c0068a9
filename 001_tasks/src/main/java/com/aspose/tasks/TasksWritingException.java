/*
 * Signals a failure while a project is written, and can keep a text snapshot of the writing log
 * taken when the exception is built. The two public constructors always leave the log null. Only
 * the package-private constructor, given an IndentedLogWriter, fills it.
 */
package com.aspose.tasks;

/**
 * Represents an error that occurs while a project is written.
 */
public class TasksWritingException extends TasksException {
    /**
     * Holding the string rather than the writer means later writes to the log cannot change what
     * this exception reports.
     */
    private final String logText;

    /**
     * Initializes a new instance of the {@link TasksWritingException} class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TasksWritingException(String message) {
        super(message);
        this.logText = null;
    }

    /**
     * Initializes a new instance of the {@link TasksWritingException} class with a specified error message
     * and the exception that is the cause of this exception.
     *
     * @param message The message that describes the error.
     * @param cause The exception that is the cause of the current exception.
     */
    public TasksWritingException(String message, Throwable cause) {
        super(message, cause);
        this.logText = null;
    }

    /**
     * Initializes a new instance of the {@link TasksWritingException} class with a specified error message,
     * the exception that is the cause of this exception and the log of the writing.
     *
     * @param message The message that describes the error.
     * @param cause The exception that is the cause of the current exception.
     * @param log The log of the writing up to the error.
     */
    TasksWritingException(String message, Throwable cause, IndentedLogWriter log) {
        super(message, cause);
        // A null log is allowed and gives a null text, so callers of getLogText must handle null.
        this.logText = log == null ? null : log.toString();
    }

    /**
     * Gets the log of the writing up to the error.
     *
     * @return The log text, or null when no log was given.
     */
    public String getLogText() {
        return logText;
    }
}
