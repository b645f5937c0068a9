package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.exif.ExifData;
import com.aspose.tasks.private_.jpeg.App14Segment;
import com.aspose.tasks.private_.jpeg.JfifData;
import com.aspose.tasks.private_.jpeg.JpegFrame;
import com.aspose.tasks.private_.xmp.XmpData;
import com.aspose.tasks.private_.ms.System.IO.IccProfileStream;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.FrameworkException;

/**
 * Extends FrameworkException, not JpegException, so handlers for JPEG or image exceptions miss it.
 */
public class JpegUnknownColorModelException extends FrameworkException {
    private final JpegFrame jpegFrame;
    private final IccProfileStream iccProfile;
    private final App14Segment app14Segment;
    private final JfifData jfifData;
    private final ExifData exifData;
    private final XmpData xmpData;

    /**
     * No argument is checked, so any null is stored as given.
     */
    public JpegUnknownColorModelException(JpegFrame frame, IccProfileStream profile, App14Segment app14,
                                          JfifData jfif, ExifData exif, XmpData xmp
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
