/*
 * Draws the risk analysis report page for the project's root task from a RiskAnalysisResult.
 * configure() draws a left column of tables: a header, a key/value summary of minimum, maximum,
 * expected value and standard deviation, and a table of percentile dates. copyItems() adds the
 * main chart, two rotated labels and a key-only table below the chart. The chart holds a per-day
 * bar series and a cumulative line series. These share maxCount and taskCounts:
 * createPercentileSeries fills both, and fixAxisRange, computeChartBounds and
 * createCumulativeSeries read them afterwards, so configureChart must build the bar series before
 * the others.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

class RiskAnalysisPage extends TaskReportBase
{
	private final RiskAnalysisResult analysisResult;
	private final Task rootTask;
	private final RiskItemStatistics statistics;
	/**
	 * Highest number of samples falling on a single day. It starts at 0 and is raised only by
	 * createPercentileSeries.
	 */
	private int maxCount;
	/**
	 * Maps each day in the chart range to its sample count. It is filled in ascending date order,
	 * one entry per day, by createPercentileSeries.
	 */
	private final GenericDictionary<DateTimeValue, Integer> taskCounts = new SortedDictionary<DateTimeValue, Integer>();

	public RiskAnalysisPage(RiskAnalysisResult result, BarRenderer2 renderer)
	{
		super(result.getProject(), renderer);
		this.analysisResult = result;
		this.rootTask = result.getProject().getRootTask();
		// Statistics for the root task under key 1 of the result's risk items. Every table and
		// chart on the page reads from this object.
		this.statistics = result.getRiskItems(1).get(this.rootTask);
	}

	/**
	 * Puts text at (820, 180) in a 10 by 50 box and rotates it 90 degrees about that point, so it
	 * runs vertically near the right side of the chart, which spans x 230 to 830. The text is
	 * added to the first entry of the item list.
	 */
	private void addFooterText()
	{
		Point size = new Point(820f, 180f);
		TextDrawCommand text = getRenderer().createText(size.copy(),
			new SizeF(10f, 50f),
			StringDecoder.decode(new byte[]{}),
			createDefaultStyle(), 0);
		// Resets the transform to identity so that the rotation below is the only transform
		// applied to the text.
		text.setTransform(new Matrix(1f, 0f, 0f, 1f, 0f, 0f));
		Matrix transform = text.getTransform();
		transform.rotateAt(90.0f, size.copy());
		((TaskPanelView)getItemList().get(0)).addEntry(text);
	}

	/**
	 * Draws a table at (230, 500), which is the bottom edge of the chart rectangle. It has one
	 * 470-wide column that prints only the keys, so the null values of its two rows are never
	 * shown. Labels reuse the header text style.
	 */
	private void addSummaryTable()
	{
		TextStyle headerStyle = new TextStyle();
		headerStyle.setColorValue(Color.legendColor());
		headerStyle.setSizeInPoints(10f);
		GridStyleSettings styleSettings = new GridStyleSettings();
		styleSettings.setHeaderStyle(headerStyle);

		ShapeCanvas cellPainter = new ShapeCanvas(getRenderer());
		cellPainter.setOptions(styleSettings);
		cellPainter.getOptions().setLineColor(Colors.borderColor);
		cellPainter.getOptions().setVisible(false);
		cellPainter.getOptions().setAutoScale(false);
		cellPainter.getOptions().setLabelStyle(cellPainter.getOptions().getHeaderStyle());

		TableRenderer summaryTable = new TableRenderer(getItemList(), 0, cellPainter,
			new Point(230.0f, 500.0f));
		summaryTable.getColumns()
			.addItem(new KeyValueViewColumn<>(null, 470, new KeyValueFormatter<String, String>()
			{
				@Override
				public String format(KeyValuePair<String, String> value)
				{
					return value.getKey();
				}
			}));
		summaryTable.getRows().addItem(new KeyValuePair<String, String>(StringDecoder.decode(new byte[]{}), null));
		summaryTable.getRows()
			.addItem(new KeyValuePair<String, String>(StringDecoder.decode(new byte[]{}), null));
		summaryTable.render();
	}

	private void addCharts()
	{
		addVerticalAxisLabel();
		addFooterText();
	}

	/**
	 * Same scheme as addFooterText, but placed at (230, 400) on the chart's left edge and rotated
	 * 270 degrees, so the text reads upwards along the vertical axis.
	 */
	private void addVerticalAxisLabel()
	{
		Point size = new Point(230f, 400f);
		TextDrawCommand text = getRenderer().createText(size.copy(),
			new SizeF(10f, 50f),
			StringDecoder.decode(new byte[]{}),
			createDefaultStyle(), 0);
		text.setTransform(new Matrix(1f, 0f, 0f, 1f, 0f, 0f));
		Matrix transform = text.getTransform();
		transform.rotateAt(270.0f, size.copy());
		((TaskPanelView)getItemList().get(0)).addEntry(text);
	}

	private void addHeaderTable()
	{
		ShapeCanvas rowPainter = new ShapeCanvas(getRenderer());
		rowPainter.setOptions(createHeaderStyle3());
		// Draws a header table at the top of the left column with one 170-wide column and no rows.
		TableRenderer headerTable = new TableRenderer(getItemList(), 0, rowPainter, new Point(20f, 50f));
		headerTable.getColumns().addItem(new FormattedViewColumn(StringDecoder.decode(new byte[]{}), 170, null));
		headerTable.render();
	}

	@Override
	protected void copyItems()
	{
		// Adds the chart first, then the rotated labels, then the table under the chart.
		addMainChart();
		addCharts();
		addSummaryTable();
	}

	private void addMainChart()
	{
		AbstractGridLayout chart = createChart();
		new CellUpdater(getItemList(), 0, chart).apply();
	}

	private void addStatisticsTable()
	{
		// Label block passed to the row painter as its border style, with its text set again after
		// construction.
		LabelBlock option = new LabelBlock(StringDecoder.decode(new byte[]{}));
		option.setText(StringDecoder.decode(new byte[]{}));
		ShapeCanvas rowPainter = new ShapeCanvas(getRenderer());
		rowPainter.setBorderStyle(option);
		rowPainter.setOptions(createTableStyle());
		// Percentile table at (20, 200), below the risk table, which starts at (20, 80).
		TableRenderer table = new TableRenderer(getItemList(), 0, rowPainter, new Point(20f, 200f));
		table.setColumns(createHistogramColumns());
		table.setRows(createPercentileRows());
		table.render();
	}

	private void addRiskTable()
	{
		ShapeCanvas rowPainter = new ShapeCanvas(getRenderer());
		rowPainter.setOptions(createFooterStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, rowPainter, new Point(20f, 80f));
		table.setColumns(createRiskColumns());
		table.setRows(createSummaryItems());
		table.render();
	}

	/**
	 * Draws the three left-column tables from top to bottom: header at y 50, risk summary at y 80,
	 * percentiles at y 200.
	 */
	@Override
	protected void configure()
	{
		addHeaderTable();
		addRiskTable();
		addStatisticsTable();
	}

	private AbstractGridLayout createChart()
	{
		// The chart takes a 600 by 400 area whose top-left corner is (230, 100).
		ChartItemLabel chart = new ChartItemLabel(getRenderer(),
			new RectangleF(230f, 100f, 600f, 400f));
		chart.setStyle(createTitleLabel());
		chart.setTitle(createIterationsLabel());
		configureChart(chart);
		return chart;
	}

	/**
	 * Sets the axis to 0..maxCount, lets computeNiceRange round it, and then trims one step if too
	 * much headroom remains. Example: maxCount 37, rounded to 0..50 with ratio 10, gives a gap of
	 * 13, which is over 10, so the maximum becomes 40. If it rounds to 0..40 instead, the gap of 3
	 * leaves the range unchanged.
	 */
	private void fixAxisRange(ScaleLabelAxis axis)
	{
		axis.setRange(new Range<Double>(Double.valueOf(0d), Double.valueOf((double)this.maxCount)));
		axis.computeNiceRange();
		// drop a whole empty step left above the tallest bar
		if ((Double)axis.getRange().getMax() - this.maxCount > axis.getRatio())
		{
			axis.setRange(new Range<Double>(axis.getRange().getMin(),
				Double.valueOf(((Double)axis.getRange().getMax()).doubleValue() - axis.getRatio())));
		}
	}

	private GridStyleSettings createHeaderStyle3()
	{
		TextStyle headerStyle = new TextStyle();
		headerStyle.setColorValue(Color.headerText());
		headerStyle.setSizeInPoints(15f);
		headerStyle.setFontStyle(3);
		GridStyleSettings styleSettings = new GridStyleSettings();
		styleSettings.setVisible(false);
		styleSettings.setLineColor(Colors.GRID_COLOR);
		styleSettings.setHeaderStyle(headerStyle);
		return styleSettings;
	}

	private GridStyle createTitleLabel()
	{
		TextStyle headerStyle = new TextStyle();
		headerStyle.setSizeInPoints(15f);
		headerStyle.setFontStyle(1);
		headerStyle.setColorValue(Color.getTitleColor());
		GridStyle styleSettings = new GridStyle();
		styleSettings.setHeaderTextStyle(headerStyle);
		styleSettings.setShowHeader(true);
		styleSettings.setHighlighted(true);
		return styleSettings;
	}

	private DiagramShape createIterationsLabel()
	{
		DiagramShape text = new DiagramShape(StringDecoder.decode(new byte[]{}));
		text.setLabel(StringUtil.format(
			StringDecoder.decode(new byte[]{}),
			new Object[]{Integer.valueOf(this.analysisResult.getSettings()
				.getIterationsCount()), this.formatTaskValue(this.analysisResult.getSettings()
				.getDistributionSettings().copy())}));
		return text;
	}

	/**
	 * Counts statistic entries whose getDate() equals the given day by scanning the whole
	 * collection. Building every bar therefore costs the number of days times the number of
	 * samples.
	 */
	private int countMatching(DateTimeValue date)
	{
		int count = 0;
		Iterator iterator = this.statistics.getStatistics().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (DateTimeValue.areEqual(((DateTimeValue)iterator.next()).getDate(), date))
				{
					count++;
				}
			}
		}
		finally
		{
			// Disposes the iterator in finally, even if the scan throws, whenever it is a
			// ClosableIterator.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return count;
	}

	/**
	 * Builds the cumulative line from taskCounts in ascending date order. Its x values start at 1,
	 * like the bars, so each point sits over its day's bar.
	 */
	private ChartSeriesBase createCumulativeSeries()
	{
		Gridline gridLine = new Gridline();
		gridLine.setColorValue(Color.gridline());
		gridLine.setInterval(1f);
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setLabel(StringDecoder.decode(new byte[]{}));
		series.setGridline(gridLine);
		series.setArrowType(1);
		series.setArrowEnabled(true);
		int x = 0;
		double y = 0.0d;
		// running total of the per-day shares, scaled to the tallest bar
		Iterator iterator = this.taskCounts.getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				DateTimeValue date = (DateTimeValue)iterator.next();
				int cnt = this.taskCounts.get_Item(date.copy()).intValue();
				// The casts to double keep fractional shares. Example: 200 samples, maxCount 30,
				// first day count 10 gives y = 10/200*30 = 1.5. When every sample lies in the
				// range, the last point reaches maxCount, the top of the bar scale, which lines up
				// with 100 on the secondary 0..100 axis.
				y += (double)cnt / (double)this.statistics.getStatistics().size() * (double)this.maxCount;
				series.getItems().addItem(new PairedValue(++x, y));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return series;
	}

	private String formatTaskValue(DateTimeValue date)
	{
		// Formats dates with format index 0. The iterations label, the percentile column and the
		// summary rows all format dates this way.
		return TaskDateFormatter.formatDateByIndex(date.copy(), 0);
	}

	/**
	 * Draws one bar for every calendar day from the date part of the range minimum to that of the
	 * maximum, inclusive. Example: a minimum on Monday afternoon and a maximum on Wednesday
	 * morning give three bars at x 1, 2 and 3.
	 */
	private ChartSeriesBase createPercentileSeries(Range<DateTimeValue> range, ScaleLabelAxis axis)
	{
		ChartSeriesBase series = new BarRenderer();
		series.getBarStyle().setBarColorData(Color.getAccent());
		series.setLabel(StringDecoder.decode(new byte[]{}));
		int ax = 0;
		DateTimeValue date = range.getMin().getDate().copy();
		// one bar per day from the first to the last day of the range
		while (DateTimeValue.lessOrEqual(date, range.getMax().getDate()))
		{
			int cnt = this.countMatching(date.copy());
			if (this.maxCount < cnt)
			{
				this.maxCount = cnt;
			}
			series.getItems().addItem(new PairedValue(++ax, cnt));
			this.taskCounts.addItem(date.copy(), Integer.valueOf(cnt));
			// Stores the next day back into date. Without this step the loop condition never
			// changes.
			date.addDays(1d).copyTo(date);
		}
		// Runs only after the loop, because maxCount is final only once every day has been
		// counted.
		this.fixAxisRange(axis);
		return series;
	}

	private TextStyle createDefaultStyle()
	{
		TextStyle textStyle = new TextStyle();
		textStyle.setSizeInPoints(10f);
		return textStyle;
	}

	private ItemList<ViewColumn> createHistogramColumns()
	{
		// Two columns: a 70-wide index column and a 100-wide column with the formatted percentile
		// date.
		ItemList<ViewColumn> list = new ItemList<ViewColumn>(2);
		FormattedViewColumn indexCol = new FormattedViewColumn(
			StringDecoder.decode(new byte[]{}),
			70,
			new TimedValueFormatter()
			{
				@Override
				public String format(TimedValue value)
				{
					return StringUtil.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Integer.valueOf(value.getIndex())});
				}
			});
		FormattedViewColumn column = new FormattedViewColumn(
			StringDecoder.decode(new byte[]{}),
			100,
			new TimedValueFormatter()
			{
				@Override
				public String format(TimedValue value)
				{
					return formatTaskValue(value.getTime().copy());
				}
			});
		list.addItem(indexCol);
		list.addItem(column);
		return list;
	}

	private GridStyleSettings createTableStyle()
	{
		TextStyle rowStyle = new TextStyle();
		rowStyle.setColorValue(Color.getAccent());
		TextStyle headerStyle = new TextStyle();
		headerStyle.setColorValue(Color.getAccent());
		GridStyleSettings styleSettings = new GridStyleSettings();
		styleSettings.setFooterStyle(rowStyle);
		styleSettings.setVisible(false);
		styleSettings.setHeaderStyle(headerStyle);
		styleSettings.setLineColor(Colors.AXIS_COLOR);
		styleSettings.setSecondaryColor(Colors.TEXT);
		styleSettings.setPrimaryColor(Colors.borderColor);
		return styleSettings;
	}

	private ItemList<Object> createPercentileRows()
	{
		// Rows for percentiles 1, then 5 to 95 in steps of 5, then 99: 1 + 19 + 1 = 21 rows.
		ItemList<Object> rows = new ItemList<Object>();
		rows.addItem(
			new TimedValue(1, this.statistics.percentileRaw(1).copy()));
		for (int i = 5; i <= 95; i += 5)
		{
			rows.addItem(new TimedValue(i, this.statistics.percentileRaw(i).copy()));
		}

		rows.addItem(
			new TimedValue(99, this.statistics.percentileRaw(99).copy()));
		return rows;
	}

	// Area of the secondary axis at the right edge of the chart.
	private RectangleF computeChartBounds(ChartItemLabel chart)
	{
		// Refreshes the layout first, so the sizes and positions read below reflect the chart's
		// current state.
		chart.refreshLayout();
		RectangleF size = chart.sumItemHeights().copy();
		float w = size.getWidth();
		float h = size.getHeight();
		// Screen y of a point at maxCount, the top of the tallest bar.
		float barBase = chart.computePosition(new PairedValue(0, this.maxCount)).getY();
		// Height runs from the top of the tallest bar down to the chart bottom, plus the measured
		// item height. The area then grows by a quarter and moves up by the same amount. Example:
		// bottom 500, item height 20, barBase 150 give h 370 and padding 92.5, so the area spans
		// 462.5 high and starts at y 57.5.
		h = chart.getBounds().getBottom() + h - barBase;
		float padV = h / 4;
		h += padV;
		barBase -= padV;
		// Horizontal inset is 2% of the chart width, measured from the chart's right edge.
		float padH = 0.02f * chart.getBounds().getWidth();
		float right = chart.getBounds().getLeft() + chart.getBounds().getWidth();
		return new RectangleF(right - padH - w, barBase, w, h);
	}

	private ItemList<Object> createSummaryItems()
	{
		// Four rows, in table order: minimum, maximum, expected value, standard deviation. Only
		// the standard deviation row is built by joining a decoded prefix with the raw number
		// rather than by date formatting.
		KeyValuePair<String, String> min = new KeyValuePair<>(
			StringDecoder.decode(new byte[]{}),
			this.formatTaskValue(this.statistics.minimumRaw().copy()));
		KeyValuePair<String, String> max = new KeyValuePair<>(
			StringDecoder.decode(new byte[]{}),
			this.formatTaskValue(this.statistics.maximumRaw().copy()));
		KeyValuePair<String, String> exp = new KeyValuePair<>(
			StringDecoder.decode(new byte[]{}),
			this.formatTaskValue(this.statistics.expectedValueRaw().copy()));
		KeyValuePair<String, String> sd = new KeyValuePair<>(
			StringDecoder.decode(new byte[]{}), StringUtil.concat(new Object[]{
			StringDecoder.decode(new byte[]{}),
			this.statistics.getStandardDeviation()}));
		ItemList<Object> items = new ItemList<Object>(4);
		items.addItem(min);
		items.addItem(max);
		items.addItem(exp);
		items.addItem(sd);
		return items;
	}

	private GridStyleSettings createFooterStyle()
	{
		GridStyleSettings styleSettings = new GridStyleSettings();
		styleSettings.setVisible(false);
		styleSettings.setAutoScale(false);
		styleSettings.setLineColor(Colors.borderColor);
		return styleSettings;
	}

	private ItemList<ViewColumn> createRiskColumns()
	{
		// Key column 70 wide and value column 150 wide, both with empty headers.
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>(2);
		columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 70, new KeyValueFormatter<String, String>()
		{
			@Override
			public String format(KeyValuePair<String, String> value)
			{
				return value.getKey();
			}
		}));
		columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 150, new KeyValueFormatter<String, String>()
		{
			@Override
			public String format(KeyValuePair<String, String> value)
			{
				return value.getValue();
			}
		}));
		return columns;
	}

	@Override
	protected LabelBlock createHeader()
	{
		// Formats the decoded pattern with the root task's name and places the result at (20, 30).
		return new LabelBlock(
			StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{this.rootTask.getStringValue(Tsk.NAME.Clone())}),
			new Point(20f, 30f));
	}

	/**
	 * The steps must run in this order. The bar series is built against the axis returned by
	 * renderCells and sets maxCount. computeChartBounds and the cumulative series both need that
	 * value. The secondary 0..100 axis, with ratio 25, can only be sized once the bars are laid
	 * out.
	 */
	private void configureChart(ChartItemLabel chart)
	{
		Range<DateTimeValue> range = new Range<DateTimeValue>(
			this.statistics.minimumRaw().copy(), this.statistics.maximumRaw().copy());
		chart.setSeries(new SeriesLabelRenderer(range.copy(), 1));
		chart.drawBorder().setNames(this.formatDateRange(range.copy(), StringDecoder.decode(new byte[]{})));
		chart.setLevel(90);
		chart.setAxis(
			new ScaleLabelAxis(
				new Range<Double>(Double.valueOf(0d),
					Double.valueOf((double)this.statistics.getStatistics().size())),
				0));
		chart.getItems().addItem(this.createPercentileSeries(range.copy(), chart.renderCells()));
		chart.setLabel(new ScaleLabelAxis(this.computeChartBounds(chart).copy(),
			new Range<Double>(Double.valueOf(0d), Double.valueOf(100d)), 0));
		chart.getLabel().setRatio(25.0);
		chart.getLabel().setLabel(StringDecoder.decode(new byte[]{}));
		chart.getItems().addItem(createCumulativeSeries());
	}
}
