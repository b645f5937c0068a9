package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Rect;
import com.aspose.tasks.private_.drawing.Size;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class TaskCumulativeChart extends ProjectReportView2
{
	private final ItemList<Task> nonSummaryTasks;

	public TaskCumulativeChart(Project proj, GridlineRenderer gridlineRenderer)
	{
		super(proj, gridlineRenderer);
		setTasks(Task.getAllChildTasks(proj.getRootTask()));

		nonSummaryTasks = new ItemList<Task>();
		Iterator iterator = getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				if (!(Boolean)t.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone()))
				{
					nonSummaryTasks.addItem(t);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void copyItems()
	{
		createLeftChart();
		createRightChart();
	}

	@Override
	protected void buildBody()
	{
	}

	private void createRightChart()
	{
		BarSeries bar = new BarSeries(getHost(), new Rect(420F, 100F, 350F, 300F));
		bar.getGrid().setVisible(true);
		bar.setMode(2);

		bar.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		bar.getLegend().setText(StringUtils.concat(new String[]{ }));
		bar.getLegend().setLocation(new Point(420F, 420F));
		bar.getLegend().setSize(new Size(350F, 100F));

		Range range = new Range(DateValue.class, getProject().getDateTime(Prj.START_DATE).copy(), getProject().getDateTime(Prj.FINISH_DATE).copy());
		SeriesLabelRenderer slr = new SeriesLabelRenderer(range.copy(), 1);
		bar.setLabelRenderer(slr);

		bar.getXAxis().setRange(adjustRange(range.copy()));
		bar.setLabelAngle(90);
		bar.setYAxis(new ValueAxis(new Range<Double>(0D, (double)getTasks().size()), 0));
		bar.getYAxis().autoScale();

		bar.getSeries().addItem(buildNotStartedSeries(slr.getData().copy()));
		bar.getSeries().addItem(buildRemainingSeries(slr.getData().copy()));
		bar.getSeries().addItem(buildFinishedSeries(slr.getData().copy()));

		new TimelineBarPainter(getItems(), 0, bar).paintBar();
	}

	private void createLeftChart()
	{
		BarSeries bar = new BarSeries(getHost(), new Rect(50F, 100F, 350F, 300F));
		bar.getGrid().setVisible(true);
		bar.setMode(2);

		bar.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		bar.getLegend().setText(StringUtils.concat(new String[]{ }));
		bar.getLegend().setLocation(new Point(50F, 420F));
		bar.getLegend().setSize(new Size(350F, 100F));

		Range range = new Range(DateValue.class, getProject().getDateTime(Prj.START_DATE).copy(), getProject().getDateTime(Prj.FINISH_DATE).copy());
		SeriesLabelRenderer slr = new SeriesLabelRenderer(range.copy(), 1);
		bar.setLabelRenderer(slr);
		bar.getXAxis().setRange(adjustRange(range.copy()));

		bar.setLabelAngle(90);

		bar.setYAxis(new ValueAxis(new Range<Double>(Double.class, 0D, MathUtil.round(((Duration)getProject().getRootTask().getValue(Duration.class, Tsk.WORK.Clone())).toTimeSpan().getTotalHours())), 0));
		bar.getYAxis().autoScale();
		bar.getYAxis().setTitle(StringDecoder.decode(new byte[] { }));

		bar.getSeries().addItem(buildBaselineSeriesLeft(slr.getData().copy()));
		bar.getSeries().addItem(buildCompletedSeries(slr.getData().copy()));
		bar.getSeries().addItem(buildBaselineSeries(slr.getData().copy()));

		new TimelineBarPainter(getItems(), 0, bar).paintBar();
	}

	private LinkArrowRenderer buildBaselineSeries(Range<DateValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getStyle().setFont(Fonts.getPrimary().getValue());
		res.setName(StringDecoder.decode(new byte[] { }));

		DateValue startWorkAt = range.getMin().copy();
		DateValue finishWorkAt = range.getMax().copy();
		TimeSpan baselineWork = TimeSpan.ZERO.copy();

		TaskBaseline b = TaskHelper2.find(TaskBaseline.class, getProject().getRootTask().getBaselines(), new BaselineNumberCondition(0));
		if (b == null)
		{
			b = new TaskBaseline(getProject().getRootTask());
		}

		TaskBaseline baseline = b;

		while (DateValue.isLessOrEqual(startWorkAt, finishWorkAt))
		{
			if (TimeSpan.isEqual(baseline.getWork().toTimeSpan(), TimeSpan.ZERO))
			{
				TimeSpan.add(baselineWork, getProject().getRootTask().getCumulativeWork(startWorkAt.copy(), (byte)4)).copyTo(baselineWork);
			}
			else
			{
				TimeSpan.add(baselineWork, TimeSpan.ZERO).copyTo(baselineWork);
			}

			double per = MathUtil.round(TimeSpan.subtract(baseline.getWork().toTimeSpan(), baselineWork).getTotalHours());
			if (per < 0)
			{
				per = 0;
			}

			res.getValues().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}
		return res;
	}

	private ItemList<Task> filterByBaselineStart(ItemIterable<Task> tasks, DateValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		for (Task t : tasks)
		{
			TaskBaseline b = TaskHelper2.find(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
			if (b == null)
			{
				b = new TaskBaseline(t);
			}

			if (DateValue.isEqual(b.getStartValue().getDate(), date.getDate()))
			{
				res.addItem(t);
			}
		}

		return res;
	}

	private LinkArrowRenderer buildNotStartedSeries(Range<DateValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getStyle().setFont(Fonts.getSecondary().getValue());
		res.setName(StringDecoder.decode(new byte[] { }));

		DateValue startWorkAt = range.getMin().copy();
		DateValue finishWorkAt = range.getMax().copy();

		int size = nonSummaryTasks.size();
		while (DateValue.isLessOrEqual(startWorkAt, finishWorkAt))
		{
			int per = size > 0 ? size - filterByBaselineStart(nonSummaryTasks, startWorkAt.copy()).size() : 0;

			res.getValues().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}
		return res;
	}

	private ItemList<Task> filterCompletedByFinish(ItemIterable<Task> tasks, DateValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				if (DateValue.isEqual(t.getValueCopy(DateValue.class, Tsk.FINISH.Clone()).getDate(), date.getDate()))
				{
					if ((Integer)t.getValue(Integer.class, Tsk.PERCENT_COMPLETE.Clone()) == 100)
					{
						res.addItem(t);
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}

		return res;
	}

	private LinkArrowRenderer buildFinishedSeries(Range<DateValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getStyle().setFont(Fonts.getPrimary().getValue());
		res.setName(StringDecoder.decode(new byte[] { }));

		DateValue startWorkAt = range.getMin().copy();
		DateValue finishWorkAt = range.getMax().copy();

		while (DateValue.isLessOrEqual(startWorkAt, finishWorkAt))
		{
			ItemList<Task> cur = filterCompletedByFinish(nonSummaryTasks, startWorkAt.copy());
			res.getValues().addItem(new PairedValue(++i, nonSummaryTasks.size() - cur.size()));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}

		return res;
	}

	private ItemList<Task> filterByFinish(ItemIterable<Task> tasks, DateValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				if (DateValue.isEqual(t.getValueCopy(DateValue.class, Tsk.FINISH.Clone()).getDate(), date.getDate()))
				{
					res.addItem(t);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}

		return res;
	}

	private LinkArrowRenderer buildRemainingSeries(Range<DateValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getStyle().setFont(Fonts.getTertiary().getValue());
		res.setName(StringDecoder.decode(new byte[] { }));

		DateValue startWorkAt = range.getMin().copy();
		DateValue finishWorkAt = range.getMax().copy();

		int size = nonSummaryTasks.size();
		while (DateValue.isLessOrEqual(startWorkAt, finishWorkAt))
		{
			int per = size > 0 ? size - filterByFinish(nonSummaryTasks, startWorkAt.copy()).size() : 0;

			res.getValues().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}

		return res;
	}

	@Override
	protected DiagramShape createSettings()
	{
		DiagramShape res = new DiagramShape(StringDecoder.decode(new byte[] { }), new Point(50F, 50F));

		res.setName(StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { getProject().getDateTime(Prj.START_DATE).format(StringDecoder.decode(new byte[] { }), CultureInfo.getDefault()), getProject().getDateTime(Prj.FINISH_DATE).format(StringDecoder.decode(new byte[] { }), CultureInfo.getDefault()) }));
		return res;
	}
}
