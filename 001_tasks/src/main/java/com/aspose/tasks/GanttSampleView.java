package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttSampleView extends ProjectViewBase {
    public GanttSampleView(Project proj, BarRenderer2 renderer) {
        super(proj, renderer);
    }

    @Override
    protected void snapshotItems() {
        buildResourceChart();
    }

    private void buildColumnChart() {
        TaskBoxStyle taskBox = new TaskBoxStyle();

        taskBox.setLabel(StringDecoder.decode(new byte[]{}));
        taskBox.setTitle(StringDecoder.decode(new byte[]{}));
        GanttRowLayout rows = new GanttRowLayout(getModel());
        rows.setScrollState(taskBox);
        rows.setLayoutSettings(createDefaultFormat());

        GanttChartColumn columns = new GanttChartColumn(StringDecoder.decode(new byte[]{}), 70, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task input) {
                return (input.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).toString();
            }
        });

        ItemList<GanttChartColumn> cols = new ItemList<GanttChartColumn>();

        cols.addItem(createTaskNameColumn(100));
        cols.addItem(createTaskStartColumn(70));
        cols.addItem(createTaskFinishColumn(70));

        cols.addItem(columns);
        cols.addItem(createTaskPercentCompleteColumn(70));
        cols.addItem(createTaskResourceNamesColumn(80));


        TableLayout table = new TableLayout(getItems(), 0, rows, new Point(350f, 360f));
        table.setColumns(cols);
        table.setRows(collectTasks());
        table.layout();
    }

    private void buildSummaryChart() {
        TaskBoxStyle taskBox = new TaskBoxStyle();

        taskBox.setLabel(StringDecoder.decode(new byte[]{}));
        taskBox.setTitle(StringDecoder.decode(new byte[]{}));
        GanttRowLayout rows = new GanttRowLayout(getModel());
        rows.setScrollState(taskBox);
        rows.setLayoutSettings(createDefaultFormat());


        ItemList<GanttChartColumn> columns = new ItemList<GanttChartColumn>();
        columns.addItem(createTaskNameColumn(150));
        columns.addItem(createTaskFinishColumn(100));

        TableLayout table = new TableLayout(getItems(), 0, rows, new Point(50f, 200f));
        table.setColumns(columns);
        table.setRows(collectMilestones());
        table.layout();
    }

    private void buildRootChart() {
        TaskBoxStyle taskBox = new TaskBoxStyle();

        taskBox.setTitle(getDateRangeText());
        GanttRowLayout rows = new GanttRowLayout(getModel());
        rows.setScrollState(taskBox);
        rows.setLayoutSettings(createFooterFormat());


        ItemList<GanttChartColumn> columns = new ItemList<GanttChartColumn>();
        columns.addItem(createTaskPercentCompleteColumn(200));

        TableLayout table = new TableLayout(getItems(), 0, rows, new Point(50f, 70f));
        table.setColumns(columns);
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    @Override
    protected void setupContent() {
        buildRootChart();
        buildSummaryChart();
        buildColumnChart();
    }

    private void buildResourceChart() {
        TaskBoxStyle taskBox = new TaskBoxStyle(StringDecoder.decode(new byte[]{}));
        taskBox.setTitle(StringDecoder.decode(new byte[]{}));
        RangeAxisLabels axisLabel = new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1);

        axisLabel.setCategories(collectTaskNames());
        AxisGridRenderer grid = new AxisGridRenderer(getModel(), new RectangleF(350f, 70f, 460f, 270f));

        grid.setStyle(taskBox);
        grid.setCategoryAxis(axisLabel);
        grid.drawBorder().setRange(new Range<Long>(Long.class, 0L, (long) grid.drawBorder().getLabels().size()));
        grid.setValueAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0D, 100D), 0));
        grid.renderSeries().setMajorUnit(10.0D);
        grid.renderSeries().setLabelFormat(StringDecoder.decode(new byte[]{}));
        grid.renderSeries().fillLabels();
        grid.getItems().addItem(buildPercentComplete());

        new LabelUpdater(getItems(), 0, grid).apply();
    }

    private ItemList<String> collectTaskNames() {
        ItemList<String> result = new ItemList<String>();
        Iterator iterator = getProject().getRootTask().getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                result.addItem(((Task) iterator.next()).getTypedAttribute(String.class, Tsk.NAME.Clone()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    private ItemList<Object> collectTasks() {
        ItemList<Object> result = new ItemList<Object>();
        Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task it = (Task) iterator.next();
                if (it.isInProgressAt(getStatusDate().dateOnly())) result.addItem(it);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    private ItemList<Object> collectMilestones() {
        ItemList<Object> result = new ItemList<Object>();
        Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task it = (Task) iterator.next();
                if (it.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() && DateTimeValue.lessOrEqual(it.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), getStatusDate())) {
                    result.addItem(it);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    private BarRenderer buildPercentComplete() {
        BarRenderer result = new ChartBarRenderer();
        result.setName(StringDecoder.decode(new byte[]{}));
        int index = 0;
        Iterator iterator = getProject().getRootTask().getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task t = (Task) iterator.next();
                result.getItems().addItem(new ScaledValue(++index, MathHelper.max(0, t.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()))));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50f, 50f));
    }
}
