/*
 * Reports process 1 for progressive frame headers and 0 otherwise; JpegFrame.decode accepts both.
 */
package com.aspose.tasks.private_.codec;

/**
 * A frame of a Huffman-coded DCT JPEG stream (SOF0, SOF1 sequential; SOF2 progressive).
 */
public class HuffmanFrame extends JpegFrame {
    @Override
    public int getCodingProcess() {
        return getWriter().getFrameHeader().isProgressive() ? 1 : 0;
    }
}
