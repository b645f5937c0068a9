package com.aspose.tasks;

import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Represents the columns of a table to render when a project is saved as a document.
 */
public class ProjectView
{
	private final ItemList<ViewColumn> columns;

	/** Initializes a new instance of the ProjectView class with no columns. */
	public ProjectView()
	{
		columns = new ItemList<ViewColumn>();
	}

	/** Initializes a new instance of the ProjectView class with the given columns. */
	public ProjectView(List<? extends ViewColumn> columns)
	{
		this.columns = new ItemList<ViewColumn>(columns);
	}

	/** Gets the columns to render. */
	public final List<ViewColumn> getColumns()
	{
		return ItemList.toList(columns);
	}

	final ItemList<ViewColumn> getColumnList()
	{
		return columns;
	}
}
