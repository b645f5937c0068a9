/*
 * Builds a resource report page. copyItems draws a bar chart of each resource's actual and
 * remaining cost beside its baseline cost. buildBody lays out a table of name, actual work, actual
 * cost and calendar columns below the chart. The chart series, the axis names and the table rows
 * all walk getResources2 in the same order, so positions line up.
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

class ResourceGraphsView extends ProjectReportView2 {

    public ResourceGraphsView(Project project, BarRenderer2 model) {
        super(project, model);
        setResources(getActiveResources());
        // The currency pattern kept as the title is read back in buildCostChart as the y-axis
        // label.
        setTitle(project.getCurrencyPattern());
    }

    @Override
    protected void copyItems() {
        buildCostChart();
    }

    private void buildColumnsView() {
        TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
        layout.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        layout.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
        layout.setOptions(createGridBlock());
        // The table starts at y = 320, below the chart, whose rectangle spans y = 100 to 300.
        GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(50.0F, 320.0F));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createNameColumn(150));

        table.getColumns().addItem(createActualWorkColumn(100));
        table.getColumns().addItem(createActualCostColumn(100));
        table.getColumns().addItem(createResourceCalendarColumn(100));
        // The identity converter only changes the list's element type from Resource to Object for
        // setRowValues.
        table.setRowValues(getResources2().convertAll(new Converter<Resource, Object>() {

            @Override
            public Object convert(Resource source) {
                return source;
            }
        }));
        table.layout();
    }

    private void buildCostChart() {
        BarSeries grid = new BarSeries(getHost(), new RectangleF(50.0F, 100.0F, 500.0F, 200.0F));
        grid.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        grid.getTitle().setName(StringDecoder.decode(new byte[]{}));
        grid.getStyle().setShowHeader(true);
        grid.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        // There is one name per resource, so label i belongs to the bars numbered i + 1 in both
        // series.
        grid.getXAxis().setNames(getResources2().convertAll(new Converter<Resource, String>() {

            @Override
            public String convert(Resource obj) {
                String result = obj.getTypedAttribute(String.class, Rsc.NAME.Clone());
                // A missing name becomes StringUtil.EMPTY so the label list keeps one entry per
                // resource and stays aligned with the bars.
                if (result == null)
                    result = StringUtil.EMPTY;
                return result;
            }
        }));
        grid.getXAxis().setValueRange(new Range<Long>(0L, (long) grid.getXAxis().getNames().size()));
        grid.getItems().addItem(buildCostSeries());
        grid.getItems().addItem(buildBaselineWorkSeries());

        // The range runs from 0 to the largest resource cost. If computeNiceRange leaves it at its
        // default, a fixed range of 0 to 1000 with ratio 200 replaces it.
        grid.setYAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
        grid.getYAxis().computeNiceRange();
        if (grid.getYAxis().getRange().isDefault()) {
            grid.getYAxis().setRange(new Range<Double>(0D, 1000D));
            grid.getYAxis().setRatio(200.0);
        }
        grid.getYAxis().setLabel(getTitle());
        new TimelineBarPainter(getItems(), 0, grid).paintBar();
    }

    @Override
    protected void buildBody() {
        buildColumnsView();
    }

    private ChartSeriesBase buildBaselineWorkSeries() {

        LinkArrowRenderer bar = new LinkArrowRenderer();
        bar.setArrowEnabled(true);
        bar.setLabel(StringDecoder.decode(new byte[]{}));
        bar.getBarStyle().setBarColorData(Color.getBaselineColor());
        int num = 0;

        Iterator iterator = getResources2().iterator();
        try {
            while (iterator.hasNext()) {
                // Baseline number 0 is read for each resource. A resource without one still adds a
                // bar of cost 0, which keeps numbering in step with the other series and the axis
                // names.
                Baseline bl = ((Resource) iterator.next()).getBaselines().getByNumber(0);
                double cost = TypeUtil.toDouble(bl != null ? bl.copyCostValue()
                        : TypeUtil.toDecimal(Integer.valueOf(0), 9), 15);
                bar.getItems().addItem(new PairedValue(++num, cost));
            }
        } finally {
            // The iterator is disposed even when reading a baseline throws, provided it is a
            // ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return bar;
    }

    private Range<Double> computeCostRange() {
        Range<Double> result;
        // Because the maximum starts at 0, the range never drops below zero. With costs 300, 1200
        // and 800 the loop copies 1200 into maxCost and returns 0 to 1200. With no resources, or
        // only non-positive costs, it returns 0 to 0.
        CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();
        for (Resource resource : getResources2()) {
            if (CostValue.greaterThan(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), maxCost)) {
                resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copyTo(maxCost);
            }
        }
        result = new Range<>(0D, TypeUtil.toDouble(maxCost, 15));
        return result;
    }

    private ChartSeriesBase buildCostSeries() {
        ReportBarSeries bar = new ReportBarSeries();
        bar.setLabel(StringDecoder.decode(new byte[]{}));
        bar.setText(StringDecoder.decode(new byte[]{}));
        bar.getBarStyle().setBarColorData(Color.getActualColor());
        bar.barStyleHolder().setBarColorData(Color.getRemainingColor());
        int num = 0;
        // Actual and remaining cost share the same num, so both parts of a resource sit at one x
        // position in the actual and remaining colors set above.
        for (Resource resource : getResources2()) {
            // actual cost
            bar.getItems().addItem(new PairedValue(++num, TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), 15)));
            // remaining cost
            bar.enabled().addItem(new PairedValue(num, TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), 15)));
        }
        return bar;
    }

    @Override
    protected DiagramShape createSettings() {
        // The settings shape sits at (50, 50), above the chart area that starts at y = 100.
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
    }

}
