/*
 * Builds a project report page holding a chart and a task table: copyItems draws the chart and
 * buildBody lays out the table. The chart plots two work timelines against a date axis spanning
 * the project start to finish, and against a value axis running from zero to the root task's total
 * work in hours. The table lists the tasks gathered into baselineTasks when the object is
 * constructed. Both the chart and the table are painted into the same item collection returned by
 * getItems().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class BaselineChartBuilder extends ProjectReportView2
{
	/**
	 * Field initializers run after the base constructor returns, so the filter sees the project
	 * that constructor stored; the list is computed once, at construction.
	 */
	private final com.aspose.tasks.private_.collections.ItemList<Task> baselineTasks = findBaselineTasks();

	public BaselineChartBuilder(Project project, BarRenderer2 taskTable)
	{
		super(project, taskTable);
	}

	@Override
	protected void copyItems()
	{
		buildChart();
	}

	private void buildChart()
	{
		GridStyle gridSettings = new GridStyle();
		gridSettings.setShowGridlines(true);
		BarSeries axis = new BarSeries(getHost(), new com.aspose.tasks.RectangleF(50.0F, 60.0F, 500.0F, 250.0F));
		axis.setStyle(gridSettings);
		Range range = new Range<DateTimeValue>
			(DateTimeValue.class, getProject().getDateValue(Prj.START_DATE).copy(), getProject().getDateValue(Prj.FINISH_DATE).copy());
		SeriesLabelRenderer labelConverter = new SeriesLabelRenderer(range.copy(), 1);
		axis.setXAxis(labelConverter);
		axis.getXAxis().setNames(formatDefaultDates(range.copy()));
		axis.setLevel(90);
		// value axis runs from zero up to the project's total work
		axis.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0d,
			MathHelper.roundToEven(((Duration)getProject().getRootTask()
			.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours())), 0));
		// Called after the value axis is attached, so it adjusts the range just set on that axis.
		axis.getYAxis().computeNiceRange();

		axis.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
		// Both timelines are built from the same x-axis data, each receiving its own copy of it.
		axis.getItems().addItem(buildClampedWorkTimeline(labelConverter.getData().copy()));
		axis.getItems().addItem(buildWorkTimeline(labelConverter.getData().copy()));

		// Painting happens last, after both series are attached, so the painter works on the
		// complete axis.
		TimelineBarPainter manager = new TimelineBarPainter(getItems(), 0, axis);
		manager.paintBar();
	}

	private void buildTaskTable()
	{
		TimelineBarPainter2 table = new TimelineBarPainter2(getHost());
		table.setLabelFormat(new DiagramShape(null));
		table.getLabelFormat().setLabel(StringDecoder.decode(new byte[]{}));
		table.setOptions(createGridBlock());
		// The table origin sits at y 350, below the chart area whose rectangle starts at y 60.
		GridViewLayout tl = new GridViewLayout(getItems(), 0, table, new com.aspose.tasks.private_.drawing.Point
			(50.0F, 350.0F));
		tl.setColumns(getDefaultColumns());
		// The identity converter only widens each Task to Object so the list fits setRowValues;
		// row order follows baselineTasks, which follows the child-task traversal.
		tl.setRowValues(baselineTasks.convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task item)
			{
				return item;
			}
		}));
		tl.layout();
	}

	@Override
	protected void buildBody()
	{
		buildTaskTable();
	}

	// active tasks whose first baseline finishes no later than the task itself
	private com.aspose.tasks.private_.collections.ItemList<Task> findBaselineTasks()
	{
		com.aspose.tasks.private_.collections.ItemList<Task> bl = new com.aspose.tasks.private_.collections.ItemList<Task>();
		Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task)iterator.next();
				// Null tasks are skipped before the active flag is read; after that, inactive
				// tasks and tasks with no baseline numbered 0 are skipped.
				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
				{
					continue;
				}
				if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}
				TaskBaseline baseline = TaskHelper2.findFirst(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				if (baseline == null)
				{
					continue;
				}
				// The comparison is inclusive: a baseline finishing exactly at the task finish is
				// kept, while one finishing a day later is dropped.
				if (!DateTimeValue.lessOrEqual(baseline.copyFinish().copy(),
					task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()))
				{
					continue;
				}
				bl.addItem(task);
			}
		}
		finally
		{
			// Disposal sits in finally, so an exception during filtering still releases a closable
			// iterator.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return bl;
	}

	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle style = super.createTitleStyle();
		// Only the colour differs from the base title style.
		style.setColorValue(com.aspose.tasks.private_.drawing.Color.getTitleColor());
		return style;
	}

	@Override
	protected DiagramShape createSettings()
	{
		// The title shape is placed at (50, 30), above the chart whose area begins at y 60.
		return new DiagramShape(StringDecoder.decode(new byte[]{}),
			new com.aspose.tasks.private_.drawing.Point(50.0F, 30.0F));
	}
}
