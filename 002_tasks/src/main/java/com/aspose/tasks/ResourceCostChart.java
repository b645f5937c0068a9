/*
 * Draws a resource cost report with a grouped bar chart of per-resource costs at the top and a
 * resource table below it. The constructor sets the resource list to the visible resources and
 * stores the project's currency pattern as the title. copyItems builds the chart and configure
 * builds the table, both from getResourceList. The chart holds two series built per resource in
 * list order: actual plus remaining cost, and baseline cost. As a result, the n-th value of each
 * series belongs to the n-th category name. The value axis is sized from the largest resource
 * cost.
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

/**
 Renders the resource cost chart with additional elements.
*/
class ResourceCostChart extends TaskReportBase
{
	/** 
	 Creates a new instance of the class.
	
	 @param project The project instance.
	 @param renderer The report renderer.
	*/
	public ResourceCostChart(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
		setResources(getVisibleResources());
		// The stored title is read back by buildCostHistogram through getTitle() and used as the
		// value-axis label.
		setTitle(project.getCurrencyPattern());
	}

	@Override
	protected void copyItems()
	{
		buildCostHistogram();
	}

	/** 
	 Adds a resource table to the graph.
	*/
	private void buildResourceTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(new LabelBlock(StringDecoder.decode(new byte[]{})));
		canvas.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());

		// The table renders into getItemList at index 0, with its corner at (50, 320), below the
		// chart rectangle that starts at y 100 and is 200 high.
		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new Point(50, 320));
		layout.setColumns(new ItemList<ViewColumn>());
		layout.getColumns().addItem(createNameColumn(150));
		layout.getColumns().addItem(createActualWorkColumn(100));
		layout.getColumns().addItem(createActualCostColumn(100));
		layout.getColumns().addItem(createInfoColumn(100));

		// Each resource is passed through unchanged as a row object; the converter only widens the
		// element type to Object.
		layout.setRows(getResourceList().convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource t)
			{
				return t;
			}
		}));

		layout.render();
	}

	/** 
	 Adds a grouped bar chart to the graph.
	*/
	private void buildCostHistogram()
	{
		ChartSeries series = new ChartSeries(getRenderer(), new RectangleF(50, 100, 500, 200));
		series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		series.getTitle().setName(StringDecoder.decode(new byte[]{}));
		series.getStyle().setHighlighted(true);
		series.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		// A null name becomes an empty string, so the name list keeps exactly one entry per
		// resource and stays aligned with the bar positions.
		series.drawBorder().setNames(getResourceList().convertAll(new Converter<Resource, String>()
		{
			@Override
			public String convert(Resource t)
			{
				String result = t.getStringValue(Rsc.NAME.Clone());
				return result == null ? StringUtil.EMPTY : result;
			}
		}));
		// The category range runs from 0 to the number of names. With three resources it is 0 to
		// 3, and the series place bars at positions 1, 2 and 3.
		series.drawBorder().setValueRange(new Range<Long>(Long.valueOf(0L), Long.valueOf(series.drawBorder().getNames().size())));
		series.getItems().addItem(buildCostSeries());
		series.getItems().addItem(getBaselineCosts());
		series.setAxis(new ScaleLabelAxis(getCostRange().copy(), 0));
		series.renderCells().computeNiceRange();

		// If the range is still the default after computeNiceRange, a fixed scale from 0 to 1000
		// with ratio 200 is used instead.
		if (series.renderCells().getRange().isDefault())
		{
			series.renderCells().setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(1000.0)));
			series.renderCells().setRatio(200.0);
		}

		series.renderCells().setLabel(getTitle());
		new CellUpdater(getItemList(), 0, series).apply();
	}

	@Override
	protected void configure()
	{
		buildResourceTable();
	}

	private ChartSeriesBase getBaselineCosts()
	{
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setArrowEnabled(true);
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.getBarStyle().setBarColorData(Color.getBaselineColor());
		int i = 0;

		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Only baseline number 0 is read; any other baselines of the resource are ignored.
				Baseline baseline = ((Resource) iterator.next()).getBaselines().getByNumber(0);
				// A resource without a baseline counts as zero cost
				double baselineCost = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue()
						: TypeUtil.toDecimal(Integer.valueOf(0), 9), 15);
				// The pre-increment numbers positions from 1, matching the category range of 0 to
				// n.
				series.getItems().addItem(new PairedValue(++i, baselineCost));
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

	private Range<Double> getCostRange()
	{
		// The running maximum starts at zero, so negative costs never pull the range below 0, and
		// an empty resource list gives a range of 0 to 0.
		CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();

		Iterator iterator = getResourceList().iterator();
		while (iterator.hasNext())
		{
			Resource resource = (Resource) iterator.next();
			if (CostValue.greaterThan(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), maxCost))
			{
				// copyTo writes into maxCost, updating the running maximum in place. For example,
				// costs of 200, 500 and 350 give a range of 0 to 500.
				resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copyTo(maxCost);
			}
		}

		return new Range<Double>(Double.valueOf(0.0), Double.valueOf(TypeUtil.toDouble(maxCost, 15)));
	}

	private ChartSeriesBase buildCostSeries()
	{
		ColumnChartLayout series = new ColumnChartLayout();
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.setText(StringDecoder.decode(new byte[]{}));
		series.getBarStyle().setBarColorData(Color.getActualColor());
		series.getStyle().setBarColorData(Color.getRemainingColor());
		int i = 0;

		Iterator iterator = getResourceList().iterator();
		while (iterator.hasNext())
		{
			Resource resource = (Resource) iterator.next();
			series.getItems().addItem(
						new PairedValue(
								++i,
								TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), 15)));
			// Remaining cost reuses index i without incrementing it, so actual and remaining
			// values share one category position per resource.
			series.getItems3().addItem(
						new PairedValue(
								i,
								TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), 15)));
		}

		return series;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 50));
	}
}
