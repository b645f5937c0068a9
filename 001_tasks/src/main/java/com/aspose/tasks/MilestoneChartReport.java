/*
 * Lays out a milestone report page for one project. The constructor keeps the milestones found
 * under the root task. buildBody first places four single-column header strips, then three
 * two-column tables beneath them: milestones in progress at the status date, milestones in
 * progress 30 days later, and completed milestones. Each table is laid out on its own, through its
 * own TimelineBarPainter2 and a GridViewLayout placed at a fixed point on the page.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Milestone chart report built from project milestones.
 */
class MilestoneChartReport extends ProjectReportView2 {
    public MilestoneChartReport(Project project, BarRenderer2 layoutStyle_) {
        super(project, layoutStyle_);

        milestones = new ItemList<Task>();
        for (Task task : Task.collectChildTasks(project.getRootTask())) {
            // A task qualifies only if its milestone attribute is true and its null attribute is
            // false; other tasks never reach any table.
            if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
                    !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
                milestones.addItem(task);
            }
        }
    }

    /**
     * Filled once in the constructor, and every selector below filters this list, so tasks added
     * to the project afterwards do not appear.
     */
    private final ItemList<Task> milestones;

    @Override
    protected void copyItems() {
    }

    private void buildWideChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.getLabelFormat().setName(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setOptions(createGridBlock());
        // Completed milestones are drawn in the third column at x 510, below the header strips
        // that sit at y 100.
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(510, 140));
        table.setColumns(buildColumns());
        table.setRowValues(selectSummaryTasks());
        table.layout();
    }

    private void buildWideSubChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        // This header strip hides its grid options, and only its border colour differs from the
        // other strips. Its single 220-wide column lines up with the main table beneath it at x
        // 510.
        ganttGraphics.setOptions(new ChartGridFormat());
        ganttGraphics.getOptions().setBorderColor(Colors.COMPLETED_HEADER_COLOR);
        ganttGraphics.getOptions().setVisible(false);
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(510, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildSubCharts() {
        // The title is built first, then the three strips at y 100, left to right at x 50, 280 and
        // 510, matching the main tables below them at y 140.
        buildHeaderChart();
        buildLeftSubChart();
        buildRightSubChart();
        buildWideSubChart();
    }

    private void buildLeftChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.getLabelFormat().setName(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setOptions(createGridBlock());
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(50, 140));
        table.setColumns(buildColumns());
        // Rows are the milestones for which isInProgressAt holds at the status date.
        table.setRowValues(selectTasksAtStatusDate());
        table.layout();
    }

    private void buildLeftSubChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.setOptions(new ChartGridFormat());
        ganttGraphics.getOptions().setBorderColor(Colors.START_HEADER_COLOR);
        ganttGraphics.getOptions().setVisible(false);
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(50, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildRightChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.getLabelFormat().setName(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setOptions(createGridBlock());
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(280, 140));
        table.setColumns(buildColumns());
        // Same layout as the left chart, placed at x 280, but the rows are tested 30 days after
        // the status date.
        table.setRowValues(selectTasksAtOffset());
        table.layout();
    }

    private void buildRightSubChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.setOptions(new ChartGridFormat());
        ganttGraphics.getOptions().setBorderColor(Colors.FINISH_HEADER_COLOR);
        ganttGraphics.getOptions().setVisible(false);
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(280, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildHeaderChart() {
        TimelineBarPainter2 ganttGraphics = new TimelineBarPainter2(getHost());
        ganttGraphics.setOptions(new ChartGridFormat());
        ganttGraphics.getOptions().setBorderColor(Colors.TITLE_COLOR);
        ganttGraphics.getOptions().setVisible(false);
        // The title strip raises its axis font to 26. It is 680 wide, so starting at x 50 it ends
        // at 730, the right edge of the third column (510 + 220).
        ganttGraphics.getOptions().setAxisStyle(
                ganttGraphics.getOptions().getAxisStyle().copyWithFontSize(26.0F, 0));
        GridViewLayout table = new GridViewLayout(getItems(), 0, ganttGraphics, new Point(50, 30));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 680, null));
        table.layout();
    }

    @Override
    protected void buildBody() {
        buildSubCharts();
        buildLeftChart();
        buildRightChart();
        buildWideChart();
    }

    private ItemList<Object> selectSummaryTasks() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            // Only milestones reporting isComplete go to the wide chart.
            if (task.isComplete()) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

    private ItemList<Object> selectTasksAtStatusDate() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            // A fresh copy of the status date is passed for each task.
            if (task.isInProgressAt(getStatusDate().copy())) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

    private ItemList<ViewColumn> buildColumns() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        // Name at width 150 plus finish at width 70 gives 220 in total, which matches the width of
        // the strip above each table.
        columns.addItem(createGanttNameColumn(150));
        columns.addItem(createGanttFinishColumn(70));
        return columns;
    }

    @Override
    protected DiagramShape createSettings() {
        return new DiagramShape(StringUtil.EMPTY);
    }

    private ItemList<Object> selectTasksAtOffset() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            // The date is shifted by 30 days before copying, so one milestone can appear in this
            // list and not in the status-date list, or the other way round.
            if (task.isInProgressAt(getStatusDate().addDays(30.0).copy())) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

}
