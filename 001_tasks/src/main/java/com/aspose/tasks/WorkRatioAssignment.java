package com.aspose.tasks;

import com.aspose.tasks.private_.core.ValueAccumulator;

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
			ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getValue().toAccumulator();
			if (ValueAccumulator.notEquals(work, ValueAccumulator.ZERO))
			{
				previousUnits = work.toDouble() / getTask().get(Tsk.DURATION.Clone()).getValue().toDouble();
			}
			else
			{
				previousUnits = 1.0;
			}
		}

		super.applyUnits(assignment, previousUnits);
	}
}
