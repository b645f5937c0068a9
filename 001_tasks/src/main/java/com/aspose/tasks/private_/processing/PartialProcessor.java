/*
 * Subclasses implement process to work on the pixel area they are handed.
 */
package com.aspose.tasks.private_.processing;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Processes an image area.
 */
public abstract class PartialProcessor {
    public abstract void process(PixelFormatHolder area);
}
