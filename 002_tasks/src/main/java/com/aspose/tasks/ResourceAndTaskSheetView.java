/*
 * Draws a report page with two side-by-side cost-variance bar diagrams, one for tasks and one for
 * resources, each with a 360-wide grid of cost columns below it. The constructor sets the title
 * and the task and resource lists. copyItems paints the two diagrams, and buildBody lays out the
 * two grids into the same item list. Each bar is the current cost minus the baseline 0 cost,
 * placed at positions 1, 2, 3 in list order.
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

class ResourceAndTaskSheetView extends ProjectReportView2
{
	public ResourceAndTaskSheetView(Project project, BarRenderer2 host)	{
		super(project, host);
		// The currency pattern is passed to setTitle, and getTitle() later labels both Y axes.
		setTitle(project.getCurrencyPattern());
		setFilteredTasks(getDefaultTasks());
		setResources(getActiveResources());
	}

	@Override
	protected void copyItems()	{
		addTaskTable();
		addResourceTable();
	}

	/**
	 * Widths 150 + 70 + 70 + 70 sum to 360, the width of the resource diagram box above this grid.
	 */
	private ItemList<ViewColumn> createResourceColumns()	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		columns.addItem(createNameColumn(150));
		columns.addItem(createCostColumn(70));
		columns.addItem(createBaselineCostColumn(70));
		columns.addItem(createCostVarianceColumn(70));
		return columns;
	}

	/**
	 * Widths 120 + 70 + 70 + 50 + 50 also sum to 360, matching the task diagram box.
	 */
	private ItemList<ViewColumn> createTaskColumns()	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		columns.addItem(createGanttNameColumn(120));
		columns.addItem(createGanttPercentCompleteColumn(70));
		columns.addItem(createGanttCostColumn(70));
		columns.addItem(createTaskBaselineCostColumn(StringDecoder.decode(new byte[]{}), 50));
		columns.addItem(createBaselineVarianceColumn(StringDecoder.decode(new byte[]{}), 50));
		return columns;
	}

	/**
	 * Creates one bar per resource in getResources2 order. A resource without baseline 0 counts
	 * its whole cost as variance: cost 120 with baseline 100 gives (1, 20.0), and with no baseline
	 * it gives (1, 120.0).
	 */
	private BarRenderer createResourceCosts()	{
		BarRenderer renderer = new BarRenderer();
		renderer.setLabel(StringDecoder.decode(new byte[]{}));
		int index = 0;
		Iterator iterator = getResources2().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource)iterator.next();
				Baseline b = resource.getBaselines().getByNumber(0);
				CostValue baselineCost = (b != null ? b.copyCostValue() : TypeUtil.toDecimal(0, 9)).copy();
				renderer.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(CostValue.subtract(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), baselineCost), 15)));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return renderer;
	}

	/**
	 * Works like createResourceCosts, but over active tasks; it finds baseline 0 through
	 * BaselineNumberCondition and draws with a link arrow renderer.
	 */
	private LinkArrowRenderer createTaskCosts()	{
		LinkArrowRenderer renderer = new LinkArrowRenderer();
		renderer.setLabel(StringDecoder.decode(new byte[]{}));
		int index = 0;
		Iterator iterator = getActiveTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task)iterator.next();
				TaskBaseline b = TaskHelper2.findFirst(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				CostValue baselineCost = (b != null ? b.copyCostValue() : TypeUtil.toDecimal(0, 9)).copy();
				renderer.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(CostValue.subtract(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), baselineCost), 15)));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return renderer;
	}

	@Override
	protected void buildBody()	{
		addTaskChart();
		addResourceChart();
	}

	/**
	 * The grid origin (50, 320) sits under the task diagram, whose box spans y 100 to 300.
	 */
	private void addTaskChart()	{
		TimelineBarPainter2 painter = new TimelineBarPainter2(getHost());
		painter.setOptions(createGridBlock());
		GridViewLayout view = new GridViewLayout(
				getItems(), 0, painter, new Point(50.0F, 320.0F));
		view.setColumns(createTaskColumns());
		// The identity converter only widens each row to Object for the grid.
		view.setRowValues(getActiveTasks().convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task p)
			{
				return p;
			}
		}));
		view.layout();
	}

	/**
	 * Works like addTaskChart, shifted to x 440 under the resource diagram.
	 */
	private void addResourceChart()	{
		TimelineBarPainter2 painter = new TimelineBarPainter2(getHost());
		painter.setOptions(createGridBlock());
		GridViewLayout view = new GridViewLayout(
				getItems(), 0, painter, new Point(440.0F, 320.0F));
		view.setColumns(createResourceColumns());
		view.setRowValues(getResources2().convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource p)
			{
				return p;
			}
		}));
		view.layout();
	}

	/**
	 * The box at x 50 is 360 wide, so it ends at 410, leaving a 30-unit gap before the resource
	 * diagram at 440.
	 */
	private void addTaskTable()	{
		BarSeries diagram = new BarSeries(
				getHost(), new RectangleF(50.0F, 100.0F, 360.0F, 200.0F));
		diagram.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		diagram.getTitle().setName(StringDecoder.decode(new byte[]{}));
		diagram.getStyle().setHighlighted(true);
		// One category per filtered task, from 0 to the count, in steps of 1.
		diagram.setXAxis(new CategoryAxisLabels(new Range<Long>(0L, (long)getFilteredTasks().size()), 1));
		diagram.getXAxis().setNames(getActiveTasks().convertAll(new Converter<Task, String>()
		{
			@Override
			public String convert(Task p)
			{

				// A missing name becomes an empty label, so no null enters the axis names.
				String name = p.getTypedAttribute(String.class, Tsk.NAME.Clone());
				if (name == null)
				{
					return StringUtil.EMPTY;
				}

				return name;
			}
		}));
		LinkArrowRenderer arrow = createTaskCosts();
		arrow.setArrowType(1);
		arrow.setArrowEnabled(true);
		arrow.getBarStyle().setBarColorData(Color.getSeriesColor());
		diagram.getItems().addItem(arrow);
		// The Y range comes from the items, so the renderer must be added first. The nice range is
		// then computed before the labels are filled.
		diagram.setYAxis(new ScaleLabelAxis(Range.rangeOf(diagram.getItems()).copy(), 0));
		diagram.getYAxis().computeNiceRange();
		diagram.getYAxis().setLabel(getTitle());
		diagram.getYAxis().fillLabels();
		// Painting comes last, once both axes are complete.
		new TimelineBarPainter(
				getItems(), 0, diagram).paintBar();
	}

	private void addResourceTable()	{
		DiagramShape texStyle = new DiagramShape(StringDecoder.decode(new byte[]{}));
		texStyle.setName(StringDecoder.decode(new byte[]{}));
		BarSeries diagram = new BarSeries(
				getHost(), new RectangleF(440.0F, 100.0F, 360.0F, 200.0F));
		diagram.setTitle(texStyle);
		diagram.getStyle().setHighlighted(true);
		diagram.setXAxis(new CategoryAxisLabels(new Range<Long>(0L, (long)getActiveResources().size()), 1));
		diagram.getXAxis().setNames(getActiveResources().convertAll(new Converter<Resource, String>()
		{
			@Override
			public String convert(Resource p)
			{

				String name = p.getTypedAttribute(String.class, Rsc.NAME.Clone());
				if (name == null)
				{
					return StringUtil.EMPTY;
				}

				return name;
			}
		}));
		BarRenderer renderer = createResourceCosts();
		diagram.getItems().addItem(renderer);
		diagram.setYAxis(new ScaleLabelAxis(Range.rangeOf(diagram.getItems()).copy(), 0));
		diagram.getYAxis().computeNiceRange();
		diagram.getYAxis().setLabel(getTitle());
		diagram.getYAxis().fillLabels();
		new TimelineBarPainter(
				getItems(), 0, diagram).paintBar();
	}

	@Override
	protected TextStyle createTitleStyle()	{
		TextStyle style = super.createTitleStyle();
		style.setColorValue(Color.getTitleColor());
		return style;
	}

	@Override
	protected DiagramShape createSettings()	{
		return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
	}
}
