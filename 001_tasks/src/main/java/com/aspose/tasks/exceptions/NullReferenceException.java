/*
 * Extends Java's NullPointerException, so handlers catching NullPointerException also catch it;
 * default or given text.
 */
package com.aspose.tasks.exceptions;

public class NullReferenceException extends NullPointerException {
    public NullReferenceException() {
        super("Object reference not set to an instance of an object.");
    }

    public NullReferenceException(String message) {
        super(message);
    }
}
