/*
 * Normalizes a raw value: 1 to 4 pass through unchanged, and anything else, such as 0 or 7,
 * becomes 1.
 */
package com.aspose.tasks.private_.shared;

/**
 * The TIFF SampleFormat values (TIFF 6.0 section 19): 1 unsigned integer, 2 signed integer, 3 IEEE
 * floating point, 4 undefined. Any other value reads as the default, 1.
 */
public final class SampleFormats {
    private SampleFormats() {
    }

    public static int fromValue(int value) {
        return value >= 1 && value <= 4 ? value : 1;
    }
}
