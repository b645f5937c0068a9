/*
 * Wraps an XMP packet's XML text as a JPEG segment; the text is fixed.
 */
package com.aspose.tasks.private_.xmp;

import com.aspose.tasks.private_.jpeg.JpegSegment;

/**
 * An XMP packet as read from a file: its XML text.
 */
public class XmpPacket extends JpegSegment {
    private final String xml;

    public XmpPacket(String xml) {
        this.xml = xml;
    }
}
