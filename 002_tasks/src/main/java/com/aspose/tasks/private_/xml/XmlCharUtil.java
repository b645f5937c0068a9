/*
 * Holds the surrogate arithmetic the XML readers use.
 */
package com.aspose.tasks.private_.xml;

/**
 * Character helpers of the XML readers.
 */
public final class XmlCharUtil {

    private XmlCharUtil() {
    }

    public static boolean isHighSurrogate(int ch) {
        return ch >= 0xD800 && ch <= 0xDBFF;
    }

    /** The code point of a surrogate pair, given the low surrogate first. */
    public static int combineSurrogateChar(int lowChar, int highChar) {
        // For example, high 0xD83D and low 0xDE00 give (0x3D << 10) + 0x10000 = 0x1F400, and OR
        // with 0x200 gives 0x1F600.
        return (lowChar - 0xDC00) | ((highChar - 0xD800) << 10) + 0x10000;
    }
}
