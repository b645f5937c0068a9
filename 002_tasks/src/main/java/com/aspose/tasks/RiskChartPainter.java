/*
 * Draws a risk-analysis report for a project's root task. The chart counts how many samples fall
 * on each day between the statistics' minimum and maximum, and a cumulative line runs over a 0–100
 * secondary axis. Rotated captions, a legend and text tables of percentiles and summary values
 * surround it. The base class drives drawing through copyItems() for the chart area and
 * buildBody() for the tables. Building the bar series fills the shared maxCount and pointCounts,
 * and the secondary axis bounds and cumulative line read them afterwards, so configureChart's step
 * order must be kept.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class RiskChartPainter extends ProjectReportView2 {
	private final RiskAnalysisResult analysis;

	/**
	 * Holds per-day sample counts, filled by createCumulativeSeries in day order and read by
	 * createGridSeries to build the running total.
	 */
	private final GenericDictionary<DateTimeValue, java.lang.Integer> pointCounts = new Dictionary<DateTimeValue, java.lang.Integer>();

	/**
	 * Largest per-day count seen; it starts at 0 and sets the top of the bar axis, the scale of
	 * the cumulative line and the secondary axis rectangle.
	 */
	private int maxCount;

	private final RiskItemStatistics statistics;

	private final Task rootTask;

	/**
	 * Statistics come from getRiskItems(1) keyed by the root task, and everything drawn later
	 * reads this one entry.
	 */
	public RiskChartPainter(RiskAnalysisResult result, BarRenderer2 renderer) {
		super(result.getProject(), renderer);
		this.analysis = result;
		this.rootTask = result.getProject().getRootTask();
		this.statistics = result.getRiskItems(1).get(this.rootTask);
	}

	private void addTitleBox() {
		// Sits at x 820, just inside the chart's right edge at 830 (230 + 600), and is attached to
		// the first item in getItems(), so that list must already hold an item.
		com.aspose.tasks.private_.drawing.Point position = new com.aspose.tasks.private_.drawing.Point(820.0F, 180.0F);
		TextDrawCommand frame = this.getHost().createText(position.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[] {}), this.createTextStyle(), 0);
		// Setting an identity matrix first makes the final transform exactly a rotation about
		// position.
		frame.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
		// caption runs vertically beside the chart
		frame.getTransform().rotateAt((float) 90, position.copy());
		((AbstractDrawable) this.getItems().get(0)).addChild(frame);
	}

	private void addLegendBox() {
		TextStyle style = (new TextStyle()).copyWithFontSize(10.0F, 0);
		style.setColorValue(Color.legendColor());
		ChartGridFormat format = new ChartGridFormat();
		format.setValueStyle(style);
		TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
		painter.setOptions(format);
		painter.getOptions().setBorderColor(Colors.borderColor);
		painter.getOptions().setVisible(false);
		painter.getOptions().setEnabled(false);
		painter.getOptions().setAxisStyle(painter.getOptions().getValueStyle());
		// A single 470-wide column at (230, 500), just below the chart's bottom edge, shows only
		// each row's key; both rows carry null values.
		GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new com.aspose.tasks.private_.drawing.Point(230.0F, 500.0F));
		layout.getColumns().addItem(new KeyValueViewColumn<>(null, 470, new KeyValueFormatter<java.lang.String, java.lang.String>() {
			@Override
			public java.lang.String format(KeyValuePair<java.lang.String, java.lang.String> entry) {
				return entry.getKey();
			}
		}));
		layout.getRowValues().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[] {}), null));
		layout.getRowValues().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[] {}), null));
		layout.layout();
	}

	private void addColumnBoxes() {
		this.addTopBox();
		this.addTitleBox();
	}

	private void addTopBox() {
		com.aspose.tasks.private_.drawing.Point position = new com.aspose.tasks.private_.drawing.Point(230.0F, 400.0F);
		TextDrawCommand frame = this.getHost().createText(position.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[] {}), this.createTextStyle(), 0);
		frame.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
		// Rotated 270 degrees about a point on the chart's left edge, so it turns the opposite way
		// from the 90-degree caption on the right.
		frame.getTransform().rotateAt((float) 270, position.copy());
		((AbstractDrawable) this.getItems().get(0)).addChild(frame);
	}

	private void addSummaryBox() {
		TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
		painter.setOptions(this.createGridStyle());
		GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new com.aspose.tasks.private_.drawing.Point(20.0F, 50.0F));
		// A single 170-wide column with no row values set, placed at (20, 50) above the two
		// tables.
		layout.getColumns().addItem(new ViewColumnAdapter(StringDecoder.decode(new byte[] {}), 170, (LabelProvider) null));
		layout.layout();
	}

	@Override
	protected void copyItems() {
		this.addChart();
		this.addColumnBoxes();
		this.addLegendBox();
	}

	private void addChart() {
		AbstractGridLayout chart = this.createChart();
		(new TimelineBarPainter(this.getItems(), 0, chart)).paintBar();
	}

	private void addStatisticsTable() {
		DiagramShape title = new DiagramShape(StringDecoder.decode(new byte[] {}));
		title.setLabel(StringDecoder.decode(new byte[] {}));
		TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
		painter.setLabelFormat(title);
		painter.setOptions(this.createHeaderStyle());
		GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new com.aspose.tasks.private_.drawing.Point(20.0F, 200.0F));
		layout.setColumns(this.createColumnDefinitions());
		layout.setRowValues(this.createRowItems());
		layout.layout();
	}

	private void addDetailTable() {
		TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
		painter.setOptions(this.createNoBorderStyle());
		GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new com.aspose.tasks.private_.drawing.Point(20.0F, 80.0F));
		layout.setColumns(this.createStatsColumns());
		layout.setRowValues(this.createStatsItems());
		layout.layout();
	}

	@Override
	protected void buildBody() {
		this.addSummaryBox();
		this.addDetailTable();
		this.addStatisticsTable();
	}

	private AbstractGridLayout createChart() {
		// The chart covers 600 × 400 from (230, 100), and the caption and legend coordinates in
		// this class are tied to that rectangle.
		GanttBarItem chart = new GanttBarItem(this.getHost(), new RectangleF(230.0F, 100.0F, 600.0F, 400.0F));
		chart.setStyle(this.createGridSettings());
		chart.setTitle(this.createTitleText());
		this.configureChart(chart);
		return chart;
	}

	private void fillSeries(ScaleLabelAxis axis) {
		// Example: maxCount 37 with a rounded range of 0 to 50 and a ratio of 10 gives 50 − 37 =
		// 13 > 10, so the top drops to 40, still above every bar.
		axis.setRange(new Range<java.lang.Double>(java.lang.Double.valueOf(0.0), java.lang.Double.valueOf(this.maxCount)));
		axis.computeNiceRange();
		// trim one major unit when the scaled range ends too far above the highest count
		if ((java.lang.Double) axis.getRange().getMax() - (double) this.maxCount > axis.getRatio()) {
			axis.setRange(new Range(axis.getRange().getMin(), ((java.lang.Double) axis.getRange().getMax()).doubleValue() - axis.getRatio()));
		}

	}

	private ChartGridFormat createGridStyle() {
		ChartGridFormat format = new ChartGridFormat();
		format.setVisible(false);
		format.setBorderColor(Colors.GRID_COLOR);
		format.setValueStyle(format.getValueStyle().copyWithFontSize(15.0F, 3));
		format.getValueStyle().setColorValue(Color.headerText().copy());
		return format;
	}

	private GridStyle createGridSettings() {
		GridStyle settings = new GridStyle();
		settings.setHeaderTextStyle(settings.getHeaderTextStyle().copyWithFontSize(15.0F, 1));
		settings.getHeaderTextStyle().setColorValue(Color.getTitleColor().copy());
		settings.setShowHeader(true);
		settings.setHighlighted(true);
		return settings;
	}

	private DiagramShape createTitleText() {
		DiagramShape title = new DiagramShape(StringDecoder.decode(new byte[] {}));
		// The label is formatted from the iteration count and from the distribution setting
		// rendered as a date through formatPoint.
		title.setLabel(StringUtil.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] {this.analysis.getSettings().getIterationsCount(), this.formatPoint(this.analysis.getSettings().getDistributionSettings().copy())}));
		return title;
	}

	private int countPoints(DateTimeValue date) {
		// Compares only the date part of each sample with the given day and scans every sample, so
		// building the bar series costs days × samples comparisons.
		int count = 0;

		Iterator iterator = this.statistics.getStatistics().iterator();
		try {
			while (iterator.hasNext()) {
				if (DateTimeValue.areEqual(((DateTimeValue) iterator.next()).getDate(), date)) {
					++count;
				}
			}
		} finally {
			// Disposal runs in finally and only for a ClosableIterator, so it still happens if
			// reading a sample throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return count;
	}

	private ChartSeriesBase createGridSeries() {
		Gridline gridline = new Gridline();
		gridline.setColorValue(Color.gridline().copy());
		gridline.setInterval(1.0F);
		LinkArrowRenderer series = new LinkArrowRenderer();
		series.setLabel(StringDecoder.decode(new byte[] {}));
		series.setGridline(gridline);
		series.setArrowType(1);
		series.setArrowEnabled(true);
		// Example: with 200 samples, maxCount 40 and day counts 10 then 30, the points are (1, 2)
		// and (2, 8); if the counted days hold every sample, the last point reaches maxCount.
		int index = 0;
		double cumulative = 0.0D;

		Iterator iterator = this.pointCounts.getKeys().iterator();
		try {
			while (iterator.hasNext()) {
				DateTimeValue date = (DateTimeValue) iterator.next();
				// running share of all iterations, scaled to the height of the count axis
				cumulative += (double) ((java.lang.Integer) this.pointCounts.get_Item(date.copy())).intValue() / (double) this.statistics.getStatistics().size() * (double) this.maxCount;
				// Points are numbered from 1 in key iteration order, which lines up with the bar
				// indices only if pointCounts returns keys in insertion order.
				series.getItems().addItem(new PairedValue(++index, cumulative));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return series;
	}

	private java.lang.String formatPoint(DateTimeValue date) {
		return ProjectDateFormatter.formatWithDefaults(date.copy(), 0);
	}

	private ChartSeriesBase createCumulativeSeries(Range<DateTimeValue> range, ScaleLabelAxis axis) {
		// Adds one bar per calendar day from the range's minimum date to its maximum date
		// inclusive, numbered from 1; a range inside a single day still yields one bar.
		ChartSeriesBase series = new ChartBarRenderer();
		series.getBarStyle().setBarColorData(Color.getAccent());
		series.setLabel(StringDecoder.decode(new byte[] {}));
		DateTimeValue day = range.getMin().getDate().copy();
		int index = 0;
		// day is advanced in place by copying the next day back into it, and the comparison uses
		// dates only, so the times in the range do not change the number of bars.
		for (; DateTimeValue.lessOrEqual(day, range.getMax().getDate()); day.addDays(1.0D).copyTo(day)) {
			int count = this.countPoints(day.copy());
			if (this.maxCount < count) {
				this.maxCount = count;
			}

			series.getItems().addItem(new PairedValue(++index, count));
			this.pointCounts.addItem(day.copy(), java.lang.Integer.valueOf(count));
		}

		// Runs after the loop because the axis range depends on the final maxCount.
		this.fillSeries(axis);
		return series;
	}

	private TextStyle createTextStyle() {
		return (new TextStyle()).copyWithFontSize(10.0F, 0);
	}

	private ItemList<ViewColumn> createColumnDefinitions() {
		// The percent column (70 wide) shows each row's count, and the date column (100 wide)
		// formats its data value through formatPoint.
		ItemList columns = new ItemList(2);
		ViewColumnAdapter percentColumn = new ViewColumnAdapter(StringDecoder.decode(new byte[] {}), 70, new LabelProvider() {
			@Override
			public java.lang.String getLabel(VersionedState state) {
				return StringUtil.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] {state.getCount()});
			}
		});
		ViewColumnAdapter dateColumn = new ViewColumnAdapter(StringDecoder.decode(new byte[] {}), 100, new LabelProvider() {
			@Override
			public java.lang.String getLabel(VersionedState state) {
				return RiskChartPainter.this.formatPoint(state.getData().copy());
			}
		});
		columns.addItem(percentColumn);
		columns.addItem(dateColumn);
		return columns;
	}

	private ChartGridFormat createHeaderStyle() {
		TextStyle headerStyle = new TextStyle();
		headerStyle.setColorValue(Color.getAccent().copy());
		TextStyle cellStyle = new TextStyle();
		cellStyle.setColorValue(Color.getAccent().copy());
		ChartGridFormat format = new ChartGridFormat();
		format.setTitleStyle(headerStyle);
		format.setVisible(false);
		format.setValueStyle(cellStyle);
		format.setBorderColor(Colors.AXIS_COLOR);
		format.setMinorColor(Colors.TEXT);
		format.setMajorColor(Colors.borderColor);
		return format;
	}

	private ItemList<java.lang.Object> createRowItems() {
		// Produces 21 rows: 1, every multiple of 5 from 5 to 95, then 99, each pairing the percent
		// with that percentile's value.
		ItemList rows = new ItemList();
		rows.addItem(new VersionedState(1, this.statistics.percentileRaw(1).copy()));

		for (int percent = 5; percent <= 95; percent += 5) {
			rows.addItem(new VersionedState(percent, this.statistics.percentileRaw(percent).copy()));
		}

		rows.addItem(new VersionedState(99, this.statistics.percentileRaw(99).copy()));
		return rows;
	}

	private RectangleF setStatusDate(GanttBarItem chart) {
		chart.refreshBounds();
		RectangleF legendBounds = chart.computeBaseline().copy();
		float width = legendBounds.getWidth();
		float height = legendBounds.getHeight();
		float top = chart.computePosition(new PairedValue(0, this.maxCount)).getY();
		// Example: baseline height 300, chart offset y 100 and top 150 give an area of 250; the
		// margin of 62.5 lifts the top to 87.5 and makes the height 312.5.
		float areaHeight = height + chart.getOffset().getY() - top;
		float margin = areaHeight / 4.0F;
		areaHeight += margin;
		top -= margin;
		// With an offset width of 600, the rectangle ends 12 units inside the chart's right edge
		// and is as wide as the baseline box.
		float offset = 0.02F * chart.getOffset().getWidth();
		float left = chart.getOffset().getWidth() + chart.getOffset().getX() - offset - width;
		return new RectangleF(left, top, width, areaHeight);
	}

	private ItemList<java.lang.Object> createStatsItems() {
		// Minimum, maximum and expected value are shown as dates through formatPoint, while the
		// standard deviation is appended as a raw number after a prefix string; the order of
		// addItem calls fixes the table order.
		KeyValuePair minimumEntry = new KeyValuePair(StringDecoder.decode(new byte[] {}), this.formatPoint(this.statistics.minimumRaw().copy()));
		KeyValuePair maximumEntry = new KeyValuePair(StringDecoder.decode(new byte[] {}), this.formatPoint(this.statistics.maximumRaw().copy()));
		KeyValuePair meanEntry = new KeyValuePair(StringDecoder.decode(new byte[] {}), this.formatPoint(this.statistics.expectedValueRaw().copy()));
		KeyValuePair deviationEntry = new KeyValuePair(StringDecoder.decode(new byte[] {}), StringUtil.concat(new java.lang.Object[] {StringDecoder.decode(new byte[] {}), this.statistics.getStandardDeviation()}));
		KeyValuePair minimumRow = minimumEntry;
		KeyValuePair maximumRow = maximumEntry;
		KeyValuePair meanRow = meanEntry;
		KeyValuePair deviationRow = deviationEntry;
		ItemList rows = new ItemList(4);
		rows.addItem(minimumRow);
		rows.addItem(maximumRow);
		rows.addItem(meanRow);
		rows.addItem(deviationRow);
		return rows;
	}

	private ChartGridFormat createNoBorderStyle() {
		ChartGridFormat format = new ChartGridFormat();
		format.setVisible(false);
		format.setEnabled(false);
		format.setBorderColor(Colors.borderColor);
		return format;
	}

	private ItemList<ViewColumn> createStatsColumns() {
		ItemList columns = new ItemList(2);
		// The left column (70 wide) shows each pair's key and the right column (150 wide) its
		// value, matching the pairs from createStatsItems.
		columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 70, new KeyValueFormatter<java.lang.String, java.lang.String>() {
			@Override
			public java.lang.String format(KeyValuePair<java.lang.String, java.lang.String> entry) {
				return entry.getKey();
			}
		}));
		columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 150, new KeyValueFormatter<java.lang.String, java.lang.String>() {
			@Override
			public java.lang.String format(KeyValuePair<java.lang.String, java.lang.String> entry) {
				return entry.getValue();
			}
		}));
		return columns;
	}

	@Override
	protected DiagramShape createSettings() {
		// Header shape at (20, 30), above the summary box, formatted with the root task's name.
		return new DiagramShape(StringUtil.format(StringDecoder.decode(new byte[] {}), new java.lang.Object[] {this.rootTask.get(Tsk.NAME.Clone())}), new com.aspose.tasks.private_.drawing.Point(20.0F, 30.0F));
	}

	private void configureChart(GanttBarItem chart) {
		// The Y axis starts at 0 to the sample count, and createCumulativeSeries then narrows it
		// through fillSeries to fit maxCount.
		Range dateRange = new Range(this.statistics.minimumRaw().copy(), this.statistics.maximumRaw().copy());
		chart.setXAxis(new SeriesLabelRenderer(dateRange.copy(), 1));
		chart.getXAxis().setNames(this.formatDateList(dateRange.copy(), StringDecoder.decode(new byte[] {})));
		chart.setLevel(90);
		chart.setYAxis(new ScaleLabelAxis(new Range<java.lang.Double>(java.lang.Double.valueOf(0.0), java.lang.Double.valueOf(this.statistics.getStatistics().size())), 0));
		chart.getItems().addItem(this.createCumulativeSeries(dateRange.copy(), chart.getYAxis()));
		// percentage axis from 0 to 100 for the cumulative line
		chart.setRow(new ScaleLabelAxis(this.setStatusDate(chart).copy(), new Range<java.lang.Double>(java.lang.Double.valueOf(0.0), java.lang.Double.valueOf(100.0)), 0));
		// A ratio of 25 over the 0–100 range gives four steps.
		chart.getRow().setRatio((double) 25.0F);
		chart.getRow().setLabel(StringDecoder.decode(new byte[] {}));
		// Added last because it reads pointCounts and maxCount, which are filled only once the bar
		// series has been built.
		chart.getItems().addItem(this.createGridSeries());
	}
}
