package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an encoder fallback operation fails. This class cannot be inherited.
 */
@ClrExceptionMarker
public final class EncoderFallbackException extends ArgumentException {

    /**
     * the unknown characters.
     */
    private char charUnknown, charUnknownHigh, charUnknownLow;

    /**
     * A specified integer containing the index of the input string where the failure occurred.
     */
    private int index;

    /**
     *
     * Initializes a new instance of the EncoderFallbackException class.
     *
     * @param message A string containing the message to generate for this exception.
     * @param charUnknown A Char containing the input character that caused the failure.
     * @param index An integer containing the index of the input string where the failure occurred.
     */
    public EncoderFallbackException(final String message, final char charUnknown,  final int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    /**
     * Initializes a new instance of the EncoderFallbackException class.
     *
     * @param message A string containing the message to generate for this exception.
     * @param charUnknownHigh A Char containing the high surrogate of the character that cannot be encoded.
     * @param charUnknownLow A Char containing the low surrogate of the character that cannot be encoded.
     * @param index An integer containing the index of the input string where the failure occurred.
     */
    public EncoderFallbackException(final String message, final char charUnknownHigh,  final char charUnknownLow, final int index) {
        super(message);
        // Both surrogates are checked before any field is assigned, so a bad pair throws
        // ArgumentOutOfRangeException and no instance is built. The high one must lie in
        // 0xD800–0xDBFF (55296–56319).
        if (!CharUtil.isHighSurrogate(charUnknownHigh)) throw new ArgumentOutOfRangeException("charUnknownHigh", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 0xd800, 0xdbff));
        // The low one must lie in 0xDC00–0xDFFF (56320–57343).
        if (!CharUtil.isLowSurrogate(charUnknownLow)) throw new ArgumentOutOfRangeException("CharUnknownLow", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 0xdc00, 0xdfff));
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }
}
