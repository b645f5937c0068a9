/*
 * A callback that RectangleProcessor invokes with each one-row rectangle in turn.
 */
package com.aspose.tasks.private_.imagingapi;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Processes an image area by area.
 */
public interface IBufferProcessor {
    void process(PixelFormatHolder rectangle);
}
