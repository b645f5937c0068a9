/*
 * Plain data holder for one listed project, filled through package-private setters by
 * ProjectInfoListReader and read through public getters. The id is stored as a CalendarUid and
 * converted to a UUID on every getId call. It starts as a new CalendarUid, while the name and
 * dates stay null and both flags false until they are set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Date;
import java.util.UUID;

/**
 * A project as the project server lists it: its id, name and dates.
 */
public final class ProjectInfo
{
	private CalendarUid id = new CalendarUid();
	private String name;
	private Date createdDate;
	private Date lastSavedDate;
	private Date lastPublishedDate;
	private boolean checkedOut;
	private boolean sharepointTaskList;

	ProjectInfo()
	{
	}

	/**
	 * Gets the id of the project, as {@link ProjectServerManager#getProject(UUID)} takes it.
	 */
	public final UUID getId()
	{
		return CalendarUid.toUuid(id);
	}

	/**
	 * Stores the given object itself; ProjectInfoListReader passes a copy of what it read, so the
	 * two do not share one instance.
	 */
	final void setId(CalendarUid value)
	{
		id = value;
	}

	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	public final Date getCreatedDate()
	{
		return createdDate;
	}

	final void setCreatedDate(Date value)
	{
		createdDate = value;
	}

	public final Date getLastSavedDate()
	{
		return lastSavedDate;
	}

	final void setLastSavedDate(Date value)
	{
		lastSavedDate = value;
	}

	public final Date getLastPublishedDate()
	{
		return lastPublishedDate;
	}

	final void setLastPublishedDate(Date value)
	{
		lastPublishedDate = value;
	}

	/**
	 * Gets whether the project is checked out.
	 */
	public final boolean isCheckedOut()
	{
		return checkedOut;
	}

	final void setCheckedOut(boolean value)
	{
		checkedOut = value;
	}

	/**
	 * Gets whether the project is kept as a SharePoint task list.
	 */
	public final boolean isSharepointTaskList()
	{
		return sharepointTaskList;
	}

	final void setSharepointTaskList(boolean value)
	{
		sharepointTaskList = value;
	}
}
