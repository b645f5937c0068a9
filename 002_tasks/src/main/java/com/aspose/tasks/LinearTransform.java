package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

final class LinearTransform {
    public LinearTransform(

            DateTicks origin, float offset, float scale, float divisor) {
        origin.copyTo(this.origin);
        this.offset = offset;
        this.scale = scale;
        this.divisor = divisor;
    }

    public final float evaluate(DateTicks ticks) {
        float result;

        result = (float) (this.offset +
                DateTicks.subtract(ticks, this.origin).getTotal() * this.scale / this.divisor);
        return result;
    }

    private final DateTicks origin = new DateTicks();

    private final float offset;

    private final float scale;

    private final float divisor;
}
