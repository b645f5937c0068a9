/*
 * Holds a key and a label for a link, plus a target reference read through getTarget; hasTarget
 * reports whether that target is non-null.
 */
package com.aspose.tasks;

class ResourceLink
{
	private TextHolder2 target;

	public final TextHolder2 getTarget()
	{
		return target;
	}

	private String key;

	public final String getKey()
	{
		return key;
	}

	public final void setKey(String value)
	{
		key = value;
	}

	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	public final boolean hasTarget()
	{
		return getTarget() != null;
	}
}
