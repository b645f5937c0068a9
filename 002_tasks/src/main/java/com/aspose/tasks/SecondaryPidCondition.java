package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

class SecondaryPidCondition implements ICondition
{
	private final String secondaryPid;

	public SecondaryPidCondition(String secondaryPid)
	{
		this.secondaryPid = secondaryPid;
	}

	public final boolean matches(ExtendedAttributeDefinition definition)
	{
		if (StringUtils.isNullOrEmpty(definition.getSecondaryPid()) || StringUtils.isNullOrEmpty(this.secondaryPid))
		{
			return false;
		}
		else
		{
			return StringUtils.equalsIgnoreCase(definition.getSecondaryPid(), this.secondaryPid);
		}
	}

	@Override
	public boolean check(Object entity)
	{
		return matches((ExtendedAttributeDefinition)entity);
	}
}
