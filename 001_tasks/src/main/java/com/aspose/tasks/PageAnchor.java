/*
 * Maps a date to a coordinate on a linear scale: the offset, plus the days elapsed since an anchor
 * date, times scale, divided by divisor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class PageAnchor {
    public PageAnchor(final DateTimeValue dateTimeValue, final float offset, final float scale, final float divisor) {
        dateTimeValue.copyTo(this.anchor);
        this.offset = offset;
        this.scale = scale;
        this.divisor = divisor;
    }

    /**
     * Example: with offset 10, scale 20 and divisor 2, a date 3 days after the anchor gives 10 + 3
     * × 20 / 2 = 40. Earlier dates give values below the offset.
     */
    public final float evaluate(final DateTimeValue dateTimeValue) {
        return (float) (this.offset + DateTimeValue.subtract(dateTimeValue, this.anchor).getTotalDays() * this.scale / this.divisor);
    }

    private final DateTimeValue anchor = new DateTimeValue();

    private final float offset;

    private final float scale;

    private final float divisor;
}
