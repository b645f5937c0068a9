/*
 * Matches an ExtendedAttributeDefinition whose secondary pid equals the pid given at construction.
 * A null or empty value on either side never matches, and check casts its argument first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class SecondaryPidCondition implements ICondition
{
	private final String pid;

	public SecondaryPidCondition(String pid)
	{
		this.pid = pid;
	}

	public final boolean matchesSecondaryPid(ExtendedAttributeDefinition item)
	{
		if (!StringUtil.isNullOrEmpty(item.getSecondaryPid())
			&& !StringUtil.isNullOrEmpty(pid))
		{
			return StringUtil.areEqual(item.getSecondaryPid(), pid);
		}

		return false;
	}

	@Override
	public boolean check(Object item)
	{
		return matchesSecondaryPid((ExtendedAttributeDefinition)item);
	}
}
