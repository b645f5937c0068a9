package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Milestone chart report built from project milestones.
 */
class MilestoneChartReport extends ProjectViewBase {
    public MilestoneChartReport(Project project, BarRenderer2 layoutStyle_) {
        super(project, layoutStyle_);

        milestones = new ItemList<Task>();
        for (Task task : Task.getAllTasks(project.getRootTask())) {
            if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
                    !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
                milestones.addItem(task);
            }
        }
    }

    private final ItemList<Task> milestones;

    @Override
    protected void snapshotItems() {
    }

    private void buildWideChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.getScrollState().setTitle(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setLayoutSettings(getChartStyles());
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(510, 140));
        table.setColumns(buildColumns());
        table.setRows(selectSummaryTasks());
        table.layout();
    }

    private void buildWideSubChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.setLayoutSettings(new ChartStyles());
        ganttGraphics.getLayoutSettings().setFillPattern(Color.WIDE_FILL);
        ganttGraphics.getLayoutSettings().setVisible(false);
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(510, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildSubCharts() {
        buildHeaderChart();
        buildLeftSubChart();
        buildRightSubChart();
        buildWideSubChart();
    }

    private void buildLeftChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.getScrollState().setTitle(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setLayoutSettings(getChartStyles());
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(50, 140));
        table.setColumns(buildColumns());
        table.setRows(selectTasksAtStatusDate());
        table.layout();
    }

    private void buildLeftSubChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.setLayoutSettings(new ChartStyles());
        ganttGraphics.getLayoutSettings().setFillPattern(Color.LEFT_FILL);
        ganttGraphics.getLayoutSettings().setVisible(false);
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(50, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildRightChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.getScrollState().setTitle(StringDecoder.decode(new byte[] { }));
        ganttGraphics.setLayoutSettings(getChartStyles());
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(280, 140));
        table.setColumns(buildColumns());
        table.setRows(selectTasksAtOffset());
        table.layout();
    }

    private void buildRightSubChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.setLayoutSettings(new ChartStyles());
        ganttGraphics.getLayoutSettings().setFillPattern(Color.RIGHT_FILL);
        ganttGraphics.getLayoutSettings().setVisible(false);
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(280, 100));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 220, null));
        table.layout();
    }

    private void buildHeaderChart() {
        GanttRowLayout ganttGraphics = new GanttRowLayout(getModel());
        ganttGraphics.setLayoutSettings(new ChartStyles());
        ganttGraphics.getLayoutSettings().setFillPattern(Color.HEADER_FILL);
        ganttGraphics.getLayoutSettings().setVisible(false);
        ganttGraphics.getLayoutSettings().setTextStyle(
                ganttGraphics.getLayoutSettings().getMiddleTextStyle().copyWithFontSize(26.0F, 0));
        TableLayout table = new TableLayout(getItems(), 0, ganttGraphics, new Point(50, 30));
        table.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] { }), 680, null));
        table.layout();
    }

    @Override
    protected void setupContent() {
        buildSubCharts();
        buildLeftChart();
        buildRightChart();
        buildWideChart();
    }

    private ItemList<Object> selectSummaryTasks() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            if (task.isComplete()) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

    private ItemList<Object> selectTasksAtStatusDate() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            if (task.isInProgressAt(getStatusDate().copy())) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

    private ItemList<ViewColumn> buildColumns() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createTaskNameColumn(150));
        columns.addItem(createTaskFinishColumn(70));
        return columns;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringUtil.EMPTY);
    }

    private ItemList<Object> selectTasksAtOffset() {
        ItemList<Object> summaryTasks = new ItemList<Object>();
        for (Task task : milestones) {
            if (task.isInProgressAt(getStatusDate().addDays(30.0).copy())) {
                summaryTasks.addItem(task);
            }
        }
        return summaryTasks;
    }

}
