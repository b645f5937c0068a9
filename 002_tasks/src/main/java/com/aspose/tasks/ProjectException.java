package com.aspose.tasks;

class ProjectException extends com.aspose.tasks.exceptions.Exception {
    /**
     * Initializes a new instance of the {@link ProjectException} class
     * using a specified error message.
     * 
     * @param message
     *            - The message that describes the error.
     */
    ProjectException(String message) {
        super(message);
    }

    ProjectException() {
        super();
    }
}
