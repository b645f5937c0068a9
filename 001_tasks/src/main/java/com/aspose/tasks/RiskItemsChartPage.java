/*
 * Builds a report page for a risk analysis of the project's root task. The page has a daily
 * histogram of sampled dates, a cumulative curve, captions, a legend, and info, statistics and
 * percentile tables. The statistics come from result.getRiskItems(1) for the root task.
 * createFrequencySeries fills pointCounts and raises maxCount, and fitAxis, computePlotArea and
 * createCumulativeSeries then read those values. Because of this, configureChart must build the
 * bars before the plot area and the curve.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class RiskItemsChartPage extends ProjectReportView2 {
    private final RiskAnalysisResult result;
    /**
     * Holds the sample count for each day between the minimum and maximum date. It is written only
     * by createFrequencySeries.
     */
    private final GenericDictionary<DateTimeValue, Integer> pointCounts = new Dictionary<>();
    /**
     * Holds the largest daily count. It starts at 0, only grows, and scales both the y axis and
     * the cumulative curve.
     */
    private int maxCount;
    private final RiskItemStatistics statistics;
    private final Task rootTask;

    public RiskItemsChartPage(RiskAnalysisResult result, BarRenderer2 model) {
        super(result.getProject(), model);
        this.result = result;
        this.rootTask = result.getProject().getRootTask();
        // Only the statistics for the root task are kept; the page shows no other tasks.
        this.statistics = result.getRiskItems(1).get(this.rootTask);
    }

    /**
     * Places a caption at (820, 180) and rotates it 90 degrees about that point. The identity
     * matrix is set first so the rotation starts from a clean transform. The caption is attached
     * to element 0 of getItems(), which must already exist.
     */
    private void addTopCaption() {
        Point location = new Point(820.0F, 180.0F);
        TextDrawCommand caption = this.getHost().createText(location.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[]{}), this.createLabelStyle(), 0);
        caption.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        caption.getTransform().rotateAt(90.0F, location.copy());
        ((AbstractDrawable)this.getItems().get(0)).addChild(caption);
    }

    private void addLegendTable() {
        // The legend uses a 10-point font in the legend color, with no border, hidden and disabled
        // options, and an axis style equal to the value style.
        TextStyle labelStyle = (new TextStyle()).copyWithFontSize(10.0F, 0);
        labelStyle.setColorValue(Color.legendColor().copy());
        ChartGridFormat legendStyle = new ChartGridFormat();
        legendStyle.setValueStyle(labelStyle);
        TimelineBarPainter2 legendItem = new TimelineBarPainter2(this.getHost());
        legendItem.setOptions(legendStyle);
        legendItem.getOptions().setBorderColor(Color.empty());
        legendItem.getOptions().setVisible(false);
        legendItem.getOptions().setEnabled(false);
        legendItem.getOptions().setAxisStyle(legendItem.getOptions().getValueStyle());
        GridViewLayout legend = new GridViewLayout(this.getItems(), 0, legendItem, new Point(230.0F, 500.0F));
        // The legend has a single 470-wide column that shows each row's key. The two rows below
        // have null values, so only their keys appear.
        legend.getColumns().addItem(new KeyValueViewColumn<>(null, 470, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getKey();
            }
        }));
        legend.getRowValues().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[]{}), null));
        legend.getRowValues().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[]{}), null));
        legend.layout();
    }

    private void addCaptions() {
        this.addSideCaption();
        this.addTopCaption();
    }

    /**
     * Mirrors addTopCaption: the caption is placed at (230, 400), rotated 270 degrees and attached
     * to element 0.
     */
    private void addSideCaption() {
        Point location = new Point(230.0F, 400.0F);
        TextDrawCommand caption = this.getHost().createText(location.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[]{}), this.createLabelStyle(), 0);
        caption.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        caption.getTransform().rotateAt(270.0F, location.copy());
        ((AbstractDrawable)this.getItems().get(0)).addChild(caption);
    }

    /**
     * The info table at (20, 50) has one 170-wide column, no label provider and no row values.
     */
    private void addInfoTable() {
        TimelineBarPainter2 infoItem = new TimelineBarPainter2(this.getHost());
        infoItem.setOptions(this.createInfoStyle());
        GridViewLayout info = new GridViewLayout(this.getItems(), 0, infoItem, new Point(20.0F, 50.0F));
        info.getColumns().addItem(new ViewColumnAdapter(StringDecoder.decode(new byte[]{}), 170, (LabelProvider) null));
        info.layout();
    }

    @Override
    protected void copyItems() {
        // The chart is added before the captions and the legend, which attach their text to
        // element 0 of the items.
        this.addChart();
        this.addCaptions();
        this.addLegendTable();
    }

    private void addChart() {
        AbstractGridLayout chart = this.createChart();
        (new TimelineBarPainter(this.getItems(), 0, chart)).paintBar();
    }

    private void addPercentileTable() {
        DiagramShape scrollState = new DiagramShape(StringDecoder.decode(new byte[]{}));
        scrollState.setLabel(StringDecoder.decode(new byte[]{}));
        TimelineBarPainter2 percentileItem = new TimelineBarPainter2(this.getHost());
        percentileItem.setLabelFormat(scrollState);
        percentileItem.setOptions(this.createDetailStyle());
        GridViewLayout percentiles = new GridViewLayout(this.getItems(), 0, percentileItem, new Point(20.0F, 200.0F));
        percentiles.setColumns(this.createPercentileColumns());
        percentiles.setRowValues(this.createPercentileRows());
        percentiles.layout();
    }

    private void addStatisticsTable() {
        TimelineBarPainter2 statItem = new TimelineBarPainter2(this.getHost());
        statItem.setOptions(this.createStatisticsStyle());
        GridViewLayout stats = new GridViewLayout(this.getItems(), 0, statItem, new Point(20.0F, 80.0F));
        stats.setColumns(this.createStatisticsColumns());
        stats.setRowValues(this.createStatisticsRows());
        stats.layout();
    }

    @Override
    protected void buildBody() {
        // The three tables stack down the page at y positions 50, 80 and 200.
        this.addInfoTable();
        this.addStatisticsTable();
        this.addPercentileTable();
    }

    private AbstractGridLayout createChart() {
        // The plot box spans 600 by 400 from (230, 100). configureChart then adds the axes and
        // both series.
        GanttBarItem chart = new GanttBarItem(this.getHost(), new RectangleF(230.0F, 100.0F, 600.0F, 400.0F));
        chart.setStyle(this.createAxisOptions());
        chart.setTitle(this.createRunTitle());
        this.configureChart(chart);
        return chart;
    }

    /**
     * Starts the axis at 0 to maxCount, lets computeNiceRange round it, and drops one ratio step
     * if the rounded maximum overshoots by more than a step. For example, with maxCount 37, if the
     * rounded range is 0 to 50 with ratio 10, then 50 - 37 = 13 is more than 10, so the maximum
     * becomes 40.
     */
    private void fitAxis(ScaleLabelAxis axis) {
        axis.setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(this.maxCount)));
        axis.computeNiceRange();
        if ((Double)axis.getRange().getMax() - (double)this.maxCount > axis.getRatio()) {
            axis.setRange(new Range<Double>(axis.getRange().getMin(), Double.valueOf(((Double)axis.getRange().getMax()).doubleValue() - axis.getRatio())));
        }

    }

    private ChartGridFormat createInfoStyle() {
        ChartGridFormat infoStyle = new ChartGridFormat();
        infoStyle.setVisible(false);
        infoStyle.setBorderColor(Color.DEFAULT_BACKGROUND);
        // The info text uses a 15-point font with style code 3 in the title foreground color.
        infoStyle.setValueStyle(infoStyle.getValueStyle().copyWithFontSize(15.0F, 3));
        infoStyle.getValueStyle().setColorValue(Colors.titleForeground.copy());
        return infoStyle;
    }

    private GridStyle createAxisOptions() {
        GridStyle gridOptions = new GridStyle();
        gridOptions.setHeaderTextStyle(gridOptions.getHeaderTextStyle().copyWithFontSize(15.0F, 1));
        gridOptions.getHeaderTextStyle().setColorValue(Colors.AXIS_COLOR.copy());
        gridOptions.setShowHeader(true);
        gridOptions.setHighlighted(true);
        return gridOptions;
    }

    private DiagramShape createRunTitle() {
        DiagramShape chartTitle = new DiagramShape(StringDecoder.decode(new byte[]{}));
        // The title combines the iteration count with the distribution settings value formatted as
        // a date by formatKey.
        chartTitle.setLabel(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.result.getSettings().getIterationsCount()), this.formatKey(this.result.getSettings().getDistributionSettings().copy())}));
        return chartTitle;
    }

    /**
     * Counts the samples whose date part equals the target, by scanning the full sample list. The
     * target must have no time part or nothing matches. Since this runs once per day, filling the
     * histogram costs days times samples.
     */
    private int countMatching(DateTimeValue target) {
        int count = 0;

        Iterator iterator = this.statistics.getStatistics().iterator();
        try {
            while (iterator.hasNext()) {
                DateTimeValue point = (DateTimeValue)iterator.next();
                if (DateTimeValue.areEqual(point.getDate(), target)) {
                    ++count;
                }
            }
        } finally {
            // Closable iterators are disposed even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return count;
    }

    /**
     * Builds a running-total curve over the days in pointCounts. Each day adds count / sampleTotal
     * × maxCount, so the curve shares the bar scale. When the counts sum to the sample total, the
     * last point equals maxCount. For example, with 200 samples and maxCount 40, a day with 50
     * samples adds 10. X positions start at 1, like the bars.
     */
    private ChartSeriesBase createCumulativeSeries() {
        Gridline gridline = new Gridline();
        gridline.setColorValue(Color.firstSeriesColor().copy());
        gridline.setInterval(1.0F);
        LinkArrowRenderer curve = new LinkArrowRenderer();
        curve.setLabel(StringDecoder.decode(new byte[]{}));
        curve.setGridline(gridline);
        curve.setArrowType(1);
        curve.setArrowEnabled(true);
        int index = 0;
        double cumulativePercentage = 0.0;

        Iterator iterator = this.pointCounts.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                DateTimeValue point = (DateTimeValue)iterator.next();
                int count = this.pointCounts.get_Item(point.copy()).intValue();
                cumulativePercentage += (double)count / (double)this.statistics.getStatistics().size() * (double)this.maxCount;
                curve.getItems().addItem(new PairedValue(++index, cumulativePercentage));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return curve;
    }

    private String formatKey(DateTimeValue date) {
        return DateFormatter.formatFieldDefault(date.copy(), 0);
    }

    /**
     * Walks day by day from the minimum date to the maximum date, inclusive. For each day it adds
     * a bar at the next index, records the count in pointCounts and raises maxCount. For example,
     * a range of three days gives bars at indices 1, 2 and 3. The axis is fitted only after the
     * loop, once maxCount is final. Running this twice would add the days again.
     */
    private ChartSeriesBase createFrequencySeries(Range<DateTimeValue> range, ScaleLabelAxis axis) {
        ChartSeriesBase bars = new ChartBarRenderer();
        bars.getBarStyle().setBarColorData(Color.getAccent().copy());
        bars.setLabel(StringDecoder.decode(new byte[]{}));
        DateTimeValue date = range.getMin().getDate().copy();
        int index = 0;

        // One bar per day between the minimum and the maximum date.
        while (DateTimeValue.lessOrEqual(date, range.getMax().getDate())) {
            int count = this.countMatching(date.copy());
            if (this.maxCount < count) {
                this.maxCount = count;
            }

            bars.getItems().addItem(new PairedValue(++index, count));
            this.pointCounts.addItem(date.copy(), Integer.valueOf(count));
            // The date one day later is copied back into the same object, which moves the loop
            // forward.
            date.addDays(1.0).copyTo(date);
        }

        this.fitAxis(axis);
        return bars;
    }

    private TextStyle createLabelStyle() {
        return (new TextStyle()).copyWithFontSize(10.0F, 0);
    }

    private ItemList<ViewColumn> createPercentileColumns() {
        ItemList columns = new ItemList(2);
        // The first column, 70 wide, formats the row's percentile number. The second, 100 wide,
        // formats its date with formatKey.
        ViewColumnAdapter first = new ViewColumnAdapter(StringDecoder.decode(new byte[]{}), 70, new LabelProvider() {
            @Override
            public String getLabel(VersionedState property) {
                return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(property.getCount())});
            }
        });
        ViewColumnAdapter second = new ViewColumnAdapter(StringDecoder.decode(new byte[]{}), 100, new LabelProvider() {
            @Override
            public String getLabel(VersionedState property) {
                return RiskItemsChartPage.this.formatKey(property.getData().copy());
            }
        });
        columns.addItem(first);
        columns.addItem(second);
        return columns;
    }

    private ChartGridFormat createDetailStyle() {
        TextStyle labelStyle = new TextStyle();
        // The title and value text both use the accent color. The border uses the default
        // background, minor lines use the grid-minor color, and the major color is empty.
        labelStyle.setColorValue(Color.getAccent().copy());
        TextStyle captionStyle = new TextStyle();
        captionStyle.setColorValue(Color.getAccent().copy());
        ChartGridFormat detailStyle = new ChartGridFormat();
        detailStyle.setTitleStyle(labelStyle);
        detailStyle.setVisible(false);
        detailStyle.setValueStyle(captionStyle);
        detailStyle.setBorderColor(Color.DEFAULT_BACKGROUND);
        detailStyle.setMinorColor(Color.GRID_MINOR);
        detailStyle.setMajorColor(Color.empty());
        return detailStyle;
    }

    /**
     * Produces 21 rows: the 1st percentile, then every 5th from 5 to 95 (19 rows), then the 99th.
     */
    private ItemList<Object> createPercentileRows() {
        ItemList rows = new ItemList();
        rows.addItem(new VersionedState(1, this.statistics.percentileRaw(1).copy()));

        for(int i = 5; i <= 95; i += 5) {
            rows.addItem(new VersionedState(i, this.statistics.percentileRaw(i).copy()));
        }

        rows.addItem(new VersionedState(99, this.statistics.percentileRaw(99).copy()));
        return rows;
    }

    /**
     * Computes the box for the secondary axis. refreshBounds runs first so the baseline and
     * positions are current, and maxCount must already be set. The height becomes the baseline
     * height plus (offset top minus the y of maxCount). A quarter of that is then added, and the
     * top moves up by the same amount. For example, height 300, top 100 and maxY 140 give 260,
     * then 325 with a top of 75. The box is right-aligned, with padding equal to 2% of the offset
     * width.
     */
    private RectangleF computePlotArea(GanttBarItem chart) {
        chart.refreshBounds();
        RectangleF rect = chart.computeBaseline().copy();
        float rw = rect.getWidth();
        float rh = rect.getHeight();
        float maxY = chart.computePosition(new PairedValue(0, this.maxCount)).getY();
        float top = chart.getOffset().getTop();
        rh = rh + top - maxY;
        float adj = rh / 4.0F;
        rh += adj;
        maxY -= adj;
        float padding = 0.02F * chart.getOffset().getWidth();
        float right = chart.getOffset().getLeft() + chart.getOffset().getWidth();
        return new RectangleF(right - padding - rw, maxY, rw, rh);
    }

    private ItemList<Object> createStatisticsRows() {
        KeyValuePair<String, String> minimumRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.minimumRaw().copy()));
        KeyValuePair<String, String> maximumRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.maximumRaw().copy()));
        KeyValuePair<String, String> meanRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.expectedValueRaw().copy()));
        // The standard deviation is appended to a prefix as raw text and is not formatted as a
        // date like the three rows above.
        KeyValuePair<String, String> standardRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), StringUtil.concat(new Object[]{StringDecoder.decode(new byte[]{}), this.statistics.getStandardDeviation()}));
        // The rows appear in a fixed order: minimum, maximum, mean and standard deviation.
        ItemList rows = new ItemList(4);
        rows.addItem(minimumRow);
        rows.addItem(maximumRow);
        rows.addItem(meanRow);
        rows.addItem(standardRow);
        return rows;
    }

    private ChartGridFormat createStatisticsStyle() {
        ChartGridFormat statsStyle = new ChartGridFormat();
        statsStyle.setVisible(false);
        statsStyle.setEnabled(false);
        statsStyle.setBorderColor(Color.empty());
        return statsStyle;
    }

    private ItemList<ViewColumn> createStatisticsColumns() {
        ItemList columns = new ItemList(2);
        // The key column is 70 wide and the value column is 150 wide; both headers are empty.
        columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 70, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getKey();
            }
        }));
        columns.addItem(new KeyValueViewColumn<>(StringUtil.EMPTY, 150, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getValue();
            }
        }));
        return columns;
    }

    @Override
    protected DiagramShape createSettings() {
        // The page heading is formatted with the root task's name and placed at (20, 30).
        return new DiagramShape(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.rootTask.get(Tsk.NAME.Clone())}), new Point(20.0F, 30.0F));
    }

    /**
     * Sets the x axis over the minimum and maximum sample dates. The y axis starts at 0 to the
     * sample count, and createFrequencySeries then narrows it through fitAxis. The 0-to-100
     * secondary axis uses steps of 25 in the box from computePlotArea. That box needs maxCount, so
     * the bars must come first. The cumulative curve comes last because it reads pointCounts.
     */
    private void configureChart(GanttBarItem chart) {
        Range<DateTimeValue> range = new Range<>(this.statistics.minimumRaw().copy(), this.statistics.maximumRaw().copy());
        chart.setXAxis(new SeriesLabelRenderer(range.copy(), 1));
        chart.getXAxis().setNames(this.formatDateList(range.copy(), StringDecoder.decode(new byte[]{})));
        chart.setLevel(90);
        chart.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.valueOf(0.0), Double.valueOf(this.statistics.getStatistics().size())), 0));
        chart.getItems().addItem(this.createFrequencySeries(range.copy(), chart.getYAxis()));
        chart.setRow(new ScaleLabelAxis(this.computePlotArea(chart).copy(), new Range<Double>(Double.valueOf(0.0), Double.valueOf(100.0)), 0));
        chart.getRow().setRatio(25.0);
        chart.getRow().setLabel(StringDecoder.decode(new byte[]{}));
        chart.getItems().addItem(this.createCumulativeSeries());
    }
}
