package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.FloatRectangle;
import com.aspose.tasks.private_.drawing.colors;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectChartSheet extends ProjectViewBase {
    public ProjectChartSheet(Project project, BarRenderer2 model) {
        super(project, model);

        setCurrencyFormat(project.getCurrencyPattern());
        setFilteredTasks(getDisplayedTasks());
    }

    @Override
    protected void snapshotItems() {
        buildCostChart();
    }

    private void buildCostChart() {
        AxisGridRenderer chart = new AxisGridRenderer(getModel(), new FloatRectangle(390, 70, 430, 270));
        chart.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        chart.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
        chart.getFormat().setEnabled(true);
        chart.setCategoryAxis(new RangeAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
        chart.drawBorder().setItems(getTaskNames());
        chart.drawBorder().setRange(new Range<>(0L, (long) chart.drawBorder().getItems().size()));
        chart.getItems().addItem(createActualCostSeries());
        chart.getItems().addItem(createBaselineCostSeries());
        chart.setValueAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
        chart.renderSeries().computeNiceRange();

        // Fall back to a fixed scale when no range could be computed.
        if (chart.renderSeries().getRange().isDefault()) {
            chart.renderSeries().setRange(new Range<>(0., 1000.));
            chart.renderSeries().setScale(200);
        }

        chart.renderSeries().setRange(getTitle());
        new LabelUpdater(getItems(), 0, chart).apply();
    }

    private void buildDurationGrid() {
        GanttRowLayout rowLayout = new GanttRowLayout(getModel());
        rowLayout.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        rowLayout.getScrollState().setTitle(StringDecoder.decode(new byte[]{}));
        rowLayout.setLayoutSettings(createDefaultFormat());

        TableLayout table = new TableLayout(getItems(), 0, rowLayout, new Point(50, 320));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskNameColumn(100));
        table.getColumns().addItem(createTaskActualCostColumn(70));
        table.getColumns().addItem(createTaskRemainingCostColumn(70));
        table.getColumns().addItem(createDefaultTaskBaselineCostColumn(70));
        table.getColumns().addItem(createTaskCostColumn(70));
        table.getColumns().addItem(createDefaultTaskCostVarianceColumn(70));
        table.setRows(getFilteredTasks().select(new Converter<Task, Object>() {

            @Override
            public Object convert(Task task) {
                return task;
            }
        }));
        table.layout();
    }

    private void buildWorkGrid() {
        GanttRowLayout rowLayout = new GanttRowLayout(getModel());
        rowLayout.setLayoutSettings(getHeaderStyle());

        TableLayout table = new TableLayout(getItems(), 0, rowLayout, new Point(50, 90));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskCostColumn(300));
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    private void buildTaskGrid() {
        GanttRowLayout rowLayout = new GanttRowLayout(getModel());
        rowLayout.setLayoutSettings(getFooterStyle());

        TableLayout table = new TableLayout(getItems(), 0, rowLayout, new Point(50, 230));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskPercentCompleteColumn(200));
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    private void buildFinishGrid() {
        GanttRowLayout rowLayout = new GanttRowLayout(getModel());
        rowLayout.setLayoutSettings(getHeaderStyle());

        TableLayout table = new TableLayout(getItems(), 0, rowLayout, new Point(50, 160));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskRemainingCostColumn(300));
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    @Override
    protected void setupContent() {
        buildWorkGrid();
        buildFinishGrid();
        buildTaskGrid();
        buildDurationGrid();
    }

    private BarRenderer createBaselineCostSeries() {
        GridlineRenderer series = new GridlineRenderer();
        series.setDashed(true);
        series.setName(StringDecoder.decode(new byte[]{}));
        series.getGridline().setColor(colors.black().toBrush());

        int index = 0;
        Iterator iterator = getDisplayedTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                Baseline item = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
                double value = (TypeUtil.toDouble(item != null ? item.copyCostValue() : TypeUtil.toDecimal(0, 9), 15));
                series.getItems().addItem(new ScaledValue(++index, value));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return series;
    }

    private Range<Double> computeCostRange() {
        CostValue max = CostValue.fromDouble(0).copy();
        for (Task task : getActiveTasks()) {
            if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), max))
                task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).setValue(max);
        }
        return new Range<>(0., max.toDouble());
    }

    private BarRenderer createActualCostSeries() {
        TaskBarRenderer series = new TaskBarRenderer();
        series.setName(StringDecoder.decode(new byte[]{}));
        series.setLabel(StringDecoder.decode(new byte[]{}));
        series.getBarStyle().setColor(colors.gray().toBrush());
        series.getBarStyle2().setColor(colors.silver().toBrush());

        int index = 0;
        for (Task task : getActiveTasks()) {
            series.getItems().addItem(new ScaledValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
            series.getItems2().addItem(new ScaledValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
        }

        return series;
    }

    private ItemList<String> getTaskNames() {
        ItemList<String> names = new ItemList<>();
        for (Task task : getActiveTasks()) {
            String name = task.<String>get(Tsk.NAME);
            if (name == null)
                name = StringUtil.EMPTY;
            names.addItem(name);
        }
        return names;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        TaskBoxStyle style = new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50, 50));
        style.setTitle(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
        return style;
    }
}
