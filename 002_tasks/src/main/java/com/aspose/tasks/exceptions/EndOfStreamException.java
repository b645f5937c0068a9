package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when reading is attempted past the end of a stream.
 *
 */
public class EndOfStreamException extends IOException {

    /**
     * Initializes a new instance of the EndOfStreamException class.
     */
    public EndOfStreamException() {
        // Fixed default text; the class is an IOException, so IOException handlers catch it too.
        super("Attempted to read past the end of the stream.");
    }

    /**
     * Initializes a new instance of the EndOfStreamException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public EndOfStreamException(final String message) {
        super(message);
    }

}
