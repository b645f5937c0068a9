/*
 * Writes a packed ARGB pixel array into the target image in one setRGB call, which converts each
 * pixel to the image's own color model.
 */
package com.aspose.tasks.private_.convert;

import java.awt.image.BufferedImage;

/**
 * Copies 32-bit ARGB pixels, row by row over the whole image, into an image of any type.
 */
public final class PixelCopier {
    private PixelCopier() {
    }

    public static void copy(int[] pixels, BufferedImage target) {
        // The scan size is the image width, so pixels must hold at least width times height
        // values, row by row; a 4x3 image reads indices 0 to 11.
        target.setRGB(0, 0, target.getWidth(), target.getHeight(), pixels, 0, target.getWidth());
    }
}
