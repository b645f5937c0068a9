/*
 * Maps a date-time to a float on a linear scale: the offset plus the minutes elapsed since a fixed
 * origin, multiplied by scale and divided by divisor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class LinearTransform {
    public LinearTransform(

            DateTimeValue origin, float offset, float scale, float divisor) {
        // The origin is written into this instance's own DateTimeValue rather than held as the
        // caller's reference.
        origin.copyTo(this.origin);
        this.offset = offset;
        this.scale = scale;
        this.divisor = divisor;
    }

    public final float evaluate(DateTimeValue ticks) {
        float result;

        // With offset 10, scale 2, divisor 3 and ticks 90 minutes after the origin, the result is
        // 10 + 90 * 2 / 3 = 70.
        result = (float) (this.offset +
                DateTimeValue.subtract(ticks, this.origin).getTotalMinutes() * this.scale / this.divisor);
        return result;
    }

    private final DateTimeValue origin = new DateTimeValue();

    private final float offset;

    private final float scale;

    private final float divisor;
}
