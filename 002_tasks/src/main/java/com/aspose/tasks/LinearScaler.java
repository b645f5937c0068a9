package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.system.DateValue;

final class LinearScaler {

    private final DateValue anchor = new DateValue();

    private final float origin;
    private final float scale;

    private final float divisor;

    public LinearScaler(DateValue date, float origin, float scale, float divisor) {
        if (scale == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        date.copyTo(anchor);

        this.origin = origin;
        this.scale = scale;
        this.divisor = divisor;
    }

    public final float map(DateValue date) {
        return (float) (origin + DateValue.subtract(date, anchor).getTotal() * scale / divisor);
    }
}
