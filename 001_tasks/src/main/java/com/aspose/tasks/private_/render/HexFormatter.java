/*
 * Formats a byte as two hexadecimal digits through IntParser.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 * Writes a color component (a byte, read without sign) as two hexadecimal digits.
 */
public final class HexFormatter {
    private HexFormatter() {
    }

    public static String toHex(byte value) {
        // Masking turns a negative byte such as -1 into 255 before formatting.
        return IntParser.format(value & 0xFF, "X2");
    }
}
