/*
 * Checks the area's isEmpty before calling the processor, so process is reached through this
 * runner only for a non-empty area.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.processing.PartialProcessor;

/**
 * Runs a processor over an area; an empty area is not processed.
 */
public final class ProcessorRunner {
    private ProcessorRunner() {
    }

    public static void run(PixelFormatHolder area, PartialProcessor processor) {
        if (!area.isEmpty()) {
            processor.process(area);
        }
    }
}
