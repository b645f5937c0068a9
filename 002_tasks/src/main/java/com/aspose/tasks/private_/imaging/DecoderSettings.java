/*
 * A single mutable setting that Frame.readPixels reads on each call; the setter stores any value,
 * and only -1 changes the output.
 */
package com.aspose.tasks.private_.imaging;

/**
 * How the frames of an image give their pixels: color mode -1 gives the samples as stored, packed
 * 8 bits each into an int (first sample highest); any other mode (5 by default) gives 32-bit ARGB.
 */
public class DecoderSettings {
    private int colorMode = 5;

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int value) {
        colorMode = value;
    }
}
