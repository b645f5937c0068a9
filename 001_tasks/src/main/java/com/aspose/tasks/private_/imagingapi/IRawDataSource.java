/*
 * Once set on a RasterFrame, this source replaces the frame's in-memory pixels as where its pixel
 * reads come from.
 */
package com.aspose.tasks.private_.imagingapi;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Loads the raw (palette index) bytes of an area of a frame from where the frame was read.
 */
public interface IRawDataSource {
    void loadRawData(PixelFormatHolder rectangle, IRawDataLoader loader);
}
