/*
 * Raised when the color model cannot be worked out from a JPEG header. The exception holds the
 * frame header, the ICC profile stream and the app14, jfif, exif and xmp segments passed to its
 * constructor. Each field is final and assigned once, and the message is fixed, so these arguments
 * are the only way to add context.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.JpegSegment;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.FrameworkException;

public class JpegUnknownColorModelException extends FrameworkException {
    private final FrameHeader jpegFrame;
    private final InputStream2 iccProfile;
    private final JpegSegment app14Segment;
    private final JpegSegment jfifData;
    private final JpegSegment exifData;
    private final JpegSegment xmpData;

    public JpegUnknownColorModelException(FrameHeader frame, InputStream2 profile, JpegSegment app14,
                                          JpegSegment jfif, JpegSegment exif, JpegSegment xmp
    ) {
        super ("Could extract information about color model from JPEG header");
        // Arguments are stored without null checks, so any segment the caller lacks stays null.
        jpegFrame = frame;
        iccProfile = profile;
        app14Segment = app14;
        jfifData = jfif;
        exifData = exif;
        xmpData = xmp;
    }
}
