/*
 * Precomputes a clamp table, so a sample is limited to 0..255 by indexing instead of by branching.
 */
package com.aspose.tasks.private_.lookup;

/**
 * Clamps a sample to 0..255 by lookup: getTable()[getOffset() + x] is x for 0 <= x <= 255, 0 below
 * and 255 above, for x from -getOffset() up to the table's end.
 */
public final class RangeLimitTable {
    private final byte[] table;
    private final int offset;

    public RangeLimitTable(int offset, int length) {
        this.offset = offset;
        this.table = new byte[length];
        for (int i = 0; i < length; i++) {
            int value = i - offset;
            // Stored as a byte, so 255 reads back as -1 unless masked with 0xFF. With offset 256,
            // indexes 0 to 255 hold 0.
            table[i] = (byte) (value < 0 ? 0 : Math.min(value, 255));
        }
    }

    public int getOffset() {
        return offset;
    }

    public byte[] getTable() {
        return table;
    }
}
