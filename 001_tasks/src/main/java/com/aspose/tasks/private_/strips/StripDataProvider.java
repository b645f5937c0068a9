/*
 * Maps image rows to strip indexes with fixed rows-per-strip arithmetic. It keeps a current strip
 * index, which seekToRow and setPlane update.
 */
package com.aspose.tasks.private_.strips;

import com.aspose.tasks.private_.sources.StreamSource;
import com.aspose.tasks.private_.tiffloading.FrameOptions;

/**
 * Tells which strip (or tile) of a TIFF image holds a row, and where its data lies in the source.
 */
public class StripDataProvider {
    private final StreamSource source;
    private final int height;
    private final long[] offsets;
    private final long[] byteCounts;
    private final int rowsPerStrip;
    private int stripIndex;

    /** The strips given by StripOffsets (273) and StripByteCounts (279). */
    public StripDataProvider(StreamSource source, FrameOptions options, int height, int rowsPerStrip) {
        // The offsets and byte counts are the options' values for tags 273 and 279.
        this(source, options, height, options.getLongValues(273), options.getLongValues(279), rowsPerStrip);
    }

    public StripDataProvider(StreamSource source, FrameOptions options, int height, long[] offsets, long[] byteCounts, int rowsPerStrip) {
        this.source = source;
        this.height = height;
        this.offsets = offsets;
        this.byteCounts = byteCounts;
        // Zero or negative rows per strip are raised to 1, so the row divisions below never divide
        // by zero.
        this.rowsPerStrip = Math.max(1, rowsPerStrip);
    }

    public int getStripIndex() {
        return stripIndex;
    }

    /** Makes the strip (or tile) of the given index the current one. */
    public void setPlane(int index) {
        stripIndex = index;
    }

    /** Makes the strip holding the row the current one; gives its first row. */
    public int seekToRow(int row) {
        // With 16 rows per strip, row 37 gives strip 2 and first row 32.
        stripIndex = row / rowsPerStrip;
        return stripIndex * rowsPerStrip;
    }

    /** The row after the last row of the strip holding the row. */
    public int getStripEndRow(int row) {
        // The last strip is cut at the image height: with 16 rows per strip and height 40, row 37
        // ends at 40, not 48.
        return Math.min(height, (row / rowsPerStrip + 1) * rowsPerStrip);
    }
}
