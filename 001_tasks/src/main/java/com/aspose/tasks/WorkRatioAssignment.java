package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 Work ratio updater.
*/
class WorkRatioAssignment extends AssignmentWorkUpdater
{
	/**
	 Initializes a new instance of the class.

	 @param host The host.
	*/
	public WorkRatioAssignment(Task host)
	{
		super(host);
	}

	/**
	 Applies the units.

	 @param assignment The assignment.

	 @param previousUnits The previous units.
	*/
	@Override
	protected void applyUnits(ResourceAssignment assignment, double previousUnits)
	{
		if (getTask().isSoleAssignment(assignment))
		{
			ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().copy();
			if (ValueAccumulator.notEqual(work, ValueAccumulator.ZERO))
			{
				previousUnits = work.getTotalMinutes() / getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();
			}
			else
			{
				previousUnits = 1.0;
			}
		}

		super.applyUnits(assignment, previousUnits);
	}
}
