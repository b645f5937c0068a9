package com.aspose.tasks.private_.tiffloading;

/**
 * The TIFF frame a loader reads: its size and its directory's tags.
 */
public class FrameInfo {
    private final int width;
    private final int height;
    private final FrameOptions options;

    public FrameInfo(int width, int height, FrameOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FrameOptions getOptions() {
        return options;
    }
}
