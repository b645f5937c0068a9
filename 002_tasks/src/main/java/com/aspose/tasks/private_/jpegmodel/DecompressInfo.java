/*
 * Bundles what decoding one scan needs. All its fields are final, so a new scan gets a new
 * instance, while the reader, the tables and the frame can be shared between instances. The reader
 * carries the pending marker, so that state persists across every scan that uses it.
 */
package com.aspose.tasks.private_.jpegmodel;

import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.ScanSpec;

/**
 * What a decoder of one scan works from: the reader of the scan's data, the frame, the scan, the
 * Huffman tables defined so far and the restart interval (in MCUs, 0 for none).
 */
public class DecompressInfo {
    private final JpegReader reader;
    private final FrameHeader frameHeader;
    private final ScanSpec scan;
    private final HuffmanTables huffmanTables;
    private final int restartInterval;

    /**
     * Stores the references as given, without copies or checks.
     */
    public DecompressInfo(JpegReader reader, FrameHeader frameHeader, ScanSpec scan, HuffmanTables huffmanTables,
                          int restartInterval) {
        this.reader = reader;
        this.frameHeader = frameHeader;
        this.scan = scan;
        this.huffmanTables = huffmanTables;
        this.restartInterval = restartInterval;
    }

    public JpegReader getReader() {
        return reader;
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public ScanSpec getScan() {
        return scan;
    }

    public HuffmanTables getHuffmanTables() {
        return huffmanTables;
    }

    public int getRestartInterval() {
        return restartInterval;
    }
}
