/*
 * Matches an active task whose constraint type field equals 1; an inactive task never matches,
 * whatever its constraint.
 */
package com.aspose.tasks;

class AsLateAsPossibleCondition implements ICondition
{

	public final boolean isAsLateAsPossible(Task task)
	{
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			return false;
		}

		return (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 1);
	}

	@Override
	public boolean check(Object obj)
	{
		return isAsLateAsPossible((Task)obj);
	}
}
