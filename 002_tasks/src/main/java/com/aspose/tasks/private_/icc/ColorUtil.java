/*
 * Shared numeric and text helpers for the profile tags: clamping to the unit range, a gamma-of-one
 * test and turning signatures into text.
 */
package com.aspose.tasks.private_.icc;

/**
 * Helpers of the colour profile code.
 */
final class ColorUtil {
    /** Half a step of a u8Fixed8Number, the precision a one-entry curve stores its gamma in. */
    private static final float ONE_TOLERANCE = 1f / 512f;

    private ColorUtil() {
    }

    /** The value clamped to 0..1. */
    static float clamp(float value) {
        // NaN fails both tests and is returned unchanged.
        return value < 0f ? 0f : (value > 1f ? 1f : value);
    }

    static void clampAll(float[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = clamp(values[i]);
        }
    }

    static boolean isNearlyOne(float value) {
        // Exactly 1.0 passes; 1 + 1/256, one u8Fixed8Number step above it, differs by twice the
        // tolerance and fails.
        return Math.abs(value - 1f) < ONE_TOLERANCE;
    }

    /** The four-character signature of a profile's device class, such as "mntr". */
    static String DeviceClassName(int signature) {
        return signatureText(signature);
    }

    /** The four-character signature of a tag type, such as "curv". */
    static String TagTypeName(int signature) {
        return signatureText(signature);
    }

    private static String signatureText(int signature) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            // The highest byte becomes the first character, so 0x41424344 gives "ABCD".
            chars[i] = (char) ((signature >>> (24 - 8 * i)) & 0xFF);
        }
        return new String(chars);
    }
}
