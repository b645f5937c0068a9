package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.RectangleF;
import com.aspose.tasks.private_.interop.Operators;

import java.util.Iterator;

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
	public TaskChartSamples(Project project, TextRenderer renderer)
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

		GanttChartColumn durationColumn = new GanttChartColumn(StringDecoder.decode(new byte[]{}), 70, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task t)
			{
				return t.getField(Duration.class, Tsk.DURATION.Clone()).toString();
			}
		});

		List columns = new List<>();
		columns.addItem(createTaskNameColumn(100));
		columns.addItem(createTaskStartColumn(70));
		columns.addItem(createTaskFinishColumn(70));
		columns.addItem(durationColumn);
		columns.addItem(createPercentCompleteColumn(70));
		columns.addItem(createResourceNamesColumn(80));

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new PointF(350, 360));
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

		List columns = new List<>();
		columns.addItem(createTaskNameColumn(150));
		columns.addItem(createTaskFinishColumn(100));

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 200));
		layout.setColumns(columns);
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

		List columns = new List<>();
		columns.addItem(createPercentCompleteColumn(200));

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 70));
		layout.setColumns(columns);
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
		LabelBlock border = new LabelBlock(StringDecoder.decode(new byte[]{}));
		border.setText(StringDecoder.decode(new byte[]{}));

		LongScaleLabels xLabels = new LongScaleLabels(ComparableRange.emptyOf(Long.class).copy(), 1);
		xLabels.setLabels(getTaskNames());

		ChartSeries series = new ChartSeries(new GridlineLabelRenderer(), new RectangleF(350, 70, 460, 270));
		series.setHeader(border);
		series.setCategoryLabels(xLabels);
		series.drawBorder().setRange(new ComparableRange<Long>(Long.class, Long.valueOf(0L), Long.valueOf(series.drawBorder().getLabels().size())));
		series.setValueLabels(new NumericScaleLabels(new ComparableRange<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(100.0)), 0));
		series.renderCells().setStep(10.0);
		series.renderCells().setTitle(StringDecoder.decode(new byte[]{}));
		series.renderCells().applyScale();
		series.getSeriesList().addItem(getTaskPercentComplete());

		new CellUpdater(getItemList(), 0, series).apply();
	}

	private List<String> getTaskNames()
	{
		List<String> result = new List<String>();

		Iterator iterator = getProject().getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				result.addItem(task.getStringField(Tsk.NAME.Clone()));
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return result;
	}

	private List<Object> getCriticalTasks()
	{
		List<Object> result = new List<Object>();

		Iterator iterator = Task.getAllChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				if (task.isActiveOn(getStatusDate().getDate()))
				{
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return result;
	}

	private List<Object> getMilestones()
	{
		List<Object> result = new List<Object>();

		Iterator iterator = Task.getAllChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				boolean isMilestone = task.getField(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue();
				if (isMilestone && DateTicks.isBefore(task.getStructField(DateTicks.class, Tsk.FINISH.Clone()), getStatusDate()))
				{
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return result;
	}

	private BarSeriesBase getTaskPercentComplete()
	{
		BarSeriesBase result = new BarRenderer();
		result.setTitle(StringDecoder.decode(new byte[]{}));
		int i = 0;

		Iterator iterator = getProject().getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task) iterator.next();
				Integer rawValue = child.getField(Integer.class, Tsk.PERCENT_COMPLETE.Clone());
				result.getItems().addItem(new OffsetLabel(++i, MathHelper.max(0, rawValue.intValue())));
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return result;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new PointF(50, 50));
	}
}
