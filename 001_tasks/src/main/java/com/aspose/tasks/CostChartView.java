package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.support.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.Converter;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;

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
		setTitle(project.getCurrencyFormat());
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
		ganttLayout.setScrollState(new TaskBoxStyle(ByteArrays.decode(new byte[]{})));
		ganttLayout.getScrollState().setTitle(ByteArrays.decode(new byte[]{}));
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
		AxisGridRenderer grid = new AxisGridRenderer(getModel(), new com.aspose.tasks.private_.drawing.RectF(50f, 100f, 750f, 200f));
		grid.setStyle(new TaskBoxStyle(ByteArrays.decode(new byte[]{})));
		grid.getStyle().setTitle(ByteArrays.decode(new byte[]{}));
		grid.getFormat().setEnabled(true);
		grid.setCategoryAxis(new RangeAxisLabels(Range.createDefault(Long.class).copy(), 1));

		grid.drawBorder().setLabels(getFilteredTasks().select(new Converter<Task, String>()
		{
			@Override
			public String convert(Task t)
			{
				String item = (String)t.getValue(String.class, Tsk.NAME.Clone());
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
		series.setName(ByteArrays.decode(new byte[]{}));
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
				double value = TypeUtil.toDouble(baseline != null ? baseline.getCostValue() : TypeUtil.toCostValue(0, 9), 15);
				series.getItems().addItem(new ScaledValue(++index, value));
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return series;
	}

	private Range<Double> computeCostRange()
	{
		CostValue maxCost = TypeUtil.toCostValue(0, 9).copy();
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				if (CostValue.isGreaterThan(task.getStructValue(CostValue.class, Tsk.COST.Clone()), maxCost))
				{
					task.getStructValue(CostValue.class, Tsk.COST.Clone()).setValue(maxCost);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return new Range<Double>(Double.class, 0d, (Double)TypeUtil.toDouble(maxCost, 15));
	}

	private BarRenderer buildCostSeries()
	{
		TaskBarRenderer series = new TaskBarRenderer();

		series.setName(ByteArrays.decode(new byte[]{}));
		series.setLabel(ByteArrays.decode(new byte[]{}));

		series.getBarStyle().setColor(com.aspose.tasks.private_.drawing.Colors.actualColor().toArgb());
		series.getBarStyle2().setColor(com.aspose.tasks.private_.drawing.Colors.remainingColor().toArgb());

		int index = 0;
		Iterator<Task> iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = iterator.next();

				series.getItems().addItem(new ScaledValue(++index, TypeUtil.toDouble(task.getStructValue(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
				series.getItems2().addItem(new ScaledValue(index, TypeUtil.toDouble(task.getStructValue(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
			}
		}
		finally
		{
			if (TypeUtil.is(iterator, ClosableIterator.class))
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
		return new TaskBoxStyle(ByteArrays.decode(new byte[]{}), new com.aspose.tasks.private_.drawing.Point(50f, 50f));
	}
}
