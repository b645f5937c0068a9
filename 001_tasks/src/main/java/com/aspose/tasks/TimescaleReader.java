/*
 * Decodes the middle, bottom and optional top timescale tiers, plus the size percentage, from a
 * binary settings buffer into a TimescaleSettings. The middle and bottom tiers are read at fixed
 * positions and share one flags byte. The top tier is read relative to the offset given to the
 * constructor, and only when the buffer is long enough.
 */
package com.aspose.tasks;

final class TimescaleReader {
    private final int offset;

    public TimescaleReader(final int offset) {
        this.offset = offset;
    }

    /**
     * Alignment values outside 0 to 2 fall back to 1, so 5 becomes 1 while 2 stays 2.
     */
    private static int validateAlignment(int alignment) {
        return alignment <= 2 && alignment >= 0 ? alignment : 1;
    }

    public final void readTimescales(final TimescaleSettings timescale, final ByteSlice subBuffer) {
        // Flag bits 1 and 2 turn on ticks for the middle and bottom tiers, and bits 8 and 16 mark
        // fiscal year for the same two tiers.
        byte flags = subBuffer.byteAt(1086);

        TimescaleTier middleTier = new TimescaleTier();
        middleTier.setShowTicks((flags & 0xFF & 1) != 0);
        middleTier.setUsesFiscalYear((flags & 0xFF & 8) != 0);
        middleTier.setUnit(subBuffer.byteAt(1152));
        // Masking with 0xFF reads the byte as unsigned, so counts run from 0 to 255 instead of
        // going negative.
        middleTier.setCount(subBuffer.byteAt(1156) & 0xFF);
        middleTier.setLabel(ByteWriter.readUInt16At(subBuffer.copy(), 1160) & 0xFFFF);
        middleTier.setAlignment(validateAlignment(subBuffer.byteAt(1166) & 0xFF));
        timescale.setMiddleTimescaleTier(middleTier);

        TimescaleTier bottomTier = new TimescaleTier();
        bottomTier.setShowTicks((flags & 0xFF & 2) != 0);
        bottomTier.setUsesFiscalYear((flags & 0xFF & 16) != 0);
        bottomTier.setUnit(subBuffer.byteAt(1154));
        bottomTier.setCount(subBuffer.byteAt(1158) & 0xFF);
        bottomTier.setLabel(ByteWriter.readUInt16At(subBuffer.copy(), 1162) & 0xFFFF);
        bottomTier.setAlignment(validateAlignment(subBuffer.byteAt(1164) & 0xFF));
        timescale.setBottomTimescaleTier(bottomTier);

        // The farthest byte read for the top tier is at offset + 50, so the length must exceed it;
        // with offset 1200 the buffer needs at least 1251 bytes, or the top tier is left unset.
        if (subBuffer.getLength() > offset + 50) {
            TimescaleTier topTier = new TimescaleTier();
            topTier.setUnit(subBuffer.byteAt(offset));
            topTier.setCount(subBuffer.byteAt(offset + 2) & 0xFF);
            topTier.setLabel(ByteWriter.readUInt16At(subBuffer.copy(), offset + 4) & 0xFFFF);
            topTier.setAlignment(validateAlignment(subBuffer.byteAt(offset + 6) & 0xFF));
            topTier.setShowTicks((subBuffer.byteAt(offset + 38) & 0xFF) != 0);
            topTier.setUsesFiscalYear((subBuffer.byteAt(offset + 50) & 0xFF & 1) != 0);
            timescale.setTopTimescaleTier(topTier);
        }
        timescale.setTimescaleSizePercentage(ByteWriter.readUInt16At(subBuffer.copy(), 1180));
    }
}
