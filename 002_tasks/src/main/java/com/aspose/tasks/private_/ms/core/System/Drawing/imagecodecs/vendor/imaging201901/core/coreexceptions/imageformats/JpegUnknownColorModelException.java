package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.exif.ExifData;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpegformat.AdobeSegment;
import com.aspose.tasks.private_.jpegformat.JfifHeader;
import com.aspose.tasks.private_.xmp.XmpPacket;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.FrameworkException;

/**
 * Extends FrameworkException, not JpegException, so handlers for JPEG or image exceptions miss it.
 */
public class JpegUnknownColorModelException extends FrameworkException {
    private final FrameHeader jpegFrame;
    private final InputStream2 iccProfile;
    private final AdobeSegment app14Segment;
    private final JfifHeader jfifData;
    private final ExifData exifData;
    private final XmpPacket xmpData;

    /**
     * No argument is checked, so any null is stored as given.
     */
    public JpegUnknownColorModelException(FrameHeader frame, InputStream2 profile, AdobeSegment app14,
                                          JfifHeader jfif, ExifData exif, XmpPacket xmp
    ) {
        super ("Could extract information about color model from JPEG header");
        jpegFrame = frame;
        iccProfile = profile;
        app14Segment = app14;
        jfifData = jfif;
        exifData = exif;
        xmpData = xmp;
    }
}
