/*
 * Holds an XMP packet that an image loader reads through getXmpData.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.xmp.XmpPacket;

/**
 * Metadata a caller hands to an image loader; XMP data given here replaces what the file holds.
 */
public class GraphicsMetadata {
    private XmpPacket xmpData;

    public XmpPacket getXmpData() {
        return xmpData;
    }
}
