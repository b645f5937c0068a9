/*
 * Base for entropy encoders. It holds the frame state and the bit writer that subclasses write
 * into, and records through initScan whether a counting pass has begun. A subclass calls initScan
 * at the start of each counting or writing pass, and the prepared flag is set by the first
 * counting pass and never cleared here.
 */
package com.aspose.tasks.private_.entropy;

import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ItemGroup;

/**
 * An entropy encoder of JPEG scans: it codes the blocks of the frame state's current scan into the
 * writer, or only counts their symbols to build optimal tables first.
 */
public abstract class EntropyEncoder {
    /** The most bits of a coefficient's magnitude category (JPEG, ITU T.81 F.1.2): DC and AC, 8- and 12-bit samples. */
    protected static final int MAX_DC_8 = 11;
    protected static final int MAX_DC_12 = 15;
    protected static final int MAX_AC_8 = 10;
    protected static final int MAX_AC_12 = 14;

    private final ItemGroup group;
    /**
     * Set by initScan(true); no code shown here resets it.
     */
    private boolean prepared;
    /**
     * Shared with subclasses, which write their codes directly into it.
     */
    protected final BitWriter writer;

    protected EntropyEncoder(ItemGroup group, BitWriter writer) {
        this.group = group;
        this.writer = writer;
    }

    public ItemGroup getGroup() {
        return group;
    }

    /** Whether counting has started (startCounting), so the tables can be gathered. */
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Starts a scan. One that writes (not counting) starts on a byte boundary: bits an earlier scan
     * left in the writer are flushed first.
     */
    protected void initScan(boolean counting) {
        // Only a counting pass sets the flag; a writing pass leaves it unchanged.
        if (counting) {
            prepared = true;
        }
        if (!counting) {
            writer.flush();
        }
    }

    /**
     * Expected after counting, from the histograms the counting pass filled.
     */
    public abstract HuffmanTable[] buildHuffmanTables();

    public abstract void encodeScan(short[][] blocks);

    public abstract void finish();

    public abstract void countScan(short[][] blocks);

    /**
     * Starts a writing pass; it must come before encodeScan.
     */
    public abstract void beginScan();

    public abstract void startCounting();
}
