/*
 * Accepts a Task only when its IS_ACTIVE flag is true and its CONSTRAINT_TYPE value is 0; check
 * casts its argument to Task first.
 */
package com.aspose.tasks;

class ActiveUnconstrainedCondition implements ICondition
{

	public final boolean matchesTask(Task task)
	{
		return isActiveUnconstrained(task);
	}

	public static boolean isActiveUnconstrained(Task task)
	{
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			return false;
		}

		return task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0;
	}

	@Override
	public boolean check(Object obj)
	{
		return matchesTask((Task) obj);
	}
}
