package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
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

final class RiskItemsChartPage extends ProjectViewBase {
    private final RiskAnalysisResult result;
    private final GenericDictionary<DateTimeValue, Integer> pointCounts = new Dictionary<>();
    private int maxCount;
    private final RiskItemStatistics statistics;
    private final Task rootTask;

    public RiskItemsChartPage(RiskAnalysisResult result, BarRenderer2 model) {
        super(result.getProject(), model);
        this.result = result;
        this.rootTask = result.getProject().getRootTask();
        this.statistics = result.getRiskItems(1).get(this.rootTask);
    }

    private void addTopCaption() {
        Point location = new Point(820.0F, 180.0F);
        TextDrawCommand caption = this.getModel().createText(location.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[]{}), this.createLabelStyle(), 0);
        caption.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        caption.getTransform().rotateAt(90.0F, location.copy());
        ((ViewRowRecorder)this.getItems().get(0)).addCommand(caption);
    }

    private void addLegendTable() {
        TextStyle labelStyle = (new TextStyle()).copyWithFontSize(10.0F, 0);
        labelStyle.setFontColor(Color.legendColor().copy());
        ChartStyles legendStyle = new ChartStyles();
        legendStyle.setMiddleTextStyle(labelStyle);
        GanttRowLayout legendItem = new GanttRowLayout(this.getModel());
        legendItem.setLayoutSettings(legendStyle);
        legendItem.getLayoutSettings().setFillPattern(Color.empty());
        legendItem.getLayoutSettings().setVisible(false);
        legendItem.getLayoutSettings().setShowLabels(false);
        legendItem.getLayoutSettings().setUpperTextStyle(legendItem.getLayoutSettings().getMiddleTextStyle());
        TableLayout legend = new TableLayout(this.getItems(), 0, legendItem, new Point(230.0F, 500.0F));
        legend.getColumns().addItem(new MappedViewColumn<>(null, 470, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getKey();
            }
        }));
        legend.getRows().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[]{}), null));
        legend.getRows().addItem(new KeyValuePair<>(StringDecoder.decode(new byte[]{}), null));
        legend.layout();
    }

    private void addCaptions() {
        this.addSideCaption();
        this.addTopCaption();
    }

    private void addSideCaption() {
        Point location = new Point(230.0F, 400.0F);
        TextDrawCommand caption = this.getModel().createText(location.copy(), new SizeF(10.0F, 50.0F), StringDecoder.decode(new byte[]{}), this.createLabelStyle(), 0);
        caption.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        caption.getTransform().rotateAt(270.0F, location.copy());
        ((ViewRowRecorder)this.getItems().get(0)).addCommand(caption);
    }

    private void addInfoTable() {
        GanttRowLayout infoItem = new GanttRowLayout(this.getModel());
        infoItem.setLayoutSettings(this.createInfoStyle());
        TableLayout info = new TableLayout(this.getItems(), 0, infoItem, new Point(20.0F, 50.0F));
        info.getColumns().addItem(new FormattedViewColumn(StringDecoder.decode(new byte[]{}), 170, null));
        info.layout();
    }

    @Override
    protected void snapshotItems() {
        this.addChart();
        this.addCaptions();
        this.addLegendTable();
    }

    private void addChart() {
        AbstractGridLayout chart = this.createChart();
        (new LabelUpdater(this.getItems(), 0, chart)).apply();
    }

    private void addPercentileTable() {
        TaskBoxStyle scrollState = new TaskBoxStyle(StringDecoder.decode(new byte[]{}));
        scrollState.setTitle(StringDecoder.decode(new byte[]{}));
        GanttRowLayout percentileItem = new GanttRowLayout(this.getModel());
        percentileItem.setScrollState(scrollState);
        percentileItem.setLayoutSettings(this.createDetailStyle());
        TableLayout percentiles = new TableLayout(this.getItems(), 0, percentileItem, new Point(20.0F, 200.0F));
        percentiles.setColumns(this.createPercentileColumns());
        percentiles.setRows(this.createPercentileRows());
        percentiles.layout();
    }

    private void addStatisticsTable() {
        GanttRowLayout statItem = new GanttRowLayout(this.getModel());
        statItem.setLayoutSettings(this.createStatisticsStyle());
        TableLayout stats = new TableLayout(this.getItems(), 0, statItem, new Point(20.0F, 80.0F));
        stats.setColumns(this.createStatisticsColumns());
        stats.setRows(this.createStatisticsRows());
        stats.layout();
    }

    @Override
    protected void setupContent() {
        this.addInfoTable();
        this.addStatisticsTable();
        this.addPercentileTable();
    }

    private AbstractGridLayout createChart() {
        GanttBarShape chart = new GanttBarShape(this.getModel(), new RectangleF(230.0F, 100.0F, 600.0F, 400.0F));
        chart.setFormat(this.createAxisOptions());
        chart.setStyle(this.createRunTitle());
        this.configureChart(chart);
        return chart;
    }

    private void fitAxis(ScaleLabelAxis axis) {
        axis.setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(this.maxCount)));
        axis.computeNiceRange();
        if ((Double)axis.getRange().getMax() - (double)this.maxCount > axis.getInterval()) {
            axis.setRange(new Range<Double>(axis.getRange().getMin(), Double.valueOf(((Double)axis.getRange().getMax()).doubleValue() - axis.getInterval())));
        }

    }

    private ChartStyles createInfoStyle() {
        ChartStyles infoStyle = new ChartStyles();
        infoStyle.setVisible(false);
        infoStyle.setFillPattern(Color.DEFAULT_BACKGROUND);
        infoStyle.setMiddleTextStyle(infoStyle.getMiddleTextStyle().copyWithFontSize(15.0F, 3));
        infoStyle.getMiddleTextStyle().setFontColor(Colors.titleForeground.copy());
        return infoStyle;
    }

    private AxisGridSettings createAxisOptions() {
        AxisGridSettings gridOptions = new AxisGridSettings();
        gridOptions.setValueStyle(gridOptions.getValueStyle().copyWithFontSize(15.0F, 1));
        gridOptions.getValueStyle().setFontColor(Colors.AXIS_COLOR.copy());
        gridOptions.setHidden(true);
        gridOptions.setMinorVisible(true);
        return gridOptions;
    }

    private TaskBoxStyle createRunTitle() {
        TaskBoxStyle chartTitle = new TaskBoxStyle(StringDecoder.decode(new byte[]{}));
        chartTitle.setTitle(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.result.getSettings().getIterationsCount()), this.formatKey(this.result.getSettings().getDate().copy())}));
        return chartTitle;
    }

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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return count;
    }

    private BarRenderer createCumulativeSeries() {
        Gridline gridline = new Gridline();
        gridline.setLineColor(Color.firstSeriesColor().copy());
        gridline.setLineWidth(1.0F);
        GridlineRenderer curve = new GridlineRenderer();
        curve.setName(StringDecoder.decode(new byte[]{}));
        curve.setGridline(gridline);
        curve.setStyle(1);
        curve.setDashed(true);
        int index = 0;
        double cumulativePercentage = 0.0;

        Iterator iterator = this.pointCounts.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                DateTimeValue point = (DateTimeValue)iterator.next();
                int count = this.pointCounts.get_Item(point.copy()).intValue();
                cumulativePercentage += (double)count / (double)this.statistics.getStatistics().size() * (double)this.maxCount;
                curve.getItems().addItem(new ScaledValue(++index, cumulativePercentage));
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

    private BarRenderer createFrequencySeries(Range<DateTimeValue> range, ScaleLabelAxis axis) {
        BarRenderer bars = new ChartBarRenderer();
        bars.getBarStyle().setColor(Color.getAccent().copy());
        bars.setName(StringDecoder.decode(new byte[]{}));
        DateTimeValue date = range.getMin().getDate().copy();
        int index = 0;

        // One bar per day between the minimum and the maximum date.
        while (DateTimeValue.lessOrEqual(date, range.getMax().getDate())) {
            int count = this.countMatching(date.copy());
            if (this.maxCount < count) {
                this.maxCount = count;
            }

            bars.getItems().addItem(new ScaledValue(++index, count));
            this.pointCounts.addItem(date.copy(), Integer.valueOf(count));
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
        FormattedViewColumn first = new FormattedViewColumn(StringDecoder.decode(new byte[]{}), 70, new TextFormatter() {
            @Override
            public String toText(TimephasedSnapshot property) {
                return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(property.getPercentile())});
            }
        });
        FormattedViewColumn second = new FormattedViewColumn(StringDecoder.decode(new byte[]{}), 100, new TextFormatter() {
            @Override
            public String toText(TimephasedSnapshot property) {
                return RiskItemsChartPage.this.formatKey(property.getData().copy());
            }
        });
        columns.addItem(first);
        columns.addItem(second);
        return columns;
    }

    private ChartStyles createDetailStyle() {
        TextStyle labelStyle = new TextStyle();
        labelStyle.setFontColor(Color.getAccent().copy());
        TextStyle captionStyle = new TextStyle();
        captionStyle.setFontColor(Color.getAccent().copy());
        ChartStyles detailStyle = new ChartStyles();
        detailStyle.setLabelTextStyle(labelStyle);
        detailStyle.setVisible(false);
        detailStyle.setMiddleTextStyle(captionStyle);
        detailStyle.setFillPattern(Color.DEFAULT_BACKGROUND);
        detailStyle.setSecondaryPattern(Color.GRID_MINOR);
        detailStyle.setPrimaryPattern(Color.empty());
        return detailStyle;
    }

    private ItemList<Object> createPercentileRows() {
        ItemList rows = new ItemList();
        rows.addItem(new TimephasedSnapshot(1, this.statistics.percentileRaw(1).copy()));

        for(int i = 5; i <= 95; i += 5) {
            rows.addItem(new TimephasedSnapshot(i, this.statistics.percentileRaw(i).copy()));
        }

        rows.addItem(new TimephasedSnapshot(99, this.statistics.percentileRaw(99).copy()));
        return rows;
    }

    private RectangleF computePlotArea(GanttBarShape chart) {
        chart.relayout();
        RectangleF rect = chart.totalWeight().copy();
        float rw = rect.getWidth();
        float rh = rect.getHeight();
        float maxY = chart.resolvePoint(new ScaledValue(0, this.maxCount)).getY();
        float top = chart.getBounds().getTop();
        rh = rh + top - maxY;
        float adj = rh / 4.0F;
        rh += adj;
        maxY -= adj;
        float padding = 0.02F * chart.getBounds().getWidth();
        float right = chart.getBounds().getLeft() + chart.getBounds().getWidth();
        return new RectangleF(right - padding - rw, maxY, rw, rh);
    }

    private ItemList<Object> createStatisticsRows() {
        KeyValuePair<String, String> minimumRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.getMinimumDate().copy()));
        KeyValuePair<String, String> maximumRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.getMaximumDate().copy()));
        KeyValuePair<String, String> meanRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), this.formatKey(this.statistics.getMeanDate().copy()));
        KeyValuePair<String, String> standardRow = new KeyValuePair<>(StringDecoder.decode(new byte[]{}), StringUtil.concat(new Object[]{StringDecoder.decode(new byte[]{}), this.statistics.getStandardDeviation()}));
        ItemList rows = new ItemList(4);
        rows.addItem(minimumRow);
        rows.addItem(maximumRow);
        rows.addItem(meanRow);
        rows.addItem(standardRow);
        return rows;
    }

    private ChartStyles createStatisticsStyle() {
        ChartStyles statsStyle = new ChartStyles();
        statsStyle.setVisible(false);
        statsStyle.setShowLabels(false);
        statsStyle.setFillPattern(Color.empty());
        return statsStyle;
    }

    private ItemList<ViewColumn> createStatisticsColumns() {
        ItemList columns = new ItemList(2);
        columns.addItem(new MappedViewColumn<>(StringUtil.EMPTY, 70, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getKey();
            }
        }));
        columns.addItem(new MappedViewColumn<>(StringUtil.EMPTY, 150, new KeyValueFormatter<String, String>() {
            @Override
            public String format(KeyValuePair<String, String> pair) {
                return pair.getValue();
            }
        }));
        return columns;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.rootTask.get(Tsk.NAME.Clone())}), new Point(20.0F, 30.0F));
    }

    private void configureChart(GanttBarShape chart) {
        Range<DateTimeValue> range = new Range<>(this.statistics.getMinimumDate().copy(), this.statistics.getMaximumDate().copy());
        chart.setTimeline(new TimelineLabelRenderer(range.copy(), 1));
        chart.drawBorder().setLabels(this.createAxisLabels(range.copy(), StringDecoder.decode(new byte[]{})));
        chart.setOrdinal(90);
        chart.setValueAxis(new ScaleLabelAxis(new Range<Double>(Double.valueOf(0.0), Double.valueOf(this.statistics.getStatistics().size())), 0));
        chart.getItems().addItem(this.createFrequencySeries(range.copy(), chart.renderSeries()));
        chart.setOwner(new ScaleLabelAxis(this.computePlotArea(chart).copy(), new Range<Double>(Double.valueOf(0.0), Double.valueOf(100.0)), 0));
        chart.getOwner2().setStep(25.0);
        chart.getOwner2().setCaption(StringDecoder.decode(new byte[]{}));
        chart.getItems().addItem(this.createCumulativeSeries());
    }
}
