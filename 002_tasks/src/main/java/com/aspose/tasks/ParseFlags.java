/*
 * Mutable holder for a task's outline level, WBS level and expanded, hidden and visible flags,
 * with plain getters and setters.
 */
package com.aspose.tasks;

final class ParseFlags
{
	private short outlineLevel;
	private boolean expanded;
	private boolean hidden;
	private short wbsLevel;
	private boolean visible;

	/**
	 * Visible starts true; the levels start at zero and the other flags start false, from Java
	 * field defaults.
	 */
	public ParseFlags()
	{
		setVisible(true);
	}

	public final short getOutlineLevel()
	{
		return outlineLevel;
	}

	public final void setOutlineLevel(short value)
	{
		outlineLevel = value;
	}

	public final short getWbsLevel()
	{
		return wbsLevel;
	}

	public final void setWbsLevel(short value)
	{
		wbsLevel = value;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}

	public final boolean isExpanded()
	{
		return expanded;
	}

	public final void setExpanded(boolean value)
	{
		expanded = value;
	}

	public final boolean isHidden()
	{
		return hidden;
	}

	public final void setHidden(boolean value)
	{
		hidden = value;
	}

}
