/*
 * A mutable holder that the header parse fills and the decoder reads. The reader is fixed at
 * construction, and the headers, preset parameters, ICC stream and metadata are set afterwards
 * through setters. The scan header and the preset parameters have setters only.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpegoptions.JpegMetadata;

/**
 * What the header parse of a JPEG stream collects for its decoder: the reader positioned at the scan,
 * the frame and scan headers, the JPEG-LS preset parameters, the ICC profile bytes and the metadata
 * the caller gave.
 */
public class SegmentWriter {
    /**
     * JpegImage.getSourceHolder reaches the source stream through this reader.
     */
    private final SegmentReader reader;
    private JpegMetadata metadata;
    /**
     * The ICC profile bytes, or null until set.
     */
    private InputStream2 iccStream;
    /**
     * The frame header, or null until set.
     */
    private FrameHeader frameHeader;
    private JpegLsScanHeader scanHeader;
    private PresetParameters presetParameters;

    public SegmentWriter(SegmentReader reader) {
        this.reader = reader;
    }

    public SegmentReader getReader() {
        return reader;
    }

    public JpegMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(JpegMetadata value) {
        metadata = value;
    }

    public InputStream2 getIccStream() {
        return iccStream;
    }

    public void setIccStream(InputStream2 value) {
        iccStream = value;
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value) {
        frameHeader = value;
    }

    public void setScanHeader(JpegLsScanHeader value) {
        scanHeader = value;
    }

    public void setPresetParameters(PresetParameters value) {
        presetParameters = value;
    }
}
