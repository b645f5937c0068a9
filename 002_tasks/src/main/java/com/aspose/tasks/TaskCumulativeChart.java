/*
 * Builds a report page with two daily bar charts spanning the project's start and finish dates.
 * The left chart plots work in hours: the series from buildClampedWorkTimeline and
 * buildWorkTimeline, plus a baseline series that counts down the root task's baseline work as it
 * accumulates day by day. The right chart counts non-summary tasks per day: those whose baseline
 * start is not that day, those not finishing that day, and those not both finishing that day and
 * 100 percent complete. The non-summary list is collected once in the constructor and shared by
 * the three count series. copyItems draws both charts, and buildBody draws nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskCumulativeChart extends ProjectReportView2
{
	/**
	 * Tasks whose IS_SUMMARY attribute is false, filled once from getTasks and read by the right
	 * chart's three series.
	 */
	private final ItemList<Task> nonSummaryTasks;

	public TaskCumulativeChart(Project proj, BarRenderer2 gridlineRenderer)
	{
		super(proj, gridlineRenderer);
		// Must run before the filter loop below, which iterates getTasks.
		setTasks(Task.collectChildTasks(proj.getRootTask()));

		nonSummaryTasks = new ItemList<Task>();
		Iterator iterator = getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				if (!(Boolean)t.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
				{
					nonSummaryTasks.addItem(t);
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
	}

	@Override
	protected void copyItems()
	{
		// The left chart is drawn first, then the right one; each is painted by its own
		// TimelineBarPainter over getItems.
		createLeftChart();
		createRightChart();
	}

	@Override
	protected void buildBody()
	{
	}

	private void createRightChart()
	{
		// The right chart sits at x 420, beside the left one at x 50. Both are 350 by 300, with
		// their titles placed below at y 420.
		BarSeries bar = new BarSeries(getHost(), new RectangleF(420F, 100F, 350F, 300F));
		bar.getStyle().setShowHeader(true);
		bar.setItemsPerRow(2);

		bar.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		bar.getTitle().setName(StringUtil.concat(new String[]{ }));
		bar.getTitle().setPosition(new Point(420F, 420F));
		bar.getTitle().setSize(new SizeF(350F, 100F));

		// The x axis runs from project start to project finish. Each series then walks its own
		// copy of slr's data range, one day at a time.
		Range range = new Range(DateTimeValue.class, getProject().getDateValue(Prj.START_DATE).copy(), getProject().getDateValue(Prj.FINISH_DATE).copy());
		SeriesLabelRenderer slr = new SeriesLabelRenderer(range.copy(), 1);
		bar.setXAxis(slr);

		bar.getXAxis().setNames(formatDefaultDates(range.copy()));
		bar.setLevel(90);
		// The upper bound is the size of getTasks, which includes summary tasks, while the series
		// count only non-summary tasks.
		bar.setYAxis(new ScaleLabelAxis(new Range<Double>(0D, (double)getTasks().size()), 0));
		bar.getYAxis().computeNiceRange();

		bar.getItems().addItem(buildNotStartedSeries(slr.getData().copy()));
		bar.getItems().addItem(buildRemainingSeries(slr.getData().copy()));
		bar.getItems().addItem(buildFinishedSeries(slr.getData().copy()));

		new TimelineBarPainter(getItems(), 0, bar).paintBar();
	}

	private void createLeftChart()
	{
		BarSeries bar = new BarSeries(getHost(), new RectangleF(50F, 100F, 350F, 300F));
		bar.getStyle().setShowHeader(true);
		bar.setItemsPerRow(2);

		bar.setTitle(new DiagramShape(StringDecoder.decode(new byte[] { })));
		bar.getTitle().setName(StringUtil.concat(new String[]{ }));
		bar.getTitle().setPosition(new Point(50F, 420F));
		bar.getTitle().setSize(new SizeF(350F, 100F));

		Range range = new Range(DateTimeValue.class, getProject().getDateValue(Prj.START_DATE).copy(), getProject().getDateValue(Prj.FINISH_DATE).copy());
		SeriesLabelRenderer slr = new SeriesLabelRenderer(range.copy(), 1);
		bar.setXAxis(slr);
		bar.getXAxis().setNames(formatDefaultDates(range.copy()));

		bar.setLevel(90);

		// The y axis runs from 0 to the root task's total work in hours, rounded half to even; for
		// example, 40.5 hours gives 40.
		bar.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0D, MathHelper.roundToEven(((Duration)getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours())), 0));
		bar.getYAxis().computeNiceRange();
		bar.getYAxis().setLabel(StringDecoder.decode(new byte[] { }));

		bar.getItems().addItem(buildClampedWorkTimeline(slr.getData().copy()));
		bar.getItems().addItem(buildWorkTimeline(slr.getData().copy()));
		bar.getItems().addItem(buildBaselineSeries(slr.getData().copy()));

		new TimelineBarPainter(getItems(), 0, bar).paintBar();
	}

	private LinkArrowRenderer buildBaselineSeries(Range<DateTimeValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getBarStyle().setBarColorData(Color.getPrimary());
		res.setLabel(StringDecoder.decode(new byte[] { }));

		DateTimeValue startWorkAt = range.getMin().copy();
		DateTimeValue finishWorkAt = range.getMax().copy();
		ValueAccumulator baselineWork = ValueAccumulator.ZERO.copy();

		// Uses baseline number 0 of the root task. If none exists, a fresh TaskBaseline for the
		// root stands in.
		TaskBaseline b = TaskHelper2.findFirst(TaskBaseline.class, getProject().getRootTask().getBaselines(), new BaselineNumberCondition(0));
		if (b == null)
		{
			b = new TaskBaseline(getProject().getRootTask());
		}

		TaskBaseline baseline = b;

		// Emits one point per day, including both end dates, with x values 1, 2, 3 and so on.
		while (DateTimeValue.lessOrEqual(startWorkAt, finishWorkAt))
		{
			// With zero baseline work the running total stays at zero, so every point is 0 − 0 =
			// 0.
			if (ValueAccumulator.notEqual(baseline.getWork().getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				ValueAccumulator.add(baselineWork, getProject().getRootTask().sumWorkAt(startWorkAt.copy(), (byte)4)).copyTo(baselineWork);
			}
			else
			{
				ValueAccumulator.add(baselineWork, ValueAccumulator.ZERO).copyTo(baselineWork);
			}

			// Remaining equals baseline work minus accumulated work, in hours rounded half to even
			// and floored at zero. For example, 80h baseline with 30h accumulated gives 50, and
			// with 90h it gives −10, stored as 0.
			double per = MathHelper.roundToEven(ValueAccumulator.subtract(baseline.getWork().getTimeSpanValue(), baselineWork).getTotalHours());
			if (per < 0)
			{
				per = 0;
			}

			res.getItems().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}
		return res;
	}

	private ItemList<Task> filterByBaselineStart(AssignmentList<Task> tasks, DateTimeValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		for (Task t : tasks)
		{
			// Only the date parts of the baseline-0 start and the day are compared; time of day is
			// ignored.
			TaskBaseline b = TaskHelper2.findFirst(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
			if (b == null)
			{
				b = new TaskBaseline(t);
			}

			if (DateTimeValue.areEqual(b.copyStart().getDate(), date.getDate()))
			{
				res.addItem(t);
			}
		}

		return res;
	}

	private LinkArrowRenderer buildNotStartedSeries(Range<DateTimeValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getBarStyle().setBarColorData(Color.getSecondary());
		res.setLabel(StringDecoder.decode(new byte[] { }));

		DateTimeValue startWorkAt = range.getMin().copy();
		DateTimeValue finishWorkAt = range.getMax().copy();

		int size = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(startWorkAt, finishWorkAt))
		{
			// Counts the non-summary tasks whose baseline start is not this day. The size guard
			// yields 0 for an empty list, the same result as the subtraction.
			int per = size > 0 ? size - filterByBaselineStart(nonSummaryTasks, startWorkAt.copy()).size() : 0;

			res.getItems().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}
		return res;
	}

	private ItemList<Task> filterCompletedByFinish(AssignmentList<Task> tasks, DateTimeValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				// The finish must fall on the day by date part, and percent complete must be
				// exactly 100.
				if (DateTimeValue.areEqual(t.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).getDate(), date.getDate()))
				{
					if ((Integer)t.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()) == 100)
					{
						res.addItem(t);
					}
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

		return res;
	}

	private LinkArrowRenderer buildFinishedSeries(Range<DateTimeValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getBarStyle().setBarColorData(Color.getPrimary());
		res.setLabel(StringDecoder.decode(new byte[] { }));

		DateTimeValue startWorkAt = range.getMin().copy();
		DateTimeValue finishWorkAt = range.getMax().copy();

		while (DateTimeValue.lessOrEqual(startWorkAt, finishWorkAt))
		{
			ItemList<Task> cur = filterCompletedByFinish(nonSummaryTasks, startWorkAt.copy());
			// There is no size guard here; an empty list gives 0 − 0 = 0 anyway.
			res.getItems().addItem(new PairedValue(++i, nonSummaryTasks.size() - cur.size()));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}

		return res;
	}

	private ItemList<Task> filterByFinish(AssignmentList<Task> tasks, DateTimeValue date)
	{
		ItemList<Task> res = new ItemList<Task>();
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task) iterator.next();
				if (DateTimeValue.areEqual(t.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).getDate(), date.getDate()))
				{
					res.addItem(t);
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

		return res;
	}

	private LinkArrowRenderer buildRemainingSeries(Range<DateTimeValue> range)
	{
		int i = 0;

		LinkArrowRenderer res = new LinkArrowRenderer();
		res.getBarStyle().setBarColorData(Color.getTertiary());
		res.setLabel(StringDecoder.decode(new byte[] { }));

		DateTimeValue startWorkAt = range.getMin().copy();
		DateTimeValue finishWorkAt = range.getMax().copy();

		int size = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(startWorkAt, finishWorkAt))
		{
			// For example, with 10 non-summary tasks and 3 finishing on this day, the point is 7.
			int per = size > 0 ? size - filterByFinish(nonSummaryTasks, startWorkAt.copy()).size() : 0;

			res.getItems().addItem(new PairedValue(++i, per));
			startWorkAt.addDays(1D).copyTo(startWorkAt);
		}

		return res;
	}

	@Override
	protected DiagramShape createSettings()
	{
		DiagramShape res = new DiagramShape(StringDecoder.decode(new byte[] { }), new Point(50F, 50F));

		// The header shape's name is formatted from the project's start and finish dates in the
		// current culture.
		res.setName(StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[] { }), CultureInfo.getCurrentCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[] { }), CultureInfo.getCurrentCulture()) }));
		return res;
	}
}
