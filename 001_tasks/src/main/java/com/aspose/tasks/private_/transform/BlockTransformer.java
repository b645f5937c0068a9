/*
 * Quantizes the blocks of one MCU of the frame's current scan. initialize must run first, to pick
 * each frame component's quantization table, and isInitialized tells whether it has. transform
 * then level-shifts each 64-sample block, runs it through the BlockConverter and quantizes every
 * coefficient with the table of that block's component.
 */
package com.aspose.tasks.private_.transform;

import com.aspose.tasks.private_.dct.BlockConverter;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.QuantizationTable;
import com.aspose.tasks.private_.jpeg.ScanSpec;

/**
 * Turns the sample blocks of an MCU of the frame's current scan into quantized DCT coefficients:
 * each block is level-shifted by half the sample range, transformed and divided by the quantization
 * table of its component.
 */
public class BlockTransformer {
    private final ItemGroup frame;
    private final BlockConverter converter = new BlockConverter();
    private QuantizationTable[] tables;

    public BlockTransformer(ItemGroup frame) {
        this.frame = frame;
    }

    public boolean isInitialized() {
        return tables != null;
    }

    /**
     * Picks the quantization table of each frame component.
     */
    public void initialize() {
        ComponentInfo[] components = frame.getFrameHeader().getComponents();
        tables = new QuantizationTable[components.length];
        for (int i = 0; i < components.length; i++) {
            // Tables are indexed in frame-component order, the same index that the scan's MCU
            // component list holds for each block.
            tables[i] = frame.getQuantizationTables().get_Item(components[i].getQuantTableId());
        }
    }

    /**
     * The coefficients (natural order) of the blocks of one MCU, given in the order of the scan's
     * MCU components.
     */
    public short[][] transform(short[][] blocks) {
        ScanSpec scan = frame.getScan();
        // Precision is read unsigned, and the shift is half the sample range: precision 8 gives
        // 128, so a sample of 200 becomes 72.
        int shift = 1 << ((frame.getFrameHeader().getPrecision() & 0xFF) - 1);
        short[][] result = new short[blocks.length][];
        // One 64-entry buffer is refilled for every block, and each block must hold at least 64
        // samples.
        short[] shifted = new short[64];
        for (int k = 0; k < blocks.length; k++) {
            for (int i = 0; i < 64; i++) {
                shifted[i] = (short) (blocks[k][i] - shift);
            }
            double[] coefficients = converter.convert(shifted);
            QuantizationTable table = tables[scan.getMcuComponents()[k]];
            short[] quantized = new short[64];
            for (int i = 0; i < 64; i++) {
                quantized[i] = table.quantize(i, coefficients[i]);
            }
            result[k] = quantized;
        }
        return result;
    }
}
