/*
 * Bundles what encoding one scan needs. All its fields are final, so each scan gets its own
 * instance. The MCU block count is read through from the scan rather than stored.
 */
package com.aspose.tasks.private_.jpegmodel;

import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.ScanSpec;

/**
 * What an encoder of one scan works from: the writer of the scan's data, the frame, the scan, the
 * Huffman tables to code with and the restart interval (in MCUs, 0 for none).
 */
public class CompressInfo {
    private final BitWriter writer;
    private final FrameHeader frameHeader;
    private final ScanSpec scan;
    private final HuffmanTables huffmanTables;
    private final int restartInterval;

    /**
     * Keeps references, not copies, so later changes to the scan's MCU components show through
     * getBlockCount.
     */
    public CompressInfo(BitWriter writer, FrameHeader frameHeader, ScanSpec scan, HuffmanTables huffmanTables,
                        int restartInterval) {
        this.writer = writer;
        this.frameHeader = frameHeader;
        this.scan = scan;
        this.huffmanTables = huffmanTables;
        this.restartInterval = restartInterval;
    }

    public BitWriter getWriter() {
        return writer;
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public ScanSpec getScan() {
        return scan;
    }

    /** The blocks of one MCU of the scan. */
    public int getBlockCount() {
        return scan.getBlockCount();
    }

    public HuffmanTables getHuffmanTables() {
        return huffmanTables;
    }

    public int getRestartInterval() {
        return restartInterval;
    }
}
