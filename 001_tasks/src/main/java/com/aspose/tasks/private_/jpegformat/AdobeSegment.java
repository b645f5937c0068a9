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
        int[] value = {0};
        reader.readUInt16(value);
        int remaining = value[0] - 2;
        byte[] data = new byte[Math.max(remaining, 0)];
        int done = 0;
        while (done < data.length) {
            int n = reader.read(data, done, data.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        // "Adobe", version (2), flags0 (2), flags1 (2), transform (1)
        if (done >= 12) {
            segment.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            segment.flags0 = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);
            segment.flags1 = ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
            segment.transform = data[11];
        }
        return segment;
    }
}
