/*
 * Option holder for copying a project; view data is left out unless setCopyViewData(true) is
 * called, because the flag starts false.
 */
package com.aspose.tasks;

/**
 * Options of copying a project into another: whether the view data (views, tables, filters,
 * groups) is copied too.
 */
public class CopyToOptions
{
	private boolean copyViewData;

	public CopyToOptions()
	{
	}

	public final boolean getCopyViewData()
	{
		return copyViewData;
	}

	public final void setCopyViewData(boolean value)
	{
		copyViewData = value;
	}
}
