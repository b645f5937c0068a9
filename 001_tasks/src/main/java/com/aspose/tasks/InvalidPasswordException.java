/*
 * A subclass of TasksException that passes its message straight to the superclass.
 */
package com.aspose.tasks;

/**
 * Error raised when the password of a protected project is wrong or missing.
 */
class InvalidPasswordException extends TasksException {
    InvalidPasswordException(String message) {
        super(message);
    }
}
