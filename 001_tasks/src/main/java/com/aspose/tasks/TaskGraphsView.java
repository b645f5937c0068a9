/*
 * Builds a task report page around the tasks collected in the constructor. copyItems draws a
 * percent-complete bar chart of incomplete tasks finishing in the week before getStartDay.
 * buildBody lays out a one-row table for the root task, then a timeline table of tasks starting in
 * that same window. createSettings supplies a header built from the project's start and finish
 * dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskGraphsView extends ProjectReportView2 {

    /**
     * Filled once in the constructor; both window filters read it instead of walking the project
     * again.
     */
    private final ItemList<Task> activeTasks = new ItemList<Task>();

    public TaskGraphsView(Project project, BarRenderer2 model) {
        super(project, model);
        // Only tasks whose IS_NULL flag is false and IS_ACTIVE flag is true are kept. The iterator
        // is disposed in finally when it is a ClosableIterator.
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
    protected void copyItems() {
        buildGanttChart();
    }

    private void buildTaskList() {
        TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
        layout.setOptions(createSubtitleBlock());
        GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(50.0F, 100.0F));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createGanttPercentWorkColumn(200));
        // The table holds a single row, the project's root task, under one column.
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    private void buildGanttChart() {
        // The chart covers x 300 to 800 and y 50 to 270. The timeline table starts right below it,
        // at y = 270.
        BarSeries grid = new BarSeries(getHost(), new RectangleF(300.0F, 50.0F, 500.0F, 220.0F));
        grid.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        grid.getTitle().setName(StringDecoder.decode(new byte[]{}));
        grid.getStyle().setHighlighted(true);
        ItemList<Task> tasks = tasksFinishingThisWeek();
        grid.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        // Names and the percent series both come from the same tasks list, so label i matches the
        // bar numbered i + 1.
        grid.getXAxis().setNames(tasks.convertAll(new Converter<Task, String>() {

            @Override
            public String convert(Task source) {

                return source.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        grid.getXAxis().setValueRange(new Range<Long>(0L, (long) tasks.size()));
        // Percent complete is drawn on a fixed 0 to 100 scale with ratio 10, and fillLabels builds
        // the labels from that range.
        grid.setYAxis(new ScaleLabelAxis(new Range<Double>(0D, 100D), 0));
        grid.getYAxis().setRatio(10.0);
        grid.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));

        grid.getYAxis().fillLabels();
        grid.getItems().addItem(buildPercentSeries((AssignmentList<Task>) tasks));

        new TimelineBarPainter(getItems(), 0, grid).paintBar();
    }

    @Override
    protected void buildBody() {
        // The root-task table at y = 100 is laid out before the timeline table at y = 270.
        buildTaskList();
        buildTimelineTable();
    }

    private void buildTimelineTable() {

        TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
        layout.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        layout.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
        layout.setOptions(createGridBlock());
        GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(50.0F, 270.0F));

        table.getColumns().addItem(createGanttNameColumn(150));

        table.getColumns().addItem(createGanttBaselineCostColumn(150));
        table.getColumns().addItem(createGanttCostColumn(100));

        table.getColumns().addItem(createGanttFinishColumn(100));
        table.getColumns().addItem(createGanttStartColumn(100));
        table.setRowValues(this.tasksStartingThisWeek());

        table.layout();
    }

    // the day after today, moved forward until its day of week is 1
    final DateTimeValue getStartDay() {
        // getDate drops the time of day, and each pass copies the result of addDays back into day.
        // The result is therefore always 1 to 7 days after today, never today. If today already
        // has day of week 1, tomorrow has 2 and six more steps reach the next day with value 1.
        DateTimeValue day = DateTimeValue.now().getDate().addDays(1.0).copy();
        while (day.getDayOfWeek() != 1) {
            day.addDays(1.0).copyTo(day);
        }
        return day;
    }

    private ChartSeriesBase buildPercentSeries(AssignmentList<Task> tasks) {
        BarRenderer bar = new BarRenderer();
        bar.setLabel(StringDecoder.decode(new byte[]{}));
        int num = 0;
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Bars are numbered 1 to n in list order. The Integer percent complete is unboxed,
                // so a task must have one.
                bar.getItems().addItem(new PairedValue(++num, ((Integer) task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue()));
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
                // The window is open at both ends: (D − 7 days, D), where D is getStartDay at
                // midnight, and completed tasks are left out. If D is the 15th, finishes after the
                // 8th at 00:00 and before the 15th at 00:00 qualify.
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

    /**
     * Returns Object elements so the list can go straight to setRowValues.
     */
    private ItemList<Object> tasksStartingThisWeek() {
        ItemList<Object> tasks = new ItemList<Object>();
        DateTimeValue day = getStartDay().copy();
        Iterator iterator = this.activeTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Uses the same open window as tasksFinishingThisWeek, applied to the start date.
                // There is no completion check, so finished tasks that started in the window still
                // appear.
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
    protected DiagramShape createSettings() {
        DiagramShape layout = new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
        // The header name fills a decoded pattern with the project's start and finish dates, each
        // formatted by a decoded format in the current culture.
        layout.setName(StringUtil
                .format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                                getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
        return layout;
    }

}
