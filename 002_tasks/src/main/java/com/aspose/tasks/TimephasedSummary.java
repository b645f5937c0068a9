/*
 * Adds up the raw values of timephased entries in an accumulator. It renders the total as hours,
 * rounded to two decimals and followed by a decoded suffix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TimephasedSummary extends LabelSource {
    private ValueAccumulator accumulator = new ValueAccumulator();

    public TimephasedSummary() {
        // Starting from ZERO means an empty summary reports 0 hours.
        ValueAccumulator.ZERO.copyTo(accumulator);
    }

    public final void accumulate(TimephasedData timephasedData) {
        ValueAccumulator.add(accumulator, timephasedData.getValueRaw()).copyTo(accumulator);
    }

    @Override
    public String getDescription() {
        // Rounding happens before the text conversion, so a total of 7.456 hours renders as 7.46.
        return StringUtil.concat(new String[]{DoubleUtils.toText(MathHelper.round(accumulator.getTotalHours(), 2)), StringDecoder.decode(new byte[]{-47})});
    }
}
