package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TimephasedBuffer extends NamedEntry {
    private CurrencyValue total = new CurrencyValue();

    public TimephasedBuffer() {
        TypeUtil.newDecimal(0, 9).copyTo(this.total);
    }

    public final void addAssignment(ResourceAssignment assignment, TimephasedData data) {
        CurrencyValue.add(this.total, AssignmentCostCalculator.calculate(assignment, false, data.getValueRaw().toValue())).copyTo(this.total);
    }

    @Override
    public String getName() {
        return StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{77}), this.total.toString()});
    }
}
