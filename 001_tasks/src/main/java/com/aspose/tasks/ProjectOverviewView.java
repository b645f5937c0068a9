package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectOverviewView extends ProjectViewBase
{
	public ProjectOverviewView(Project project, RenderTarget items)
	{
		super(project, items);
		setFilteredTasks(getDisplayedTasks());
		setFilteredResources(getActiveResources());
	}

	/**
	 Builds the actual work table.
	 */
	private void buildActualWorkTable()
	{
		GanttRowLayout formatting = new GanttRowLayout(getModel());
		formatting.setLayoutSettings(createHeaderFormat());
	
		TableLayout layout = new TableLayout(getItems(), 0,formatting, new Point(50F, 210F));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createTaskActualWorkColumn(250));
		layout.getRows().addItem(getProject().getRootTask());
		layout.layout();
	}

	@Override
	protected void snapshotItems()
	{
		buildTaskChart();
		buildResourceChart();
	}

	/**
	 Builds the percent work table.
	 */
	private void buildPercentWorkTable()
	{
		GanttRowLayout formatting = new GanttRowLayout(getModel());
		formatting.setLayoutSettings(createFooterFormat());
	
		TableLayout layout = new TableLayout(getItems(), 0,formatting, new Point(50F, 70F));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createTaskPercentWorkCompleteColumn(200));
		layout.getRows().addItem(getProject().getRootTask());
		layout.layout();
	}

	/**
	 Builds the remaining work table.
	 */
	private void buildRemainingWorkTable()
	{
		GanttRowLayout formatting = new GanttRowLayout(getModel());
		formatting.setLayoutSettings(createHeaderFormat());
	
		TableLayout layout = new TableLayout(getItems(), 0,formatting, new Point(50f, 140f));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createTaskRemainingWorkColumn(250));
		layout.getRows().addItem(getProject().getRootTask());
		layout.layout();
	}

	/**
	 Populates the resource chart.
	 */
	private void buildResourceChart()
	{
		BarChartSeries chart = new BarChartSeries(getModel(),new RectangleF(430F, 70F, 400F, 510F));
		chart.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[] {
			})));
		chart.getStyle().setTitle(StringDecoder.decode(new byte[] {
			}));
		chart.getFormat().setEnabled(true);
		chart.getFormat().setVisible(false);
		chart.setCountScale(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 0));
		chart.getCountScale().setLabels(collectResourceNames());
		chart.getCountScale().setRange(new Range<Long>(0L, (long)chart.getCountScale().getLabels().size()));
		chart.setValueScale(new ScaleLabelAxis(buildResourceWorkRange().copy(), 1));
		chart.getValueScale().computeNiceRange();
		chart.getValueScale().setMajorUnit(((Double)chart.getValueScale().getRange().getMax()).doubleValue() / 5);
		chart.getValueScale().setTitle(StringDecoder.decode(new byte[] {
			}));
		chart.getItems().addItem(buildResourceBars());
	
		new LabelUpdater(getItems(), 0,chart).apply();
	}

	@Override
	protected void setupContent()
	{
		buildPercentWorkTable();
		buildRemainingWorkTable();
		buildActualWorkTable();
	}

	/**
	 Populates the task chart.
	 */
	private void buildTaskChart()
	{
		AxisGridRenderer chart = new AxisGridRenderer(getModel(), new RectangleF(20f, 330f, 400f, 250f));
		chart.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[] {
			})));
		chart.getStyle().setTitle(StringDecoder.decode(new byte[] {
			}));
		chart.getFormat().setEnabled(true);
		chart.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		chart.getCategoryAxis().setLabels(collectTaskNames());
		chart.getCategoryAxis().setRange(new Range<Long>(0L, (long)chart.getCategoryAxis().getLabels().size()));
		chart.getItems().addItem(buildTaskBars());
		chart.getItems().addItem(buildTaskBaselineBars());
		chart.setValueAxis(new ScaleLabelAxis(buildTaskWorkRange().copy(), 0));
		chart.getValueAxis().computeNiceRange();
		if (chart.getValueAxis().getRange().isDefault())
		{
			chart.getValueAxis().setRange(new Range<Double>(0D, 1000D));
			chart.getValueAxis().setMajorUnit(200D);
		}
		chart.getValueAxis().setTitle(StringDecoder.decode(new byte[] {
			}));
	
		new LabelUpdater(getItems(), 0,chart).apply();
	}

	private ItemList<String> collectResourceNames()
	{
		ItemList<String> result = new ItemList<String>();
		Iterator<Resource> iterator = getFilteredResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String name = iterator.next().getTypedAttribute(String.class, Rsc.NAME.Clone());
				if (name == null)
				{
					name = StringUtil.EMPTY;
				}

				result.addItem(name);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> buildResourceWorkRange()
	{
		return Range.rangeOf(getFilteredResources().<Object> select(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extract(Object x)
			{
				return MathHelper.roundToEven(((Duration)((Resource)x).getTypedAttribute(Duration.class, Rsc.WORK.Clone())).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable toComparable(Object x)
			{
				return extract(x);
			}
		}, Double.class);
	}

	/**
	 Builds a resource bar series.
	 */
	private BarRenderer buildResourceBars()
	{
		BarSeriesFormatter series = new BarSeriesFormatter();
		series.setName(StringDecoder.decode(new byte[] {
			}));
		series.getBarStyle().setColor(Color.getPrimary().toArgb());
		series.setName4(StringDecoder.decode(new byte[] {
			}));
		series.getStyle().setColor(Color.getSecondary().toArgb());
		int i = 0;
		Iterator<Resource> iterator = getFilteredResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = iterator.next();
				series.getItems().addItem(new ScaledValue(++i, MathHelper.roundToEven(((Duration)resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
				series.getSeries().addItem(new ScaledValue(i, MathHelper.roundToEven(((Duration)resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	private BarRenderer buildTaskBaselineBars()
	{
		GridlineRenderer series = new GridlineRenderer();
		series.setDashed(true);
		series.setName(StringDecoder.decode(new byte[] {
			}));
		series.getGridline().setColor(Color.getTertiary().toArgb());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				Baseline bl = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double val = bl != null ? MathHelper.roundToEven(bl.getWork().getTimeSpanValue().getTotalMinutes()) : 0D;
				series.getItems().addItem(new ScaledValue(++i, val));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	private ItemList<String> collectTaskNames()
	{
		ItemList<String> result = new ItemList<String>();
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String name = iterator.next().getTypedAttribute(String.class, Tsk.NAME.Clone());
				if (name == null)
				{
					name = StringUtil.EMPTY;
				}

				result.addItem(name);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> buildTaskWorkRange()
	{
		return Range.rangeOf(getFilteredTasks().<Object> select(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extract(Object x)
			{
				return MathHelper.roundToEven(((Duration)((Task)x).getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable toComparable(Object x)
			{
				return extract(x);
			}
		}, Double.class);
	}

	/**
	 Builds the bars for tasks.
	 */
	private BarRenderer buildTaskBars()
	{
		TaskBarRenderer series = new TaskBarRenderer();
		series.setName(StringDecoder.decode(new byte[] {
			}));
		series.setLabel(StringDecoder.decode(new byte[] {
			}));
		series.getBarStyle().setColor(Color.getPrimary().toArgb());
		series.getBarStyle2().setColor(Color.getSecondary().toArgb());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				series.getItems().addItem(new ScaledValue(++i, MathHelper.roundToEven(((Duration)task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
				series.getItems2().addItem(new ScaledValue(i, MathHelper.roundToEven(((Duration)task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	@Override
	protected TaskBoxStyle createLayout()
	{
		TaskBoxStyle layout = new TaskBoxStyle(StringDecoder.decode(new byte[] {
			}), new Point(50F, 30F));
	
		layout.setTitle(StringUtil.format(StringDecoder.decode(new byte[] {
			}), new Object[] {getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[] {
			}), CultureInfo.getInvariantCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[] {
			}), CultureInfo.getInvariantCulture())}));
	
		return layout;
	}
}
