/*
 * Adds the cost of timephased data for resource assignments to a running decimal total, and
 * renders the total as text after a decoded prefix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


final class ResourceAssignmentSummary extends NamedText {
	private com.aspose.tasks.private_.runtime.CostValue totalCost = new com.aspose.tasks.private_.runtime.CostValue();

	public ResourceAssignmentSummary() {
		TypeUtil.toDecimal(0, 9).copyTo(totalCost);
	}

	public final void add(ResourceAssignment assignment, TimephasedData data) {
		// Each call adds the cost for that data's raw value, and the sum is copied back into the
		// same total instance.
		com.aspose.tasks.private_.runtime.CostValue.add(totalCost, AssignmentCostCalculator.calculateCostForTime(assignment, false, data.getValueRaw())).copyTo(totalCost);
	}

	@Override
	public String getText() {
		return StringUtil.concat(new String[] { StringDecoder.decode(new byte[] { 95 }), totalCost.toString() });
	}
}
