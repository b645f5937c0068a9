/*
 * Mutable set of formatting values read and written through plain accessors: an enabled switch, a
 * title, a start index and a level.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FormatState {
	
	private boolean enabled;
	private String title;
	private int startIndex;
	private int level;
	
	/**
	 * A new state starts at level 0 with the StringUtil.EMPTY title, so getTitle returns non-null
	 * until setTitle(null) is called.
	 */
	FormatState() {
		setLevel(0);
		setTitle(StringUtil.EMPTY);
	}
	

	public final String getTitle()
	{
		return title;
	}
	
	public final void setTitle(String value)
	{
		title = value;
	}
	
	public final int getStartIndex()
	{
		return startIndex;
	}
	
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	public final void setStartIndex(int value)
	{
		startIndex = value;
	}
	
	public final int getLevel()
	{
		return level;
	}
	
	public final void setLevel(int value)
	{
		level = value;
	}
	
	public final boolean isEnabled()
	{
		return enabled;
	}

}
