/*
 * Holds the strip-loading settings with their defaults: the default fill color, error handling 0
 * and color conversion on. Only the fill color has a setter here.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.Color;

/**
 * How TIFF strips are loaded: the color of rows that cannot be decoded, what to do with corrupt
 * data (0 throw, 1 fill and go on), and whether pixels are converted to RGB.
 */
public class StripLoadOptions {
    private Color fillColor = Color.getDefaultFill();
    private int errorHandling;
    private boolean colorConversionEnabled = true;

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color value) {
        fillColor = value;
    }

    public int getErrorHandling() {
        return errorHandling;
    }

    public boolean isColorConversionEnabled() {
        return colorConversionEnabled;
    }
}
