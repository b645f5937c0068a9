/*
 * Exception for a read that runs past the end of a stream, with a default message.
 */
package com.aspose.tasks.private_.io;

public class EndOfStreamException extends IOException2 {
    public EndOfStreamException() {
        super("Attempted to read past the end of the stream.");
    }

    public EndOfStreamException(String message) {
        super(message);
    }
}
