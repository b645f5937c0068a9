/*
 * Exception that carries the resource whose values failed to hold together, along with the message
 * passed to TasksException.
 */
package com.aspose.tasks;

/**
 * Error raised when the values of a resource do not hold together.
 */
class ResourceValidationException extends TasksException {
    private final Resource resource;

    ResourceValidationException(Resource resource, String message) {
        super(message);
        this.resource = resource;
    }

    /**
     * Gets the resource whose values do not hold together.
     */
    Resource getResource() {
        return resource;
    }
}
