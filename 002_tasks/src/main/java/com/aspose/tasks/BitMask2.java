package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class BitMask2 extends StructBase
{
    private byte mask;
    private int offset;

    /**
     Initializes a new instance with offset and mask set to zero.
     */
    public BitMask2() {
        offset = 0;
        mask = 0;
    }

    /**
     Creates a new instance.

     @param byteOffset The byte offset at which to look.
     @param bitmask The "spotlight" bitmask.
     Used to select the current bit/bits of the byte by a boolean "AND" operation in isSetIn.
     */
    public BitMask2(int byteOffset, byte bitmask) {
        offset = byteOffset;
        mask = bitmask;
    }

    /**
     Creates a copy of this instance.

     @return Copy of itself.
     */
    public BitMask2 copy() {
        BitMask2 copy = new BitMask2();
        copyTo(copy);
        return copy;
    }

    /**
     Copies offset and mask into the given instance.

     @param copy object where to copy to.
     */
    public void copyTo(BitMask2 copy) {
        copy.offset = offset;
        copy.mask = mask;
    }

    /**
     Compares offset and mask with another instance.

     @param other instance to compare with.
     @return true if equals.
     */
    private boolean matches(BitMask2 other) {
        return other.offset == offset && other.mask == mask;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj))
            return false;
        if (ObjectEquality.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof BitMask2))
            return false;
        return matches((BitMask2) obj);
    }

    public final byte getMask() {
        return mask;
    }

    /**
     Gets the byte offset.
     */
    public final int getOffset() {
        return offset;
    }

    final boolean isSetIn(ByteSlice buffer) {
        if (buffer.getLength() <= offset)
            return false;

        int bits = buffer.byteAt(offset) & 0xFF;

        return (bits & (mask & 0xFF)) == (mask & 0xFF);
    }

    /**
     Gets the mask of the next bit.
     If this bit falls into the next byte, the offset moves on by one
     and the mask starts again at the lowest bit.

     @return The next bit
     */
    final BitMask2 next() {
        return shift(1);
    }

    /**
     Sets (boolean "OR") or clears the masked bits in the byte at the offset.
     Does nothing if the buffer is too short.

     @param buffer byte buffer to operate on.
     @param value true to set the bits, false to clear them.
     */
    final void writeBit(byte[] buffer, boolean value) {
        if (buffer.length <= offset)
            return;

        if (value)
            buffer[offset] = (byte) ((buffer[offset] & 0xFF) | (mask & 0xFF));
        else
            buffer[offset] = (byte) ((buffer[offset] & 0xFF) & ~(mask & 0xFF));
    }

    final void setBit(byte[] buffer) {
        writeBit(buffer, true);
    }

    final BitMask2 shift(int count) {
        int m = (mask & 0xFF);
        int o = offset;
        for (int i = 0; i < count; i++) {
            m = (m & 0xFF) << 1;
            if (m > 255) {
                m = 1;
                o++;
            }
        }
        return new BitMask2(o, (byte) m);
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{offset, mask});
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object copy) {
        copyTo((BitMask2) copy);
    }
}
