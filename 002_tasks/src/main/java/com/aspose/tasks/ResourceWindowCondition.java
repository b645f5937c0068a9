/*
 * Matches resources whose start is at or before the stored start bound and whose finish is at or
 * after the stored finish bound, so the resource spans that window. Both bounds are copied in at
 * construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ResourceWindowCondition implements ICondition {
	private final DateTimeValue finishRange = new DateTimeValue();

	private final DateTimeValue startRange = new DateTimeValue();

	/**
	 * The finish bound comes first in the argument list. Copying keeps later changes to the
	 * caller's values out of this condition.
	 */
	public ResourceWindowCondition(DateTimeValue finishRangeOuter, DateTimeValue startRangeOuter) {
		finishRangeOuter.copyTo(finishRange);
		startRangeOuter.copyTo(startRange);
	}

	public final boolean matchesWindow(Resource resource) {
		return DateTimeValue.lessOrEqual(resource.getDateValue(Rsc.START), this.startRange)
				&& DateTimeValue.greaterOrEqual(resource.getDateValue(Rsc.FINISH), this.finishRange);
	}

	@Override
	public boolean check(Object obj) {
		return matchesWindow((Resource) obj);
	}
}
