/*
 * read consumes a JPEG-LS scan header field by field from the reader, leaving the reader
 * positioned just after it.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.jpeg.FrameHeader;

/**
 * The scan header of a JPEG-LS scan (ITU T.87 C.2.3): the component ids, the near-lossless bound,
 * the interleave mode and the point transform.
 */
public class JpegLsScanHeader {
    private int[] componentIds;
    private int near;
    private int interleaveMode;
    private int pointTransform;

    public static JpegLsScanHeader read(SegmentReader reader, FrameHeader frame) {
        JpegLsScanHeader header = new JpegLsScanHeader();
        int[] value = {0};
        // The length is read only to step past it; the fields are then read in their fixed order.
        reader.readUInt16(value);
        reader.readUInt8(value);
        // The component count sizes the id array, so a count of 0 gives an empty array.
        header.componentIds = new int[value[0]];
        for (int i = 0; i < header.componentIds.length; i++) {
            reader.readUInt8(value);
            header.componentIds[i] = value[0];
            // mapping table selector
            reader.readUInt8(value);
        }
        reader.readUInt8(value);
        // A NEAR value of 0 means lossless coding.
        header.near = value[0];
        reader.readUInt8(value);
        header.interleaveMode = value[0];
        reader.readUInt8(value);
        // Only the low four bits carry the point transform.
        header.pointTransform = value[0] & 0x0F;
        return header;
    }
}
