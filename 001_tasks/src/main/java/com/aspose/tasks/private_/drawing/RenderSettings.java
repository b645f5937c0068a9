/*
 * Holds four rendering mode codes that are fixed at construction and have no setters, so an
 * instance never changes once built and can be shared between environments; the copy constructor
 * gives an equal, separate instance.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The rendering modes a graphics context draws with: smoothing, text rendering, interpolation and
 * pixel offset (the graphics context's mode codes).
 */
public class RenderSettings {
    private final int smoothingMode;
    private final int textRenderingHint;
    private final int interpolationMode;
    private final int pixelOffsetMode;

    public RenderSettings(int smoothingMode, int textRenderingHint, int interpolationMode, int pixelOffsetMode) {
        this.smoothingMode = smoothingMode;
        this.textRenderingHint = textRenderingHint;
        this.interpolationMode = interpolationMode;
        this.pixelOffsetMode = pixelOffsetMode;
    }

    /**
     * Reads the four fields of settings directly, so settings must not be null.
     */
    public RenderSettings(RenderSettings settings) {
        this(settings.smoothingMode, settings.textRenderingHint, settings.interpolationMode, settings.pixelOffsetMode);
    }

    public int getSmoothingMode() {
        return smoothingMode;
    }

    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    public int getInterpolationMode() {
        return interpolationMode;
    }

    public int getPixelOffsetMode() {
        return pixelOffsetMode;
    }
}
