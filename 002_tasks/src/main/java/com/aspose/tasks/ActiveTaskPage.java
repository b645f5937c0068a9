/*
 * Builds a report page listing the project's tasks that are active and in progress at the page's
 * status date. configure() draws a single table at (50, 80), and its rows come from
 * collectActiveTasks, which walks the root task's child tasks. copyItems adds nothing to this
 * page. The title keeps the base style with its colour replaced, and the header is a label placed
 * at (50, 50).
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collections.ItemList;

class ActiveTaskPage extends TaskReportBase
{
	public ActiveTaskPage(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
	}

	@Override
	protected void copyItems()
	{
	}

	private void addTaskTable()
	{
		ShapeCanvas rowPainter = new ShapeCanvas(getRenderer());
		rowPainter.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		rowPainter.setOptions(createColumnStyle());
		TableRenderer renderer = new TableRenderer(getItemList(), 0, rowPainter,
			new Point(50.0f, 80.0f));
		renderer.setColumns(createDefaultColumns());
		renderer.setRows(collectActiveTasks());
		renderer.render();
	}

	@Override
	protected void configure()
	{
		addTaskTable();
	}

	private ItemList<Object> collectActiveTasks()
	{
		ItemList<Object> rows = new ItemList<Object>();
		// Collects rows in the order collectChildTasks yields them, so the table follows that
		// order.
		for (Object item : Task.collectChildTasks(this.getProject().getRootTask()))
		{
			Task task = (Task)item;
			// A task is kept only when its IS_NULL flag is false and its IS_ACTIVE flag is true.
			// The status-date check runs only for tasks that pass this test.
			if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
			{
				if (task.isInProgressAt(this.getStatusDate().copy()))
				{
					rows.addItem(task);
				}
			}
		}

		return rows;
	}

	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle textStyle = super.createTitleStyle();
		textStyle.setColorValue(Color.getTitleColor());
		return textStyle;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50.0f, 50.0f));
	}
}
