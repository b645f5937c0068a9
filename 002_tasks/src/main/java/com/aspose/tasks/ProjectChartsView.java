/*
 * Builds a one-page project report from the project's active tasks. It draws a header with the
 * project start and finish dates, a one-row table of percent work complete for the root task, a
 * bar chart of percent complete for unfinished tasks finishing in the seven days before the next
 * base date, and a table of tasks starting in that same window. The constructor fills the tasks
 * list once, and every later selection filters it. configure draws the two tables and copyItems
 * draws the chart. Each selection calls findBaseDate itself, so the window is worked out afresh
 * from the current date every time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectChartsView extends TaskReportBase
{
	/**
	 * Active, non-null tasks below the root, in the order collectChildTasks yields them; filled
	 * only by the constructor and read by both selection methods.
	 */
	private final ItemList<Task> tasks = new ItemList<Task>();

	public ProjectChartsView(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
		Iterator<Task> taskListEnumerator = Task.collectChildTasks(project.getRootTask()).iterator();
		try
		{
			while (taskListEnumerator.hasNext())
			{
				Task task = taskListEnumerator.next();
				// IS_NULL is checked before IS_ACTIVE, so a task flagged null is never kept even
				// when it is also marked active.
				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
				{
					continue;
				}

				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
				{
					tasks.addItem(task);
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it is closable, since a plain iterator needs no
			// cleanup; every loop in this class ends with the same step.
			if (TypeUtil.isInstance(taskListEnumerator, ClosableIterator.class)) {
				((ClosableIterator) taskListEnumerator).dispose();
			}
		}
	}

	@Override
	protected void copyItems()
	{
		buildProgressChart();
	}

	private void buildTaskColumnView()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createHeaderStyle());

		// One column 200 wide and one row, the project root task, so the table shows only the root
		// task's percent work complete, drawn from (50, 100) below the header.
		TableRenderer taskList = new TableRenderer(getItemList(), 0, canvas, new Point(50.0F, 100.0F));
		taskList.setColumns(new ItemList<ViewColumn>());
		taskList.getColumns().addItem(createPercentWorkCompleteColumn(200));
		taskList.getRows().addItem(getProject().getRootTask());
		taskList.render();
	}

	private void buildProgressChart()
	{
		// The chart is placed at (300, 50) with an extent of 500 by 220, beside the
		// percent-complete table.
		ChartSeries progress = new ChartSeries(getRenderer(), new RectangleF(300.0F, 50.0F, 500.0F, 220.0F));
		progress.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		progress.getTitle().setName(StringDecoder.decode(new byte[]{}));

		progress.getStyle().setHighlighted(true);

		// Category names and bars both come from this one list, so they line up by position: with
		// three tasks the category range is 0 to 3 and the bars are numbered 1 to 3.
		ItemList<Task> tasks = selectFinishingTasks();
		progress.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		progress.drawBorder().setNames(tasks.convertAll(new Converter<Task, String>()
		{
			@Override
			public String convert(Task task)
			{
				return task.getStringValue(Tsk.NAME.Clone());
			}
		}));

		progress.drawBorder().setValueRange(new Range<Long>((long) 0, (long) tasks.size()));

		// The value axis is fixed at 0 to 100 to hold percent-complete values.
		progress.setAxis(new ScaleLabelAxis(new Range<Double>(0., 100.), 0));
		progress.renderCells().setRatio(10.0);
		progress.renderCells().setLabel(StringDecoder.decode(new byte[]{}));
		progress.renderCells().fillLabels();
		progress.getItems().addItem(buildProgressData(tasks));
		CellUpdater cellUpdater = new CellUpdater(getItemList(), 0, progress);
		cellUpdater.apply();
	}

	@Override
	protected void configure()
	{
		buildTaskColumnView();
		buildResourceChart();
	}

	private void buildResourceChart()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(new LabelBlock(StringDecoder.decode(new byte[]{})));
		canvas.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());

		// Five columns totalling 150 + 150 + 100 + 100 + 100 = 600 wide, drawn from (50, 270),
		// with one row per task from selectStartingTasks.
		TableRenderer assignmentList = new TableRenderer(getItemList(), 0, canvas, new Point(50.0F, 270.0F));
		assignmentList.getColumns().addItem(createTaskNameColumn(150));
		assignmentList.getColumns().addItem(createResourceNamesColumn(150));
		assignmentList.getColumns().addItem(createTaskStartColumn(100));
		assignmentList.getColumns().addItem(createTaskFinishColumn(100));
		assignmentList.getColumns().addItem(createWorkColumn(100));
		assignmentList.setRows(selectStartingTasks());

		assignmentList.render();
	}

	final DateTimeValue findBaseDate()
	{
		// Counting starts from tomorrow, so the result is always 1 to 7 days after today; if today
		// already has day-of-week 1, the loop returns the same weekday a week later.
		DateTimeValue baseDate = DateTimeValue.now().getDate().addDays(1.0).copy();
		// step forward a day at a time until the day of week is 1
		while (baseDate.getDayOfWeek() != 1)
		{
			baseDate.addDays(1.0).copyTo(baseDate);
		}

		return baseDate;
	}

	private ChartSeriesBase buildProgressData(AssignmentList<Task> tasks)
	{
		BarRenderer progressData = new BarRenderer();
		progressData.setLabel(StringDecoder.decode(new byte[]{}));
		int i = 0;
		Iterator<Task> taskEnumerator = tasks.iterator();
		try
		{
			while (taskEnumerator.hasNext())
			{
				Task task = taskEnumerator.next();
				// The pre-increment numbers points from 1: tasks at 20, 50 and 80 percent complete
				// become (1, 20), (2, 50) and (3, 80).
				progressData.getItems().addItem(new PairedValue(++i, task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskEnumerator, ClosableIterator.class)) {
				((ClosableIterator) taskEnumerator).dispose();
			}
		}

		return progressData;
	}

	private ItemList<Task> selectFinishingTasks()
	{
		ItemList<Task> finishingTasks = new ItemList<Task>();
		DateTimeValue weekStart = findBaseDate().copy();
		Iterator<Task> taskEnumerator = tasks.iterator();
		try
		{
			while (taskEnumerator.hasNext())
			{
				Task task = taskEnumerator.next();
				// Completed tasks are skipped, so the chart holds only unfinished work.
				if (task.isComplete())
				{
					continue;
				}

				// Both bounds are strict: with base date D, a finish at D minus 3 days is kept,
				// but a finish exactly at D or at D minus 7 days is not.
				if (DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), weekStart)
					&& DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), weekStart.addDays(-7.0)))
				{
					finishingTasks.addItem(task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskEnumerator, ClosableIterator.class)) {
				((ClosableIterator) taskEnumerator).dispose();
			}
		}

		return finishingTasks;
	}

	private ItemList<Object> selectStartingTasks()
	{
		ItemList<Object> startingTasks = new ItemList<Object>();
		DateTimeValue weekStart = findBaseDate().copy();

		Iterator<Task> taskEnumerator = tasks.iterator();
		try
		{
			while (taskEnumerator.hasNext())
			{
				Task task = taskEnumerator.next();
				// The same strict window as selectFinishingTasks, applied to the start date, and
				// completed tasks are not excluded here.
				if (DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), weekStart.addDays(-7.0)) && DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), weekStart))
				{
					startingTasks.addItem(task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskEnumerator, ClosableIterator.class)) {
				((ClosableIterator) taskEnumerator).dispose();
			}
		}

		return startingTasks;
	}

	@Override
	protected LabelBlock createHeader()
	{
		// The header sits at (50, 50) above both tables; the two project dates are formatted with
		// the current culture and passed to the format string in start, finish order.
		LabelBlock header = new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
		header.setText(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
		return header;
	}
}
