/*
 * Tests whether a resource's START-to-FINISH span overlaps a stored date range, for callers that
 * go through ICondition.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ResourceDateRangeCondition implements ICondition {
	private final DateTimeValue finishRange = new DateTimeValue();
	private final DateTimeValue startRange = new DateTimeValue();

	public ResourceDateRangeCondition(DateTimeValue finish, DateTimeValue start) {
		start.copyTo(this.finishRange);
		finish.copyTo(this.startRange);
	}

	/**
	 * True when the resource starts on or before finishRange and finishes on or after startRange,
	 * so a span that only meets a bound still matches.
	 */
	public final boolean matchesDates(Resource resource) {
		return DateTimeValue.lessOrEqual(resource.getDateValue(Rsc.START), this.finishRange)
				&& DateTimeValue.greaterOrEqual(resource.getDateValue(Rsc.FINISH), this.startRange);
	}

	@Override
	public boolean check(Object entity) {
		return matchesDates((Resource) entity);
	}
}
