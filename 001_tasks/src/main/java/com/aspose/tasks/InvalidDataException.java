/*
 * Tasks exception for invalid data, created with or without a message.
 */
package com.aspose.tasks;

class InvalidDataException extends TasksException {
    InvalidDataException(String message) {
        super(message);
    }

    InvalidDataException() {
    }
}
