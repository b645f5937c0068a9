/*
 * Matches tasks whose GUID field equals the stored GUID string, as judged by GuidUtil.guidsEqual;
 * check casts its argument to Task first.
 */
package com.aspose.tasks;

final class TaskGuidCondition implements ICondition
{
	private final String guid;

	public TaskGuidCondition(String pGuid)
	{
		this.guid = pGuid;
	}

	public final boolean matches(Task t)
	{
		return GuidUtil.guidsEqual(guid, t.get(Tsk.GUID.Clone()));
	}

	@Override
	public boolean check(Object item)
	{
		return matches((Task) item);
	}
}
