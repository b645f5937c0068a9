/*
 * Widens each 8-bit channel to 16 bits by multiplying it by 257, so 0x00 stays 0 and 0xFF becomes
 * 0xFFFF exactly.
 */
package com.aspose.tasks.private_.imaging;

/**
 * Converts 32-bit ARGB colors to 64-bit ARGB (16 bits a channel: alpha, red, green, blue).
 */
public final class Argb64Converter {
    private Argb64Converter() {
    }

    public static long fromArgb32(int argb) {
        long a = ((argb >>> 24) & 0xFF) * 257L;
        long r = ((argb >> 16) & 0xFF) * 257L;
        long g = ((argb >> 8) & 0xFF) * 257L;
        long b = (argb & 0xFF) * 257L;
        return (a << 48) | (r << 32) | (g << 16) | b;
    }
}
