package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Converter;
import com.aspose.tasks.private_.Exceptions.Decimal;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.RectangleF;
import com.aspose.tasks.private_.interop.Operators;

import java.util.Iterator;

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
	public ResourceCostChart(Project project, TextRenderer renderer)
	{
		super(project, renderer);
		setResources(getVisibleResources());
		setTitle(project.formatCurrencySymbol());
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

		TableRenderer layout = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 320));
		layout.setColumns(new List<ViewColumn>());
		layout.getColumns().addItem(createNameColumn(150));
		layout.getColumns().addItem(createActualWorkColumn(100));
		layout.getColumns().addItem(createActualCostColumn(100));
		layout.getColumns().addItem(createInfoColumn(100));

		layout.setRows(getResources().convertAll(new Converter<Resource, Object>()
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
		series.setHeader(new LabelBlock(StringDecoder.decode(new byte[]{})));
		series.getCategoryTitle().setText(StringDecoder.decode(new byte[]{}));
		series.getLegend().setVisible(true);
		series.setCategoryLabels(new LongScaleLabels(ComparableRange.emptyOf(Long.class).copy(), 1));
		series.drawBorder().setLabels(getResources().convertAll(new Converter<Resource, String>()
		{
			@Override
			public String convert(Resource t)
			{
				String result = t.getStringField(Rsc.NAME.Clone());
				return result == null ? StringHelper.EMPTY : result;
			}
		}));
		series.drawBorder().setRange(new ComparableRange<Long>(Long.valueOf(0L), Long.valueOf(series.drawBorder().getLabels().size())));
		series.getSeriesList().addItem(buildCostSeries());
		series.getSeriesList().addItem(getBaselineCosts());
		series.setValueLabels(new NumericScaleLabels(getCostRange().copy(), 0));
		series.renderCells().autoScale();

		if (series.renderCells().getRange().isEmpty())
		{
			series.renderCells().setRange(new ComparableRange<Double>(Double.valueOf(0.0), Double.valueOf(1000.0)));
			series.renderCells().setStep(200.0);
		}

		series.renderCells().setTitle(getTitle());
		new CellUpdater(getItemList(), 0, series).apply();
	}

	@Override
	protected void configure()
	{
		buildResourceTable();
	}

	private BarSeriesBase getBaselineCosts()
	{
		TaskLinkRenderer series = new TaskLinkRenderer();
		series.setDotted(true);
		series.setTitle(StringDecoder.decode(new byte[]{}));
		series.getStyle().setColor(Color.getBaselineColor().toArgb());
		int i = 0;

		Iterator iterator = getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Baseline baseline = ((Resource) iterator.next()).getBaselines().getByNumber(0);
				// A resource without a baseline counts as zero cost
				double baselineCost = Operators.toDouble(baseline != null ? baseline.getCostValue()
						: Operators.toDecimal(Integer.valueOf(0), 9), 15);
				series.getItems().addItem(new OffsetLabel(++i, baselineCost));
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return series;
	}

	private ComparableRange<Double> getCostRange()
	{
		Decimal maxCost = Operators.toDecimal(0, 9).copy();

		Iterator iterator = getResources().iterator();
		while (iterator.hasNext())
		{
			Resource resource = (Resource) iterator.next();
			if (Decimal.isGreater(resource.getStructField(Decimal.class, Rsc.COST.Clone()), maxCost))
			{
				resource.getStructField(Decimal.class, Rsc.COST.Clone()).copyTo(maxCost);
			}
		}

		return new ComparableRange<Double>(Double.valueOf(0.0), Double.valueOf(Operators.toDouble(maxCost, 15)));
	}

	private BarSeriesBase buildCostSeries()
	{
		ColumnChartLayout series = new ColumnChartLayout();
		series.setTitle(StringDecoder.decode(new byte[]{}));
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.getFillStyle().setColor(Color.getActualColor().toArgb());
		series.getStyle().setColor(Color.getRemainingColor().toArgb());
		int i = 0;

		Iterator iterator = getResources().iterator();
		while (iterator.hasNext())
		{
			Resource resource = (Resource) iterator.next();
			series.getItems().addItem(
						new OffsetLabel(
								++i,
								Operators.toDouble(resource.getStructField(Decimal.class, Rsc.ACTUAL_COST.Clone()), 15)));
			series.getSecondaryItems().addItem(
						new OffsetLabel(
								i,
								Operators.toDouble(resource.getStructField(Decimal.class, Rsc.REMAINING_COST.Clone()), 15)));
		}

		return series;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new PointF(50, 50));
	}
}
