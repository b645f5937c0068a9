/*
 * Widens a byte to its unsigned value and formats it through IntParser.
 */
package com.aspose.tasks.private_.Exceptions;

/**
 * Formats a byte as the unsigned value 0 to 255 with a .NET numeric format, e.g. "x2" gives
 * two lowercase hex digits.
 */
public final class ByteFormatter {
    private ByteFormatter() {
    }

    public static String format(byte value, String format) {
        // Masking maps negative bytes upward, so -1 becomes 255.
        return IntParser.format(value & 0xFF, format);
    }
}
