package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an error occurs with a network socket.
 *
 */
@ClrExceptionMarker
public class SocketException extends Win32Exception {

    public SocketException() {
        // The long literal exceeds int range, so the cast yields -2147467259.
        super((int) 0x80004005L);
    }

    public SocketException(final int error) {
        super(error);
    }

    public SocketException(final int error, final String message) {
        super(error, message);
    }

    @Override
    public String getMessage() {
        // The message text still comes from Win32Exception's error-code lookup.
        return super.getMessage();
    }
}
