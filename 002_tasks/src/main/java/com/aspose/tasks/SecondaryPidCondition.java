/*
 * Matches an extended attribute definition by its secondary PID, ignoring case. A null or empty
 * PID on either side never matches, so two empty values are not equal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class SecondaryPidCondition implements ICondition
{
	private final String secondaryPid;

	public SecondaryPidCondition(String secondaryPid)
	{
		this.secondaryPid = secondaryPid;
	}

	public final boolean matches(ExtendedAttributeDefinition definition)
	{
		if (StringUtil.isNullOrEmpty(definition.getSecondaryPid()) || StringUtil.isNullOrEmpty(this.secondaryPid))
		{
			return false;
		}
		else
		{
			return StringUtil.equalsIgnoreCase(definition.getSecondaryPid(), this.secondaryPid);
		}
	}

	@Override
	public boolean check(Object entity)
	{
		return matches((ExtendedAttributeDefinition)entity);
	}
}
