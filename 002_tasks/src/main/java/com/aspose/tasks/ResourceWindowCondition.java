package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

class ResourceWindowCondition implements ICondition {
	private final DateValue finishRange = new DateValue();

	private final DateValue startRange = new DateValue();

	public ResourceWindowCondition(DateValue finishRangeOuter, DateValue startRangeOuter) {
		finishRangeOuter.copyTo(finishRange);
		startRangeOuter.copyTo(startRange);
	}

	public final boolean matchesWindow(Resource resource) {
		return DateValue.isOnOrBefore(resource.getDate(Rsc.START), this.startRange)
				&& DateValue.isOnOrAfter(resource.getDate(Rsc.FINISH), this.finishRange);
	}

	@Override
	public boolean check(Object obj) {
		return matchesWindow((Resource) obj);
	}
}
