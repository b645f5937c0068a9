/*
 * A date span derived from a base LayoutSettings. Each integer getter returns the base value plus
 * one fixed offset. The time masks come from the BitMask2 captured at construction: getEndTime
 * returns a copy of it, and getStartTime and getBounds derive theirs by shifting that copy by 9
 * and 8. Nothing else is cached, so changes in the base show through on the next call.
 */
package com.aspose.tasks;

final class OffsetDateRange implements DateSpan {
    private BitMask2 cachedData;
    private final LayoutSettings base;
    private final int offset;

    public OffsetDateRange(LayoutSettings base, int offset, BitMask2 data) {
        this.cachedData = new BitMask2();
        this.base = base;
        this.offset = offset;
        this.setCachedData(data.copy());
    }

    @Override
    public final int getStartYear() {
        // The offset is added to every component separately with no carrying between them. For
        // example, a base start year of 10 with offset 2 gives 12, and the same 2 is added to
        // month, day, hour, duration and offset.
        return this.base.getStartYear() + this.offset;
    }

    @Override
    public final int getStartMonth() {
        return this.base.getStartMonth() + this.offset;
    }

    @Override
    public final BitMask2 getStartTime() {
        // Not stored on its own: each call takes a new copy of the end mask and shifts it by 9.
        return this.getEndTime().shift(9);
    }

    @Override
    public final int getStartDay() {
        return this.base.getStartDay() + this.offset;
    }

    @Override
    public final int getEndYear() {
        return this.base.getEndYear() + this.offset;
    }

    @Override
    public final int getEndMonth() {
        return this.base.getEndMonth() + this.offset;
    }

    @Override
    public final int getEndDay() {
        return this.base.getEndDay() + this.offset;
    }

    @Override
    public final int getEndHour() {
        return this.base.getEndHour() + this.offset;
    }

    @Override
    public final BitMask2 getEndTime() {
        return this.cachedData.copy();
    }

    private void setCachedData(BitMask2 value) {
        this.cachedData = value.copy();
    }

    @Override
    public final int getDuration() {
        return this.base.getDuration() + this.offset;
    }

    @Override
    public final int getOffset() {
        return this.base.getOffset() + this.offset;
    }

    @Override
    public final BitMask2 getBounds() {
        return this.getEndTime().shift(8);
    }
}
