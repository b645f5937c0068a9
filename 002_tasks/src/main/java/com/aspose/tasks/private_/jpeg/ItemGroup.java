/*
 * Carries the state an entropy coder shares across a whole frame: the frame header, the list of
 * scans with currentScan choosing the one that getScan and getComponentCount report, the Huffman
 * and quantization tables by key, the padded size in samples and in 8x8 blocks, and the bit writer
 * that output goes to. It only stores what it is given; nothing is derived or checked when a value
 * is set. The callers of the setters must therefore keep the sizes, the MCU layout and the current
 * scan consistent with one another. Getters hand out the live collections, so changes made through
 * them change the group.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.color.ColorSpaceInfo;
import com.aspose.tasks.private_.imaging.ExtendedJpegOptions;

/**
 * The state of a JPEG frame being entropy coded: its frame header, its scans and the one being
 * coded (currentScan), the Huffman tables, keyed by table id (DC tables) and by 16 + table id (AC
 * tables), the frame's padded size in samples and its MCU layout, and the writer it goes to.
 */
public class ItemGroup {
    private FrameHeader frameHeader;
    private ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
    /** The index in scans of the scan being coded. */
    public int currentScan;
    private BitWriter writer;
    private ColorSpaceInfo colorInfo;
    private int width;
    private int height;
    private int mcuBlockCount;
    private int mcuRows;
    private Dictionary<Byte, HuffmanTable> huffmanTables = new Dictionary<Byte, HuffmanTable>();
    private Dictionary<Byte, QuantizationTable> quantizationTables = new Dictionary<Byte, QuantizationTable>();
    private int blocksPerLine;
    private int blockRows;
    private ExtendedJpegOptions imageData;

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value) {
        frameHeader = value;
    }

    /** The scan being coded. */
    public ScanSpec getScan() {
        return scans.get(currentScan);
    }

    public ItemList<ScanSpec> getScans() {
        return scans;
    }

    /**
     * Replaces the whole list; currentScan is not reset, so it must still fit the new list.
     */
    public void setScans(ItemList<ScanSpec> value) {
        scans = value;
    }

    /** The components of the scan being coded. */
    public int getComponentCount() {
        // Counts the components named by the current scan, not those of the frame.
        return getScan().getComponentCount();
    }

    public Dictionary<Byte, HuffmanTable> getHuffmanTables() {
        return huffmanTables;
    }

    public void setHuffmanTables(Dictionary<Byte, HuffmanTable> value) {
        huffmanTables = value;
    }

    public BitWriter getWriter() {
        return writer;
    }

    public void setWriter(BitWriter value) {
        writer = value;
    }

    public ColorSpaceInfo getColorInfo() {
        return colorInfo;
    }

    public void setColorInfo(ColorSpaceInfo value) {
        colorInfo = value;
    }

    /** The frame's width in samples, padded to whole MCUs where it has several components. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /** The blocks (samples, in a lossless frame) of one MCU of the current scan. */
    public int getMcuBlockCount() {
        return mcuBlockCount;
    }

    public void setMcuBlockCount(int value) {
        mcuBlockCount = value;
    }

    public void setMcuRows(int value) {
        mcuRows = value;
    }

    /** The quantization tables, keyed by table id. */
    public Dictionary<Byte, QuantizationTable> getQuantizationTables() {
        return quantizationTables;
    }

    public void setQuantizationTables(Dictionary<Byte, QuantizationTable> value) {
        quantizationTables = value;
    }

    /** The 8x8 blocks across the frame, padded to whole MCUs. */
    public int getBlocksPerLine() {
        return blocksPerLine;
    }

    public void setBlocksPerLine(int value) {
        blocksPerLine = value;
    }

    /** The rows of 8x8 blocks down the frame, padded to whole MCUs. */
    public int getBlockRows() {
        return blockRows;
    }

    public void setBlockRows(int value) {
        blockRows = value;
    }

    /** The options of the image being written. */
    public ExtendedJpegOptions getImageData() {
        return imageData;
    }

    public void setImageData(ExtendedJpegOptions value) {
        imageData = value;
    }
}
