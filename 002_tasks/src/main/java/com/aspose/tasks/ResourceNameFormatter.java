package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.encoding.TextBuilder;

class ResourceNameFormatter extends DateFormatter2
{
    @Override
    String format(DateTicks value)
    {
        TextBuilder builder = new TextBuilder();

        boolean specialDate = CommonUtils.isSpecialDuration(value.getDate().toDate());
        if (!specialDate)
        {
            builder.append(TaskDateFormatter.formatDate(value.getDate().toDate(),
                    21, Decoder.decode(new byte[] {-35})));
        }

        if (specialDate || !TimeUnits.areEqual(value.getTimeOfDay(), TimeUnits.ZERO))
        {
            if (builder.getLength() > 0)
            {
                builder.append(' ');
            }
            builder.append(value.toShortTimeString());
        }

        return builder.toString();
    }

}
