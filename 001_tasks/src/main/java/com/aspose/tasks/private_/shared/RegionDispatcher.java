package com.aspose.tasks.private_.shared;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.pipeline.RegionProcessor;

/**
 * Hands a requested area to a decoder; an empty area is not decoded.
 */
public final class RegionDispatcher {
    private RegionDispatcher() {
    }

    public static void dispatch(PixelFormatHolder region, RegionProcessor processor) {
        if (region.isEmpty()) {
            return;
        }
        processor.process(region);
    }
}
