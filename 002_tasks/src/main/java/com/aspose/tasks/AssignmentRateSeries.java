/*
 * A rate iterator tied to one resource assignment: it overrides computeDuration so that each
 * interval's value comes from AssignmentCostCalculator, given the stored assignment, copies of the
 * interval bounds and the default rate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AssignmentRateSeries extends RateIterator
{
	private final ResourceAssignment assignment;

	public AssignmentRateSeries(ResourceAssignment assignment, RateByDateCollection rates, DateTimeValue start, DateTimeValue finish,
		int defaultRate)
	{
		super(rates, start.copy(), finish.copy(), defaultRate);
		this.assignment = assignment;
	}

	@Override
	protected ValueAccumulator computeDuration(DateTimeValue start, DateTimeValue finish, int defaultRate)
	{
		return AssignmentCostCalculator.calculate(assignment, start.copy(), finish.copy(), defaultRate);
	}
}
