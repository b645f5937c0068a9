package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.drawing.ColorValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.RectF;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.runtime.Selector;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;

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
		BarChartSeries chart = new BarChartSeries(getModel(),new RectF(430F, 70F, 400F, 510F));
		chart.setStyle(new TaskBoxStyle(StringHelper.decode(new byte[] {
			})));
		chart.getStyle().setTitle(StringHelper.decode(new byte[] {
			}));
		chart.getFormat().setEnabled(true);
		chart.getFormat().setVisible(false);
		chart.setCountScale(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 0));
		chart.getCountScale().setLabels(collectResourceNames());
		chart.getCountScale().setRange(new Range<Long>(0L, (long)chart.getCountScale().getLabels().size()));
		chart.setValueScale(new ScaleLabelAxis(buildResourceWorkRange().copy(), 1));
		chart.getValueScale().computeNiceRange();
		chart.getValueScale().setMajorUnit(((Double)chart.getValueScale().getRange().getMax()).doubleValue() / 5);
		chart.getValueScale().setTitle(StringHelper.decode(new byte[] {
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
		AxisGridRenderer chart = new AxisGridRenderer(getModel(), new RectF(20f, 330f, 400f, 250f));
		chart.setStyle(new TaskBoxStyle(StringHelper.decode(new byte[] {
			})));
		chart.getStyle().setTitle(StringHelper.decode(new byte[] {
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
		chart.getValueAxis().setTitle(StringHelper.decode(new byte[] {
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
				String name = iterator.next().getValue(String.class, Rsc.NAME.Clone());
				if (name == null)
				{
					name = StringUtil.EMPTY;
				}

				result.addItem(name);
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> buildResourceWorkRange()
	{
		return Range.rangeOf(getFilteredResources().<Object> select(new Selector<Resource, Object>()
		{
			@Override
			public Object apply(Resource x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extract(Object x)
			{
				return IntMath.toDouble(((Duration)((Resource)x).getValue(Duration.class, Rsc.WORK.Clone())).getValue().getAmount());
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
	private BarRenderer2 buildResourceBars()
	{
		BarSeriesFormatter series = new BarSeriesFormatter();
		series.setName(StringHelper.decode(new byte[] {
			}));
		series.getBarStyle().setColor(ColorValue.getPrimary().toArgb());
		series.setName4(StringHelper.decode(new byte[] {
			}));
		series.getStyle().setColor(ColorValue.getSecondary().toArgb());
		int i = 0;
		Iterator<Resource> iterator = getFilteredResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = iterator.next();
				series.getItems().addItem(new ScaledValue(++i, IntMath.toDouble(((Duration)resource.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone())).getValue().getAmount())));
				series.getSeries().addItem(new ScaledValue(i, IntMath.toDouble(((Duration)resource.getValue(Duration.class, Rsc.REMAINING_WORK.Clone())).getValue().getAmount())));
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	private BarRenderer2 buildTaskBaselineBars()
	{
		GridlineRenderer series = new GridlineRenderer();
		series.setDashed(true);
		series.setName(StringHelper.decode(new byte[] {
			}));
		series.getGridline().setColor(ColorValue.getTertiary().toArgb());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				Baseline bl = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double val = bl != null ? IntMath.toDouble(bl.getWork().getValue().getAmount()) : 0D;
				series.getItems().addItem(new ScaledValue(++i, val));
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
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
				String name = iterator.next().getValue(String.class, Tsk.NAME.Clone());
				if (name == null)
				{
					name = StringUtil.EMPTY;
				}

				result.addItem(name);
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> buildTaskWorkRange()
	{
		return Range.rangeOf(getFilteredTasks().<Object> select(new Selector<Task, Object>()
		{
			@Override
			public Object apply(Task x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extract(Object x)
			{
				return IntMath.toDouble(((Duration)((Task)x).getValue(Duration.class, Tsk.WORK.Clone())).getValue().getAmount());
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
	private BarRenderer2 buildTaskBars()
	{
		TaskBarRenderer series = new TaskBarRenderer();
		series.setName(StringHelper.decode(new byte[] {
			}));
		series.setLabel(StringHelper.decode(new byte[] {
			}));
		series.getBarStyle().setColor(ColorValue.getPrimary().toArgb());
		series.getBarStyle2().setColor(ColorValue.getSecondary().toArgb());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				series.getItems().addItem(new ScaledValue(++i, IntMath.toDouble(((Duration)task.getValue(Duration.class, Tsk.ACTUAL_WORK.Clone())).getValue().getAmount())));
				series.getItems2().addItem(new ScaledValue(i, IntMath.toDouble(((Duration)task.getValue(Duration.class, Tsk.REMAINING_WORK.Clone())).getValue().getAmount())));
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	@Override
	protected TaskBoxStyle createLayout()
	{
		TaskBoxStyle layout = new TaskBoxStyle(StringHelper.decode(new byte[] {
			}), new Point(50F, 30F));
	
		layout.setTitle(StringUtil.format(StringHelper.decode(new byte[] {
			}), new Object[] {getProject().getValue(Prj.START_DATE).format(StringHelper.decode(new byte[] {
			}), CharsetProvider.getInvariant()), getProject().getValue(Prj.FINISH_DATE).format(StringHelper.decode(new byte[] {
			}), CharsetProvider.getInvariant())}));
	
		return layout;
	}
}
