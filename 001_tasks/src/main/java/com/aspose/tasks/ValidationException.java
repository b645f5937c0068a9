/*
 * Signals inconsistent input, passing only its message on to TasksException.
 */
package com.aspose.tasks;

/**
 * Error raised when the parameters of a recurring task do not hold together.
 */
class ValidationException extends TasksException {
    ValidationException(String message) {
        super(message);
    }
}
