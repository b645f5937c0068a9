/*
 * Draws a task report page from the project's task tree: a percent-complete bar chart of the
 * root's direct children plus three tables. copyItems builds the chart. configure renders three
 * tables in order: the root task's percent complete under a date-range header, milestones finished
 * before the status date, and tasks in progress at the status date. The chart's names and values
 * come from two separate passes over the same children list, so position n in each refers to the
 * same task. This constructor sets no resource list, unlike the resource reports.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Renders a task report page with a percent complete chart and task tables.
*/
class TaskChartSamples extends TaskReportBase
{
	/** 
	 Creates a new instance of the class.
	
	 @param project     The project instance.
	 @param renderer    The report renderer.
	*/
	public TaskChartSamples(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
	}

	@Override
	protected void copyItems()
	{
		buildTaskHistogram();
	}

	private void buildTaskColumnsChart()
	{
		LabelBlock border = new LabelBlock();
		border.setTag(StringDecoder.decode(new byte[]{}));
		border.setText(StringDecoder.decode(new byte[]{}));

		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(border);
		canvas.setOptions(createColumnStyle());

		// The duration column shows each task's Duration attribute in its toString form.
		GanttChartColumn durationColumn = new GanttChartColumn(StringDecoder.decode(new byte[]{}), 70, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task t)
			{
				return t.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).toString();
			}
		});

		ItemList columns = new ItemList<>();
		columns.addItem(createTaskNameColumn(100));
		columns.addItem(createTaskStartColumn(70));
		columns.addItem(createTaskFinishColumn(70));
		columns.addItem(durationColumn);
		columns.addItem(createPercentCompleteColumn(70));
		columns.addItem(createResourceNamesColumn(80));

		// This table sits at (350, 360), below the chart, whose rectangle starts at y 70 and is
		// 270 high.
		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new Point(350, 360));
		layout.setColumns(columns);
		layout.setRows(getCriticalTasks());
		layout.render();
	}

	private void buildResourceChart()
	{
		LabelBlock border = new LabelBlock();
		border.setTag(StringDecoder.decode(new byte[]{}));
		border.setText(StringDecoder.decode(new byte[]{}));

		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(border);
		canvas.setOptions(createColumnStyle());

		ItemList columns = new ItemList<>();
		columns.addItem(createTaskNameColumn(150));
		columns.addItem(createTaskFinishColumn(100));

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new Point(50, 200));
		layout.setColumns(columns);
		// Rows are the tasks chosen by getMilestones, each shown with its name and finish date.
		layout.setRows(getMilestones());
		layout.render();
	}

	private void buildBaselineChart()
	{
		LabelBlock statusDate = new LabelBlock();
		statusDate.setText(getDateRangeText());

		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(statusDate);
		canvas.setOptions(createHeaderStyle());

		ItemList columns = new ItemList<>();
		columns.addItem(createPercentCompleteColumn(200));

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new Point(50, 70));
		layout.setColumns(columns);
		// Only the project's root task is added as a row, so this table shows a single
		// percent-complete value.
		layout.getRows().addItem(getProject().getRootTask());
		layout.render();
	}

	@Override
	protected void configure()
	{
		buildBaselineChart();
		buildResourceChart();
		buildTaskColumnsChart();
	}

	private void buildTaskHistogram()
	{
		DiagramShape border = new DiagramShape(StringDecoder.decode(new byte[]{}));
		border.setName(StringDecoder.decode(new byte[]{}));

		CategoryAxisLabels xLabels = new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1);
		xLabels.setNames(getTaskNames());

		// This chart draws with a new CellTextRenderer built from FontSettingsResolver rather than
		// with getRenderer().
		ChartSeries series = new ChartSeries(new CellTextRenderer(FontSettingsResolver.getInstance()), new RectangleF(350, 70, 460, 270));
		series.setTitle(border);
		series.setSeries(xLabels);
		// The category range of 0 to n matches the n names from getTaskNames; with four children,
		// bars sit at positions 1 to 4.
		series.drawBorder().setValueRange(new Range<Long>(Long.class, Long.valueOf(0L), Long.valueOf(series.drawBorder().getNames().size())));
		// The value axis is fixed to 0 to 100 percent with ratio 10, so no data-driven range or
		// fallback is computed here.
		series.setAxis(new ScaleLabelAxis(new Range<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(100.0)), 0));
		series.renderCells().setRatio(10.0);
		series.renderCells().setLabel(StringDecoder.decode(new byte[]{}));
		series.renderCells().fillLabels();
		series.getItems().addItem(getTaskPercentComplete());

		new CellUpdater(getItemList(), 0, series).apply();
	}

	private ItemList<String> getTaskNames()
	{
		ItemList<String> result = new ItemList<String>();

		Iterator iterator = getProject().getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Names are added as returned, with no substitution for null, giving one entry per
				// direct child of the root.
				result.addItem(task.getStringValue(Tsk.NAME.Clone()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private ItemList<Object> getCriticalTasks()
	{
		ItemList<Object> result = new ItemList<Object>();

		// Walks the tasks returned by Task.collectChildTasks for the root, rather than only the
		// root's direct children, and keeps those in progress at the status date.
		Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				if (task.isInProgressAt(getStatusDate().getDate()))
				{
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private ItemList<Object> getMilestones()
	{
		ItemList<Object> result = new ItemList<Object>();

		Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				boolean isMilestone = task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue();
				// Keeps milestones whose finish is strictly before the status date; a milestone
				// finishing exactly at the status date is left out.
				if (isMilestone && DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), getStatusDate()))
				{
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private ChartSeriesBase getTaskPercentComplete()
	{
		ChartSeriesBase result = new BarRenderer();
		result.setLabel(StringDecoder.decode(new byte[]{}));
		int i = 0;

		Iterator iterator = getProject().getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task) iterator.next();
				Integer rawValue = child.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone());
				// Negative percent values are clamped to 0, so -1 becomes 0 while 60 stays 60.
				// Positions start at 1 to match getTaskNames.
				result.getItems().addItem(new PairedValue(++i, MathHelper.max(0, rawValue.intValue())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 50));
	}
}
