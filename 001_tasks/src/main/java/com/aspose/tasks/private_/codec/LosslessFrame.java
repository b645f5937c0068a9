/*
 * Always reports process 2, which JpegFrame.decode rejects with NotSupportedException.
 */
package com.aspose.tasks.private_.codec;

/**
 * A frame of a lossless Huffman-coded JPEG stream (SOF3).
 */
public class LosslessFrame extends JpegFrame {
    @Override
    public int getCodingProcess() {
        return 2;
    }
}
