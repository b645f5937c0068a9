package com.aspose.tasks.private_.pipeline;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Decodes one area of an image.
 */
public interface RegionProcessor {
    void process(PixelFormatHolder region);
}
