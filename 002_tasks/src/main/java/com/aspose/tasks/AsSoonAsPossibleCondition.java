/*
 * Matches an active task whose constraint type field equals 0; an inactive task never matches,
 * whatever its constraint.
 */
package com.aspose.tasks;

class AsSoonAsPossibleCondition implements ICondition
{

	public final boolean isAsSoonAsPossible(Task task)
	{
		if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			return false;
		}

		return (task.get(Tsk.CONSTRAINT_TYPE.Clone()) == 0);
	}

	@Override
	public boolean check(Object obj)
	{
		return isAsSoonAsPossible((Task)obj);
	}
}
