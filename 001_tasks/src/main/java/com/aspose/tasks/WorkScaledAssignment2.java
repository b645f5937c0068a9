/*
 * Before the normal unit update, shortens the duration of a task whose only assignment gets more
 * than full units. For example, 480 minutes of work at fraction 2 gives a 240-minute duration;
 * zero work skips this step.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class WorkScaledAssignment2 extends AssignmentWorkUpdater
{
	public WorkScaledAssignment2(Task task)
	{
		super(task);
	}

	@Override
	protected void applyUnits(ResourceAssignment assignment, double fraction)
	{
		if (fraction > 1.0 && getTask().isSoleAssignment(assignment))
		{
			ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().copy();
			if (ValueAccumulator.notEqual(work, ValueAccumulator.ZERO))
			{
				getTask().set(Tsk.DURATION.Clone(), getTask().toDuration(ValueAccumulator.fromMinutes(work.getTotalMinutes() / fraction).copy()).Clone());
			}
		}
		super.applyUnits(assignment, fraction);
	}
}
