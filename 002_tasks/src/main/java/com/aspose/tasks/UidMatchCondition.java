/*
 * Condition that accepts a task whose UID attribute equals the UID given at construction.
 */
package com.aspose.tasks;

class UidMatchCondition implements ICondition
{

	private final int uid;

	public UidMatchCondition(int uid)
	{
		this.uid = uid;
	}

	public final boolean matchesUid(Task task)
	{
		return task.get(Tsk.UID.Clone()).intValue() == uid;
	}

	@Override
	public boolean check(Object obj)
	{
		// The object is cast to Task, so any other type raises ClassCastException.
		return matchesUid((Task)obj);
	}
}
