/*
 * Extends GraphicsMetadata with one field, colorType, which stays 0 until a caller sets it.
 */
package com.aspose.tasks.private_.jpegoptions;

import com.aspose.tasks.private_.graphics.GraphicsMetadata;

/**
 * JPEG metadata a caller gives: the color type to decode with instead of the one the headers imply.
 */
public class JpegMetadata extends GraphicsMetadata {
    private int colorType;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }
}
