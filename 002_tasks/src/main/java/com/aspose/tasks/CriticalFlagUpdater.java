/*
 * Recomputes a task's critical flag from its percent complete. A value above 100 matches neither
 * branch and leaves the flag as it was.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class CriticalFlagUpdater
{
	static void updateCritical(Task task, int percentComplete)
	{
		if (percentComplete == 100)
		{
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		}
		else if (percentComplete < 100)
		{
			// The limit in minutes is minutes per day times the critical slack limit. For example,
			// 480 × 2 gives 960 minutes, and the task is critical when its total slack is at most
			// that.
			boolean b = ValueAccumulator.lessOrEqual(task.get(Tsk.TOTAL_SLACK_TIME_SPAN), ValueAccumulator.fromMinutes(task.getParentProject().get(Prj.MINUTES_PER_DAY.Clone()) * task.getParentProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone())));
			task.set(Tsk.IS_CRITICAL.Clone(), (b ? new NullableBool(true) : new NullableBool(false)).Clone());
		}
	}
}
