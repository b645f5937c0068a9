/*
 * Formats a date-time as text. The date part comes from TaskDateFormatter unless
 * CommonUtils.isEpochDate flags it. The short time follows when the date is flagged or the time of
 * day is not zero, separated by a space when both parts appear. For example, a normal date at time
 * zero gives the date alone, and a flagged date gives the time alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ResourceNameFormatter extends DateFormatter2
{
    @Override
    String format(DateTimeValue value)
    {
        TextBuilder builder = new TextBuilder();

        boolean specialDate = CommonUtils.isEpochDate(value.getDate().copy());
        if (!specialDate)
        {
            builder.append(TaskDateFormatter.formatDate(value.getDate().copy(),
                    21, StringDecoder.decode(new byte[] {-35})));
        }

        if (specialDate || !ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO))
        {
            // The space is added only when a date was written before the time.
            if (builder.getLength() > 0)
            {
                builder.append(' ');
            }
            builder.append(value.toShortTimeString());
        }

        return builder.toString();
    }

}
