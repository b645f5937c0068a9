/*
 * Encodes the blocks of one JPEG scan in two passes that must see the same data in the same order.
 * startCounting allocates one histogram per table id used by the scan and resets the DC
 * predictors, countScan tallies the DC and AC symbols, and buildHuffmanTables turns each histogram
 * into a table. beginScan then fetches the frame's tables, resets the predictors again and starts
 * on a byte boundary, encodeScan writes the codes and extra bits, and finish flushes the writer.
 * Both passes derive symbols the same way, so every symbol written was counted.
 */
package com.aspose.tasks.private_.entropy;

import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.HuffmanEncoderBase;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Sequential (baseline) JPEG entropy encoder (ITU T.81, F.1.2): each block of an MCU is written as
 * its DC difference from the last block of its component and its AC coefficients in zigzag order as
 * run/size symbols. A counting pass fills the histograms that buildHuffmanTables turns into tables;
 * a writing pass takes the frame's tables, DC ones keyed by id and AC ones by 16 + id.
 */
public class BaselineHuffmanEncoder extends EntropyEncoder {
    /**
     * Indexed by the unsigned table id of a scan component and filled by beginScan; components
     * that share an id share a slot.
     */
    private final HuffmanTable[] dcTables = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
    private final HuffmanTable[] acTables = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
    /**
     * One histogram per table id, allocated by startCounting and read by buildHuffmanTables; each
     * holds 257 counters indexed by symbol.
     */
    private final long[][] dcCounts = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
    private final long[][] acCounts = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
    /**
     * DC predictor per frame component index: the last DC value coded for that component in the
     * current pass.
     */
    private final int[] lastDc = new int[JpegConstants.MAX_COMPONENTS];

    public BaselineHuffmanEncoder(ItemGroup group, BitWriter writer) {
        super(group, writer);
    }

    @Override
    public void beginScan() {
        ScanSpec scan = getGroup().getScan();
        // The scan's component ids are indexes into the frame header's component array.
        for (int index : scan.componentIds) {
            ComponentInfo component = getGroup().getFrameHeader().getComponents()[index];
            dcTables[component.getDcTableId() & 0xFF] = getGroup().getHuffmanTables().get_Item(component.getDcTableId());
            // The frame's table map keys DC tables by id and AC tables by 16 + id, so the two
            // classes never collide.
            acTables[component.getAcTableId() & 0xFF] = getGroup().getHuffmanTables().get_Item((byte) (16 + component.getAcTableId()));
        }
        // The first block of each component in a scan is coded against a DC of 0.
        java.util.Arrays.fill(lastDc, 0);
        // Writing pass: bits left by an earlier scan are flushed so this scan starts on a byte
        // boundary.
        initScan(false);
    }

    @Override
    public void startCounting() {
        ScanSpec scan = getGroup().getScan();
        for (int index : scan.componentIds) {
            ComponentInfo component = getGroup().getFrameHeader().getComponents()[index];
            // A fresh zeroed histogram for each id; when two components share an id, the second
            // allocation replaces the first before anything is counted.
            dcCounts[component.getDcTableId() & 0xFF] = new long[257];
            acCounts[component.getAcTableId() & 0xFF] = new long[257];
        }
        // Predictors restart from 0 so the counted differences equal the ones encodeScan will
        // later write.
        java.util.Arrays.fill(lastDc, 0);
        initScan(true);
    }

    @Override
    public void countScan(short[][] blocks) {
        // Maps the k-th block of the MCU to its frame component index; blocks must arrive in that
        // MCU order.
        int[] mcuComponents = getGroup().getScan().getMcuComponents();
        for (int k = 0; k < blocks.length; k++) {
            int index = mcuComponents[k];
            ComponentInfo component = getGroup().getFrameHeader().getComponents()[index];
            long[] dc = dcCounts[component.getDcTableId() & 0xFF];
            long[] ac = acCounts[component.getAcTableId() & 0xFF];
            short[] block = blocks[k];
            // A DC symbol is only the category of the difference: previous DC 5 and current 2 give
            // -3, category 2, so dc[2] is incremented.
            dc[category(block[0] - lastDc[index])]++;
            lastDc[index] = block[0];
            int run = 0;
            // Coefficients 1..63 are visited in zigzag order through the table that maps zigzag
            // positions to natural positions.
            for (int i = 1; i < 64; i++) {
                int value = block[JpegConstants.getZigzagOrder()[i]];
                if (value == 0) {
                    run++;
                    continue;
                }
                // A run of 16 or more zeros before a nonzero value is split into ZRL symbols
                // (0xF0). For example, 20 zeros then 3 gives one 0xF0 and then symbol 0x42.
                while (run > 15) {
                    ac[0xF0]++;
                    run -= 16;
                }
                ac[(run << 4) + category(value)]++;
                run = 0;
            }
            // Trailing zeros end in one EOB symbol (0); when coefficient 63 is nonzero, no EOB is
            // counted.
            if (run > 0) {
                ac[0]++;
            }
        }
    }

    @Override
    public HuffmanTable[] buildHuffmanTables() {
        ItemList<HuffmanTable> tables = new ItemList<HuffmanTable>();
        // Track which ids already have a table, so an id shared by several components yields
        // exactly one table.
        boolean[] dcDone = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        boolean[] acDone = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        for (int index : getGroup().getScan().componentIds) {
            ComponentInfo component = getGroup().getFrameHeader().getComponents()[index];
            byte dcId = component.getDcTableId();
            byte acId = component.getAcTableId();
            if (!dcDone[dcId & 0xFF]) {
                // The histogram exists only for ids that startCounting allocated, so counting must
                // have run for this scan first.
                HuffmanTable table = HuffmanEncoderBase.buildHuffmanTable(dcCounts[dcId & 0xFF]);
                // Table class 0 marks a DC table and 1 an AC table.
                table.setTableClass((byte) 0);
                table.setTableId(dcId);
                tables.addItem(table);
                dcDone[dcId & 0xFF] = true;
            }
            if (!acDone[acId & 0xFF]) {
                HuffmanTable table = HuffmanEncoderBase.buildHuffmanTable(acCounts[acId & 0xFF]);
                table.setTableClass((byte) 1);
                table.setTableId(acId);
                tables.addItem(table);
                acDone[acId & 0xFF] = true;
            }
        }
        // Tables come out in scan component order, DC before AC for each component, with shared
        // ids only once.
        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeScan(short[][] blocks) {
        int[] mcuComponents = getGroup().getScan().getMcuComponents();
        for (int k = 0; k < blocks.length; k++) {
            int index = mcuComponents[k];
            ComponentInfo component = getGroup().getFrameHeader().getComponents()[index];
            HuffmanTable dc = dcTables[component.getDcTableId() & 0xFF];
            HuffmanTable ac = acTables[component.getAcTableId() & 0xFF];
            short[] block = blocks[k];
            // Same difference and predictor update as countScan, so each symbol written here was
            // counted there.
            writeValue(dc, 0, block[0] - lastDc[index]);
            lastDc[index] = block[0];
            int run = 0;
            for (int i = 1; i < 64; i++) {
                int value = block[JpegConstants.getZigzagOrder()[i]];
                if (value == 0) {
                    run++;
                    continue;
                }
                while (run > 15) {
                    // ZRL code, one per 16 zeros, as in countScan.
                    writer.writeBits(ac.getCodes()[0xF0], ac.getCodeLengths()[0xF0]);
                    run -= 16;
                }
                writeValue(ac, run, value);
                run = 0;
            }
            if (run > 0) {
                // EOB code, only when the block ends in zeros.
                writer.writeBits(ac.getCodes()[0], ac.getCodeLengths()[0]);
            }
        }
    }

    @Override
    public void finish() {
        // Writes out the bits still held in the writer once the last scan is done.
        writer.flush();
    }

    /**
     * Writes the symbol of a zero run and the value's size category, then the value's low bits (one
     * less than the value for a negative one).
     */
    private void writeValue(HuffmanTable table, int run, int value) {
        // For a DC value the run is 0, so the symbol equals the size category.
        int size = category(value);
        int symbol = (run << 4) + size;
        writer.writeBits(table.getCodes()[symbol], table.getCodeLengths()[symbol]);
        if (size != 0) {
            // The writer is given value - 1 for a negative value, whose low size bits are the
            // one's complement of the magnitude. For example, -3 has size 2 and yields bits 00,
            // while 3 yields 11.
            writer.writeBits(value < 0 ? value - 1 : value, size);
        }
    }

    /** The bits of the magnitude of value. */
    private static int category(int value) {
        // Counts the shifts until the magnitude reaches zero: 5 (101) gives 3, 0 gives 0, and -1
        // gives 1.
        int magnitude = Math.abs(value);
        int bits = 0;
        while (magnitude != 0) {
            bits++;
            magnitude >>= 1;
        }
        return bits;
    }
}
