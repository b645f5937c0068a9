/*
 * Clears the critical flag when the task is fully complete and below that compares total slack
 * with the slack limit in minutes; a percentage above 100 leaves the flag as it was.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

// Sets a task's critical flag from its total slack and the project's critical slack limit.
class CriticalPathUpdater 
{
	static void updateCriticalFlag(Task task, int overallPercentComplete)
	{
		if (overallPercentComplete == 100)
		{
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		}
		else if (overallPercentComplete < 100)
		{           
			ValueAccumulator slack = task.get(Tsk.TOTAL_SLACK_TIME_SPAN);
			// The limit is the project's critical slack limit times minutes per day, so a limit of
			// 0 makes only slack of zero or less critical.
			ValueAccumulator limit = ValueAccumulator.fromMinutes(task.getParentProject().get(Prj.MINUTES_PER_DAY.Clone()) *
					task.getParentProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone()));								
			boolean isCritical = ValueAccumulator.lessOrEqual(slack, limit);		 
			NullableBool critical = isCritical ? new NullableBool(true) : new NullableBool(false);
			
			task.set(Tsk.IS_CRITICAL.Clone(), critical.Clone());
		}
	}
}
