/*
 * Accumulates the cost of timephased data across assignments into a decimal total that starts at
 * zero, and exposes that total, prefixed by a decoded string, as its name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TimephasedBuffer extends NamedEntry {
    private CostValue total = new CostValue();

    public TimephasedBuffer() {
        TypeUtil.toDecimal(0, 9).copyTo(this.total);
    }

    public final void addAssignment(ResourceAssignment assignment, TimephasedData data) {
        // Each call adds the cost computed for this data's raw value, with the flag argument
        // false.
        CostValue.add(this.total, AssignmentCostCalculator.calculateCostForTime(assignment, false, data.getValueRaw().copy())).copyTo(this.total);
    }

    @Override
    public String getName() {
        return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{77}), this.total.toString()});
    }
}
