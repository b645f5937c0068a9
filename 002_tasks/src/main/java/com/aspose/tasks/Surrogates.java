/*
 * Classifies UTF-16 chars as high, low or any surrogate by their top bits.
 */
package com.aspose.tasks;

class Surrogates {
    public static boolean isHighSurrogate(char c) {
        // 54 << 10 is 0xD800, so this matches 0xD800 to 0xDBFF.
        return (c >> 10) == 54;
    }

    public static boolean isSurrogate(char c) {
        return (c >> 11) == 27;
    }

    public static boolean isLowSurrogate(char c) {
        return (c >> 10) == 55;
    }
}
