package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.lang.DurationKindRegistration;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Builds the work and task count charts over the project's date range.
*/
class ProjectChart extends ProjectViewBase
{
	private final com.aspose.tasks.private_.collections.ItemList<Task> nonSummaryTasks;
	
	public ProjectChart(Project model, BarRenderer2 _outer)
	{
		super(model, _outer);

		setTasks(Task.collectSubtree(model.getRootTask()));
		nonSummaryTasks = new com.aspose.tasks.private_.collections.ItemList<Task>();
		{
			Iterator taskIterator0 = getTasks().iterator();
			try
			{
				while (taskIterator0.hasNext())
				{
					Task task = (Task)taskIterator0.next();
					if (!((Boolean)task.getTypedAttribute(Boolean.class,Tsk.IS_SUMMARY.Clone())))
					{
						nonSummaryTasks.addItem(task);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(taskIterator0, ClosableIterator.class))
				{
					((ClosableIterator)taskIterator0).dispose();
				}
			}
		}
	}

	@Override
	protected void snapshotItems()
	{
		buildLeftChart();
		buildRightChart();
	}

	@Override
	protected void setupContent()
	{

	}
	
	private void buildRightChart()
	{
		AxisGridRenderer m = new AxisGridRenderer(getModel(),new com.aspose.tasks.RectangleF(420F, 100F, 350F, 300F));
		m.getFrame().setEnabled(true);
		m.setStyle(2);
		m.setTitle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
		m.getLegend().setText(StringUtil.concat(new String[]{}));
		m.getLegend().setLocation(new com.aspose.tasks.private_.drawing.Point(420F, (float)420));
		m.getLegend().setSize(new com.aspose.tasks.private_.drawing.SizeF(350F, 100F));
		{
			Range<DateTimeValue> lhs1 = new Range<DateTimeValue>(DateTimeValue.class,getProject().getDateValue(Prj.START_DATE).copy(),getProject().getDateValue(Prj.FINISH_DATE).copy());
			TimelineLabelRenderer lhs2 = new TimelineLabelRenderer(lhs1.copy(), 1);
			m.setXAxis(lhs2);
			m.getXAxisTitle().setText(formatDateRangeDefault(lhs1.copy()));
			m.setLabelAngle(90);
			m.setYAxis(new ScaleLabelAxis(new Range<java.lang.Double>(Double.valueOf(0.0), Double.valueOf(getTasks().size())), 0));
			m.getYAxisTitle().reset();
			m.getSeries().addItem(notStartedSeries(lhs2.getSource().copy()));
			m.getSeries().addItem(unfinishedSeries(lhs2.getSource().copy()));
			m.getSeries().addItem(completedSeries(lhs2.getSource().copy()));
		}
		new LabelUpdater(getItems(), 0, m).apply();
	}
	
	private void buildLeftChart()
	{
	    AxisGridRenderer m = new AxisGridRenderer(getModel(),new com.aspose.tasks.RectangleF(50F, 100F, 350F, 300F));
		m.getFrame().setEnabled(true);
		m.setStyle(2);
		m.setTitle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
		m.getLegend().setText(StringUtil.concat(new String[]{}));
		m.getLegend().setLocation(new com.aspose.tasks.private_.drawing.Point(50F, (float)420));
		m.getLegend().setSize(new com.aspose.tasks.private_.drawing.SizeF(350F, 100F));
		{
			Range<DateTimeValue> lhs1 = new Range<DateTimeValue>(DateTimeValue.class,getProject().getDateValue(Prj.START_DATE).copy(),getProject().getDateValue(Prj.FINISH_DATE).copy());
			TimelineLabelRenderer lhs2 = new TimelineLabelRenderer(lhs1.copy(), 1);
			m.setXAxis(lhs2);
			m.getXAxisTitle().setText(formatDateRangeDefault(lhs1.copy()));
			m.setLabelAngle(90);
			m.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(MathHelper.round(((Duration)getProject().getRootTask().getTypedAttribute(Duration.class,Tsk.WORK.Clone())).getTimeSpan().getTotalHours()))), 0));
			m.getYAxisTitle().reset();
			m.getYAxisTitle().setText(StringDecoder.decode(new byte[]{}));
			m.getSeries().addItem(buildNonNegativeWorkSeries(lhs2.getSource().copy()));
			m.getSeries().addItem(buildWorkSeries(lhs2.getSource().copy()));
			m.getSeries().addItem(baselineWorkSeries(lhs2.getSource().copy()));
		};
		new LabelUpdater(getItems(), 0, m).apply();
	}
	
	private GridlineRenderer baselineWorkSeries(Range<DateTimeValue> timeline)
	{
		GridlineRenderer retValue = new GridlineRenderer();
		retValue.getStyle().setColor(com.aspose.tasks.private_.drawing.Color.primaryColor().toArgb());
		retValue.setName(StringDecoder.decode(new byte[]{}));
		
		DateTimeValue date = timeline.getStart().copy();
		DateTimeValue endWorkDate = timeline.getEnd().copy();

		int counter = 0;
		DurationKindRegistration actualWork = DurationKindRegistration.units.copy();
		TaskBaseline bl =  CollectionUtil.findFirstByCondition(TaskBaseline.class, getProject().getRootTask().getBaselines(), new BaselineNumberCondition(0));
		if (bl == null)
		{
			bl = new TaskBaseline(getProject().getRootTask());
		}

		while ( DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			if (DurationKindRegistration.equal(bl.getWork().getTimeSpan(), DurationKindRegistration.units))
				DurationKindRegistration.add(actualWork, getProject().getRootTask().getWorkForDate(date.copy(),  (byte)4)).copyTo(actualWork);
			else
				DurationKindRegistration.add(actualWork, DurationKindRegistration.units).copyTo(actualWork);

			double workCount = MathHelper.round(DurationKindRegistration.subtract(bl.getWork().getTimeSpan(), actualWork).getTotalHours());
			if (workCount < 0D)
				workCount = 0D;
			
			retValue.getPoints().addItem(new ScaledValue(++counter, workCount));
			
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}
	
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

	private GridlineRenderer notStartedSeries(Range<DateTimeValue> timeline)
	{
		GridlineRenderer retValue = new GridlineRenderer();
		retValue.getStyle().setColor(com.aspose.tasks.private_.drawing.Color.secondaryColor().toArgb());
		retValue.setName(StringDecoder.decode(new byte[]{}));
		DateTimeValue date = timeline.getStart().copy();
		DateTimeValue endWorkDate = timeline.getEnd().copy();

		int counter = 0;
		int taskCount = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			int notStartedCount = taskCount > 0 ? taskCount - filterByBaselineStart(nonSummaryTasks, date.copy()).size() : 0;
			
			retValue.getPoints().addItem(new ScaledValue(++counter, notStartedCount));
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}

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

	private GridlineRenderer completedSeries(Range<DateTimeValue> timeline)
	{
		GridlineRenderer retValue = new GridlineRenderer();
		retValue.getStyle().setColor(com.aspose.tasks.private_.drawing.Color.primaryColor().toArgb());
		retValue.setName(StringDecoder.decode(new byte[]{}));
		DateTimeValue date = timeline.getStart().copy();
		DateTimeValue endWorkDate = timeline.getEnd().copy();

		int counter = 0;
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			com.aspose.tasks.private_.collections.ItemList<Task> completedCount = filterCompleted(nonSummaryTasks, date.copy());
			retValue.getPoints().addItem(new ScaledValue(++counter, nonSummaryTasks.size() - completedCount.size()));
			date.addDays(1.0).copyTo(date);
		}

		return retValue;
	}
	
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
	
	private GridlineRenderer unfinishedSeries(Range<DateTimeValue> timeline)
	{
		GridlineRenderer retValue = new GridlineRenderer();
		retValue.getStyle().setColor(com.aspose.tasks.private_.drawing.Color.accentColor().toArgb());
		retValue.setName(StringDecoder.decode(new byte[]{}));

		DateTimeValue date = timeline.getStart().copy();
		DateTimeValue endWorkDate = timeline.getEnd().copy();

		int counter = 0;
		int taskCount = nonSummaryTasks.size();
		while (DateTimeValue.lessOrEqual(date,endWorkDate))
		{
			int unfinishedCount = taskCount > 0 ? taskCount - filterFinishedOn(nonSummaryTasks, date.copy()).size() : 0;
			
			retValue.getPoints().addItem(new ScaledValue(++counter, unfinishedCount));
			date.addDays(1.0).copyTo(date);

		}

		return retValue;
	}
	
	@Override
	protected TaskBoxStyle createLayout()
	{
		TaskBoxStyle templ = new TaskBoxStyle(StringDecoder.decode(new byte[]{}),new com.aspose.tasks.private_.drawing.Point(50F, 50F));
		templ.setText(StringUtil.format(StringDecoder.decode(new byte[]{}),new Object[] { getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
		return templ;
	}
}
