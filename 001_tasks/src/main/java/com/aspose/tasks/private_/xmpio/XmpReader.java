/*
 * Extracts an XMP packet's text from a larger string; read returns null only for null text.
 */
package com.aspose.tasks.private_.xmpio;

import com.aspose.tasks.private_.xmp.XmpPacket;

/**
 * Reads an XMP packet from its text: the part from the packet header to its trailer, or the whole
 * text where it has no packet wrapper.
 */
public class XmpReader {
    private final String text;

    public XmpReader(String text) {
        this.text = text;
    }

    public XmpPacket read() {
        if (text == null) {
            return null;
        }
        int start = text.indexOf("<?xpacket begin");
        int end = text.lastIndexOf("<?xpacket end");
        if (start >= 0 && end > start) {
            int close = text.indexOf("?>", end);
            // Takes everything from "<?xpacket begin" through the "?>" after the last end marker
            // and drops the text around it; with no "?>", it runs to the end.
            return new XmpPacket(text.substring(start, close < 0 ? text.length() : close + 2));
        }
        return new XmpPacket(text.trim());
    }
}
