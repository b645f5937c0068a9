package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.Exceptions.StringHelper;

final class TimephasedSummary extends LabelSource {
    private TimeUnits accumulator = new TimeUnits();

    public TimephasedSummary() {
        TimeUnits.ZERO.copyTo(accumulator);
    }

    public final void accumulate(TimephasedData timephasedData) {
        TimeUnits.add(accumulator, timephasedData.getTimeValue()).copyTo(accumulator);
    }

    @Override
    public String getDescription() {
        return StringHelper.concat(new String[]{DoubleUtils.toText(MathHelper.round(accumulator.getTotalHours(), 2)), StringDecoder.decode(new byte[]{-47})});
    }
}
