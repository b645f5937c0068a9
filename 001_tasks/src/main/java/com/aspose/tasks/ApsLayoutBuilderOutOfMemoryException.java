/*
 * Rendering exception that carries only a message; the second constructor attaches its cause
 * through initCause because the superclass constructor it calls takes just the message.
 */
package com.aspose.tasks;

/**
 * Error raised when the memory runs out while the pages of a chart are laid out.
 */
class ApsLayoutBuilderOutOfMemoryException extends TasksRenderingException {
    ApsLayoutBuilderOutOfMemoryException(String message) {
        super(message);
    }

    ApsLayoutBuilderOutOfMemoryException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
