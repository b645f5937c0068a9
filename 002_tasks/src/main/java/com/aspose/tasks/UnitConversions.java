/*
 * Static helpers for sizes: pixel sizes for image output, inches to centimeters, and length
 * normalization through Conversion.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.measure.Conversion;

class UnitConversions {
    /**
     * Width and height are divided by 72 before conversion. They are then converted at 96 dpi when
     * TaskHelper2.hasProductKey() is true, and at the options' horizontal and vertical resolutions
     * otherwise.
     */
    static com.aspose.tasks.private_.drawing.IntSize getScaledSize(ImageSaveOptions options, com.aspose.tasks.private_.drawing.SizeF inches) {
        float hResolution = 96.0F;
        float vResolution = 96.0F;
        if (!TaskHelper2.hasProductKey()) {
            hResolution = options.getHorizontalResolution();
            vResolution = options.getVerticalResolution();
        }
        return new com.aspose.tasks.private_.drawing.IntSize(Conversion.inchesToPixels(inches.getWidth() / 72.0F, hResolution), Conversion.inchesToPixels(inches.getHeight() / 72.0F, vResolution));
    }

    static double toCentimeters(double inches) {
        // One inch is 2.54 cm, so 10 becomes 25.4.
        return inches * 2.54D;
    }

    static double normalize(double ordinateLength) {
        return Conversion.normalizeLength(ordinateLength);
    }
}
