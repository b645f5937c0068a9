/*
 * Keeps the offset of the EXIF data's first IFD, fixed at construction, and a TIFF reader that is
 * attached afterwards through setSource.
 */
package com.aspose.tasks.private_.exif;

import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.jpeg.JpegSegment;

/**
 * The EXIF data of a JPEG APP1 segment: the TIFF structure it is stored in and the offset of its
 * first IFD.
 */
public class JpegExifData extends JpegSegment {
    private final long firstIfdOffset;
    private TiffStreamReader source;

    public JpegExifData(long firstIfdOffset) {
        this.firstIfdOffset = firstIfdOffset;
    }

    /**
     * Replaces any reader set earlier.
     */
    public void setSource(TiffStreamReader value) {
        source = value;
    }
}
