package com.aspose.tasks;

import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.StringUtil;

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

	/** Gets the view that resource exports use when none is set: in its plainest form, the resources' names. */
	static ProjectView getDefaultResourceSheetView()
	{
		ItemList<ViewColumn> list = new ItemList<ViewColumn>();
		list.addItem(new ResourceViewColumn(StringUtil.EMPTY, 100, new ResourceToColumnTextConverter() {
			@Override
			public String invoke(Resource r)
			{
				return r.get(Rsc.NAME);
			}
		}));
		return new ProjectView(list);
	}

	/** Gets the view that task layouts use when none is set: in its plainest form, the tasks' names. */
	static ProjectView createDefault(SaveOptions options)
	{
		ItemList<ViewColumn> list = new ItemList<ViewColumn>();
		list.addItem(new GanttChartColumn(StringUtil.EMPTY, 100, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task t)
			{
				return t.get(Tsk.NAME);
			}
		}));
		return new ProjectView(list);
	}

	/** Gets the view that assignment exports use when none is set: in its plainest form, task and resource names. */
	static ProjectView getDefaultAssignmentView()
	{
		ItemList<ViewColumn> list = new ItemList<ViewColumn>();
		list.addItem(new AssignmentViewColumn(StringUtil.EMPTY, 100, new AssignmentToColumnTextConverter() {
			@Override
			public String invoke(ResourceAssignment a)
			{
				return a.getTask() == null ? StringUtil.EMPTY : a.getTask().get(Tsk.NAME);
			}
		}));
		list.addItem(new AssignmentViewColumn(StringUtil.EMPTY, 100, new AssignmentToColumnTextConverter() {
			@Override
			public String invoke(ResourceAssignment a)
			{
				return a.getResource() == null ? StringUtil.EMPTY : a.getResource().get(Rsc.NAME);
			}
		}));
		return new ProjectView(list);
	}
}
