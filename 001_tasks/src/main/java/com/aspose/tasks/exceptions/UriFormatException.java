/*
 * A FormatException for a malformed URI; the no-argument form relies on FormatException's own
 * default.
 */
package com.aspose.tasks.exceptions;

public class UriFormatException extends FormatException {
    public UriFormatException() {
    }

    public UriFormatException(String message) {
        super(message);
    }
}
