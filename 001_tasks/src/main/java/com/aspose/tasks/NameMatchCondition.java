/*
 * Matches a resource whose GUID equals the stored string, ignoring case; a null stored string
 * matches nothing. check casts its argument to Resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class NameMatchCondition implements ICondition
{
	private final String expectedName;

	NameMatchCondition(final String expectedName)
	{
		this.expectedName = expectedName;
	}

	public final boolean matches(final Resource value)
	{
		return expectedName == null
			   ? false
			   : StringUtil.equalsIgnoreCase(value.get(Rsc.GUID.Clone()), expectedName);
	}

	@Override
	public boolean check(Object value)
	{
		return matches((Resource)value);
	}
}
