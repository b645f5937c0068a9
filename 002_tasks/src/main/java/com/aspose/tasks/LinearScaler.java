/*
 * Converts dates to float positions on a linear axis measured in days from a fixed anchor date.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class LinearScaler {

    private final DateTimeValue anchor = new DateTimeValue();

    private final float origin;
    private final float scale;

    private final float divisor;

    public LinearScaler(DateTimeValue date, float origin, float scale, float divisor) {
        // A zero scale is rejected when the scaler is built.
        if (scale == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        date.copyTo(anchor);

        this.origin = origin;
        this.scale = scale;
        this.divisor = divisor;
    }

    public final float map(DateTimeValue date) {
        // Example: origin 10, scale 2, divisor 4 and a date three days after the anchor give 10 +
        // 3 * 2 / 4 = 11.5; dates before the anchor give values below origin.
        return (float) (origin + DateTimeValue.subtract(date, anchor).getTotalDays() * scale / divisor);
    }
}
