/*
 * Pairs fixed values, set once in the constructor, with layout numbers that stay 0 until something
 * sets them. FrameHeader.read fills the id, the sampling factors and the quantization table id,
 * and passes 0 for both entropy table ids. blocksPerLine is a public field with no accessor, while
 * the other layout numbers go through getters and setters.
 */
package com.aspose.tasks.private_.jpeg;

/**
 * A component of a JPEG frame: its id, sampling factors and table ids, and the MCU layout the
 * codec works out for it.
 */
public class ComponentInfo {
    private final byte id;
    /**
     * Taken by FrameHeader.read from the high nibble of the sampling byte, so it lies between 0
     * and 15.
     */
    private final byte horizontalSampling;
    /**
     * The low nibble of that same sampling byte.
     */
    private final byte verticalSampling;
    private final byte quantTableId;
    private final byte dcTableId;
    private final byte acTableId;
    public int blocksPerLine;
    private int blocksPerColumn;
    private int mcuWidth;
    private int mcuHeight;
    private int mcuBlocks;
    private int scanVerticalSampling;
    private int lastColumnWidth;
    private int lastRowHeight;

    /**
     * Stores the values exactly as given, with no range checks.
     */
    public ComponentInfo(byte id, byte horizontalSampling, byte verticalSampling, byte quantTableId,
                         byte dcTableId, byte acTableId) {
        this.id = id;
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
        this.quantTableId = quantTableId;
        this.dcTableId = dcTableId;
        this.acTableId = acTableId;
    }

    public byte getId() {
        return id;
    }

    public byte getHorizontalSampling() {
        return horizontalSampling;
    }

    public byte getVerticalSampling() {
        return verticalSampling;
    }

    public byte getQuantTableId() {
        return quantTableId;
    }

    public byte getDcTableId() {
        return dcTableId;
    }

    public byte getAcTableId() {
        return acTableId;
    }

    public int getBlocksPerColumn() {
        return blocksPerColumn;
    }

    public void setBlocksPerColumn(int value) {
        blocksPerColumn = value;
    }

    public int getMcuWidth() {
        return mcuWidth;
    }

    public void setMcuWidth(int value) {
        mcuWidth = value;
    }

    public int getMcuHeight() {
        return mcuHeight;
    }

    public void setMcuHeight(int value) {
        mcuHeight = value;
    }

    public int getMcuBlocks() {
        return mcuBlocks;
    }

    public void setMcuBlocks(int value) {
        mcuBlocks = value;
    }

    public int getScanVerticalSampling() {
        return scanVerticalSampling;
    }

    public void setScanVerticalSampling(int value) {
        scanVerticalSampling = value;
    }

    public int getLastColumnWidth() {
        return lastColumnWidth;
    }

    public void setLastColumnWidth(int value) {
        lastColumnWidth = value;
    }

    public int getLastRowHeight() {
        return lastRowHeight;
    }

    public void setLastRowHeight(int value) {
        lastRowHeight = value;
    }
}
