/*
 * Condition that holds for a task whose IS_SUMMARY field is true; check casts its argument to
 * Task.
 */
package com.aspose.tasks;

class SummaryTaskCondition implements ICondition
{
	public final boolean isSummaryTask(Task task)
	{
		return task.get(Tsk.IS_SUMMARY.Clone()).booleanValue();
	}

	@Override
	public boolean check(Object data)
	{
		return isSummaryTask((Task)data);
	}
}
