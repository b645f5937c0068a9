/*
 * Base for types that keep four BitFlagMask bases, set by subclasses through the protected
 * setters, and hand out copies shifted to one of ten numbered positions. Each getter keeps the
 * base mask bits and moves the offset by number minus one. A group's setter must run before its
 * getter, because the base field starts out null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

abstract class RangeSelector {
    private BitFlagMask primary;
    private BitFlagMask secondary;
    private BitFlagMask tertiary;
    private BitFlagMask quaternary;

    private static void checkRange(int number) {
        // Valid numbers run from 1 to 10 inclusive; 0 or 11 throws ArgumentOutOfRangeException.
        if(number < 1 || number > 10) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    public final BitFlagMask getPrimaryInterval(int number) {
        checkRange(number);
        // For example, a primary offset of 40 and number 3 give a new mask at offset 42 with the
        // same mask bits. The stored base is not changed.
        return new BitFlagMask(this.primary.getOffset() + number - 1, this.primary.getMask());
    }

    public final BitFlagMask getSecondaryInterval(int number) {
        checkRange(number);
        return new BitFlagMask(this.secondary.getOffset() + number - 1, this.secondary.getMask());
    }

    public final BitFlagMask getTertiaryInterval(int number) {
        checkRange(number);
        return new BitFlagMask(this.tertiary.getOffset() + number - 1, this.tertiary.getMask());
    }

    public final BitFlagMask getQuaternaryInterval(int number) {
        checkRange(number);
        return new BitFlagMask(this.quaternary.getOffset() + number - 1, this.quaternary.getMask());
    }

    protected final void setPrimary(BitFlagMask primary) {
        this.primary = primary;
    }

    protected final void setSecondary(BitFlagMask secondary) {
        this.secondary = secondary;
    }

    protected final void setTertiary(BitFlagMask tertiary) {
        this.tertiary = tertiary;
    }

    protected final void setQuaternary(BitFlagMask quaternary) {
        this.quaternary = quaternary;
    }
}
