/*
 * Classifies UTF-16 surrogates by top bits: high 0xD800–0xDBFF, low 0xDC00–0xDFFF, either
 * 0xD800–0xDFFF.
 */
package com.aspose.tasks;

class SurrogateUtils {

    public static boolean isHighSurrogate(char c) {
        return (c >> 10) == 0x36;
    }

    public static boolean isSurrogate(char c) {
        return (c >> 11) == 0x1B;
    }

    public static boolean isLowSurrogate(char c) {
        return (c >> 10) == 0x37;
    }
}
