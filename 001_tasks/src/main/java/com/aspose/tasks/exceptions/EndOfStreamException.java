/*
 * An IOException for reading past the end of a stream, with default or given text.
 */
package com.aspose.tasks.exceptions;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Attempted to read past the end of the stream.");
    }

    public EndOfStreamException(String message) {
        super(message);
    }
}
