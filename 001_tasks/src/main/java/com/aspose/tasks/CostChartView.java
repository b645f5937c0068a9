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
class CostChartView extends ProjectViewBase
{
	/**
		Initializes a new instance of the {@link CostChartView} class.
		
		@param project Project.
		@param projectModel Project model.
	*/
	public CostChartView(Project project, BarRenderer2 projectModel)
	{
		super(project, projectModel);
		setFilteredTasks(getDisplayedTasks());
		setTitle(project.getCurrencyPattern());
	}

	/**
		Builds the chart.
	*/
	@Override
	protected void snapshotItems()
	{
		buildChart();
	}

	private void buildTable()
	{
		GanttRowLayout ganttLayout = new GanttRowLayout(getModel());
		ganttLayout.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
		ganttLayout.getScrollState().setTitle(StringDecoder.decode(new byte[]{}));
		ganttLayout.setLayoutSettings(getLayoutSettings());

		TableLayout tableModel = new TableLayout(getItems(), 0, ganttLayout, new com.aspose.tasks.private_.drawing.Point(50f, 320f));
		tableModel.setColumns(buildColumns());

		tableModel.setRows(getActiveTasks().select(new Converter<Task, Object>()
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
		AxisGridRenderer grid = new AxisGridRenderer(getModel(), new com.aspose.tasks.RectangleF(50f, 100f, 750f, 200f));
		grid.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
		grid.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
		grid.getFormat().setEnabled(true);
		grid.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));

		grid.drawBorder().setLabels(getFilteredTasks().select(new Converter<Task, String>()
		{
			@Override
			public String convert(Task t)
			{
				String item = (String)t.getTypedAttribute(String.class, Tsk.NAME.Clone());
				if (item == null)
					item = StringUtil.EMPTY;
				return item;
			}

		}));

		grid.drawBorder().setRange(new Range<Long>(0L, (long) grid.drawBorder().getLabels().size()));

		grid.getItems().addItem(buildCostSeries());
		grid.getItems().addItem(buildBaselineSeries());
		grid.setValueAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
		grid.renderSeries().computeNiceRange();
		if (grid.renderSeries().getRange().isDefault())
		{
			grid.renderSeries().setRange(new Range<Double>(0d, 1000d));
			grid.renderSeries().setStep(200d);
		}
		grid.renderSeries().setRange(getValueRange());

		LabelUpdater labelUpdater = new LabelUpdater(getItems(), 0, grid);
		labelUpdater.apply();
	}

	/**
		Builds the table.
	*/
	@Override
	protected void setupContent()
	{
		buildTable();
	}

	private BarRenderer buildBaselineSeries()
	{
		GridlineRenderer series = new GridlineRenderer();

		series.setDashed(true);
		series.setName(StringDecoder.decode(new byte[]{}));
		series.getGridline().setColor(com.aspose.tasks.private_.drawing.Colors.baselineColor().toArgb());

		final int baselineIndex = 0;
		int index = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();
				Baseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(baselineIndex));
				double value = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(0, 9), 15);
				series.getItems().addItem(new ScaledValue(++index, value));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return series;
	}

	private Range<Double> computeCostRange()
	{
		CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), maxCost))
				{
					task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).setValue(maxCost);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return new Range<Double>(Double.class, 0d, (Double)TypeUtil.toDouble(maxCost, 15));
	}

	private BarRenderer buildCostSeries()
	{
		TaskBarRenderer series = new TaskBarRenderer();

		series.setName(StringDecoder.decode(new byte[]{}));
		series.setLabel(StringDecoder.decode(new byte[]{}));

		series.getBarStyle().setColor(com.aspose.tasks.private_.drawing.Colors.actualColor().toArgb());
		series.getBarStyle2().setColor(com.aspose.tasks.private_.drawing.Colors.remainingColor().toArgb());

		int index = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				series.getItems().addItem(new ScaledValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
				series.getItems2().addItem(new ScaledValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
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

		columns.addItem(createTaskNameColumn(150));
		columns.addItem(createTaskFixedCostColumn(100));
		columns.addItem(createTaskActualCostColumn(100));
		columns.addItem(createTaskRemainingCostColumn(100));
		columns.addItem(createTaskCostColumn(100));
		columns.addItem(createDefaultTaskBaselineCostColumn(100));
		columns.addItem(createDefaultTaskCostVarianceColumn(100));

		return columns;
	}

	/**
		Creates default view layout.
		
		@return View layout.
	*/
	@Override
	protected TaskBoxStyle createLayout()
	{
		return new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new com.aspose.tasks.private_.drawing.Point(50f, 50f));
	}
}
