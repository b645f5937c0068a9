/*
 * Filters resource assignments down to those that overlap a fixed date window. The window bounds
 * are copied in when the object is built, and each check runs one assignment through the static
 * overlap test.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AssignmentWindowCondition implements ICondition {
	private final DateTimeValue startRange = new DateTimeValue();
	private final DateTimeValue finishRange = new DateTimeValue();

	public AssignmentWindowCondition(DateTimeValue start, DateTimeValue finish) {
		start.copyTo(startRange);
		finish.copyTo(finishRange);
	}

	public final boolean matches(ResourceAssignment assignment) {
		return inRange(assignment, startRange.copy(), finishRange.copy());
	}

	/**
	 * Both comparisons are strict, so an assignment that finishes exactly at the window start, or
	 * starts exactly at its end, does not match.
	 */
	public static boolean inRange(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish) {
		// the assignment overlaps the window when it starts before its end and finishes after its start
		return DateTimeValue.lessThan(assignment.getDateValue(Asn.START), finish)
				&& DateTimeValue.greaterThan(assignment.getDateValue(Asn.FINISH), start);
	}

	@Override
	public boolean check(Object value) {
		// The cast throws ClassCastException for any value that is not a ResourceAssignment.
		return matches((ResourceAssignment) value);
	}
}
