package com.aspose.tasks;

/// <summary>
/// Checks if the task is active and its constraint type is 1.
/// </summary>
class ActiveConstraintCondition implements ICondition
{
	public final boolean matches(Task task)
	{
		return isActiveConstrained(task);
	}

	/// <summary>
	/// Check if the task is active and its constraint type is 1.
	/// </summary>
	public static boolean isActiveConstrained(Task task)
	{
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			// the task is inactive
			return false;
		}

		// check the constraint type
		return task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1;
	}

	@Override
	public boolean check(Object item)
	{
		return matches((Task)item);
	}
}
