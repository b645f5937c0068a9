/*
 * Builds a work report page for a project: three single-row grid tables and two bar charts, all
 * drawn through one host into the view's item list. The constructor stores the default tasks with
 * setFilteredTasks and the active resources with setResources before anything is drawn. The charts
 * read tasks through getFilteredTasks and resources through getResources2. buildBody adds the
 * three tables, copyItems adds the two charts, and createSettings supplies a heading with the
 * project's start and finish dates. Each series and its axis labels come from iterating the same
 * collection in the same order, so the nth label and the nth bar refer to the same item.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class WorkChartsView extends ProjectReportView2
{
	public WorkChartsView(Project project, BarRenderer2 host)
	{
		super(project, host);
		setFilteredTasks(getDefaultTasks());
		setResources(getActiveResources());
	}

	/**
	 * Third table, placed 70 below the assignment table, with one actual-work column for the root
	 * task only.
	 */
	private void addResourceChart()
	{
		TimelineBarPainter2 bars = new TimelineBarPainter2(getHost());
		bars.setOptions(createTitleBlock());
		GridViewLayout layout = new GridViewLayout(getItems(), 0, bars, new Point(50, 210));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttActualWorkColumn(250));
		layout.getRowValues().addItem(getProject().getRootTask());
		layout.layout();
	}

	@Override
	protected void copyItems()
	{
		addPeakChart();
		addTaskBarChart();
	}

	/**
	 * First of three tables stacked 70 apart (y = 70, 140, 210), each laying out one column for
	 * the root task alone; this one uses the subtitle block, the other two use the title block.
	 */
	private void addWorkChart()
	{
		TimelineBarPainter2 bars = new TimelineBarPainter2(getHost());
		bars.setOptions(createSubtitleBlock());
		GridViewLayout layout = new GridViewLayout(getItems(), 0, bars, new Point(50, 70));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttPercentWorkColumn(200));
		layout.getRowValues().addItem(getProject().getRootTask());

		layout.layout();
	}

	private void addAssignmentChart()
	{
		TimelineBarPainter2 bars = new TimelineBarPainter2(getHost());
		bars.setOptions(createTitleBlock());
		GridViewLayout layout = new GridViewLayout(getItems(), 0, bars, new Point(50, 140));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createGanttRemainingWorkColumn(250));
		layout.getRowValues().addItem(getProject().getRootTask());
		layout.layout();
	}

	/**
	 * Resource chart at (430, 70), 400 by 510, so its bottom edge (580) lines up with the peak
	 * chart's (330 + 250).
	 */
	private void addTaskBarChart()
	{
		TickMarkRenderer chart = new TickMarkRenderer(getHost(), new RectangleF(430, 70, 400, 510));
		chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		chart.getTitle().setName(StringDecoder.decode(new byte[] { }));
		chart.getStyle().setHighlighted(true);
		chart.getStyle().setShowGridlines(false);
		chart.setYScale(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 0));
		chart.getYScale().setNames(resourceNames());
		// Category values run from 0 to the number of names; with 3 resources that is 0..3, while
		// the series points use indices 1..3.
		chart.getYScale().setValueRange(new Range<Long>( (long)0, (long)chart.getYScale().getNames().size()));
		chart.setXScale(new ScaleLabelAxis(resourceWork().copy(), 1));
		chart.getXScale().computeNiceRange();
		// The ratio is one fifth of the rounded maximum, so a maximum of 400 hours gives 80.
		chart.getXScale().setRatio((double)((double)chart.getXScale().getRange().getMax()) / 5);
		chart.getXScale().setLabel(StringDecoder.decode(new byte[] { }));
		chart.getItems().addItem(resourceWorkSeries());
		TimelineBarPainter taskBarChart = new TimelineBarPainter(getItems(), 0, chart);
		taskBarChart.paintBar();
	}

	@Override
	protected void buildBody()
	{
		addWorkChart();
		addAssignmentChart();
		addResourceChart();
	}

	/**
	 * Task chart with two series, actual-and-remaining work and baseline work, both keyed by the
	 * same task positions as the axis names.
	 */
	private void addPeakChart()
	{
		BarSeries chart = new BarSeries(getHost(), new RectangleF(20, 330, 400, 250));
		chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		chart.getTitle().setName(StringDecoder.decode(new byte[] { }));
		chart.getStyle().setHighlighted(true);
		chart.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		chart.getXAxis().setNames(taskNames());
		chart.getXAxis().setValueRange(new Range<Long>( (long)0, (long)chart.getXAxis().getNames().size()));
		chart.getItems().addItem(taskWorkSeries());
		chart.getItems().addItem(taskBaselineSeries());
		chart.setYAxis(new ScaleLabelAxis(taskWork().copy(), 0));
		chart.getYAxis().computeNiceRange();
		// If computeNiceRange leaves the range at its default, the axis falls back to 0..1000 with
		// a ratio of 200, which gives five steps.
		if (chart.getYAxis().getRange().isDefault())
		{
			chart.getYAxis().setRange(new Range<Double>( (double)0, (double)1000));
			chart.getYAxis().setRatio(200.0);
		}
		chart.getYAxis().setLabel(StringDecoder.decode(new byte[] { }));
		TimelineBarPainter taskBarChart = new TimelineBarPainter(getItems(), 0, chart);
		taskBarChart.paintBar();
	}

	private ItemList<String> resourceNames()
	{
		ItemList<String> result = new ItemList<String>();
		Iterator iterator = getResources2().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// A missing name becomes an empty label instead of being skipped, so the label
				// count stays equal to the resource count and labels stay aligned with the series
				// indices.
				String name = ((Resource) iterator.next()).getTypedAttribute(String.class, Rsc.NAME.Clone());
				if (name == null)
				{
					name = StringUtil.EMPTY;
				}
				result.addItem(name);
			}
		}
		finally
		{
			// Only closable iterators are disposed, and because this sits in finally it also
			// happens when reading a resource throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> resourceWork()
	{
		// The identity converter only widens the list to Object for Range.rangeOf; the extractor
		// turns each resource's work into total hours passed through roundToEven, and the range
		// spans those values.
		return Range.rangeOf(getResources2().convertAll(new Converter<Resource, Object>() { @Override public Object convert(Resource t)
		{
			return t;
		}
		}), new Range.ValueExtractor() { @Override public java.lang.Comparable extract(Object instance)
		{
			return extractValue(instance);
		}
public Double extractValue(Object instance) { return MathHelper.roundToEven(((Duration)(((Resource)instance).getTypedAttribute(Duration.class, Rsc.WORK.Clone()))).getTimeSpanValue().getTotalHours());
		}
		}, Double.class);
	}

	private ChartSeriesBase resourceWorkSeries()
	{
		ReportBarSeries bars = new ReportBarSeries();
		bars.setLabel(StringDecoder.decode(new byte[] { }));
		bars.getBarStyle().setBarColorData(Color.getActualColor());
		bars.setText(StringDecoder.decode(new byte[] { }));
		bars.barStyleHolder().setBarColorData(Color.getRemainingColor());
		int index = 0;
		Iterator iterator = getResources2().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource res = (Resource) iterator.next();
				// Pre-increment numbers resources from 1; the remaining-work point reuses the same
				// index, so the actual and remaining values for a resource share one position.
				bars.getItems().addItem(new PairedValue(++index, MathHelper.roundToEven( ((Duration)(res.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()))).getTimeSpanValue().getTotalHours())));
				bars.enabled().addItem(new PairedValue(index, MathHelper.roundToEven( ((Duration)(res.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()))).getTimeSpanValue().getTotalHours())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return bars;
	}

	private ChartSeriesBase taskBaselineSeries()
	{
		LinkArrowRenderer bars = new LinkArrowRenderer();
		bars.setEnabled(true);
		bars.setLabel(StringDecoder.decode(new byte[] { }));
		bars.getBarStyle().setBarColorData(Color.getBaselineColor());
		int index = 0;
		Iterator iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Only baseline number 0 is used; a task without it gets 0.0, so the series keeps
				// one point per task and stays aligned with taskNames.
				Baseline baseline = TaskHelper2.findFirst(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double workValue = baseline != null ? MathHelper.roundToEven(baseline.getWork().getTimeSpanValue().getTotalHours()) : 0.0;
				bars.getItems().addItem(new PairedValue(++index, workValue));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return bars;
	}

	private ItemList<String> taskNames()
	{
		ItemList<String> result = new ItemList<String>();
		Iterator iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// As in resourceNames, a null name becomes an empty label so positions stay
				// aligned.
				String name = ((Task) iterator.next()).getTypedAttribute(String.class, Tsk.NAME.Clone());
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
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> taskWork()
	{
		// Same range computation as resourceWork, applied to the filtered tasks' work.
		return Range.rangeOf(getFilteredTasks().convertAll(new Converter<Task, Object>() { @Override public Object convert(Task t)
		{
			return t;
		}
		}), new Range.ValueExtractor() { @Override public java.lang.Comparable extract(Object instance)
		{
			return extractValue(instance);
		}
public Double extractValue(Object instance) { return MathHelper.roundToEven(((Duration)(((Task)instance).getTypedAttribute(Duration.class, Tsk.WORK.Clone()))).getTimeSpanValue().getTotalHours());
		}
		}, Double.class);
	}

	private ChartSeriesBase taskWorkSeries()
	{
		ReportBarSeries bars = new ReportBarSeries();
		bars.setLabel(StringDecoder.decode(new byte[] { }));
		bars.setText(StringDecoder.decode(new byte[] { }));
		bars.getBarStyle().setBarColorData(Color.getActualColor());
		bars.barStyleHolder().setBarColorData(Color.getRemainingColor());
		int index = 0;
		Iterator iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Same pairing as resourceWorkSeries: positions start at 1, and actual and
				// remaining work share an index.
				bars.getItems().addItem(new PairedValue(++index, MathHelper.roundToEven( ((Duration)(task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone()))).getTimeSpanValue().getTotalHours())));
				bars.enabled().addItem(new PairedValue(index, MathHelper.roundToEven( ((Duration)(task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()))).getTimeSpanValue().getTotalHours())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return bars;
	}

	@Override
	protected DiagramShape createSettings()
	{
		// Placed at (50, 30), above the first table at y = 70; the name is formatted from the
		// project's start and finish dates, each rendered with the current culture.
		DiagramShape result = new DiagramShape(StringDecoder.decode(new byte[] { }), new Point(50, 30));
		result.setName(StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[] { }), CultureInfo.getCurrentCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[] { }), CultureInfo.getCurrentCulture())}));
		return result;
	}
}
