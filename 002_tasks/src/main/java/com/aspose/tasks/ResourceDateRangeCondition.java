package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class ResourceDateRangeCondition implements ICondition {
	private final DateTicks finishRange = new DateTicks();
	private final DateTicks startRange = new DateTicks();

	public ResourceDateRangeCondition(DateTicks finish, DateTicks start) {
		start.copyTo(this.finishRange);
		finish.copyTo(this.startRange);
	}

	/**
	 * Bounds are inclusive: start must be on or before finishRange, and finish on or after
	 * startRange.
	 */
	public final boolean matchesDates(Resource resource) {
		return DateTicks.lessThanOrEqual(resource.getDateValue(Rsc.START), this.finishRange)
				&& DateTicks.greaterThanOrEqual(resource.getDateValue(Rsc.FINISH), this.startRange);
	}

	@Override
	public boolean check(Object entity) {
		// Any entity that is not a Resource fails the cast.
		return matchesDates((Resource) entity);
	}
}
