/*
 * Builds a cost report made of a chart and a table. The constructor fixes the filtered task set
 * and takes the axis label from the project's currency pattern; copyItems draws the chart and
 * buildBody draws the table. The chart gets one category per filtered task, a bar series of actual
 * and remaining cost, a baseline-cost series and a value axis from zero to the largest task cost.
 * Each series walks the filtered tasks in the same order and numbers points from 1, so all of a
 * task's points share one x position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
	Shows task costs as a table and as a chart of actual, remaining and baseline costs.
*/
class CostChartView extends ProjectReportView2
{
	/**
		Initializes a new instance of the {@link CostChartView} class.
		
		@param project Project.
		@param projectModel Project model.
	*/
	public CostChartView(Project project, BarRenderer2 projectModel)
	{
		super(project, projectModel);
		// Set before any build step, because the chart's names, series and cost range all read
		// this list.
		setFilteredTasks(getDefaultTasks());
		setTitle(project.getCurrencyPattern());
	}

	/**
		Builds the chart.
	*/
	@Override
	protected void copyItems()
	{
		buildChart();
	}

	private void buildTable()
	{
		TimelineBarPainter2 ganttLayout = new TimelineBarPainter2(getHost());
		ganttLayout.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
		ganttLayout.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
		ganttLayout.setOptions(createGridBlock());

		// The table is anchored at (50, 320) and uses the same host and item list that the chart
		// draws on.
		GridViewLayout tableModel = new GridViewLayout(getItems(), 0, ganttLayout, new com.aspose.tasks.private_.drawing.Point(50f, 320f));
		tableModel.setColumns(buildColumns());

		// Rows are the active tasks, not the filtered ones; the identity converter only retypes
		// the list to Object.
		tableModel.setRowValues(getActiveTasks().convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task value)
			{
				return value;
			}

		}));

		tableModel.layout();
	}

	private void buildChart()
	{
		BarSeries grid = new BarSeries(getHost(), new com.aspose.tasks.RectangleF(50f, 100f, 750f, 200f));
		grid.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		grid.getTitle().setName(StringDecoder.decode(new byte[]{}));
		grid.getStyle().setHighlighted(true);
		grid.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));

		grid.getXAxis().setNames(getFilteredTasks().convertAll(new Converter<Task, String>()
		{
			@Override
			public String convert(Task t)
			{
				// A missing name becomes an empty string, so every task still yields exactly one
				// category name.
				String item = (String)t.getTypedAttribute(String.class, Tsk.NAME.Clone());
				if (item == null)
					item = StringUtil.EMPTY;
				return item;
			}

		}));

		// The range runs from 0 to the task count; with three tasks it is 0 to 3 and the points
		// sit at 1, 2 and 3.
		grid.getXAxis().setValueRange(new Range<Long>(0L, (long) grid.getXAxis().getNames().size()));

		grid.getItems().addItem(buildCostSeries());
		grid.getItems().addItem(buildBaselineSeries());
		grid.setYAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
		grid.getYAxis().computeNiceRange();
		// If computing a nice range leaves the axis range at its default, the axis falls back to 0
		// to 1000 with ratio 200.
		if (grid.getYAxis().getRange().isDefault())
		{
			grid.getYAxis().setRange(new Range<Double>(0d, 1000d));
			grid.getYAxis().setRatio(200d);
		}
		grid.getYAxis().setLabel(getTitle());

		TimelineBarPainter labelUpdater = new TimelineBarPainter(getItems(), 0, grid);
		labelUpdater.paintBar();
	}

	/**
		Builds the table.
	*/
	@Override
	protected void buildBody()
	{
		buildTable();
	}

	private ChartSeriesBase buildBaselineSeries()
	{
		LinkArrowRenderer series = new LinkArrowRenderer();

		series.setArrowEnabled(true);
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getBaselineColor());

		final int baselineIndex = 0;
		int index = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				Baseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(baselineIndex));
				// A task without a baseline numbered 0 plots as 0 rather than being skipped, which
				// keeps point numbers aligned with the category names.
				double value = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(0, 9), 15);
				series.getItems().addItem(new PairedValue(++index, value));
			}
		}
		finally
		{
			// Runs even if iteration throws, and disposes the iterator when it supports disposal.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return series;
	}

	private Range<Double> computeCostRange()
	{
		// Starts at zero, so with no tasks, or only non-positive costs, the range is 0 to 0.
		CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), maxCost))
				{
					task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copyTo(maxCost);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		// For task costs of 120, 450 and 300 the maximum is 450, so the range is 0 to 450.
		return new Range<Double>(Double.class, 0d, (Double)TypeUtil.toDouble(maxCost, 15));
	}

	private ChartSeriesBase buildCostSeries()
	{
		ReportBarSeries series = new ReportBarSeries();

		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.setText(StringDecoder.decode(new byte[]{}));

		series.getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getActualColor());
		series.barStyleHolder().setBarColorData(com.aspose.tasks.private_.drawing.Color.getRemainingColor());

		int index = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				series.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
				// Remaining cost goes to a second list under the same index as the actual cost, so
				// both values belong to the same task's point.
				series.enabled().addItem(new PairedValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return series;
	}

	private ItemList<ViewColumn> buildColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();

		// Seven columns: the name column at 150 and six cost columns at 100 each, 750 in total.
		columns.addItem(createGanttNameColumn(150));
		columns.addItem(createGanttFixedCostColumn(100));
		columns.addItem(createGanttActualCostColumn(100));
		columns.addItem(createGanttRemainingCostColumn(100));
		columns.addItem(createGanttCostColumn(100));
		columns.addItem(createGanttBaselineCostColumn(100));
		columns.addItem(createGanttBaselineVarianceColumn(100));

		return columns;
	}

	/**
		Creates default view layout.
		
		@return View layout.
	*/
	@Override
	protected DiagramShape createSettings()
	{
		return new DiagramShape(StringDecoder.decode(new byte[]{}), new com.aspose.tasks.private_.drawing.Point(50f, 50f));
	}
}
