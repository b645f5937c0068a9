package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.common.ValueMapper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskGraphsView extends ProjectViewBase {

    private final ItemList<Task> activeTasks = new ItemList<Task>();

    public TaskGraphsView(Project project, BarRenderer2 model) {
        super(project, model);
        Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (!((NullableBool) task.getTypedAttribute(NullableBool.class,
                        Tsk.IS_NULL.Clone())).getValue()
                        && ((NullableBool) task.getTypedAttribute(NullableBool.class,
                        Tsk.IS_ACTIVE.Clone())).getValue()) {
                    this.activeTasks.addItem(task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void snapshotItems() {
        buildGanttChart();
    }

    private void buildTaskList() {
        GanttRowLayout layout = new GanttRowLayout(getModel());
        layout.setLayoutSettings(createPlainFormat());
        TableLayout table = new TableLayout(getItems(), 0, layout, new Point(50.0F, 100.0F));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskOutlineColumn(200));
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    private void buildGanttChart() {
        AxisGridRenderer grid = new AxisGridRenderer(getModel(), new RectangleF(300.0F, 50.0F, 500.0F, 220.0F));
        grid.setStyle(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        grid.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
        grid.getFormat().setVisible(true);
        ItemList<Task> tasks = tasksFinishingThisWeek();
        grid.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        grid.drawBorder().map(tasks.map(new ValueMapper<Task, String>() {

            @Override
            public String map(Task source) {

                return source.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        grid.drawBorder().addItem(new Range<Long>(0L, (long) tasks.size()));
        grid.setValueAxis(new ScaleLabelAxis(new Range<Double>(0D, 100D), 0));
        grid.renderSeries().setStep(10.0);
        grid.renderSeries().setFormat(StringDecoder.decode(new byte[]{}));

        grid.renderSeries().fillLabels();
        grid.getItems().addItem(buildPercentSeries((AssignmentList<Task>) tasks));

        new LabelUpdater(getItems(), 0, grid).apply();
    }

    @Override
    protected void setupContent() {
        buildTaskList();
        buildTimelineTable();
    }

    private void buildTimelineTable() {

        GanttRowLayout layout = new GanttRowLayout(getModel());
        layout.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[]{})));
        layout.getScrollState().setTitle(StringDecoder.decode(new byte[]{}));
        layout.setLayoutSettings(createDefaultFormat());
        TableLayout table = new TableLayout(getItems(), 0, layout, new Point(50.0F, 270.0F));

        table.getColumns().addItem(createTaskNameColumn(150));

        table.getColumns().addItem(createTaskBaselineCostColumn(150));
        table.getColumns().addItem(createTaskCostColumn(100));

        table.getColumns().addItem(createTaskFinishColumn(100));
        table.getColumns().addItem(createTaskStartColumn(100));
        table.setRows(this.tasksStartingThisWeek());

        table.layout();
    }

    // the day after today, moved forward until its day of week is 1
    final DateTimeValue getStartDay() {
        DateTimeValue day = DateTimeValue.now().getDate().addDays(1.0).copy();
        while (day.getDayOfWeek() != 1) {
            day.addDays(1.0).copyTo(day);
        }
        return day;
    }

    private BarRenderer buildPercentSeries(AssignmentList<Task> tasks) {
        ChartBarRenderer bar = new ChartBarRenderer();
        bar.setName(StringDecoder.decode(new byte[]{}));
        int num = 0;
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                bar.getPoints().addItem(new ScaledValue(++num, ((Integer) task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return bar;
    }

    private ItemList<Task> tasksFinishingThisWeek() {
        ItemList<Task> tasks = new ItemList<Task>();
        DateTimeValue day = getStartDay().copy();
        Iterator iterator = this.activeTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (!task.isComplete() && DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), day) && DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy(), day.addDays(-7.0))) {
                    tasks.addItem(task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return tasks;
    }

    private ItemList<Object> tasksStartingThisWeek() {
        ItemList<Object> tasks = new ItemList<Object>();
        DateTimeValue day = getStartDay().copy();
        Iterator iterator = this.activeTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), day.addDays(-7.0)) && DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), day)) {
                    tasks.addItem(task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return tasks;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        TaskBoxStyle layout = new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
        layout.setTitle(StringUtil
                .format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                                getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
        return layout;
    }

}
