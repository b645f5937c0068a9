package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

abstract class RangeSelector {
    private BitMaskKey primary;
    private BitMaskKey secondary;
    private BitMaskKey tertiary;
    private BitMaskKey quaternary;

    private static void checkRange(int number) {
        if(number < 1 || number > 10) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    public final BitMaskKey getPrimaryInterval(int number) {
        checkRange(number);
        return new BitMaskKey(this.primary.getIndex() + number - 1, this.primary.getMask());
    }

    public final BitMaskKey getSecondaryInterval(int number) {
        checkRange(number);
        return new BitMaskKey(this.secondary.getIndex() + number - 1, this.secondary.getMask());
    }

    public final BitMaskKey getTertiaryInterval(int number) {
        checkRange(number);
        return new BitMaskKey(this.tertiary.getIndex() + number - 1, this.tertiary.getMask());
    }

    public final BitMaskKey getQuaternaryInterval(int number) {
        checkRange(number);
        return new BitMaskKey(this.quaternary.getIndex() + number - 1, this.quaternary.getMask());
    }

    protected final void setPrimary(BitMaskKey primary) {
        this.primary = primary;
    }

    protected final void setSecondary(BitMaskKey secondary) {
        this.secondary = secondary;
    }

    protected final void setTertiary(BitMaskKey tertiary) {
        this.tertiary = tertiary;
    }

    protected final void setQuaternary(BitMaskKey quaternary) {
        this.quaternary = quaternary;
    }
}
