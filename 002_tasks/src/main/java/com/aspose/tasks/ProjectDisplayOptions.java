/*
 * Holds a project's display settings in plain mutable fields: five on/off flags, six integer label
 * codes for the time units from minute to year, and a raw byte array of custom options. Every
 * setter stores its argument unchecked, so any int or boolean is accepted, and every getter
 * returns the last value set. Fields never set keep the Java defaults of false and 0, and the byte
 * array stays null until loadCustomOptions runs.
 */
package com.aspose.tasks;

/**
 * The display options of a project: the summary task, hyperlinks, schedule hints and the labels of the time units.
 */
final class ProjectDisplayOptions
{
	private boolean showProjectSummaryTask;
	private boolean underlineHyperlinks;
	private boolean showTaskScheduleWarnings;
	private boolean showTaskScheduleSuggestions;
	private boolean addSpaceBeforeLabel;
	private int minuteLabel;
	private int hourLabel;
	private int dayLabel;
	private int weekLabel;
	private int monthLabel;
	private int yearLabel;
	/**
	 * Raw custom option bytes, read back only through getData; null until loadCustomOptions stores
	 * them.
	 */
	private byte[] data;

	public final boolean getShowProjectSummaryTask()
	{
		return showProjectSummaryTask;
	}

	public final void setShowProjectSummaryTask(boolean value)
	{
		showProjectSummaryTask = value;
	}

	public final boolean getUnderlineHyperlinks()
	{
		return underlineHyperlinks;
	}

	public final void setUnderlineHyperlinks(boolean value)
	{
		underlineHyperlinks = value;
	}

	public final boolean getShowTaskScheduleWarnings()
	{
		return showTaskScheduleWarnings;
	}

	public final void setShowTaskScheduleWarnings(boolean value)
	{
		showTaskScheduleWarnings = value;
	}

	public final boolean getShowTaskScheduleSuggestions()
	{
		return showTaskScheduleSuggestions;
	}

	public final void setShowTaskScheduleSuggestions(boolean value)
	{
		showTaskScheduleSuggestions = value;
	}

	public final boolean getAddSpaceBeforeLabel()
	{
		return addSpaceBeforeLabel;
	}

	public final void setAddSpaceBeforeLabel(boolean value)
	{
		addSpaceBeforeLabel = value;
	}

	public final int getMinuteLabel()
	{
		return minuteLabel;
	}

	public final void setMinuteLabel(int value)
	{
		minuteLabel = value;
	}

	public final int getHourLabel()
	{
		return hourLabel;
	}

	public final void setHourLabel(int value)
	{
		hourLabel = value;
	}

	public final int getDayLabel()
	{
		return dayLabel;
	}

	public final void setDayLabel(int value)
	{
		dayLabel = value;
	}

	public final int getWeekLabel()
	{
		return weekLabel;
	}

	public final void setWeekLabel(int value)
	{
		weekLabel = value;
	}

	public final int getMonthLabel()
	{
		return monthLabel;
	}

	public final void setMonthLabel(int value)
	{
		monthLabel = value;
	}

	public final int getYearLabel()
	{
		return yearLabel;
	}

	public final void setYearLabel(int value)
	{
		yearLabel = value;
	}

	final byte[] getData()
	{
		return data;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes the caller makes to that array
	 * show through getData.
	 */
	final void loadCustomOptions(byte[] value)
	{
		data = value;
	}
}
