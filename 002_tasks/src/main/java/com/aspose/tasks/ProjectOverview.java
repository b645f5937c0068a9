/*
 * Lays out a cost overview report for a project. The constructor takes the title from the
 * project's currency pattern and stores the tasks from selectTasks. configure then renders four
 * tables from top to bottom: root task cost, root task remaining cost, root task percent complete,
 * and a per-task cost sheet. copyItems adds a column chart of actual, remaining and baseline cost
 * per task. The tables and the chart all write into the item list from getItemList at index 0, and
 * the chart matches labels, bars and baseline points by 1-based position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Generates the project overview report.

*/
class ProjectOverview extends TaskReportBase
{
	/** 
	 Initializes a new instance of the <see cref="ProjectOverview"/> class.
	 
	 @param project The project the object represents
	*/
	public ProjectOverview(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
		// The title set here is reused as the value axis label in buildCostChart.
		setTitle(project.getCurrencyPattern());
		// buildTaskSheet reads these stored tasks back as its rows, while buildBaselineSeries
		// calls selectTasks again on its own.
		setFilteredTasks(selectTasks());
	}
	
	@Override 
	protected void copyItems()
	{
		buildCostChart();
	}
	
	/** 
	 Creates the cost chart.
	*/
	private void buildCostChart()
	{
		// The chart fills a 430 by 270 area at x 390, y 70, to the right of the tables, which all
		// start at x 50.
		ChartSeries chart = new ChartSeries(getRenderer(), new RectangleF(390, 70, 430, 270));
		chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
		chart.getStyle().setHighlighted(true);
		chart.setSeries(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
		chart.drawBorder().setNames(collectTaskNames());
		// The category range runs from 0 to the number of names. With 5 active tasks it is 0..5,
		// and the bars and baseline points use indices 1 to 5.
		chart.drawBorder().setValueRange(new Range<Long>(0L, (long) chart.drawBorder().getNames().size()));
		chart.getItems().addItem(buildCostSeries());
		chart.getItems().addItem(buildBaselineSeries());
		// The value axis spans 0 up to the largest active task cost, as found by buildCostRange.
		chart.setAxis(new ScaleLabelAxis(buildCostRange().copy(), 0));
		chart.renderCells().computeNiceRange();
		// If computeNiceRange leaves the range at its default, a fixed range of 0 to 1000 with
		// ratio 200 is used instead, so the axis still has a scale.
		if (chart.renderCells().getRange().isDefault())
		{
			chart.renderCells().setRange(new Range<Double>(0d, 1000d));
			chart.renderCells().setRatio(200d);
		}
		
		chart.renderCells().setLabel(getTitle());
		new CellUpdater(getItemList(), 0, chart).apply();
	}
	
	/** 
	 Creates the task table.
	*/
	private void buildTaskSheet()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(new LabelBlock(StringDecoder.decode(new byte[]{})));
		canvas.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());
		// Placed at y 320, below the three root task tables at y 90, 160 and 230.
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new Point(50, 320));
		table.setColumns(new ItemList<ViewColumn>());
		table.getColumns().addItem(createTaskNameColumn(100));
		table.getColumns().addItem(createTaskActualCostColumn(70));
		table.getColumns().addItem(createRemainingCostColumn(70));
		table.getColumns().addItem(createBaselineColumn(70));
		table.getColumns().addItem(createTaskCostColumn(70));
		table.getColumns().addItem(createTaskCostVarianceColumn(70));
		// Each task is passed through unchanged and only retyped, because the table's rows are
		// held as an Object list.
		table.setRows(getFilteredTasks().<Object>convertAll(new Converter<Task, Object>()
				{
					@Override
					public Object convert(Task task)
					{
						return task;
					}
				}));
		table.render();
	}
	
	/** 
	 Creates the name table.
	*/
	private void buildNameTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createSummaryStyle());
		// Uses a single 300-wide task cost column, with the root task as its only row.
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new Point(50, 90));
		table.setColumns(new ItemList<ViewColumn>());
		table.getColumns().addItem(createTaskCostColumn(300));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Creates the work table.
	*/
	private void buildWorkTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createHeaderStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new Point(50, 230));
		table.setColumns(new ItemList<ViewColumn>());
		table.getColumns().addItem(createPercentCompleteColumn(200));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Creates the status table.
	*/
	private void buildStatusTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createSummaryStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new Point(50, 160));
		table.setColumns(new ItemList<ViewColumn>());
		table.getColumns().addItem(createRemainingCostColumn(300));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Completes the configuration of the overview sheet.
	*/
	@Override 
	protected void configure()
	{
		// The build order follows the vertical positions: 90, 160, 230, then 320.
		buildNameTable();
		buildStatusTable();
		buildWorkTable();
		buildTaskSheet();
	}
	
	/** 
	 Creates the series with all bars for the baseline costs.
	*/
	private ChartSeriesBase buildBaselineSeries()
	{
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setArrowEnabled(true);
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.getGridline().setColorValue(Color.getBaselineColor());
		// The index is incremented before use, so the first point sits at x 1, matching the first
		// category.
		int index = 0;
		
		// Iterates selectTasks rather than getActiveTasks, so baseline points line up with the
		// cost bars and names only when both return the same tasks in the same order.
		Iterator iterator = selectTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Only baseline number 0 is read. A task without it still gets a point, with value
				// 0, so later tasks keep their positions.
				Baseline baseline = CommonUtils.<TaskBaseline>findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double value = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9), 15);
				series.getItems().addItem(new PairedValue(++index, value));
			}
		}
		finally
		{
			// Closable iterators are disposed even when reading a baseline throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		
		return series;
	}
	
	/** 
	 Creates the value range for the series.
	 
	 @return The value range.
	*/
	private Range<Double> buildCostRange()
	{
		// The maximum starts at zero, so the lower bound is always 0 and negative costs never
		// lower it. For example, costs of 120, 450 and 300 give 0..450.
		CostValue upper = CostValue.fromDouble(0).copy();
		
		for (Task task : getActiveTasks())
		{
			if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), upper))
			{
				// copyTo writes the larger cost into upper in place.
				task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copyTo(upper);
			}
		}
		
		return new Range<Double>(0d, upper.toDouble());
	}
	
	/** 
	 Creates the series with all task bars.
	*/
	private ChartSeriesBase buildCostSeries()
	{
		ColumnChartLayout layout = new ColumnChartLayout();
		layout.setLabel(StringDecoder.decode(new byte[]{}));
		layout.setText(StringDecoder.decode(new byte[]{}));
		layout.getStyle().setBarColorData(Color.getSecondary());
		layout.getBarStyle().setBarColorData(Color.getPrimary());
		// Each task gets one index shared by both lists: actual cost goes to getItems and
		// remaining cost to getItems3 at the same x. For example, the first task is at x 1 in each
		// list.
		int index = 0;
		
		for (Task task : getActiveTasks())
		{
			layout.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
			layout.getItems3().addItem(new PairedValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
		}
		
		return layout;
	}
	
	/** 
	 Selects all task names.
	 
	 @return The list of all task names.
	*/
	private ItemList<String> collectTaskNames()
	{
		ItemList<String> list = new ItemList<String>();
		
		for (Task task : getActiveTasks())
		{
			// Null names become StringUtil.EMPTY, so the list keeps one entry per active task and
			// the labels stay aligned with the bar positions.
			String name = task.getStringValue(Tsk.NAME);
			if (name == null)
			{
				name = StringUtil.EMPTY;
			}
			
			list.addItem(name);
		}
		
		return list;
	}
	
	/** 
	 Creates the header block.
	 
	 @return A formatted header.
	*/
	@Override 
	protected LabelBlock createHeader()
	{
		LabelBlock header = new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 50));
		// The header text is formatted from the project start and finish dates, each rendered with
		// the current culture.
		header.setText(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]
		{
			getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
			getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())
		}));
		return header;
	}
}
