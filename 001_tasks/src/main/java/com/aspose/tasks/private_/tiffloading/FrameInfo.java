/*
 * Wraps a FrameOptions fixed at construction; loaders read the frame's tags through getOptions.
 */
package com.aspose.tasks.private_.tiffloading;

/**
 * The TIFF frame a loader reads: its directory's tags.
 */
public class FrameInfo {
    private final FrameOptions options;

    public FrameInfo(FrameOptions options) {
        this.options = options;
    }

    public FrameOptions getOptions() {
        return options;
    }
}
