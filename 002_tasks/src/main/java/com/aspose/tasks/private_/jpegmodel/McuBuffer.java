/*
 * Holds the DCT blocks of one MCU; the constructor sizes the array but leaves every entry null
 * until blocks are set.
 */
package com.aspose.tasks.private_.jpegmodel;

/**
 * The blocks of one MCU (minimum coded unit), one per entry of the scan's MCU components.
 */
public class McuBuffer {
    private DctBlock[] blocks;

    public McuBuffer(int blockCount) {
        this.blocks = new DctBlock[blockCount];
    }

    public DctBlock[] getBlocks() {
        return blocks;
    }

    public void setBlocks(DctBlock[] value) {
        this.blocks = value;
    }
}
