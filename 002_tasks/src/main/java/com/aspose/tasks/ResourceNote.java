/*
 * Holds a name and a description that can be replaced through setters, plus a NamedValue target
 * that is only read; hasTarget reports whether that target reference is non-null.
 */
package com.aspose.tasks;

class ResourceNote
{
	private NamedValue target;

	private String name;

	private String description;

	public final NamedValue getTarget()
	{
		return target;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getDescription()
	{
		return description;
	}

	public final void setDescription(String value)
	{
		description = value;
	}

	public final boolean hasTarget()
	{
		return getTarget() != null;
	}
}
