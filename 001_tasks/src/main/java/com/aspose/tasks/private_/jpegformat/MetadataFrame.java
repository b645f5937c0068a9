/*
 * Pairs a JpegFrame with the caller's metadata. setProfileSource forwards straight to the frame,
 * so the profile source is held by the frame, not here.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.codec.JpegFrame;
import com.aspose.tasks.private_.graphics.ColorProfileSource;
import com.aspose.tasks.private_.jpegoptions.JpegMetadata;

/**
 * A decodable frame with the metadata the caller gave and the source of the color profiles its pixels
 * are converted with.
 */
public class MetadataFrame {
    private final JpegFrame frame;
    private final JpegMetadata metadata;

    public MetadataFrame(JpegFrame frame, JpegMetadata metadata) {
        this.frame = frame;
        this.metadata = metadata;
    }

    public JpegFrame getFrame() {
        return frame;
    }

    public void setProfileSource(ColorProfileSource value) {
        frame.setProfileSource(value);
    }
}
