/*
 * read parses the APP14 body that follows the length field into the fields below, of which only
 * the transform is exposed.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.jpeg.JpegSegment;

/**
 * The Adobe APP14 segment: its version, flags and the color transform (0 none, 1 YCbCr, 2 YCCK).
 */
public class AdobeSegment extends JpegSegment {
    private int version;
    private int flags0;
    private int flags1;
    private byte transform;

    public byte getTransform() {
        return transform;
    }

    public static AdobeSegment read(SegmentReader reader) {
        AdobeSegment segment = new AdobeSegment();
        byte[] data = reader.readSegmentData();
        // "Adobe", version (2), flags0 (2), flags1 (2), transform (1)
        if (data.length >= 12) {
            // The fields are big-endian. A body under 12 bytes skips all of this and leaves every
            // field 0, so the transform reads as 0 (none).
            segment.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            segment.flags0 = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);
            segment.flags1 = ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
            // The transform stays a signed byte; the values 0 to 2 are unaffected by that.
            segment.transform = data[11];
        }
        return segment;
    }
}
