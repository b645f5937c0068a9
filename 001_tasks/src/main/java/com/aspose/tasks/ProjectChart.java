/*
 * Builds two bar charts over the project's start-to-finish date range, side by side. The left
 * chart plots work in hours; the right chart plots daily counts of non-summary tasks. The
 * constructor collects the root task's subtree and caches its non-summary tasks for the count
 * series. copyItems builds the left chart and then the right one. Each chart configures a
 * BarSeries with a date x-axis and a numeric y-axis, adds three series and paints them with
 * TimelineBarPainter. Every series walks the date range one day at a time and numbers its points
 * from 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Builds the work and task count charts over the project's date range.
*/
class ProjectChart extends ProjectReportView2
{
	/**
	 * Filled once in the constructor and read by the not-started, unfinished and completed series;
	 * summary tasks are excluded.
	 */
	private final com.aspose.tasks.private_.collections.ItemList<Task> nonSummaryTasks;
	
	public ProjectChart(Project model, BarRenderer2 _outer)
	{
		super(model, _outer);

		// Collects the whole subtree under the root; getTasks() feeds both the filter below and
		// the right chart's y-axis maximum.
		setTasks(Task.collectSubtree(model.getRootTask()));
		nonSummaryTasks = new com.aspose.tasks.private_.collections.ItemList<Task>();
		{
			Iterator taskIterator0 = getTasks().iterator();
			try
			{
				while (taskIterator0.hasNext())
				{
					Task task = (Task)taskIterator0.next();
					// Only tasks whose IS_SUMMARY attribute is false are kept.
					if (!((Boolean)task.getTypedAttribute(Boolean.class,Tsk.IS_SUMMARY.Clone())))
					{
						nonSummaryTasks.addItem(task);
					}
				}
			}
			finally
			{
				// The finally block disposes the iterator only when it is a ClosableIterator, even
				// if reading a task's attribute throws.
				if (TypeUtil.isInstance(taskIterator0, ClosableIterator.class))
				{
					((ClosableIterator)taskIterator0).dispose();
				}
			}
		}
	}

	@Override
	protected void copyItems()
	{
		// The left chart is built and painted before the right one, and both paint onto
		// getItems().
		buildLeftChart();
		buildRightChart();
	}

	/**
	 * Nothing is drawn here; all chart output comes from copyItems.
	 */
	@Override
	protected void buildBody()
	{

	}
	
	private void buildRightChart()
	{
		// The right chart occupies a 350 by 300 box at x=420, to the right of the left chart at
		// x=50.
		BarSeries m = new BarSeries(getHost(),new com.aspose.tasks.RectangleF(420F, 100F, 350F, 300F));
		m.getStyle().setShowHeader(true);
		m.setItemsPerRow(2);
		m.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		m.getTitle().setName(StringUtil.concat(new String[]{}));
		// Places the title below the chart: y=420 is the chart top 100 plus its height 300 plus
		// 20.
		m.getTitle().setPosition(new com.aspose.tasks.private_.drawing.Point(420F, (float)420));
		m.getTitle().setSize(new com.aspose.tasks.private_.drawing.SizeF(350F, 100F));
		{
			// The x range runs from the project START_DATE to FINISH_DATE, the same span the left
			// chart and createSettings use.
			Range<DateTimeValue> lhs1 = new Range<DateTimeValue>(DateTimeValue.class,getProject().getDateValue(Prj.START_DATE).copy(),getProject().getDateValue(Prj.FINISH_DATE).copy());
			SeriesLabelRenderer lhs2 = new SeriesLabelRenderer(lhs1.copy(), 1);
			m.setXAxis(lhs2);
			m.getXAxis().setNames(formatDefaultDates(lhs1.copy()));
			m.setLevel(90);
			// The y-axis spans 0 to the number of collected tasks, summary tasks included, so it
			// is at least the largest count any series here can produce.
			m.setYAxis(new ScaleLabelAxis(new Range<java.lang.Double>(Double.valueOf(0.0), Double.valueOf(getTasks().size())), 0));
			m.getYAxis().computeNiceRange();
			// Each series is built from the x-axis data range, so all three produce the same
			// number of daily points, in the order not started, unfinished, completed.
			m.getItems().addItem(notStartedSeries(lhs2.getData().copy()));
			m.getItems().addItem(unfinishedSeries(lhs2.getData().copy()));
			m.getItems().addItem(completedSeries(lhs2.getData().copy()));
		}
		new TimelineBarPainter(getItems(), 0, m).paintBar();
	}
	
	private void buildLeftChart()
	{
	    BarSeries m = new BarSeries(getHost(),new com.aspose.tasks.RectangleF(50F, 100F, 350F, 300F));
		m.getStyle().setShowHeader(true);
		m.setItemsPerRow(2);
		m.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		m.getTitle().setName(StringUtil.concat(new String[]{}));
		m.getTitle().setPosition(new com.aspose.tasks.private_.drawing.Point(50F, (float)420));
		m.getTitle().setSize(new com.aspose.tasks.private_.drawing.SizeF(350F, 100F));
		{
			Range<DateTimeValue> lhs1 = new Range<DateTimeValue>(DateTimeValue.class,getProject().getDateValue(Prj.START_DATE).copy(),getProject().getDateValue(Prj.FINISH_DATE).copy());
			SeriesLabelRenderer lhs2 = new SeriesLabelRenderer(lhs1.copy(), 1);
			m.setXAxis(lhs2);
			m.getXAxis().setNames(formatDefaultDates(lhs1.copy()));
			m.setLevel(90);
			// The y-axis top is the root task's WORK in total hours, rounded with roundToEven; for
			// example, 36.4 hours gives an axis from 0 to 36 before computeNiceRange adjusts it.
			m.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(MathHelper.roundToEven(((Duration)getProject().getRootTask().getTypedAttribute(Duration.class,Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours()))), 0));
			m.getYAxis().computeNiceRange();
			m.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
			m.getItems().addItem(buildClampedWorkTimeline(lhs2.getData().copy()));
			m.getItems().addItem(buildWorkTimeline(lhs2.getData().copy()));
			m.getItems().addItem(baselineWorkSeries(lhs2.getData().copy()));
		};
		new TimelineBarPainter(getItems(), 0, m).paintBar();
	}
	
	/**
	 * Plots the remaining baseline work per day. It adds the root task's work at each date to a
	 * running total and plots baseline work minus that total, in hours, floored at zero.
	 */
	private LinkArrowRenderer baselineWorkSeries(Range<DateTimeValue> timeline)
	{
		LinkArrowRenderer retValue = new LinkArrowRenderer();
		retValue.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getPrimary());
		retValue.setLabel(StringDecoder.decode(new byte[]{}));
		
		DateTimeValue date = timeline.getMin().copy();
		DateTimeValue endWorkDate = timeline.getMax().copy();

		int counter = 0;
		ValueAccumulator actualWork = ValueAccumulator.ZERO.copy();
		// Looks for baseline number 0; when the root has none, a new TaskBaseline for the root is
		// used instead.
		TaskBaseline bl =  CollectionUtil.findFirstByCondition(TaskBaseline.class, getProject().getRootTask().getBaselines(), new BaselineNumberCondition(0));
		if (bl == null)
		{
			bl = new TaskBaseline(getProject().getRootTask());
		}

		while ( DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			// When the baseline work is zero, the running total stays zero, so every point is 0
			// hours.
			if (ValueAccumulator.notEqual(bl.getWork().getTimeSpanValue(), ValueAccumulator.ZERO))
				ValueAccumulator.add(actualWork, getProject().getRootTask().sumWorkAt(date.copy(),  (byte)4)).copyTo(actualWork);
			else
				ValueAccumulator.add(actualWork, ValueAccumulator.ZERO).copyTo(actualWork);

			// For example, baseline work of 40 hours with 16 hours accumulated after two days
			// gives 24 for point 2; once the total passes 40, the negative result is set to 0
			// below.
			double workCount = MathHelper.roundToEven(ValueAccumulator.subtract(bl.getWork().getTimeSpanValue(), actualWork).getTotalHours());
			if (workCount < 0D)
				workCount = 0D;
			
			retValue.getItems().addItem(new PairedValue(++counter, workCount));
			
			// The loop includes the finish day: a start of Monday 08:00 and a finish of Friday
			// 17:00 gives points 1 through 5.
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}
	
	/**
	 * Keeps the tasks whose baseline 0 start falls on the same calendar day as date; only the date
	 * parts are compared. A task without baseline 0 is checked against a new TaskBaseline.
	 */
	private com.aspose.tasks.private_.collections.ItemList<Task> filterByBaselineStart(com.aspose.tasks.private_.collection.AssignmentList<Task> list, DateTimeValue date)
	{
		com.aspose.tasks.private_.collections.ItemList<Task> retValue = new com.aspose.tasks.private_.collections.ItemList<Task>();
		{
			Iterator currTaskIter = list.iterator();
			while (currTaskIter.hasNext())
			{
				Task currTask = (Task)currTaskIter.next();
				
				TaskBaseline bl = CollectionUtil.findFirstByCondition(TaskBaseline.class, currTask.getBaselines(), new BaselineNumberCondition(0));
				if (bl == null)
				{
					bl = new TaskBaseline(currTask);
				}
				
				if (DateTimeValue.areEqual(bl.copyStart().getDate(), date.getDate()))
				{
					retValue.addItem(currTask);
				}
			}
		}
		return retValue;
	}

	/**
	 * Each point counts the tasks whose baseline start is not on that particular day; it is not a
	 * running total.
	 */
	private LinkArrowRenderer notStartedSeries(Range<DateTimeValue> timeline)
	{
		LinkArrowRenderer retValue = new LinkArrowRenderer();
		retValue.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getSecondary());
		retValue.setLabel(StringDecoder.decode(new byte[]{}));
		DateTimeValue date = timeline.getMin().copy();
		DateTimeValue endWorkDate = timeline.getMax().copy();

		int counter = 0;
		int taskCount = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			// For example, with 10 non-summary tasks, 2 of which have a baseline start on the
			// third day, point 3 is 8; an empty task list gives 0.
			int notStartedCount = taskCount > 0 ? taskCount - filterByBaselineStart(nonSummaryTasks, date.copy()).size() : 0;
			
			retValue.getItems().addItem(new PairedValue(++counter, notStartedCount));
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}

	/**
	 * Keeps the tasks whose FINISH falls on the given calendar day and whose PERCENT_COMPLETE is
	 * exactly 100.
	 */
	private com.aspose.tasks.private_.collections.ItemList<Task> filterCompleted(com.aspose.tasks.private_.collection.AssignmentList<Task> list, DateTimeValue date)
	{
		com.aspose.tasks.private_.collections.ItemList<Task> retValue = new com.aspose.tasks.private_.collections.ItemList<Task>();
		{
			Iterator currTaskIter = list.iterator();
			try
			{
				while (currTaskIter.hasNext())
				{
					Task currTask = (Task)currTaskIter.next();
					if (DateTimeValue.areEqual((currTask.getTypedAttribute(DateTimeValue.class,Tsk.FINISH.Clone()).getDate()), date.getDate()) && ((Integer)currTask.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())) == 100)
					{
						retValue.addItem(currTask);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(currTaskIter, ClosableIterator.class))
				{
					((ClosableIterator)currTaskIter).dispose();
				}
			}
		}
		return retValue;
	}

	private LinkArrowRenderer completedSeries(Range<DateTimeValue> timeline)
	{
		LinkArrowRenderer retValue = new LinkArrowRenderer();
		retValue.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getPrimary());
		retValue.setLabel(StringDecoder.decode(new byte[]{}));
		DateTimeValue date = timeline.getMin().copy();
		DateTimeValue endWorkDate = timeline.getMax().copy();

		int counter = 0;
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			com.aspose.tasks.private_.collections.ItemList<Task> completedCount = filterCompleted(nonSummaryTasks, date.copy());
			// For example, with 10 tasks of which 3 finish on day 4 at 100 percent, point 4 is 7;
			// each day is counted on its own.
			retValue.getItems().addItem(new PairedValue(++counter, nonSummaryTasks.size() - completedCount.size()));
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}
	
	/**
	 * Keeps the tasks whose FINISH falls on the given calendar day, whatever their percent
	 * complete.
	 */
	private com.aspose.tasks.private_.collections.ItemList<Task> filterFinishedOn(com.aspose.tasks.private_.collection.AssignmentList<Task> list, DateTimeValue date)
	{
		com.aspose.tasks.private_.collections.ItemList<Task> retValue = new com.aspose.tasks.private_.collections.ItemList<Task>();
		{
			Iterator currTaskIter = list.iterator();
			try
			{
				while (currTaskIter.hasNext())
				{
					Task currTask = (Task)currTaskIter.next();
					if (DateTimeValue.areEqual((currTask.getTypedAttribute(DateTimeValue.class,Tsk.FINISH.Clone()).getDate()),date.getDate()))
					{
						retValue.addItem(currTask);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(currTaskIter, ClosableIterator.class))
				{
					((ClosableIterator)currTaskIter).dispose();
				}
			}
		}
		return retValue;
	}
	
	private LinkArrowRenderer unfinishedSeries(Range<DateTimeValue> timeline)
	{
		LinkArrowRenderer retValue = new LinkArrowRenderer();
		retValue.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getTertiary());
		retValue.setLabel(StringDecoder.decode(new byte[]{}));

		DateTimeValue date = timeline.getMin().copy();
		DateTimeValue endWorkDate = timeline.getMax().copy();

		int counter = 0;
		int taskCount = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			// Point value is the task count minus the tasks finishing that day; for example, 10
			// tasks with 1 finishing on day 2 gives 9 for point 2.
			int unfinishedCount = taskCount > 0 ? taskCount - filterFinishedOn(nonSummaryTasks, date.copy()).size() : 0;
			
			retValue.getItems().addItem(new PairedValue(++counter, unfinishedCount));
			date.addDays(1.0).copyTo(date);

		}

		return retValue;
	}
	
	@Override
	protected DiagramShape createSettings()
	{
		// The settings shape sits at (50, 50), and its name is formatted from the project start
		// and finish dates, using the current culture.
		DiagramShape templ = new DiagramShape(StringDecoder.decode(new byte[]{}),new com.aspose.tasks.private_.drawing.Point(50F, 50F));
		templ.setName(StringUtil.format(StringDecoder.decode(new byte[]{}),new Object[] { getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
		return templ;
	}
}
