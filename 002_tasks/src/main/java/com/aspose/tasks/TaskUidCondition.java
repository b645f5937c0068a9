/*
 * Matches a task whose UID equals the given value; check casts its argument to Task, so any other
 * object type throws ClassCastException.
 */
package com.aspose.tasks;

class TaskUidCondition implements ICondition
{
	private final int uid;

	public TaskUidCondition(int uid)
	{
		this.uid = uid;
	}

	public final boolean matchesUid(Task t)
	{
		return t.get(Tsk.UID.Clone()).intValue() == uid;
	}

	@Override
	public boolean check(Object obj)
	{
		return matchesUid((Task)obj);
	}
}
