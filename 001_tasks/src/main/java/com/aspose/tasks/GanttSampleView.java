/*
 * A report page for one project, built from grid tables and one bar chart, all added to the base
 * view's item collection. buildBody draws three tables in order. The first holds the root task
 * with its percent complete, the second lists milestones finished by the status date, and the
 * third lists tasks in progress at the status date with six columns. copyItems draws a bar chart
 * of percent complete for each top-level task. Each table uses a TimelineBarPainter2 whose label
 * is a DiagramShape and whose options come from the base class, placed at a fixed Point.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttSampleView extends ProjectReportView2 {
    public GanttSampleView(Project proj, BarRenderer2 renderer) {
        super(proj, renderer);
    }

    /**
     * Draws only the percent-complete bar chart.
     */
    @Override
    protected void copyItems() {
        buildResourceChart();
    }

    /**
     * The in-progress table, placed at (350, 360).
     */
    private void buildColumnChart() {
        DiagramShape taskBox = new DiagramShape();

        taskBox.setLabel(StringDecoder.decode(new byte[]{}));
        taskBox.setName(StringDecoder.decode(new byte[]{}));
        TimelineBarPainter2 rows = new TimelineBarPainter2(getHost());
        rows.setLabelFormat(taskBox);
        rows.setOptions(createGridBlock());

        // A width-70 column whose text is the task's Duration attribute as text.
        GanttChartColumn columns = new GanttChartColumn(StringDecoder.decode(new byte[]{}), 70, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task input) {
                return (input.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).toString();
            }
        });

        // The columns appear in the order they are added: name 100, start 70, finish 70, duration
        // 70, percent complete 70, resource names 80.
        ItemList<ViewColumn> cols = new ItemList<ViewColumn>();

        cols.addItem(createGanttNameColumn(100));
        cols.addItem(createGanttStartColumn(70));
        cols.addItem(createGanttFinishColumn(70));

        cols.addItem(columns);
        cols.addItem(createGanttPercentCompleteColumn(70));
        cols.addItem(createGanttResourceNamesColumn(80));


        // Columns and row values are set before layout() is called.
        GridViewLayout table = new GridViewLayout(getItems(), 0, rows, new Point(350f, 360f));
        table.setColumns(cols);
        table.setRowValues(collectTasks());
        table.layout();
    }

    /**
     * The milestone table at (50, 200), with a name column 150 wide and a finish column 100 wide.
     */
    private void buildSummaryChart() {
        DiagramShape taskBox = new DiagramShape();

        taskBox.setLabel(StringDecoder.decode(new byte[]{}));
        taskBox.setName(StringDecoder.decode(new byte[]{}));
        TimelineBarPainter2 rows = new TimelineBarPainter2(getHost());
        rows.setLabelFormat(taskBox);
        rows.setOptions(createGridBlock());


        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttNameColumn(150));
        columns.addItem(createGanttFinishColumn(100));

        GridViewLayout table = new GridViewLayout(getItems(), 0, rows, new Point(50f, 200f));
        table.setColumns(columns);
        table.setRowValues(collectMilestones());
        table.layout();
    }

    /**
     * A one-row table at (50, 70) with a single percent-complete column 200 wide. Its label takes
     * its name from formatStartFinish() and its options from createSubtitleBlock().
     */
    private void buildRootChart() {
        DiagramShape taskBox = new DiagramShape();

        taskBox.setName(formatStartFinish());
        TimelineBarPainter2 rows = new TimelineBarPainter2(getHost());
        rows.setLabelFormat(taskBox);
        rows.setOptions(createSubtitleBlock());


        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttPercentCompleteColumn(200));

        GridViewLayout table = new GridViewLayout(getItems(), 0, rows, new Point(50f, 70f));
        table.setColumns(columns);
        // The root task is added to the existing row list instead of being passed through
        // setRowValues.
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    /**
     * The root table, the milestone table and the in-progress table are drawn in that order into
     * the same item collection.
     */
    @Override
    protected void buildBody() {
        buildRootChart();
        buildSummaryChart();
        buildColumnChart();
    }

    /**
     * The chart fills the rectangle at (350, 70), 460 wide and 270 high. The x axis holds the
     * top-level task names, and the y axis runs from 0 to 100 with ratio 10 and filled labels. The
     * single series comes from buildPercentComplete.
     */
    private void buildResourceChart() {
        DiagramShape taskBox = new DiagramShape(StringDecoder.decode(new byte[]{}));
        taskBox.setName(StringDecoder.decode(new byte[]{}));
        CategoryAxisLabels axisLabel = new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1);

        axisLabel.setNames(collectTaskNames());
        BarSeries grid = new BarSeries(getHost(), new RectangleF(350f, 70f, 460f, 270f));

        grid.setTitle(taskBox);
        grid.setXAxis(axisLabel);
        // The x range runs from 0 to the number of names, so 4 top-level tasks give the range 0 to
        // 4.
        grid.getXAxis().setValueRange(new Range<Long>(Long.class, 0L, (long) grid.getXAxis().getNames().size()));
        grid.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0D, 100D), 0));
        grid.getYAxis().setRatio(10.0D);
        grid.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        grid.getYAxis().fillLabels();
        grid.getItems().addItem(buildPercentComplete());

        new TimelineBarPainter(getItems(), 0, grid).paintBar();
    }

    /**
     * Only direct children of the root are taken, in iteration order. This is the same walk
     * buildPercentComplete uses, so the k-th name and the bar at index k belong to the same task.
     */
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

    /**
     * Keeps each task from Task.collectChildTasks(root) that is in progress at the status date's
     * date.
     */
    private ItemList<Object> collectTasks() {
        ItemList<Object> result = new ItemList<Object>();
        Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task it = (Task) iterator.next();
                if (it.isInProgressAt(getStatusDate().getDate())) result.addItem(it);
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
                // Keeps a task only when its milestone flag is true and its finish is on or before
                // the status date.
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

    /**
     * Each top-level task becomes a point (1-based position, percent complete), with negative
     * percentages raised to 0. A second child reporting -1 becomes (2, 0).
     */
    private ChartSeriesBase buildPercentComplete() {
        ChartSeriesBase result = new BarRenderer();
        result.setLabel(StringDecoder.decode(new byte[]{}));
        int index = 0;
        Iterator iterator = getProject().getRootTask().getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task t = (Task) iterator.next();
                result.getItems().addItem(new PairedValue(++index, MathHelper.max(0, t.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()))));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * The heading shape, placed at (50, 50).
     */
    @Override
    protected DiagramShape createSettings() {
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50f, 50f));
    }
}
