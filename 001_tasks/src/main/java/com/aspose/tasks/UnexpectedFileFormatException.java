/*
 * Signals input whose file format is not the one expected; it carries only a message.
 */
package com.aspose.tasks;

/**
 * Error raised when a file is not of the format expected.
 */
class UnexpectedFileFormatException extends TasksException {
    UnexpectedFileFormatException(String message) {
        super(message);
    }
}
