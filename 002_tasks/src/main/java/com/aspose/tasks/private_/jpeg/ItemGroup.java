package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.collections.Dictionary;

/**
 * The state of a JPEG frame being entropy coded: its frame header, the scan being coded and the
 * Huffman tables, keyed by table id (DC tables) and by 16 + table id (AC tables).
 */
public class ItemGroup {
    private FrameHeader frameHeader;
    private ScanSpec scan;
    private Dictionary<Byte, HuffmanTable> huffmanTables = new Dictionary<Byte, HuffmanTable>();

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value) {
        frameHeader = value;
    }

    public ScanSpec getScan() {
        return scan;
    }

    public void setScan(ScanSpec value) {
        scan = value;
    }

    /** The components of the scan being coded. */
    public int getComponentCount() {
        return scan.getComponentCount();
    }

    public Dictionary<Byte, HuffmanTable> getHuffmanTables() {
        return huffmanTables;
    }

    public void setHuffmanTables(Dictionary<Byte, HuffmanTable> value) {
        huffmanTables = value;
    }
}
