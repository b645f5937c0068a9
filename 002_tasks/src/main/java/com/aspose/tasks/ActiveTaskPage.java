package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.drawing.FloatPoint;
import com.aspose.tasks.private_.drawing.NamedColor;

class ActiveTaskPage extends TaskReportBase
{
	public ActiveTaskPage(Project project, TextRenderer renderer)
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
		rowPainter.getBorderStyle().setText(ResourceDecoder.decode(new byte[]{}));
		rowPainter.setOptions(createColumnStyle());
		TableRenderer renderer = new TableRenderer(getItemList(), 0, rowPainter,
			new FloatPoint(50.0f, 80.0f));
		renderer.setColumns(createDefaultColumns());
		renderer.setRows(collectActiveTasks());
		renderer.render();
	}

	@Override
	protected void configure()
	{
		addTaskTable();
	}

	private List<Object> collectActiveTasks()
	{
		List<Object> rows = new List<Object>();
		for (Object item : Task.collectTasks(this.getProject().getRootTask()))
		{
			Task task = (Task)item;
			if (!task.getAs(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && task.getAs(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
			{
				if (task.isInProgressOn(this.getStatusDate().copy()))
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
		textStyle.setColorBrush(NamedColor.activeTaskTitle().getValue());
		return textStyle;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(ResourceDecoder.decode(new byte[]{}), new FloatPoint(50.0f, 50.0f));
	}
}
