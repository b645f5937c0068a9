/*
 * Builds a project report page out of charts and grids. copyItems draws a bar chart of percent
 * complete for each top-level task. buildBody adds three grid blocks in order: a summary row for
 * the root task, finished milestones, and a multi-column table of tasks in progress. The last two
 * both filter against the status date. Each block is placed at a fixed point on the page.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectChartBuilder extends ProjectReportView2 {
    public ProjectChartBuilder(Project project, BarRenderer2 view) {
        super(project, view);
    }

    @Override
    protected void copyItems() {
        // Only the bar chart comes from here; the grid blocks come from buildBody.
        buildTaskChart();
    }

    private void buildColumnsChart() {
        DiagramShape diagram = new DiagramShape();
        diagram.setLabel(StringDecoder.decode(new byte[]{}));
        diagram.setName(StringDecoder.decode(new byte[]{}));

        TimelineBarPainter2 chart = new TimelineBarPainter2(this.getHost());
        chart.setLabelFormat(diagram);
        chart.setOptions(createGridBlock());

        // The duration cell shows the task's Duration value as rendered by its toString.
        TaskToColumnTextConverter durationFormatter = new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                Duration val = (Duration) task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone());
                return val.toString();
            }
        };
        GanttChartColumn dulationColumn = new GanttChartColumn(
                StringDecoder.decode(new byte[]{}), 70, durationFormatter);

        // The six columns are 460 wide in total: 100 for the name, 70 each for start, finish,
        // duration and percent complete, and 80 for resource names.
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttNameColumn(100));
        columns.addItem(createGanttStartColumn(70));
        columns.addItem(createGanttFinishColumn(70));
        columns.addItem(dulationColumn);
        columns.addItem(createGanttPercentCompleteColumn(70));
        columns.addItem(createGanttResourceNamesColumn(80));

        // Placed at (350, 360), below the bar chart, whose area runs from 70 to 340 vertically.
        GridViewLayout gv = new GridViewLayout(this.getItems(), 0, chart, new Point(350.0F, 360.0F));
        gv.setColumns(columns);
        gv.setRowValues(getFilteredTasks2());
        gv.layout();
    }

    private void buildMilestoneChart() {
        DiagramShape diagram = new DiagramShape();
        diagram.setLabel(StringDecoder.decode(new byte[]{}));
        diagram.setName(StringDecoder.decode(new byte[]{}));

        TimelineBarPainter2 chart = new TimelineBarPainter2(this.getHost());
        chart.setLabelFormat(diagram);
        chart.setOptions(createGridBlock());

        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttNameColumn(150));
        columns.addItem(createGanttFinishColumn(100));

        // The milestone grid sits at (50, 200) with a 150-wide name column and a 100-wide finish
        // column.
        GridViewLayout gv = new GridViewLayout(this.getItems(), 0, chart, new Point(50.0F, 200.0F));
        gv.setColumns(columns);
        gv.setRowValues(getMilestoneTasks());
        gv.layout();
    }

    private void buildSummaryChart() {
        DiagramShape diagram = new DiagramShape();
        diagram.setName(formatStartFinish());

        TimelineBarPainter2 chart = new TimelineBarPainter2(this.getHost());
        chart.setLabelFormat(diagram);
        chart.setOptions(createSubtitleBlock());

        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttPercentCompleteColumn(200));

        // The root task is the only row, so this block shows its percent complete in a single
        // column 200 wide.
        GridViewLayout gv = new GridViewLayout(this.getItems(), 0, chart, new Point(50.0F, 70.0F));
        gv.setColumns(columns);
        gv.getRowValues().addItem(getProject().getRootTask());
        gv.layout();
    }

    @Override
    protected void buildBody() {
        buildSummaryChart();
        buildMilestoneChart();
        buildColumnsChart();
    }

    private void buildTaskChart() {
        DiagramShape diagram = new DiagramShape(StringDecoder.decode(new byte[]{}));
        diagram.setName(StringDecoder.decode(new byte[]{}));

        // Starts from a default Long range, which is replaced once the names are known.
        CategoryAxisLabels xaxis = new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1);
        xaxis.setNames(getTaskNames());

        BarSeries chart = new BarSeries(this.getHost(), new RectangleF(350.0F, 70.0F, 460.0F, 270.0F));
        chart.setTitle(diagram);
        chart.setXAxis(xaxis);
        // X values run from 0 to the number of top-level tasks; with three children the range is 0
        // to 3 and the bars sit at 1, 2 and 3.
        chart.getXAxis().setValueRange(new Range<Long>(Long.class, (long) 0, Long.valueOf(chart.getXAxis().getNames().size())));
        // Y values are fixed at 0 to 100, with ratio 10, and the labels are filled from that
        // range.
        chart.setYAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0d, 100d), 0));
        chart.getYAxis().setRatio(10.0);
        chart.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        chart.getYAxis().fillLabels();
        chart.getItems().addItem(buildPercentSeries());

        TimelineBarPainter gr = new TimelineBarPainter(this.getItems(), 0, chart);
        gr.paintBar();
    }

    private ItemList<String> getTaskNames() {
        ItemList<String> result = new ItemList<String>();

        // Only direct children of the root are named, walked in the same order as
        // buildPercentSeries, so name n and bar n belong to the same task.
        Iterator<Task> enumerator = getProject().getRootTask().getChildren().iterator();
        try {
            while (enumerator.hasNext())
                result.addItem((String) enumerator.next().getTypedAttribute(String.class, Tsk.NAME.Clone()));
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return result;
    }

    private ItemList<Object> getFilteredTasks2() {
        ItemList<Object> tasks = new ItemList<Object>();
        Iterator<Task> enumerator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (enumerator.hasNext()) {
                Task task = enumerator.next();
                // Keeps only tasks that are in progress at the status date.
                if (task.isInProgressAt(getStatusDate().copy()))
                    tasks.addItem(task);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return tasks;
    }

    private ItemList<Object> getMilestoneTasks() {
        ItemList<Object> tasks = new ItemList<Object>();

        Iterator<Task> enumerator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (enumerator.hasNext()) {
                Task task = enumerator.next();
                // Keeps milestones that finish on or before the status date; a milestone finishing
                // after it is left out.
                if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
                        DateTimeValue.lessOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), getStatusDate())) {
                    tasks.addItem(task);
                }
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }

        return tasks;
    }

    private ChartSeriesBase buildPercentSeries() {
        ChartSeriesBase series = new BarRenderer();
        series.setLabel(StringDecoder.decode(new byte[]{}));

        int i = 0;
        Iterator<Task> enumerator = getProject().getRootTask().getChildren().iterator();
        try {
            while (enumerator.hasNext()) {
                Task task = enumerator.next();
                // The counter rises before each pair is added, so positions start at 1, and
                // negative percentages become 0: a second child at -1 gives the pair (2, 0).
                i++;
                series.getItems().addItem(new PairedValue(i,
                        MathHelper.max(0, (int) task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()))));
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return series;
    }

    @Override
    protected DiagramShape createSettings() {
        // The page settings shape is placed at (50, 50).
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
    }
}
