/*
 * Lays out a cost report page with a chart and a table for the filtered tasks on the left, and a
 * chart and a table for the resources on the right. The constructor gathers the tasks, the visible
 * resources and a title. copyItems draws the two charts and configure draws the two tables, each
 * writing into the first entry of the shared item list. Each chart plots every row's cost minus
 * its baseline-0 cost, numbered from 1, and uses the title as its value-axis label.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>
/// Resource report.
/// </summary>
class ResourceProjectView extends TaskReportBase
{
	/// <summary>
	/// Initializes a new instance of the <see cref="ResourceProjectView"/> class.
	/// </summary>
	/// <param name="project">The project.</param>
	/// <param name="renderer">The renderer.</param>
	public ResourceProjectView(Project project, BarRenderer2 renderer) {
		super(project, renderer);

		// The currency pattern becomes the title, which both charts use as their value-axis label.
		this.setTitle(project.getCurrencyPattern());
		this.setFilteredTasks(this.selectTasks());
		// The resource table and the resource cost series read this list, while the resource chart
		// takes its names and axis length from getVisibleResources directly.
		this.setResources(this.getVisibleResources());
	}

	@Override
	protected void copyItems()
	{
		// The task chart sits at x 50 and the resource chart at x 440, both 360 by 200 at y 100,
		// with the matching tables drawn below them at y 320.
		this.addTaskChart();
		this.addResourceChart();
	}

	private void addResourceTable()
	{
		ShapeCanvas renderer = new ShapeCanvas(this.getRenderer());
		renderer.setOptions(this.createColumnStyle());
		TableRenderer table = new TableRenderer(this.getItemList(), 0, renderer, new Point(440, 320));
		table.setColumns(this.createResourceColumns());
		// Rows are passed through unchanged, only widened to Object for the table.
		table.setRows(this.getResourceList().convertAll(new Converter<Resource, Object>() { @Override public Object convert(Resource arg) {return arg; }}));
		table.render();
	}

	private void addResourceChart()
	{
		LabelBlock label = new LabelBlock(StringDecoder.decode(new byte[]{}));
		label.setText(StringDecoder.decode(new byte[]{}));
		ChartSeries chart = new ChartSeries(this.getRenderer(), new RectangleF(440.0F, 100.0F, 360, 200));
		chart.setFormat(label);
		chart.getStyle().setHighlighted(true);
		// The category axis spans 0 to the number of visible resources, and the cost series places
		// its points at 1, 2 and so on.
		chart.setSeries(new CategoryAxisLabels(new Range<Long>(Long.valueOf(0L), Long.valueOf(this.getVisibleResources().size())), 1));
		chart.drawBorder().setNames(this.getVisibleResources().convertAll(new Converter<Resource, String>() {
		@Override
		public String convert(Resource arg) {
            String name = arg.getStringValue(Rsc.NAME.Clone());
            // A missing name becomes empty so that every resource still gets one label.
            if(name == null) name = StringUtil.EMPTY;
            return name;
        }}));

		BarRenderer series = this.buildResourceCostSeries();
		chart.getItems().addItem(series);

		// The value axis is sized from the series just added, so the series must be in the chart
		// before this step; the nice range is computed before the label and tick labels are
		// filled.
		chart.setAxis(new ScaleLabelAxis(Range.rangeOf(chart.getItems()).copy(), 0));
		chart.renderCells().computeNiceRange();
		chart.renderCells().setLabel(this.getTitle());
		chart.renderCells().fillLabels();
		(new CellUpdater(this.getItemList(), 0, chart)).apply();
	}

	@Override
	protected void configure()
	{
		this.addTaskTable();
		this.addResourceTable();
	}

	private void addTaskTable()
	{
		ShapeCanvas renderer = new ShapeCanvas(this.getRenderer());
		renderer.setOptions(this.createColumnStyle());
		TableRenderer table = new TableRenderer(this.getItemList(), 0, renderer, new Point(50, 320));
		table.setColumns(this.createTaskColumns());
		table.setRows(this.getFilteredTasks().convertAll(new Converter<Task, Object>() {
		@Override
		public Object convert(Task arg) { return arg; }}));
		table.render();
	}

	private void addTaskChart()
	{
		ChartSeries chart = new ChartSeries(this.getRenderer(), new RectangleF(50.0F, 100.0F, 360, 200));
		chart.setFormat(new LabelBlock(StringDecoder.decode(new byte[]{})));
		chart.getFormat().setText(StringDecoder.decode(new byte[]{}));
		chart.getStyle().setHighlighted(true);
		chart.setSeries(new CategoryAxisLabels(new Range<Long>(Long.valueOf(0L), Long.valueOf(this.getActiveTasks().size())), 1));
		chart.drawBorder().setNames(this.getFilteredTasks().convertAll(new Converter<Task, String>() { @Override public String convert(Task arg) {
            String name = arg.getStringValue(Tsk.NAME.Clone());
            if(name == null) name = StringUtil.EMPTY;
            return name;
    }
        }));

		LinkArrowRenderer series = this.buildTaskCostSeries();
		series.setArrowType(1);
        series.setArrowEnabled(true);
		series.getGridline().setColorValue(Color.getSeriesColor().copy());
		chart.getItems().addItem(series);

		chart.setAxis(new ScaleLabelAxis(Range.rangeOf(chart.getItems()).copy(), 0));
		chart.renderCells().computeNiceRange();
		chart.renderCells().setLabel(this.getTitle());
		chart.renderCells().fillLabels();

		(new CellUpdater(this.getItemList(), 0, chart)).apply();
	}

	private ItemList<ViewColumn> createResourceColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		// The widths add up to 150 + 70 + 70 + 70 = 360, the same as the resource chart above the
		// table.
		columns.addItem(this.createNameColumn(150));
		columns.addItem(this.createCostColumn(70));
		columns.addItem(this.createBaselineCostColumn(70));
		columns.addItem(this.createCostVarianceColumn(70));
		return columns;
	}

	private BarRenderer buildResourceCostSeries()
	{
		BarRenderer series = new BarRenderer();
		series.setLabel(StringDecoder.decode(new byte[]{}));

		int pos = 0;
		Iterator iterator = this.getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource res = (Resource) iterator.next();
				// Only baseline number 0 is compared; a resource without it is compared against a
				// zero cost, so its whole cost is plotted.
				Baseline baseline = res.getBaselines().getByNumber(0);

				CostValue cost = (baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9)).copy();
				// pos += 1 inside the argument increments first, so points get x = 1, 2, 3 and so
				// on. A cost of 500 against a baseline cost of 400 gives the point (1, 100.0).
				series.getItems().addItem(new PairedValue(pos += 1,
					TypeUtil.toDouble(CostValue.subtract(res.getCostValue(CostValue.class, Rsc.COST.Clone()), cost), 15)));
			}
		}
		finally
		{
			// Disposing in finally releases a closable iterator even when reading a resource
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return series;
	}

	private ItemList<ViewColumn> createTaskColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		// The widths 120 + 70 + 70 + 50 + 50 also total 360, matching the task chart.
		columns.addItem(this.createTaskNameColumn(120));
		columns.addItem(this.createPercentCompleteColumn(70));
		columns.addItem(this.createTaskCostColumn(70));
		columns.addItem(this.createBaselineValueColumn(StringDecoder.decode(new byte[]{}), 50));
		columns.addItem(this.createCostVarianceValueColumn(StringDecoder.decode(new byte[]{}), 50));
		return columns;
	}

	private LinkArrowRenderer buildTaskCostSeries()
	{
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setLabel(StringDecoder.decode(new byte[]{}));

		int pos = 0;
		Iterator iterator = this.getFilteredTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Tasks find baseline 0 by a search over their baselines, but the zero-cost
				// fallback and the x positions work as they do for resources.
				TaskBaseline baseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));

				CostValue cost = (baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9)).copy();
				series.getItems().addItem(new PairedValue(pos += 1,
					TypeUtil.toDouble(CostValue.subtract(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), cost), 15)));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return series;
	}

	/// <summary>
	/// Creates the text style for title.
	/// </summary>
	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle style = super.createTitleStyle();
		// Keeps the base title style and only replaces its colour.
		style.setColorValue(Color.getTitleColor().copy());

		return style;
	}

	/// <summary>
	/// Creates the report header.
	/// </summary>
	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 50));
	}
}
