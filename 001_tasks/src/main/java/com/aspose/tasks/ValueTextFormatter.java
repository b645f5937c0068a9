package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Formats a DateTimeValue into text.
 */
class ValueTextFormatter extends DateFormatter2 {

    @Override
    String format(DateTimeValue value) {

        TextBuilder builder = new TextBuilder();

        boolean isEpoch = CollectionUtil.isEpochDate(value.getDate().copy());

        if (!isEpoch) {
            builder.append(
                    DateFormatter.formatWithDefaults(
                            value.getDate().copy(),
                                    21,
                            StringDecoder.decode(new byte[]{31})));
        }

        // the time part is left out when a date was written and the time of day is zero
        if (isEpoch || !ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO)) {
            if (builder.getLength() > 0) {
                builder.append(' ');
            }

            builder.append(value.toShortTimeString());

        }

        return builder.toString();
    }

}
