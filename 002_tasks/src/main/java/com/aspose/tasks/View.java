package com.aspose.tasks;

/**
 * Represents a view of a project.
 */
public class View
{
	private int uid;
	private String name;
	private int screen;
	private int type;
	private boolean showInMenu;
	private PageInfo pageInfo;
	private Table table;
	private Filter filter;
	private Group group;
	private String appliedTableName;
	private String appliedFilterName;
	private String appliedGroupName;
	private byte[] rawData;
	private Project parentProject;

	/** Initializes a new instance of the View class. */
	public View()
	{
	}

	View(int uid)
	{
		this.uid = uid;
	}

	public final int getUid()
	{
		return uid;
	}

	final void assignUid(int value)
	{
		uid = value;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final int getScreen()
	{
		return screen;
	}

	public final void setScreen(int value)
	{
		screen = value;
	}

	public final int getType()
	{
		return type;
	}

	final void setType(int value)
	{
		type = value;
	}

	public final boolean getShowInMenu()
	{
		return showInMenu;
	}

	public final void setShowInMenu(boolean value)
	{
		showInMenu = value;
	}

	public final PageInfo getPageInfo()
	{
		return pageInfo;
	}

	public final void setPageInfo(PageInfo value)
	{
		pageInfo = value;
	}

	public final Table getTable()
	{
		return table;
	}

	public final void setTable(Table value)
	{
		table = value;
	}

	public final Filter getFilter()
	{
		return filter;
	}

	public final void setFilter(Filter value)
	{
		filter = value;
	}

	public final Group getGroup()
	{
		return group;
	}

	public final void setGroup(Group value)
	{
		group = value;
	}

	final String getAppliedTableName()
	{
		return appliedTableName;
	}

	final void setAppliedTableName(String value)
	{
		appliedTableName = value;
	}

	final String getAppliedFilterName()
	{
		return appliedFilterName;
	}

	final void setAppliedFilterName(String value)
	{
		appliedFilterName = value;
	}

	final String getAppliedGroupName()
	{
		return appliedGroupName;
	}

	final void setAppliedGroupName(String value)
	{
		appliedGroupName = value;
	}

	final byte[] getRawData()
	{
		return rawData;
	}

	final void setRawData(byte[] value)
	{
		rawData = value;
	}

	public final Project getParentProject()
	{
		return parentProject;
	}

	final void setParentProject(Project value)
	{
		parentProject = value;
	}
}
