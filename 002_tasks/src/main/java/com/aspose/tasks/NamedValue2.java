package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

class NamedValue2
{
	private final String name;
	private final String defaultValue;

	NamedValue2(String name, String defaultValue)
	{
		this.name = name;
		this.defaultValue = defaultValue;
	}

	final String getValueOrDefault()
	{
		String vis = defaultValue;
		return vis == null ? StringUtils.EMPTY : vis;
	}

	@Override
	public String toString()
	{
		return StringUtils.concat(new String[] {name, getValueOrDefault()});
	}
}
