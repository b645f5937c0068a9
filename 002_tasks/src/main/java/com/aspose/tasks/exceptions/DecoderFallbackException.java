package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when a decoder fallback operation fails. This class cannot be inherited.
 *
 */
@ClrExceptionMarker
public final class DecoderFallbackException extends ArgumentException {
    
    /**
     * The byte sequence that this exception throws.
     */
    private byte[] bytesUnknown = null;

    /**
     * The index of input byte sequence where failure occurred.
     */
    private int index = 0;

    /**
     * Initializes a new instance of the DecoderFallbackException class.
     *
     * @param message The string containing the message to generate for this exception.
     * @param bytesUnknown An array of type Byte containing the input byte sequence that this exception throws.
     * @param index An integer containing the index of the input byte sequence where the failure occurred.
     */
    public DecoderFallbackException(final String message, final byte[] bytesUnknown,  final int index) {
        super(message);
        // The array reference is stored as given, so later changes by the caller show through;
        // null is accepted.
        this.bytesUnknown = bytesUnknown;
        // The index is not checked against the array length, and negative values are kept.
        this.index = index;
    }
    

}
