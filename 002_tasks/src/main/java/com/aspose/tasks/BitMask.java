/*
 * Represents a one-byte bit pattern at a fixed byte offset. It can test whether all of the
 * pattern's bits are set in a data slice, and it can set or clear those bits in a byte buffer.
 * Equality and hashing combine the offset, the pattern and state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class BitMask {
    /**
     * Shared instance with offset 0 and an all-clear pattern, handed out by empty().
     */
    static private final BitMask EMPTY = new BitMask(0, (byte) 0);
    final private byte bitValue;
    private int state;
    /**
     * Computed once in the constructor from offset, pattern and state, so hashCode returns it
     * without recomputing.
     */
    final private int hash;
    final private int offset;

    BitMask(int offset, byte bitValue) {
        this.offset = offset;
        this.bitValue = bitValue;
        this.hash = computeHash();
    }

    private int computeHash() {
        int hc = 17;
        hc = hc * 31 + offset;
        // Masking with 0xFF reads the byte as unsigned, so a pattern of (byte) 0x80 adds 128
        // rather than -128.
        hc = hc * 31 + (0xFF & bitValue);
        hc = hc * 31 + state;
        return hc;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj))
            return false;

        BitMask other = (BitMask) obj;
        return this.offset == other.getOffset() && this.bitValue == other.getBitValue()
                && this.state == other.getState();
    }

    final byte getBitValue() {
        return this.bitValue;
    }

    final int getState() {
        return this.state;
    }

    final int getOffset() {
        return this.offset;
    }

    static BitMask empty() {
        return EMPTY;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    final boolean matches(ByteSlice rawData) {
        // An offset at or past the slice end counts as no match rather than an index error.
        if (rawData.getLength() <= this.offset)
            return false;
        // Every pattern bit must be set. For example, pattern 0x06 matches byte 0x0E, since 0x0E &
        // 0x06 is 0x06. It does not match 0x0A, which gives 0x02. A zero pattern matches any byte
        // in range.
        return ((0xFF & rawData.byteAt(this.offset)) & (0xFF & bitValue)) == (0xFF & bitValue);
    }

    final void setBit(byte[] buffer, boolean isSet) {
        // An out-of-range offset leaves the buffer unchanged.
        if (buffer.length <= this.offset)
            return;
        if (isSet)
            buffer[this.offset] = (byte) ((0xFF & buffer[this.offset]) | (0xFF & bitValue));
        else
            buffer[this.offset] = (byte) ((0xFF & buffer[this.offset]) & ~(0xFF & bitValue));
    }

    final void setBitOn(byte[] buffer) {
        setBit(buffer, true);
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { Integer.valueOf(offset), Byte.valueOf(bitValue) });
    }
}
