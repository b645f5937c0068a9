/*
 * Int constants compared against View.getScreen, as ViewCollection.getByViewScreen does; the
 * private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 The screen a view shows (the value of <see cref="View.getScreen"/>), for the screens that can be saved.
*/
public final class ViewScreen extends EnumHelper
{
	/**
	 Gantt chart.
	*/
	public static final int Gantt = (int)1;

	/**
	 Task sheet.
	*/
	public static final int TaskSheet = (int)5;

	/**
	 Resource sheet.
	*/
	public static final int ResourceSheet = (int)7;

	/**
	 Task usage.
	*/
	public static final int TaskUsage = (int)14;

	/**
	 Resource usage.
	*/
	public static final int ResourceUsage = (int)15;

	private ViewScreen()
	{
	}

}
