/*
 * Lays out a resource report page made of two bar charts side by side and a resource table beneath
 * them. copyItems builds the work chart and the percent-complete chart, and buildBody builds the
 * table. Each series, name list and maximum is computed by its own pass over v(), and each pass
 * disposes its iterator in a finally block when it is a ClosableIterator. Chart points use the
 * 1-based position of each resource as their x value, which lines them up with the category names
 * gathered in the same order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceChartPage extends ProjectReportView2 {
    public ResourceChartPage(Project project, BarRenderer2 model) {
        super(project, model);
        // The active resources are stored during construction, and the helpers later read
        // resources back through v().
        setResources(getActiveResources());
    }

    @Override
    protected void copyItems() {
        buildWorkChart();
        buildPercentChart();
    }

    private void buildWorkChart() {
        // The chart occupies x 20 to 420; the percent chart starts at x 430, leaving a 10-unit gap
        // between them.
        BarSeries gridRenderer = new BarSeries(getHost(), new RectangleF(20f, 80f, 400f, 200f));
        gridRenderer.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        gridRenderer.getTitle().setName(StringDecoder.decode(new byte[]{}));
        gridRenderer.getStyle().setHighlighted(true);
        // The y range starts as 0 up to the largest work hours found among the resources.
        gridRenderer.setYAxis(new ScaleLabelAxis(maxWorkRange().copy(), 0));

        // fall back to a fixed scale when no work values define the range
        if (gridRenderer.getYAxis().getRange().isDefault()) {
            gridRenderer.getYAxis().setRange(new Range<Double>(0.0, 10.0));
            gridRenderer.getYAxis().setRatio(5.0);
        } else {
            // A range taken from real values is adjusted by computeNiceRange instead of being
            // replaced.
            gridRenderer.getYAxis().computeNiceRange();
        }

        gridRenderer.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        // The x axis starts from a default range and then receives the names; its value range is 0
        // to the name count, so 3 resources give 0..3 with bars at 1, 2 and 3.
        gridRenderer.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        gridRenderer.getXAxis().setNames(resourceNames());
        gridRenderer.getXAxis().setValueRange(
                new Range<Long>(0L, Long.valueOf(gridRenderer.getXAxis().getNames().size())));
        // Actual work is added before baseline work, so the series keep that order in the chart.
        gridRenderer.getItems().addItem(actualWorkSeries());
        gridRenderer.getItems().addItem(baselineWorkSeries());
        // paintBar is called only after the axes and series are complete, and hands the configured
        // chart to the page's items.
        new TimelineBarPainter(getItems(), 0, gridRenderer).paintBar();
    }

    private void buildResourceTable() {
        TimelineBarPainter2 table = new TimelineBarPainter2(getHost());
        table.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        table.getLabelFormat().setLabel(StringDecoder.decode(new byte[]{}));
        table.setOptions(createGridBlock());
        // The table is anchored at y 300, below the charts, which end at y 280 (80 plus a height
        // of 200).
        GridViewLayout renderer = new GridViewLayout(getItems(), 0, table, new Point(50f, 300f));
        renderer.setColumns(tableColumns());
        // The converter returns each resource unchanged; it only widens the list element type to
        // Object for the row values.
        renderer.setRowValues(getActiveResources().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }
        }));
        // layout runs after the columns and rows are set.
        renderer.layout();
    }

    private void buildPercentChart() {
        BarSeries gridRenderer = new BarSeries(getHost(), new RectangleF(430f, 80f, 400f, 200f));
        gridRenderer.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        gridRenderer.getTitle().setName(StringDecoder.decode(new byte[]{}));
        gridRenderer.getStyle().setHighlighted(true);
        // The y range starts as 0 up to the highest percent work complete.
        gridRenderer.setYAxis(new ScaleLabelAxis(maxPercentComplete().copy(), 0));

        // fall back to a fixed percent scale when no values define the range
        if (gridRenderer.getYAxis().getRange().isDefault()) {
            // Without values the scale runs from 0 to 100 percent, matching the percent data
            // instead of the 10-hour work fallback.
            gridRenderer.getYAxis().setRange(new Range<Double>(0.0, 100.0));
            gridRenderer.getYAxis().setRatio(5.0);
        } else {
            gridRenderer.getYAxis().computeNiceRange();
        }

        gridRenderer.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        gridRenderer.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        gridRenderer.getXAxis().setNames(resourceNames());
        gridRenderer.getXAxis().setValueRange(
                new Range<Long>(0L, Long.valueOf(gridRenderer.getXAxis().getNames().size())));
        gridRenderer.getItems().addItem(percentCompleteSeries());
        new TimelineBarPainter(getItems(), 0, gridRenderer).paintBar();
    }

    @Override
    protected void buildBody() {
        // Only the table is built here; the charts come from copyItems.
        buildResourceTable();
    }

    private ChartSeriesBase baselineWorkSeries() {
        LinkArrowRenderer line = new LinkArrowRenderer();
        line.setArrowEnabled(true);
        line.setLabel(StringDecoder.decode(new byte[]{}));
        line.getBarStyle().setBarColorData(Color.getBaselineColor().copy());
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                // Uses baseline number 0 only; a resource without it still gets a point with work
                // 0, so its position stays aligned with its name.
                Baseline b = r.getBaselines().getByNumber(0);
                double work = 0;
                if (b != null) {
                    work = MathHelper.roundToEven(b.getWork().getTimeSpanValue().getTotalHours());
                }

                // The x value is the 1-based position of the resource in v(), as in every other
                // series.
                line.getItems().addItem(new PairedValue(k + 1, work));
                k++;
            }
        } finally {
            // Disposal sits in finally so the iterator is released even if reading a resource
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return line;
    }

    private ChartSeriesBase percentCompleteSeries() {
        BarRenderer barRenderer = new BarRenderer();
        barRenderer.setLabel(StringDecoder.decode(new byte[]{}));
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                // Percent work complete is read as an Integer and stored as its int value for the
                // resource's position.
                barRenderer.getItems().addItem(new PairedValue(k + 1, r.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue()));
                k++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return barRenderer;
    }

    private ItemList<ViewColumn> tableColumns() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        // Column widths add up to 410 (150 + 80 + 80 + 100).
        columns.addItem(createNameColumn(150));
        columns.addItem(createStartColumn(80));
        columns.addItem(createFinishColumn(80));
        columns.addItem(createRemainingWorkColumn(100));
        return columns;
    }

    private ItemList<String> resourceNames() {
        ItemList<String> names = new ItemList<String>();
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                String name = r.getTypedAttribute(String.class, Rsc.NAME.Clone());
                // A missing name becomes the empty string, so the name list has exactly one entry
                // per resource and stays aligned with the series points.
                if (name == null) {
                    name = StringUtil.EMPTY;
                }

                names.addItem(name);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return names;
    }

    private Range<Double> maxPercentComplete() {
        // The maximum starts at 0, so the range never has a negative upper bound, and with no
        // resources it is 0 to 0.
        double m = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                // The attribute is read twice: once to compare it and once to store it.
                if (r.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()) > m) {
                    m = r.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new Range<Double>(0.0, m);
    }

    private Range<Double> maxWorkRange() {
        double m = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                // Work is compared in total hours, the same unit the work series plots.
                if (r.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours() > m) {
                    m = r.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Unlike maxPercentComplete, this range is created through the constructor that also takes
        // Double.class.
        return new Range<Double>(Double.class, 0.0, m);
    }

    @Override
    protected DiagramShape createSettings() {
        // Settings are placed at (50, 30), above the charts, which start at y 80.
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50f, 30f));
    }

    private ChartSeriesBase actualWorkSeries() {
        ReportBarSeries barRenderer = new ReportBarSeries();
        barRenderer.setLabel(StringDecoder.decode(new byte[]{}));
        barRenderer.setText(StringDecoder.decode(new byte[]{}));
        barRenderer.getBarStyle().setBarColorData(Color.getBarColor().copy());
        // Bar color goes to the bar style, and the remaining color goes to the holder used for the
        // second list.
        barRenderer.barStyleHolder().setBarColorData(Color.getRemainingColor().copy());
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                barRenderer.getItems().addItem(new PairedValue(k + 1, MathHelper.roundToEven(r.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours())));
                // Remaining work goes into enabled() at the same x position as the actual work in
                // getItems(), pairing the two values per resource.
                barRenderer.enabled().addItem(
                        new PairedValue(k + 1, MathHelper.roundToEven(r.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalHours())));
                k++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return barRenderer;
    }

    /**
     * Sole source of resources for every helper; each caller asks it for a new iterator and makes
     * its own pass.
     */
    private Iterable<?> v() {
        return getResources2();
    }
}
