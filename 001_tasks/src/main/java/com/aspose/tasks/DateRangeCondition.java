/*
 * Tests whether a resource covers a date window: it passes only when its start is on or before the
 * stored start bound and its finish is on or after the stored finish bound.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateRangeCondition implements ICondition {
	private final DateTimeValue finishBounds = new DateTimeValue();
	private final DateTimeValue startBounds = new DateTimeValue();

	/**
	 * The finish range comes first here; both bounds are copied into the instance's own values
	 * through copyTo.
	 */
	public DateRangeCondition(DateTimeValue finishRange, DateTimeValue startRange) {
		finishRange.copyTo(finishBounds);
		startRange.copyTo(startBounds);
	}

	public final boolean matchesRange(Resource resource) {
		return DateTimeValue.lessOrEqual(resource.getDateValue(Rsc.START), startBounds)
				&& DateTimeValue.greaterOrEqual(resource.getDateValue(Rsc.FINISH), finishBounds);
	}

	@Override
	public boolean check(Object candidate) {
		// A candidate that is not a Resource fails this cast with a ClassCastException.
		return matchesRange((Resource) candidate);
	}
}
