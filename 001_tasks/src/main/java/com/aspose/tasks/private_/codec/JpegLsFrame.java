/*
 * Always reports process 3, so JpegFrame.decode throws NotSupportedException for these frames.
 */
package com.aspose.tasks.private_.codec;

/**
 * A frame of a JPEG-LS stream (SOF55).
 */
public class JpegLsFrame extends JpegFrame {
    @Override
    public int getCodingProcess() {
        return 3;
    }
}
