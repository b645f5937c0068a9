package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;

final class AssignmentSummary extends LabelSource {
    private static final AssignmentCostCalculator FORMATTER = new AssignmentCostCalculator();
    private Money buffer = new Money();

    public AssignmentSummary() {
        com.aspose.tasks.private_.Internal.MoneyFactory.create(0, 9).copyTo(buffer);
    }

    public final void append(ResourceAssignment assignment, TimephasedData timephasedData) {
        Money.add(buffer, FORMATTER.calcRateCost(assignment, false, timephasedData.getTimeValue().getTotalMinutes())).copyTo(buffer);
    }

    @Override
    public String getDescription() {
        return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{-99}), buffer.toString()});
    }
}
