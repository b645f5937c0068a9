package com.aspose.tasks.exceptions;

/**
 * Exception thrown by Uri-based classes during an invalid format error.
 */
public class UriFormatException extends FormatException {

    /**
     * Initializes a new instance of the UriFormatException class.
     */
    public UriFormatException() {
        // The message comes from FormatException's no-argument constructor.
        super();
    }

    /**
     * Initializes a new instance of the UriFormatException class with the
     * specified message string.
     * @param message The message string.
     */
    public UriFormatException(final String message) {
        super(message);
    }

}
