package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.common.ValueMapper;
import com.aspose.tasks.private_.drawing.ColorTable;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceGraphsView extends ProjectViewBase {

    public ResourceGraphsView(Project project, BarRenderer2 model) {
        super(project, model);
        setFilteredResources(getActiveResources());
        setHeaderStyle(project.getCurrencyPattern());
    }

    @Override
    protected void snapshotItems() {
        buildCostChart();
    }

    private void buildColumnsView() {
        GanttRowLayout layout = new GanttRowLayout(getModel());
        layout.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        layout.getScrollState().setTitle(StringDecoder.decode(new byte[]{}));
        layout.setLayoutSettings(createDefaultFormat());
        TableLayout table = new TableLayout(getItems(), 0, layout, new Point(50.0F, 320.0F));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createResourceNameColumn(150));

        table.getColumns().addItem(createResourceActualWorkColumn(100));
        table.getColumns().addItem(createResourceActualCostColumn(100));
        table.getColumns().addItem(createResourceCalendarColumn(100));
        table.setRows(getFilteredResources().map(new ValueMapper<Resource, Object>() {

            @Override
            public Object map(Resource source) {
                return source;
            }
        }));
        table.layout();
    }

    private void buildCostChart() {
        AxisGridRenderer grid = new AxisGridRenderer(getModel(), new RectangleF(50.0F, 100.0F, 500.0F, 200.0F));
        grid.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        grid.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
        grid.getFormat().setVisible(true);
        grid.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        grid.drawBorder().map(getFilteredResources().map(new ValueMapper<Resource, String>() {

            @Override
            public String map(Resource obj) {
                String result = obj.getTypedAttribute(String.class, Rsc.NAME.Clone());
                if (result == null)
                    result = StringUtil.EMPTY;
                return result;
            }
        }));
        grid.drawBorder().addItem(new Range<Long>(0L, (long) grid.drawBorder().getLabels().size()));
        grid.getItems().addItem(buildCostSeries());
        grid.getItems().addItem(buildBaselineWorkSeries());

        grid.setValueAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
        grid.renderSeries().computeNiceRange();
        if (grid.renderSeries().getRange().isDefault()) {
            grid.renderSeries().setRange(new Range<Double>(0D, 1000D));
            grid.renderSeries().setStep(200.0);
        }
        grid.renderSeries().setRange(buildDefaultRange());
        new LabelUpdater(getItems(), 0, grid).apply();
    }

    @Override
    protected void setupContent() {
        buildColumnsView();
    }

    private BarRenderer buildBaselineWorkSeries() {

        GridlineRenderer bar = new GridlineRenderer();
        bar.setDashed(true);
        bar.setName(StringDecoder.decode(new byte[]{}));
        bar.getGridline().setColor(ColorTable.getDashColor().toArgb());
        int num = 0;

        Iterator iterator = getFilteredResources().iterator();
        try {
            while (iterator.hasNext()) {
                Baseline bl = ((Resource) iterator.next()).getBaselines().findByNumber(0);
                double cost = TypeUtil.toDouble(bl != null ? bl.copyCostValue()
                        : TypeUtil.toDecimal(Integer.valueOf(0), 9), 15);
                bar.getPoints().addItem(new ScaledValue(++num, cost));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return bar;
    }

    private Range<Double> computeCostRange() {
        Range<Double> result;
        CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();
        for (Resource resource : getFilteredResources()) {
            if (CostValue.greaterThan(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), maxCost)) {
                resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copyTo(maxCost);
            }
        }
        result = new Range<>(0D, TypeUtil.toDouble(maxCost, 15));
        return result;
    }

    private BarRenderer buildCostSeries() {
        TaskBarRenderer bar = new TaskBarRenderer();
        bar.setName(StringDecoder.decode(new byte[]{}));
        bar.setSecondaryName(StringDecoder.decode(new byte[]{}));
        bar.getFillStyle().setColor(ColorTable.getFillColor().toArgb());
        bar.getGridline().setColor(ColorTable.getLineColor().toArgb());
        int num = 0;
        for (Resource resource : getFilteredResources()) {
            // actual cost
            bar.getPoints().addItem(new ScaledValue(++num, TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), 15)));
            // remaining cost
            bar.getSecondaryPoints().addItem(new ScaledValue(num, TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), 15)));
        }
        return bar;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
    }

}
