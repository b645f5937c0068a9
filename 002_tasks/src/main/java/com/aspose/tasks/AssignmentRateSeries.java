package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;

final class AssignmentRateSeries extends RateIterator
{
	private final ResourceAssignment assignment;

	public AssignmentRateSeries(ResourceAssignment assignment, RateByDateCollection rates, DateValue start, DateValue finish,
		int defaultRate)
	{
		super(rates, start.toDate(), finish.toDate(), defaultRate);
		this.assignment = assignment;
	}

	@Override
	protected TimeSpan computeRate(DateValue start, DateValue finish, int defaultRate)
	{
		return AssignmentCostCalculator.calculate(assignment, start.toDate(), finish.toDate(), defaultRate);
	}
}
