package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectSheetPanel extends ProjectReportView2
{

	/**
	 * The title is set to the project's currency pattern and is later used as the Y-axis label of
	 * both charts; the task and resource lists set here are read by every builder below.
	 */
	public ProjectSheetPanel(Project project, BarRenderer2 manager)
	{
		super(project, manager);
		setTitle(project.getCurrencyPattern());
		setFilteredTasks(getDefaultTasks());
		setResources(getActiveResources());
	}

	@Override
	protected void copyItems()
	{
		// Draws two bar charts side by side, each 360 by 200 at y=100: tasks at x=50 and resources
		// at x=440.
		buildTaskTable();

		buildResourceTable();
	}

	private void buildResourceChart()
	{
		TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
		layout.setOptions(createGridBlock());

		// The resource grid sits at (440, 320), below the resource chart drawn by copyItems.
		GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(440.0F, 320.0F));

		table.setColumns(resourceColumns());
		// The converter returns each resource unchanged, only widening its type to Object for the
		// row list.
		table.setRowValues(getResources2().convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource x)
			{
				return x;
			}
		}));

		// Runs only after the columns and rows are set, since layout works from both.
		table.layout();
	}

	private void buildResourceTable()
	{
		DiagramShape style = new DiagramShape(StringDecoder.decode(new byte[]{}));
		style.setName(StringDecoder.decode(new byte[]{}));

		BarSeries renderer = new BarSeries(getHost(), new RectangleF(440.0F, 100.0F, 360.0F, 200.0F));
		renderer.setTitle(style);
		renderer.getStyle().setHighlighted(true);
		// One category per active resource, from 0 to their count with a step of 1; a resource
		// with no name gets an empty label.
		renderer.setXAxis(new CategoryAxisLabels(new Range<Long>(0L, (long) getActiveResources().size()), 1));
		renderer.getXAxis().setNames(getActiveResources().convertAll(new Converter<Resource, String>()
		{
			@Override
			public String convert(Resource x)
			{
				String value = x.getTypedAttribute(String.class, Rsc.NAME.Clone());
				if (value == null)
				{
					value = StringUtil.EMPTY;
				}
				return value;
			}
		}));

		BarRenderer chart = resourceCostValues();
		renderer.getItems().addItem(chart);

		// The Y-axis range is taken from the series already added, so the series must be added
		// before this line; the range is then adjusted by computeNiceRange before the labels are
		// filled.
		renderer.setYAxis(new ScaleLabelAxis(Range.rangeOf(renderer.getItems()).copy(), 0));
		renderer.getYAxis().computeNiceRange();
		renderer.getYAxis().setLabel(getTitle());
		renderer.getYAxis().fillLabels();

		// Paints the finished chart into the shared item list at position 0.
		new TimelineBarPainter(getItems(), 0, renderer).paintBar();
	}

	@Override
	protected void buildBody()
	{
		buildTaskChart();
		buildResourceChart();
	}

	private void buildTaskChart()
	{
		TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
		layout.setOptions(createGridBlock());

		// The task grid sits at (50, 320), below the task chart.
		GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(50.0F, 320.0F));

		table.setColumns(taskColumns());
		table.setRowValues(getFilteredTasks().convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task x)
			{
				return x;
			}
		}));

		table.layout();
	}

	private void buildTaskTable()
	{
		BarSeries renderer = new BarSeries(getHost(), new RectangleF(50.0F, 100.0F, 360.0F, 200.0F));
		renderer.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		renderer.getTitle().setName(StringDecoder.decode(new byte[]{}));

		renderer.getStyle().setHighlighted(true);
		renderer.setXAxis(new CategoryAxisLabels(new Range<Long>(0L, (long) getActiveTasks().size()), 1));
		renderer.getXAxis().setNames(getFilteredTasks().convertAll(new Converter<Task, String>()
		{
			@Override
			public String convert(Task x)
			{
				String value = x.getTypedAttribute(String.class, Tsk.NAME.Clone());

				if (value == null)
				{
					value = StringUtil.EMPTY;
				}

				return value;
			}
		}));

		LinkArrowRenderer gridRenderer = taskCostValues();
		// Unlike the resource series, the task series is shown with arrow type 1, enabled, and
		// uses the series color for its gridline.
		gridRenderer.setArrowType(1);
		gridRenderer.setEnabled(true);
		gridRenderer.getGridline().setColorValue(Color.getSeriesColor());
		renderer.getItems().addItem(gridRenderer);

		renderer.setYAxis(new ScaleLabelAxis(Range.rangeOf(renderer.getItems()).copy(), 0));
		renderer.getYAxis().computeNiceRange();
		renderer.getYAxis().setLabel(getTitle());
		renderer.getYAxis().fillLabels();

		new TimelineBarPainter(getItems(), 0, renderer).paintBar();
	}

	private ItemList<ViewColumn> resourceColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		columns.addItem(createNameColumn(150));
		columns.addItem(createCostColumn(70));
		columns.addItem(createBaselineCostColumn(70));
		// Widths add up to 360 (150+70+70+70), matching the chart width above.
		columns.addItem(createCostVarianceColumn(70));

		return columns;
	}

	private BarRenderer resourceCostValues()
	{
		BarRenderer chart = new BarRenderer();
		chart.setLabel(StringDecoder.decode(new byte[]{}));

		int index = 0;

		// Points come from getResources2, while the axis names come from getActiveResources.
		Iterator iterator = getResources2().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource item = (Resource) iterator.next();
				// Uses the baseline numbered 0; a resource without one is compared against a
				// decimal zero.
				Baseline baseline = item.getBaselines().getByNumber(0);

				CostValue value = baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9);

				value = value.copy();

				// The pre-increment makes the x positions 1-based; for example, a first resource
				// with cost 1200 and baseline cost 1000 gives the point (1, 200.0).
				chart.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(CostValue.subtract(item.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), value),
						15)));
			}
		}
		finally
		{
			// Release the iterator if it holds resources.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return chart;
	}

	private ItemList<ViewColumn> taskColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		// Widths add up to 360 (120+70+70+50+50).
		columns.addItem(createGanttNameColumn(120));
		columns.addItem(createGanttPercentCompleteColumn(70));
		columns.addItem(createGanttCostColumn(70));
		columns.addItem(createTaskBaselineCostColumn(
				StringDecoder.decode(new byte[]{}), 50));
		columns.addItem(
				createBaselineVarianceColumn(StringDecoder.decode(new byte[]{}), 50));

		return columns;
	}

	private LinkArrowRenderer taskCostValues()
	{
		LinkArrowRenderer gridRenderer = new LinkArrowRenderer();
		gridRenderer.setLabel(StringDecoder.decode(new byte[]{}));

		int index = 0;

		Iterator iterator = getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task item = (Task) iterator.next();
				// Baseline 0 is found by searching the task's baselines for the first entry whose
				// number matches.
				TaskBaseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, item.getBaselines(),
						new BaselineNumberCondition(0));

				CostValue value = baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9);

				value = value.copy();

				// Gives each filtered task in turn the point (index, cost minus baseline-0 cost),
				// with x starting at 1.
				gridRenderer.getItems().addItem(new PairedValue(++index,
						TypeUtil.toDouble(CostValue.subtract(item.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), value), 15)));
			}
		}
		finally
		{
			// Release the iterator if it holds resources.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return gridRenderer;
	}

	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle title = super.createTitleStyle();
		
		// Keeps the base title style but changes its color to the header color.
		title.setColorValue(Color.getHeaderColor());
		
		return title;
	}

	@Override
	protected DiagramShape createSettings()
	{
		// The settings shape is anchored at (50, 50), above both charts.
		return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
	}

}
