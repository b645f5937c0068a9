/*
 * Lays out a one-page project overview report from the project's filtered tasks and resources.
 * buildBody places three single-column tables for the root task's percent, remaining and actual
 * work, and copyItems adds a task chart and a resource chart. Each chart series walks the same
 * task or resource list in the same order and numbers its entries from 1, so bar positions line up
 * with the axis labels collected from that list. Work values are Duration totals converted to
 * minutes and passed through roundToEven. createSettings builds the header text from the project
 * start and finish dates.
 */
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

class ProjectOverviewView extends ProjectReportView2
{
	public ProjectOverviewView(Project project, BarRenderer2 items)
	{
		super(project, items);
		// The chart and label helpers read tasks through getFilteredTasks, so this list is fixed
		// here before any of them runs.
		setFilteredTasks(getDefaultTasks());
		setResources(getActiveResources());
	}

	/**
	 Builds the actual work table.
	 */
	private void buildActualWorkTable()
	{
		TimelineBarPainter2 formatting = new TimelineBarPainter2(getHost());
		formatting.setOptions(createTitleBlock());
	
		GridViewLayout layout = new GridViewLayout(getItems(), 0,formatting, new Point(50F, 210F));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttActualWorkColumn(250));
		// The table's only row is the project's root task.
		layout.getRowValues().addItem(getProject().getRootTask());
		layout.layout();
	}

	@Override
	protected void copyItems()
	{
		buildTaskChart();
		buildResourceChart();
	}

	/**
	 Builds the percent work table.
	 */
	private void buildPercentWorkTable()
	{
		TimelineBarPainter2 formatting = new TimelineBarPainter2(getHost());
		formatting.setOptions(createSubtitleBlock());
	
		// The three tables share x 50 and differ only in y: 70 for percent, 140 for remaining and
		// 210 for actual work. They stack vertically, so changing one origin can make them
		// overlap.
		GridViewLayout layout = new GridViewLayout(getItems(), 0,formatting, new Point(50F, 70F));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttPercentWorkColumn(200));
		layout.getRowValues().addItem(getProject().getRootTask());
		layout.layout();
	}

	/**
	 Builds the remaining work table.
	 */
	private void buildRemainingWorkTable()
	{
		TimelineBarPainter2 formatting = new TimelineBarPainter2(getHost());
		formatting.setOptions(createTitleBlock());
	
		GridViewLayout layout = new GridViewLayout(getItems(), 0,formatting, new Point(50f, 140f));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttRemainingWorkColumn(250));
		layout.getRowValues().addItem(getProject().getRootTask());
		layout.layout();
	}

	/**
	 Populates the resource chart.
	 */
	private void buildResourceChart()
	{
		BarChartSeries chart = new BarChartSeries(getHost(),new RectangleF(430F, 70F, 400F, 510F));
		chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] {
			})));
		chart.getTitle().setName(StringDecoder.decode(new byte[] {
			}));
		chart.getStyle().setHighlighted(true);
		chart.getStyle().setShowGridlines(false);
		chart.setCountScale(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 0));
		// The labels must be set before the range, because the range's upper bound is read from
		// the label count.
		chart.getCountScale().setLabels(collectResourceNames());
		// The count scale runs from 0 to the number of names. With 4 resources it spans 0 to 4,
		// and buildResourceBars' positions 1 to 4 fall inside it.
		chart.getCountScale().setRange(new Range<Long>(0L, (long)chart.getCountScale().getLabels().size()));
		chart.setValueScale(new ScaleLabelAxis(buildResourceWorkRange().copy(), 1));
		chart.getValueScale().computeNiceRange();
		// Must follow computeNiceRange so the ratio uses the adjusted maximum. The range is split
		// into five steps, so a maximum of 2400 minutes gives a ratio of 480.
		chart.getValueScale().setRatio(((Double)chart.getValueScale().getRange().getMax()).doubleValue() / 5);
		chart.getValueScale().setLabel(StringDecoder.decode(new byte[] {
			}));
		chart.getItems().addItem(buildResourceBars());
	
		new TimelineBarPainter(getItems(), 0,chart).paintBar();
	}

	@Override
	protected void buildBody()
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
		AxisGridRenderer chart = new AxisGridRenderer(getHost(), new RectangleF(20f, 330f, 400f, 250f));
		chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] {
			})));
		chart.getTitle().setName(StringDecoder.decode(new byte[] {
			}));
		chart.getStyle().setHighlighted(true);
		chart.setCategoryAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		chart.getCategoryAxis().setNames(collectTaskNames());
		// As on the resource chart, the category range is 0 to the task-name count, which matches
		// the bar positions from 1 up that both task series use.
		chart.getCategoryAxis().setValueRange(new Range<Long>(0L, (long)chart.getCategoryAxis().getNames().size()));
		chart.getItems().addItem(buildTaskBars());
		chart.getItems().addItem(buildTaskBaselineBars());
		// The value range comes from each task's Work in minutes only; the baseline series added
		// above does not widen it.
		chart.setValueAxis(new ScaleLabelAxis(buildTaskWorkRange().copy(), 0));
		chart.getValueAxis().computeNiceRange();
		// If the computed range is still the default one, the axis falls back to 0 to 1000 in
		// steps of 200.
		if (chart.getValueAxis().getRange().isDefault())
		{
			chart.getValueAxis().setRange(new Range<Double>(0D, 1000D));
			chart.getValueAxis().setRatio(200D);
		}
		chart.getValueAxis().setLabel(StringDecoder.decode(new byte[] {
			}));
	
		new TimelineBarPainter(getItems(), 0,chart).paintBar();
	}

	/**
	 * Collects one name per resource, in iteration order. A missing name becomes an empty string,
	 * so the label count always equals the resource count.
	 */
	private ItemList<String> collectResourceNames()
	{
		ItemList<String> result = new ItemList<String>();
		Iterator<Resource> iterator = getResources2().iterator();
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
			// The iterator is disposed in finally whenever it is closable, even if reading an
			// attribute throws. The other loops in this class follow the same pattern.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> buildResourceWorkRange()
	{
		// The identity converter only widens the list to Object, so the untyped ValueExtractor
		// below can read each resource's Work in minutes.
		return Range.rangeOf(getResources2().<Object> convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extractValue(Object x)
			{
				return MathHelper.roundToEven(((Duration)((Resource)x).getTypedAttribute(Duration.class, Rsc.WORK.Clone())).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable extract(Object x)
			{
				return extractValue(x);
			}
		}, Double.class);
	}

	/**
	 Builds a resource bar series.
	 */
	private BarRenderer buildResourceBars()
	{
		BarSeriesFormatter series = new BarSeriesFormatter();
		series.setLabel(StringDecoder.decode(new byte[] {
			}));
		series.getBarStyle().setBarColorData(Color.getPrimary());
		series.setName4(StringDecoder.decode(new byte[] {
			}));
		series.getStyle().setBarColorData(Color.getSecondary());
		// i is pre-incremented for the first series and reused for the second, so a resource's
		// actual and remaining work share one position, starting at 1.
		int i = 0;
		Iterator<Resource> iterator = getResources2().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = iterator.next();
				series.getItems().addItem(new PairedValue(++i, MathHelper.roundToEven(((Duration)resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
				series.getSeries().addItem(new PairedValue(i, MathHelper.roundToEven(((Duration)resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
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

	private ChartSeriesBase buildTaskBaselineBars()
	{
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setEnabled(true);
		series.setLabel(StringDecoder.decode(new byte[] {
			}));
		series.getGridline().setColorValue(Color.getTertiary());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				// Looks up the task's baseline numbered 0. A task without one plots 0, so this
				// series keeps one point per task name.
				Baseline bl = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double val = bl != null ? MathHelper.roundToEven(bl.getWork().getTimeSpanValue().getTotalMinutes()) : 0D;
				series.getItems().addItem(new PairedValue(++i, val));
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
				// Missing task names become empty strings, so the label count always equals the
				// filtered-task count.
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
		// Same identity widening as the resource range; the extractor reads each task's Work in
		// minutes.
		return Range.rangeOf(getFilteredTasks().<Object> convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task x)
			{
				return x;
			}
		}), new Range.ValueExtractor()
		{
			public Double extractValue(Object x)
			{
				return MathHelper.roundToEven(((Duration)((Task)x).getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable extract(Object x)
			{
				return extractValue(x);
			}
		}, Double.class);
	}

	/**
	 Builds the bars for tasks.
	 */
	private ChartSeriesBase buildTaskBars()
	{
		TaskBarRenderer series = new TaskBarRenderer();
		series.setLabel(StringDecoder.decode(new byte[] {
			}));
		series.setText(StringDecoder.decode(new byte[] {
			}));
		series.getBarStyle().setBarColorData(Color.getPrimary());
		series.getBarStyle2().setBarColorData(Color.getSecondary());
	
		int i = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				// A task at position 2 with 90 actual and 30 remaining minutes yields (2, 90) in
				// getItems and (2, 30) in getItems2. Both series use the same index.
				series.getItems().addItem(new PairedValue(++i, MathHelper.roundToEven(((Duration)task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
				series.getItems2().addItem(new PairedValue(i, MathHelper.roundToEven(((Duration)task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes())));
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
	protected DiagramShape createSettings()
	{
		DiagramShape layout = new DiagramShape(StringDecoder.decode(new byte[] {
			}), new Point(50F, 30F));
	
		// Both dates are formatted with the invariant culture, so the header does not depend on
		// the machine's locale.
		layout.setName(StringUtil.format(StringDecoder.decode(new byte[] {
			}), new Object[] {getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[] {
			}), CultureInfo.getInvariantCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[] {
			}), CultureInfo.getInvariantCulture())}));
	
		return layout;
	}
}
