/*
 * Selects tasks that are active and whose constraint type value is 0; check casts any object to
 * Task and applies the same test.
 */
package com.aspose.tasks;

class ActiveTaskCondition implements ICondition
{
	public final boolean matches(final Task value)
	{
		return isActiveUnconstrained(value);
	}

	public static boolean isActiveUnconstrained(final Task value)
	{
		if (!value.get(Tsk.IS_ACTIVE.Clone()).getValue())
		{
			return false;
		}

		return value.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0;
	}

	@Override
	public boolean check(Object value)
	{
		return matches((Task)value);
	}
}
