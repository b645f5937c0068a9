/*
 * Builds a report page for a project from a percent-complete bar chart and two task grids. The
 * constructor caches the project's active, non-null tasks, and both task searches filter that
 * cache. copyItems draws the bar chart of unfinished tasks whose finish falls in a week-long
 * window. buildBody lays out a grid holding only the root task, then a grid of the tasks whose
 * start falls in the same window. Each window ends at computeTimeScale and starts seven days
 * earlier. createSettings supplies a header shape built from the project's start and finish dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskChartBuilder extends ProjectReportView2 {

    private final ItemList<Task> activeTasks;

    /**
     * Keeps each task from collectChildTasks of the root whose IS_NULL is false and IS_ACTIVE is
     * true. The list is filled once here, so later changes to the project's tasks do not reach the
     * charts.
     */
    public TaskChartBuilder(Project host, BarRenderer2 manager) {
        super(host, manager);
        activeTasks = new ItemList<Task> ();
        Iterator iterator = Task.collectChildTasks(host.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                boolean isNull = task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue();
                boolean isActive = task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();

                if (!isNull && isActive) {
                    activeTasks.addItem(task);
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
        buildPercentChart();
    }

    /**
     * One-column grid at (50, 100) whose single row is the root task, showing a percent-work
     * column 200 wide. setColumns installs an empty list before the column is added.
     */
    private void buildTimelineChart() {
        TimelineBarPainter2 handler = new TimelineBarPainter2(getHost());
        handler.setOptions(createSubtitleBlock());

        GridViewLayout gridManager =
                new GridViewLayout(getItems(), 0, handler, new Point(50.0F, 100.0F));
        gridManager.setColumns(new ItemList<ViewColumn> ());
        gridManager.getColumns().addItem(createGanttPercentWorkColumn(200));
        gridManager.getRowValues().addItem(getProject().getRootTask());
        gridManager.layout();
    }

    /**
     * The chart occupies x 300, y 50, 500 wide and 220 high. The X axis gets one category per
     * upcoming task, with a value range from 0 to the task count. The Y axis spans 0 to 100 with
     * ratio 10, the range of percent complete.
     */
    private void buildPercentChart() {
        BarSeries diagram =
                new BarSeries(getHost(), new RectangleF(300.0F, 50.0F, 500.0F, 220.0F));
        diagram.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        diagram.getTitle().setName(StringDecoder.decode(new byte[]{}));
        diagram.getStyle().setHighlighted(true);
        ItemList<Task> rows = findUpcomingTasks();

        diagram.setXAxis(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
        // Category names come from each task's NAME attribute in list order, the same order
        // buildPercentSeries numbers its bars.
        diagram.getXAxis().setNames(rows.convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task t) {
                return t.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        diagram.getXAxis().setValueRange(new Range<Long>(0L, (long) rows.size()));
        diagram.setYAxis(new ScaleLabelAxis(new Range<Double>(0.0d, 100.0d), 0));
        diagram.getYAxis().setRatio(10.0);
        diagram.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        diagram.getYAxis().fillLabels();
        diagram.getItems().addItem(buildPercentSeries(rows));
        TimelineBarPainter painter = new TimelineBarPainter(getItems(), 0, diagram);
        painter.paintBar();
    }

    @Override
    protected void buildBody() {
        buildTimelineChart();
        buildCalendarChart();
    }

    /**
     * Second grid at (50, 270), below the first, with name, resource names, start, finish and work
     * columns that are 150, 150, 100, 100 and 100 wide, 600 in total. Its rows are the tasks whose
     * start falls in the window.
     */
    private void buildCalendarChart() {
        TimelineBarPainter2 handler = new TimelineBarPainter2(getHost());
        handler.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        handler.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
        handler.setOptions(createGridBlock());
        GridViewLayout gridHandler =
                new GridViewLayout(getItems(), 0, handler, new Point(50.0F, 270.0F));
        gridHandler.getColumns().addItem(createGanttNameColumn(150));
        gridHandler.getColumns().addItem(createGanttResourceNamesColumn(150));
        gridHandler.getColumns().addItem(createGanttStartColumn(100));
        gridHandler.getColumns().addItem(createGanttFinishColumn(100));
        gridHandler.getColumns().addItem(createGanttWorkColumn(100));
        gridHandler.setRowValues(findStartingTasks());
        gridHandler.layout();
    }

    /**
     * Starts at tomorrow and steps one day at a time until the day of month is 1. addDays returns
     * the shifted value, which copyTo writes back into time. So a run on day 1 yields day 1 of the
     * next month, and a run on a month's last day yields tomorrow.
     */
    final DateTimeValue computeTimeScale() {
        DateTimeValue time = DateTimeValue.now().getDate().addDays(1.0).copy();
        while (time.getDay() != 1) {
            time.addDays(1.0).copyTo(time);
        }
        return time;
    }

    /**
     * Numbers the tasks 1, 2, 3 and so on in list order and pairs each number with the task's
     * PERCENT_COMPLETE, so bar i matches the i-th axis name. Example: three tasks at 40, 75 and 0
     * give (1, 40), (2, 75) and (3, 0).
     */
    private ChartSeriesBase buildPercentSeries(AssignmentList<Task> rows) {
        BarRenderer series = new BarRenderer();
        series.setLabel(StringDecoder.decode(new byte[]{}));
        int count = 0;
        Iterator iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                series.getItems().addItem(new PairedValue(
                        ++count, task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return series;
    }

    /**
     * Keeps unfinished tasks whose FINISH lies in the closed range from timeScale minus 7 days to
     * timeScale. For example, a finish 3 days before timeScale qualifies, and one 8 days before
     * does not.
     */
    private ItemList<Task> findUpcomingTasks() {
        ItemList<Task> tasks = new ItemList<Task> ();
        DateTimeValue timeScale = computeTimeScale().copy();
        Iterator iterator = activeTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (!task.isCompleted()) {
                    DateTimeValue finish = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
                    boolean onOrBeforeEnd = DateTimeValue.lessOrEqual(finish, timeScale);
                    boolean onOrAfterStart = DateTimeValue.greaterOrEqual(finish, timeScale.addDays(-7.0));
                    boolean inWindow = onOrBeforeEnd && onOrAfterStart;
                    if (inWindow) {
                        tasks.addItem(task);
                    }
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
     * Uses the same window as findUpcomingTasks but tests START and skips the completion check, so
     * completed tasks can appear. Rows are typed as Object to match the grid's row list.
     */
    private ItemList<Object> findStartingTasks() {
        ItemList<Object> tasks = new ItemList<Object> ();
        DateTimeValue timeScale = computeTimeScale().copy();
        Iterator iterator = activeTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                boolean onOrAfterStart = DateTimeValue.greaterOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), timeScale.addDays(-7.0));
                boolean onOrBeforeEnd = DateTimeValue.lessOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), timeScale);
                boolean inWindow = onOrAfterStart && onOrBeforeEnd;
                if (inWindow) {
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
        // Header shape at (50, 50). Its name is a format string filled with the project's
        // START_DATE and FINISH_DATE, each rendered in the current culture.
        DiagramShape ds = new DiagramShape(StringDecoder.decode(new byte[]{}),
                new Point(50.0F, 50.0F));
        ds.setName(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getProject().getDateValue(Prj.START_DATE).toString(
                StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));

        return ds;
    }
}
