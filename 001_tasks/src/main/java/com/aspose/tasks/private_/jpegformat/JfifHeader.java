package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.jpeg.JpegSegment;

/**
 * The JFIF APP0 segment: version, density unit and densities.
 */
public class JfifHeader extends JpegSegment {
    private int version;
    private int units;
    private int xDensity;
    private int yDensity;

    public static JfifHeader read(SegmentReader reader) {
        JfifHeader header = new JfifHeader();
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
        // "JFIF\0", version (2), units (1), x density (2), y density (2), thumbnail
        if (done >= 12) {
            header.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            header.units = data[7] & 0xFF;
            header.xDensity = ((data[8] & 0xFF) << 8) | (data[9] & 0xFF);
            header.yDensity = ((data[10] & 0xFF) << 8) | (data[11] & 0xFF);
        }
        return header;
    }
}
