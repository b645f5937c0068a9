/*
 * Reads one record's values from an IntKeyMap into int fields, once, in the constructor, and
 * exposes them through getters; nothing changes them afterwards. Values are read in three ways:
 * getValue, getValueChecked, and getValueOrDefault with -1 as the fallback. Two values are derived
 * rather than read directly: hasChildren comes from the child count, and slack is a stored value
 * less that count.
 */
package com.aspose.tasks;

final class ResourceAttributes
{
	public ResourceAttributes(IntKeyMap map)
	{
		setId(map.getValue(205520897));
		setUniqueId(map.getValue(205520899));
		setName(map.getValue(205520916));
		// Uses getValueChecked rather than getValue, as do the time unit, resource flag, actual
		// finish and lag.
		setOutlineLevel(map.getValueChecked(205521032));
		setConstraintType(map.getValue(205520906));
		setWbs(map.getValue(205520898));
		setRemainingWork(map.getValue(205521195));
		setNotes(map.getValue(205521148));
		setSortKey(map.getValue(205521207));
		setCalendarId(map.getValue(205520931));
		setTimeUnit(map.getValueChecked(205521172));
		setResourceFlag(map.getValueChecked(205520957));
		// -1 is passed as the default here and for actual start, child count, duration, priority
		// and work, so these getters may return -1.
		setPercentComplete(map.getValueOrDefault(205520913, -1));
		setActualStart(map.getValueOrDefault(205520911, -1));
		setActualFinish(map.getValueChecked(205520964));
		setLag(map.getValueChecked(205520965));
		// Must be set before hasChildren and slack, which both read it.
		setChildCount(map.getValueOrDefault(205521238, -1));
		// A default child count of -1 counts as no children.
		setHasChildren(getChildCount() > 0);
		setDuration(map.getValueOrDefault(205521239, -1));
		setPriority(map.getValueOrDefault(205521246, -1));
		setWork(map.getValueOrDefault(205521247, -1));
		// Slack is the stored value minus the child count, or 0 when there are no children, in
		// which case the key is not read. For example, a stored 10 with 3 children gives 7; a
		// child count of 0 or -1 gives 0.
		setSlack(getHasChildren() ? (map.getValue(205521248) - getChildCount()) : 0);
	}

	/**
	 * Backs getHasChildren.
	 */
	private boolean isSummary;
	private int duration;
	private int work;
	private int childCount;
	private int priority;
	private int percentComplete;
	private int lag;
	private int slack;
	private int actualStart;
	private int actualFinish;
	private int constraintType;
	private int calendarId;
	private int uniqueId;
	private int outlineLevel;
	private int wbs;
	private int remainingWork;
	private int id;
	/**
	 * Stored as an int, like every other value read from the map.
	 */
	private int name;
	private int notes;
	private int resourceFlag;
	private int timeUnit;
	private int sortKey;

	public final boolean getHasChildren()
	{
		return isSummary;
	}

	private void setHasChildren(boolean value)
	{
		isSummary = value;
	}

	public final int getDuration()
	{
		return duration;
	}

	private void setDuration(int value)
	{
		duration = value;
	}

	public final int getWork()
	{
		return work;
	}

	private void setWork(int value)
	{
		work = value;
	}

	public final int getChildCount()
	{
		return childCount;
	}

	private void setChildCount(int value)
	{
		childCount = value;
	}

	public final int getPriority()
	{
		return priority;
	}

	private void setPriority(int value)
	{
		priority = value;
	}

	public final int getPercentComplete()
	{
		return percentComplete;
	}

	private void setPercentComplete(int value)
	{
		percentComplete = value;
	}

	public final int getLag()
	{
		return lag;
	}

	private void setLag(int value)
	{
		lag = value;
	}

	public final int getSlack()
	{
		return slack;
	}

	private void setSlack(int value)
	{
		slack = value;
	}

	public final int getActualStart()
	{
		return actualStart;
	}

	private void setActualStart(int value)
	{
		actualStart = value;
	}

	public final int getActualFinish()
	{
		return actualFinish;
	}

	private void setActualFinish(int value)
	{
		actualFinish = value;
	}

	public final int getConstraintType()
	{
		return constraintType;
	}

	private void setConstraintType(int value)
	{
		constraintType = value;
	}

	public final int getCalendarId()
	{
		return calendarId;
	}

	private void setCalendarId(int value)
	{
		calendarId = value;
	}

	public final int getUniqueId()
	{
		return uniqueId;
	}

	private void setUniqueId(int value)
	{
		uniqueId = value;
	}

	public final int getOutlineLevel()
	{
		return outlineLevel;
	}

	private void setOutlineLevel(int value)
	{
		outlineLevel = value;
	}

	public final int getWbs()
	{
		return wbs;
	}

	private void setWbs(int value)
	{
		wbs = value;
	}

	public final int getRemainingWork()
	{
		return remainingWork;
	}

	private void setRemainingWork(int value)
	{
		remainingWork = value;
	}

	public final int getId()
	{
		return id;
	}

	private void setId(int value)
	{
		id = value;
	}

	public final int getName()
	{
		return name;
	}

	private void setName(int value)
	{
		name = value;
	}

	public final int getNotes()
	{
		return notes;
	}

	private void setNotes(int value)
	{
		notes = value;
	}

	public final int getResourceFlag()
	{
		return resourceFlag;
	}

	private void setResourceFlag(int value)
	{
		resourceFlag = value;
	}

	public final int getTimeUnit()
	{
		return timeUnit;
	}

	private void setTimeUnit(int value)
	{
		timeUnit = value;
	}

	public final int getSortKey()
	{
		return sortKey;
	}

	private void setSortKey(int value)
	{
		sortKey = value;
	}
}
