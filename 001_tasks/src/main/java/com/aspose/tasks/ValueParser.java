package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ValueParser {

    static Object parse(final String value) {
        ValueAccumulator duration = new ValueAccumulator();
        final double[] refNumber = {0.0d};
        String result = value;
        boolean isNumber = DoubleFormatter.tryParse(value, refNumber);
        double number = refNumber[0];
        if (isNumber) {
            result = DoubleFormatter.format(IntMath.round(number, 2), CharsetProvider.getDefault());
        } else {
            ValueAccumulator[] refDuration = {duration};
            boolean isDuration = DurationFormat.tryParseDuration(value, refDuration);
            duration = refDuration[0];
            if (isDuration) {
                result = DurationFormat.normalizeDuration(new ValueAccumulator(duration.getDays(), duration.getHours(), duration.getMinutes(), duration.getSeconds(), 0).abs());
            }
        }
        return result;
    }
}
