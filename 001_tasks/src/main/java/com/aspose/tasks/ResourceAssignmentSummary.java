package com.aspose.tasks;

import com.aspose.tasks.private_.system.StringUtil;

final class ResourceAssignmentSummary extends NamedText {
	private com.aspose.tasks.private_.system.CostValue totalCost = new com.aspose.tasks.private_.system.CostValue();

	public ResourceAssignmentSummary() {
		com.aspose.tasks.private_.lang.TypeUtil.toDecimal(0, 9).copyTo(totalCost);
	}

	public final void add(ResourceAssignment assignment, TimephasedData data) {
		com.aspose.tasks.private_.system.CostValue.add(totalCost, AssignmentCostCalculator.calculateCostForTime(assignment, false, data.getDurationValue().getTimeSpan())).copyTo(totalCost);
	}

	@Override
	public String getText() {
		return StringUtil.concat(new String[] { ByteArrays.decode(new byte[] { 95 }), totalCost.toString() });
	}
}
