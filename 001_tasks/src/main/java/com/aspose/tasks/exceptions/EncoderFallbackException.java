/*
 * Records a character an encoder could not map, either one char or a surrogate pair, together with
 * its index, as an ArgumentException. The pair constructor validates both halves before storing
 * any field.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.SerializableAttribute;

@SerializableAttribute
public final class EncoderFallbackException extends ArgumentException {


    private char charUnknown;
    private char charUnknownHigh;
    private char charUnknownLow;
    private int index;

    /**
     * Single-char form; the two surrogate fields keep their default zero char.
     */
    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        // Rejects a first char outside the high-surrogate range; the message reports that range's
        // bounds, 55296 to 56319, i.e. 0xD800 to 0xDBFF.
        if (!CharUtil.isHighSurrogate(charUnknownHigh)) {
            throw new ArgumentOutOfRangeException("charUnknownHigh", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 55296, 56319));
        }
        // Checked only after the high half passes, so a pair with both halves wrong reports the
        // high one; low range is 56320 to 57343.
        if (!CharUtil.isLowSurrogate(charUnknownLow)) {
            throw new ArgumentOutOfRangeException("CharUnknownLow", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 56320, 57343));
        }
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }
}
