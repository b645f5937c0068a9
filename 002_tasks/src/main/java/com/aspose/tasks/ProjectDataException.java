/*
 * A TasksException subtype, created with or without a message.
 */
package com.aspose.tasks;

class ProjectDataException extends TasksException {
    ProjectDataException(String message) {
        super(message);
    }

    ProjectDataException() {
    }
}
