/*
 * Accepts a task only when it is active, not manually scheduled, and has no predecessor links;
 * check casts its argument to Task.
 */
package com.aspose.tasks;

class ActiveTaskCondition2 implements ICondition
{
	public final boolean isActiveAutoTask(final Task task)
	{
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			return false;
		}
		else if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
		{
			return false;
		}
		else
		{
			return !task.hasPredecessorLinks();
		}
	}

	@Override
	public boolean check(Object entity)
	{
		return isActiveAutoTask((Task)entity);
	}
}
