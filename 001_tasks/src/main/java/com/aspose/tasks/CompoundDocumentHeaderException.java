/*
 * A subclass of TasksException that passes its message straight to the superclass.
 */
package com.aspose.tasks;

/**
 * Error raised when the header of a compound document can't be read.
 */
class CompoundDocumentHeaderException extends TasksException {
    CompoundDocumentHeaderException(String message) {
        super(message);
    }
}
