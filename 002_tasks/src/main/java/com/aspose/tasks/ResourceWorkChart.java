/*
 * Draws a resource work report with two bar charts side by side and a resource table below them.
 * copyItems builds the work chart at x 20 and the percent-complete chart at x 430, each 400 wide,
 * while configure renders the table at (50, 300). Each series and the category names come from
 * walks over getResourceList in the same order, with positions numbered from 1. As a result, the
 * n-th value of a series belongs to the n-th resource name. Value axes are sized from the largest
 * work in hours or the largest percent work complete, with fixed fallback scales when the range
 * stays default.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Renders the resource work chart with additional elements.
*/
class ResourceWorkChart extends TaskReportBase
{
	/** 
	 Creates a new instance of the class.
	
	 @param project The project instance.
	 @param renderer The report renderer.
	*/
	public ResourceWorkChart(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
		setResources(getVisibleResources());
	}

	@Override
	protected void copyItems()
	{
		buildWorkHistogram();
		buildPercentHistogram();
	}

	private void buildWorkHistogram()
	{
		ChartSeries series = new ChartSeries(getRenderer(), new RectangleF(20, 80, 400, 200));
		series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		series.getTitle().setName(StringDecoder.decode(new byte[]{}));
		series.getStyle().setHighlighted(true);
		// The axis range runs from 0 to the largest resource work in hours, as found by
		// getMaxWork.
		series.setAxis(new ScaleLabelAxis(getMaxWork().copy(), 0));

		// A default range gets a fixed scale of 0 to 10 with ratio 5. Only a non-default range is
		// passed to computeNiceRange, since this check comes before that call.
		if (series.renderCells().getRange().isDefault())
		{
			series.renderCells().setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(10.0)));
			series.renderCells().setRatio(5.0);
		}
		else
		{
			series.renderCells().computeNiceRange();
		}

		series.renderCells().setLabel(StringDecoder.decode(new byte[]{}));
		series.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		series.drawBorder().setNames(getResourceNames());
		// The category range is 0 to n for n resource names, so the positions 1 to n produced by
		// the series fall inside it.
		series.drawBorder().setValueRange(new Range<Long>(Long.valueOf(0L), Long.valueOf(series.drawBorder().getNames().size())));
		// Actual and remaining work is added before baseline work, so it is the chart's first
		// item.
		series.getItems().addItem(buildActualWorkSeries());
		series.getItems().addItem(getBaselineWork());
		new CellUpdater(getItemList(), 0, series).apply();
	}

	private void buildWorkTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setBorderStyle(new LabelBlock(StringDecoder.decode(new byte[]{})));
		canvas.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new Point(50, 300));
		layout.setColumns(getWorkColumns());

		// Rows come from getVisibleResources directly rather than from getResourceList, and each
		// resource is passed unchanged as a row object.
		layout.setRows(getVisibleResources().convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource t)
			{
				return t;
			}
		}));

		layout.render();
	}

	private void buildPercentHistogram()
	{
		ChartSeries series = new ChartSeries(getRenderer(), new RectangleF(430, 80, 400, 200));
		series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		series.getTitle().setName(StringDecoder.decode(new byte[]{}));
		series.getStyle().setHighlighted(true);
		series.setAxis(new ScaleLabelAxis(getMaxPercentComplete().copy(), 0));

		if (series.renderCells().getRange().isDefault())
		{
			// The fallback scale spans 0 to 100 percent with ratio 5.
			series.renderCells().setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(100.0)));
			series.renderCells().setRatio(5.0);
		}
		else
		{
			series.renderCells().computeNiceRange();
		}

		series.renderCells().setLabel(StringDecoder.decode(new byte[]{}));
		series.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
		series.drawBorder().setNames(getResourceNames());
		series.drawBorder().setValueRange(new Range<Long>(Long.valueOf(0L), Long.valueOf(series.drawBorder().getNames().size())));
		series.getItems().addItem(getResourcePercentComplete());
		new CellUpdater(getItemList(), 0, series).apply();
	}

	@Override
	protected void configure()
	{
		buildWorkTable();
	}

	private ChartSeriesBase getBaselineWork()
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
				//Obtain the baseline work value
				Baseline baseline = ((Resource) iterator.next()).getBaselines().getByNumber(0);
				// Baseline work is taken in total hours and passed through MathHelper.roundToEven.
				// A resource without baseline number 0 contributes 0 hours.
				double baselineWork = baseline != null ? MathHelper.roundToEven(baseline.getWork().getTimeSpanValue().getTotalHours()) : 0.0;
				series.getItems().addItem(new PairedValue(++i, baselineWork));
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

	private ChartSeriesBase getResourcePercentComplete()
	{
		BarRenderer series = new BarRenderer();
		series.setLabel(StringDecoder.decode(new byte[]{}));
		int i = 0;

		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				Integer rawValue = resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone());
				// The integer percent is placed at position i, numbered from 1 like the other
				// series, so it lines up with getResourceNames.
				series.getItems().addItem(new PairedValue(++i, rawValue.intValue()));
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

	/**
	 * The work table's columns, left to right, are name (150), start (80), finish (80) and
	 * remaining work (100).
	 */
	private ItemList<ViewColumn> getWorkColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		columns.addItem(createNameColumn(150));
		columns.addItem(createStartColumn(80));
		columns.addItem(createFinishColumn(80));
		columns.addItem(createRemainingWorkColumn(100));
		return columns;
	}

	private ItemList<String> getResourceNames()
	{
		ItemList<String> result = new ItemList<String>();

		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource t = (Resource) iterator.next();
				String name = t.getStringValue(Rsc.NAME.Clone());
				// A null name is replaced with an empty string, so the list holds exactly one
				// entry per resource and stays aligned with series positions.
				result.addItem(name == null ? StringUtil.EMPTY : name);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private Range<Double> getMaxPercentComplete()
	{
		// The maximum starts at 0, so negative percentages cannot lower the bound, and an empty
		// resource list yields a range of 0 to 0. For example, values of 40, 75 and 10 give 0 to
		// 75.
		double result = 0;

		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				if (resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue() > result)
				{
					result = resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return new Range<Double>(Double.valueOf(0.0), Double.valueOf(result));
	}

	private Range<Double> getMaxWork()
	{
		// Work is compared in total hours. For example, resources with 16 and 40 hours of work
		// give a range of 0 to 40.
		double result = 0;

		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				if (resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours() > result)
				{
					result = resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return new Range<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(result));
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 30));
	}

	private ChartSeriesBase buildActualWorkSeries()
	{
		//Create a column chart object
		ColumnChartLayout series = new ColumnChartLayout();
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.setText(StringDecoder.decode(new byte[]{}));
		series.getBarStyle().setBarColorData(Color.getActualColor());
		series.getStyle().setBarColorData(Color.getRemainingColor());
		int i = 0;

		//Loop through the resources in the project
		Iterator iterator = getResourceList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				//Add actual and remaining work for a resource
				series.getItems().addItem(
							new PairedValue(
									++i,
									MathHelper.roundToEven(
											resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours())));
				// Remaining work shares index i with actual work, so both values fall on the same
				// resource position.
				series.getItems3().addItem(
							new PairedValue(
									i,
									MathHelper.roundToEven(
											resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalHours())));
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
}
