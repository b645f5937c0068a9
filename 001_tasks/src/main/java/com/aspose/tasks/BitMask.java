package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

/**
 * A holder of bit mask to check an index for availability and increment.
 */
class BitMask extends StructBase {
    private byte mask;
    private int index;

    /**
     * Creates a new instance of the {@link BitMask} class.
     */
    public BitMask() {
        index = 0;
        mask = 0;
    }

    /**
     * Creates a new instance of the {@link BitMask} class.
     *
     * @param index the beginning index.
     * @param mask  the initial mask.
     */
    public BitMask(int index, byte mask) {
        this.index = index;
        this.mask = mask;
    }

    /**
     * Creates a copy.
     *
     * @return new instance.
     */
    public BitMask copy() {
        BitMask copy = new BitMask();
        this.copyTo(copy);
        return copy;
    }

    /**
     * Copies this mask into another one.
     *
     * @param mask another {@link BitMask}.
     */
    public void copyTo(BitMask mask) {
        mask.index = this.index;
        mask.mask = this.mask;
    }

    private boolean sameAs(BitMask other) {
        return (other.index == this.index) && (other.mask == this.mask);
    }

    public Object clone() {
        return this.copy();
    }

    /**
     * Two masks are equal if they have the same index and bit mask.
     */
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof BitMask)) {
            return false;
        }
        return this.sameAs((BitMask) obj);
    }

    /**
     * Gets the mask itself.
     *
     * @return {@link BitMask#mask}
     */
    public final byte getMask() {
        return this.mask;
    }

    /**
     * Gets a byte index to check.
     *
     * @return {@link BitMask#index}
     */
    public final int getIndex() {
        return this.index;
    }

    /**
     * Checks the current bit mask against an array of bytes.
     *
     * @param bytes an array of bytes to check the mask against.
     * @return true if the test passed else false.
     */
    final boolean testBit(ByteSlice bytes) {
        if (bytes.getLength() <= this.index) {
            return false;
        }
        return ((bytes.byteAt(this.index) & 0xff) & (this.mask & 0xff)) == (this.mask & 0xff);
    }

    /**
     * Increments the mask by 1.
     *
     * Algorithm:
     * 1. Shift a bit to the left.
     * 2. Check if the bit has been shifted past the most significant bit.
     * 3. Increment an index and set the bit mask to 1 if the condition above fulfilled.
     *
     * @return a new bit mask and index.
     */
    final BitMask next() {
        return this.shifted(1);
    }

    final void applyTo(byte[] bytes, boolean set) {
        if (bytes.length <= index) {
            return;
        }
        if (set) {
            bytes[index] = (byte) ((bytes[index] & 0xff) | (mask & 0xff));
        } else {
            bytes[index] = (byte) ((bytes[index] & 0xff) & (~(mask & 0xff)));
        }
    }

    final void setIn(byte[] bytes) {
        applyTo(bytes, true);
    }

    /**
     * Shifts to the left by a given number of times.
     *
     * @param i number of times to shift the bit mask by.
     * @return a new bit mask and index.
     */
    final BitMask shifted(int i) {
        int m = mask & 0xff;
        int idx = this.index;
        // shift the mask left i times, moving to the next byte on overflow.
        for (int j = 0; j < i; j++) {
            m = (m & 0xff) << 1;
            if (m > 0xFF) {
                m = 1;
                idx++;
            }
        }
        return new BitMask(idx, (byte) m);
    }

    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(this.index), Byte.valueOf(this.mask)});
    }

    public Object Clone() {
        return this.copy();
    }

    public void CloneTo(Object obj) {
        this.copyTo((BitMask) obj);
    }
}
