package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceChartPage extends ProjectViewBase {
    public ResourceChartPage(Project project, BarRenderer2 model) {
        super(project, model);
        setResources(collectResources());
    }

    @Override
    protected void snapshotItems() {
        buildWorkChart();
        buildPercentChart();
    }

    private void buildWorkChart() {
        AxisGridRenderer gridRenderer = new AxisGridRenderer(getModel(), new RectangleF(20f, 80f, 400f, 200f));
        gridRenderer.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        gridRenderer.getStyle().setText(StringDecoder.decode(new byte[]{}));
        gridRenderer.getFormat().setVisible(true);
        gridRenderer.setValueAxis(new ScaleLabelAxis(maxWorkRange().copy(), 0));

        // fall back to a fixed scale when no work values define the range
        if (gridRenderer.renderSeries().getRange().isDefault()) {
            gridRenderer.renderSeries().setRange(new Range<Double>(0.0, 10.0));
            gridRenderer.renderSeries().setInterval(5.0);
        } else {
            gridRenderer.renderSeries().computeNiceRange();
        }

        gridRenderer.renderSeries().setTitle(StringDecoder.decode(new byte[]{}));
        gridRenderer.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        gridRenderer.drawBorder().setCategories(resourceNames());
        gridRenderer.drawBorder().setRange(
                new Range<Long>(0L, Long.valueOf(gridRenderer.drawBorder().getCategories().size())));
        gridRenderer.getItems().addItem(actualWorkSeries());
        gridRenderer.getItems().addItem(baselineWorkSeries());
        new LabelUpdater(getItems(), 0, gridRenderer).apply();
    }

    private void buildResourceTable() {
        TableView table = new TableView(getModel());
        table.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        table.getHeader().setText(StringDecoder.decode(new byte[]{}));
        table.setFormat(getTableFormat());
        TableRenderer renderer = new TableRenderer(getItems(), 0, table, new Point(50f, 300f));
        renderer.setColumns(tableColumns());
        renderer.setRows(collectResources().select(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }
        }));
        renderer.apply();
    }

    private void buildPercentChart() {
        AxisGridRenderer gridRenderer = new AxisGridRenderer(getModel(), new RectangleF(430f, 80f, 400f, 200f));
        gridRenderer.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        gridRenderer.getStyle().setText(StringDecoder.decode(new byte[]{}));
        gridRenderer.getFormat().setVisible(true);
        gridRenderer.setValueAxis(new ScaleLabelAxis(maxPercentComplete().copy(), 0));

        // fall back to a fixed percent scale when no values define the range
        if (gridRenderer.renderSeries().getRange().isDefault()) {
            gridRenderer.renderSeries().setRange(new Range<Double>(0.0, 100.0));
            gridRenderer.renderSeries().setInterval(5.0);
        } else {
            gridRenderer.renderSeries().computeNiceRange();
        }

        gridRenderer.renderSeries().setTitle(StringDecoder.decode(new byte[]{}));
        gridRenderer.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        gridRenderer.drawBorder().setCategories(resourceNames());
        gridRenderer.drawBorder().setRange(
                new Range<Long>(0L, Long.valueOf(gridRenderer.drawBorder().getCategories().size())));
        gridRenderer.getItems().addItem(percentCompleteSeries());
        new LabelUpdater(getItems(), 0, gridRenderer).apply();
    }

    @Override
    protected void setupContent() {
        buildResourceTable();
    }

    private TaskBarRenderer baselineWorkSeries() {
        GridlineRenderer line = new GridlineRenderer();
        line.setDashed(true);
        line.setName(StringDecoder.decode(new byte[]{}));
        line.getGridline().setColor(Color.getGridlineColor().copy());
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                Baseline b = r.getBaselines().getByNumber(0);
                double work = 0;
                if (b != null) {
                    work = MathHelper.roundToEven(b.getWork().getTimeSpanValue().getTotalHours());
                }

                line.getItems().addItem(new ScaledValue(k + 1, work));
                k++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return line;
    }

    private TaskBarRenderer percentCompleteSeries() {
        ChartBarRenderer barRenderer = new ChartBarRenderer();
        barRenderer.setName(StringDecoder.decode(new byte[]{}));
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                barRenderer.getItems().addItem(new ScaledValue(k + 1, r.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue()));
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
        columns.addItem(createResourceNameColumn(150));
        columns.addItem(createResourceStartColumn(80));
        columns.addItem(createResourceFinishColumn(80));
        columns.addItem(createResourceRemainingWorkColumn(100));
        return columns;
    }

    private ItemList<String> resourceNames() {
        ItemList<String> names = new ItemList<String>();
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                String name = r.getTypedAttribute(String.class, Rsc.NAME.Clone());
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
        double m = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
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
                if (r.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours() > m) {
                    m = r.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new Range<Double>(Double.class, 0.0, m);
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50f, 30f));
    }

    private TaskBarRenderer actualWorkSeries() {
        UnnamedTaskBarRenderer barRenderer = new UnnamedTaskBarRenderer();
        barRenderer.setName(StringDecoder.decode(new byte[]{}));
        barRenderer.setLabel(StringDecoder.decode(new byte[]{}));
        barRenderer.getBarStyle().setColor(Color.getBarColor().copy());
        barRenderer.getBarStyle2().setColor(Color.getSecondaryBarColor().copy());
        int k = 0;
        Iterator<?> iterator = v().iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = (Resource) iterator.next();
                barRenderer.getItems().addItem(new ScaledValue(k + 1, MathHelper.roundToEven(r.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours())));
                barRenderer.getItems2().addItem(
                        new ScaledValue(k + 1, MathHelper.roundToEven(r.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalHours())));
                k++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return barRenderer;
    }

    private Iterable<?> v() {
        return getResources();
    }
}
