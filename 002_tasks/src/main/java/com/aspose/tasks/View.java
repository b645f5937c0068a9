/*
 * A holder for one view's settings: its identity (uid, name, screen, type), what it shows (table,
 * filter, group and their names), its page setup, the raw bytes and parsed values read from a
 * file, and two lists of placements. Setters store values as given, with no checks. Many are
 * package-private, so only package code can change them. Both placement lists are final and start
 * empty, so callers fill them rather than replace them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 * Represents a view of a project.
 */
public class View
{
	private int uid;
	private String name;
	private int screen;
	private int viewType;
	private boolean showInMenu;
	/**
	 * Starts as a new PageInfo, so getPageInfo is non-null unless setPageInfo is given null.
	 */
	private PageInfo pageInfo = new PageInfo();
	/**
	 * The Table, Filter and Group objects are kept separately from tableName, filterName and
	 * groupName; setting one does not change the other.
	 */
	private Table table;
	private Filter filter;
	private Group group;
	private String tableName;
	private String filterName;
	private String groupName;
	/**
	 * The array is kept by reference: getRawData returns the same array that setRawData stored.
	 */
	private byte[] rawData;
	private Project parentProject;
	private int sheetWidth;
	private boolean highlightFilter;
	private ValueSet sourceData;
	private CalendarUid guidValue;
	private final ItemList<VisualObjectPlacement> visualObjectPlacements = new ItemList<VisualObjectPlacement>();
	private final ItemList<VisualObjectPlacement> extraPlacements = new ItemList<VisualObjectPlacement>();
	private short highlightFilterIndex;

	/** Initializes a new instance of the View class. */
	public View()
	{
	}

	/**
	 * Package code creates views with a known uid, while the public constructor leaves it at 0.
	 */
	View(int uid)
	{
		this.uid = uid;
	}

	public final int getUid()
	{
		return uid;
	}

	/**
	 * Changes only the stored uid. A ViewCollection holding the view keeps its own uid map, which
	 * remapUid brings up to date.
	 */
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

	final void setScreen(int value)
	{
		screen = value;
	}

	public final int getViewType()
	{
		return viewType;
	}

	final void setViewType(int value)
	{
		viewType = value;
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

	final String getTableName()
	{
		return tableName;
	}

	final void setTableName(String value)
	{
		tableName = value;
	}

	final String getFilterName()
	{
		return filterName;
	}

	final void setFilterName(String value)
	{
		filterName = value;
	}

	final String getGroupName()
	{
		return groupName;
	}

	final void setGroupName(String value)
	{
		groupName = value;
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

	/** Gets the width of the sheet part of the view. */
	final int getSheetWidth()
	{
		return sheetWidth;
	}

	/** Gets whether the filter of the view highlights the rows instead of hiding the others. */
	public final boolean getHighlightFilter()
	{
		return highlightFilter;
	}

	final void setHighlightFilter(boolean value)
	{
		highlightFilter = value;
	}

	final short getHighlightFilterIndex()
	{
		return highlightFilterIndex;
	}

	final void setHighlightFilterIndex(short value)
	{
		highlightFilterIndex = value;
	}

	/** Gets the placements of the OLE objects shown in the view. */
	final ItemList<VisualObjectPlacement> getVisualObjectPlacements()
	{
		return visualObjectPlacements;
	}

	/** Gets the other placements of the view, kept as read. */
	final ItemList<VisualObjectPlacement> getExtraPlacements()
	{
		return extraPlacements;
	}

	/** Gets the data of the view as read from the file. */
	final ValueSet getSourceData()
	{
		return sourceData;
	}

	final void setSourceData(ValueSet value)
	{
		sourceData = value;
	}

	final CalendarUid getGuidValue()
	{
		return guidValue;
	}

	final void setGuidValue(CalendarUid value)
	{
		guidValue = value;
	}
}
