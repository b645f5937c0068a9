/*
 * Holds one fixed color-space code, 6, that can only be read through getIccBased, since the class
 * cannot be created.
 */
package com.aspose.tasks.private_.graphics;

/**
 * The color spaces an image declares besides its pixel format's (PixelFormat's codes 0-5): ICC based
 * is the next code.
 */
public final class ColorSpaces {
    private static final int ICC_BASED = 6;

    private ColorSpaces() {
    }

    public static int getIccBased() {
        return ICC_BASED;
    }
}
