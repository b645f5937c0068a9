/*
 * Keeps a running cost total for resource assignments and turns it into a label string. Each
 * append computes the cost of one timephased entry's raw value and adds it to the buffer.
 * getDescription prefixes the total with a decoded string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;

final class AssignmentSummary extends LabelSource {
    private static final AssignmentCostCalculator FORMATTER = new AssignmentCostCalculator();
    private CostValue buffer = new CostValue();

    public AssignmentSummary() {
        // The buffer starts at zero, so the first append adds onto zero and a summary with no
        // appends reports a zero total.
        com.aspose.tasks.private_.runtime.TypeUtil.toDecimal(0, 9).copyTo(buffer);
    }

    public final void append(ResourceAssignment assignment, TimephasedData timephasedData) {
        CostValue.add(buffer, FORMATTER.calculateCostForTime(assignment, false, timephasedData.getValueRaw())).copyTo(buffer);
    }

    @Override
    public String getDescription() {
        return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{-99}), buffer.toString()});
    }
}
