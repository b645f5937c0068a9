/*
 * Names the kinds a TiffTag can have as int constants that TagList.getValue matches on.
 */
package com.aspose.tasks.private_.tiff;

/**
 * What a TiffTag of the encoder settings tells: the compression to write the frames with, or a
 * flag about the frame being written (19 marks the last frame of a multi-page file).
 */
public final class TiffTagKind {
    public static final int COMPRESSION = 1;
    public static final int EXTRA = 2;

    private TiffTagKind() {
    }
}
