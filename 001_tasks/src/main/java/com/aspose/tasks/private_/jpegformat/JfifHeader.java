/*
 * read takes the APP0 body and, when it holds at least the 12 bytes through the densities, decodes
 * the big-endian fields. A shorter body leaves every field at 0.
 */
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
        byte[] data = reader.readSegmentData();
        // "JFIF\0", version (2), units (1), x density (2), y density (2), thumbnail
        if (data.length >= 12) {
            // The major version is in the high byte and the minor in the low byte; for example,
            // bytes 1 and 2 give 0x0102.
            header.version = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            // The density unit is a single unsigned byte.
            header.units = data[7] & 0xFF;
            header.xDensity = ((data[8] & 0xFF) << 8) | (data[9] & 0xFF);
            header.yDensity = ((data[10] & 0xFF) << 8) | (data[11] & 0xFF);
        }
        return header;
    }
}
