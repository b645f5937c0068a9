/*
 * Builds a resource report page: a work chart and a percent-complete chart side by side, with a
 * resource table below them. The charts are added in the copyItems override and the table in
 * buildBody. Each series numbers resources 1..n in iteration order, so its bars line up with the
 * category names from buildNames. Each chart's y-axis is scaled from the largest value found
 * across the same resources.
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

class ResourceReportView2 extends ProjectReportView2 {
    public ResourceReportView2(Project proj, BarRenderer2 gridlineRenderer) {
        super(proj, gridlineRenderer);
        // Sets the report's resources to the project's active resources.
        setResources(getActiveResources());
    }
    
    @Override
    protected void copyItems() {
        // The work chart sits at x 20 and the percent chart at x 430, leaving a 10-point gap after
        // the 400-wide work chart.
        addWorkChart();
        addPercentChart();
    }
    
    private void addWorkChart() {
        // The chart spans y 80 to 280, which keeps it above the table placed at y 300.
        BarSeries chart = new BarSeries(getHost(), new RectangleF(20f, 80f, 400f, 200f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setHighlighted(true);
        // The y-axis runs from 0 up to the largest WORK value in hours.
        chart.setYAxis(new ScaleLabelAxis(buildWorkRange().copy(), 0));
        
        // When the computed range reports isDefault, a fixed 0 to 10 range with ratio 5 is used
        // instead of computeNiceRange.
        if (chart.getYAxis().getRange().isDefault()) {
            chart.getYAxis().setRange(new Range<Double>(0d, 10d));
            chart.getYAxis().setRatio(5d);
        } else {
            chart.getYAxis().computeNiceRange();
        }
        
        chart.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        // One named category per resource; the value range 0..n keeps bars at positions 1..n
        // inside the axis.
        chart.setXAxis(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
        chart.getXAxis().setNames(buildNames());
        chart.getXAxis().setValueRange(new Range<Long>(0l, (long) chart.getXAxis().getNames().size()));
        // The actual-and-remaining work series is added before the baseline series.
        chart.getItems().addItem(buildWorkSeries());
        chart.getItems().addItem(buildBaselineSeries());
        new TimelineBarPainter(getItems(), 0, chart).paintBar();
    }
    
    private void addTable() {
        TimelineBarPainter2 table = new TimelineBarPainter2(getHost());
        table.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        table.getLabelFormat().setLabel(StringDecoder.decode(new byte[]{}));
        table.setOptions(createGridBlock());
        // The table is placed at (50, 300), under both charts.
        GridViewLayout layout = new GridViewLayout(getItems(), 0, table, new Point(50f, 300f));
        layout.setColumns(buildColumns());
        // Each active resource becomes one table row; the converter passes the resource through
        // unchanged.
        layout.setRowValues(getActiveResources().convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }
        }));
        layout.layout();
    }
    
    private void addPercentChart() {
        BarSeries chart = new BarSeries(getHost(), new RectangleF(430f, 80f, 400f, 200f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setHighlighted(true);
        chart.setYAxis(new ScaleLabelAxis(buildPercentRange().copy(), 0));
        
        // Same fallback rule as the work chart, with a fixed 0 to 100 range.
        if (chart.getYAxis().getRange().isDefault()) {
            chart.getYAxis().setRange(new Range<Double>(0d, 100d));
            chart.getYAxis().setRatio(5d);
        } else {
            chart.getYAxis().computeNiceRange();
        }
        
        chart.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        chart.setXAxis(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
        chart.getXAxis().setNames(buildNames());
        chart.getXAxis().setValueRange(new Range<Long>(0l, (long) chart.getXAxis().getNames().size()));
        chart.getItems().addItem(buildPercentSeries());
        new TimelineBarPainter(getItems(), 0, chart).paintBar();
    }
    
    @Override
    protected void buildBody() {
        addTable();
    }
    
    /**
     * Plots baseline 0 work in hours per resource; a resource without that baseline plots 0, so
     * positions stay aligned with the names.
     */
    private ChartSeriesBase buildBaselineSeries() {
        LinkArrowRenderer renderer = new LinkArrowRenderer();
        renderer.setArrowEnabled(true);
        renderer.setLabel(StringDecoder.decode(new byte[]{}));
        renderer.getBarStyle().setBarColorData(Color.getBaselineColor().copy());
        
        int i = 0;
        final Iterator it = getResources2().iterator();        
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                Baseline baseline = resource.getBaselines().getByNumber(0);
                double actual = baseline != null ? MathHelper.roundToEven(baseline.getWork().getTimeSpanValue()
                        .getTotalHours()) : 0;
                // Pre-increment gives the first resource x = 1.
                renderer.getItems().addItem(new PairedValue(++i, actual));
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return renderer;
    }
    
    private ChartSeriesBase buildPercentSeries() {
        BarRenderer renderer = new BarRenderer();
        renderer.setLabel(StringDecoder.decode(new byte[]{}));
        
        int i = 0;
        final Iterator it = getResources2().iterator();        
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                // Percent work complete is read as an Integer and plotted unchanged.
                renderer.getItems().addItem(
                        new PairedValue(
                                ++i,
                                ((Integer) resource.getTypedAttribute(Integer.class,
                                        Rsc.PERCENT_WORK_COMPLETE.Clone())).intValue()));
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return renderer;
    }
    
    /**
     * Column widths add up to 410: name 150, start 80, finish 80, remaining work 100.
     */
    private ItemList<ViewColumn> buildColumns() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createNameColumn(150));
        columns.addItem(createStartColumn(80));
        columns.addItem(createFinishColumn(80));
        columns.addItem(createRemainingWorkColumn(100));
        return columns;
    }
    
    private ItemList<String> buildNames() {
        ItemList<String> names = new ItemList<String>();
        final Iterator it = getResources2().iterator();        
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                String name = resource.getTypedAttribute(String.class, Rsc.NAME.Clone());
                // A missing name becomes an empty string, so the list keeps one entry per resource
                // and stays aligned with the series.
                if (name == null) {
                    name = StringUtil.EMPTY;
                }
                names.addItem(name);
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return names;
    }
    
    private Range<Double> buildPercentRange() {
        final Iterator it = getResources2().iterator();        
        // Starting at 0 means negative values never raise the maximum, and an empty resource list
        // gives the range 0..0.
        double maxPercent = 0;
        try {
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                if (((Integer) resource.getTypedAttribute(Integer.class,
                        Rsc.PERCENT_WORK_COMPLETE.Clone())).intValue() > maxPercent) {
                    maxPercent = ((Integer) resource.getTypedAttribute(Integer.class,
                            Rsc.PERCENT_WORK_COMPLETE.Clone())).intValue();
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return new Range<Double>(0d, maxPercent);
    }
    
    private Range<Double> buildWorkRange() {
        final Iterator it = getResources2().iterator();        
        // Largest WORK duration in total hours, starting from 0 in the same way as
        // buildPercentRange.
        double maxWork = 0;
        try {
            while (it.hasNext()) {
                Resource res = (Resource) it.next();
                if (((Duration) res.getTypedAttribute(Duration.class, Rsc.WORK.Clone()))
                        .getTimeSpanValue().getTotalHours() > maxWork) {
                    maxWork = ((Duration) res.getTypedAttribute(Duration.class, Rsc.WORK.Clone()))
                            .getTimeSpanValue().getTotalHours();
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return new Range<Double>(Double.class, 0d, maxWork);
    }
    
    @Override
    protected DiagramShape createSettings() {
        // The settings shape is anchored at (50, 30), above the charts that start at y 80.
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50f, 30f));
    }
    
    private ChartSeriesBase buildWorkSeries() {
        // One series holds two lists: getItems gets actual work and enabled gets remaining work,
        // both at the same x.
        ReportBarSeries renderer = new ReportBarSeries();
        renderer.setLabel(StringDecoder.decode(new byte[]{}));
        renderer.setText(StringDecoder.decode(new byte[]{}));
        // Remaining and actual work take separate colors through the two style holders.
        renderer.barStyleHolder().setBarColorData(Color.getRemainingColor().copy());
        renderer.getBarStyle().setBarColorData(Color.getActualColor().copy());
        
        int i = 0;
        final Iterator it = getResources2().iterator();
        try {            
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                renderer.getItems().addItem(
                        new PairedValue(
                                ++i,
                                MathHelper.roundToEven(((Duration) resource.getTypedAttribute(Duration.class,
                                        Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalHours())));
                // Uses i without incrementing, so the remaining-work point shares the x of the
                // actual-work point just added.
                renderer.enabled().addItem(
                        new PairedValue(
                                i,
                                MathHelper.roundToEven(((Duration) resource.getTypedAttribute(Duration.class,
                                        Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours())));
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
        return renderer;
    }
}
