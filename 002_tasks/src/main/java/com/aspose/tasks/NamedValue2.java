/*
 * Pairs a name with an optional value; toString concatenates the name and the value, substituting
 * StringUtil.EMPTY when the value is null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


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
		return vis == null ? StringUtil.EMPTY : vis;
	}

	@Override
	public String toString()
	{
		return StringUtil.concat(new String[] {name, getValueOrDefault()});
	}
}
