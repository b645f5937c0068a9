/*
 * Lays out a milestone report as a grid of panels: a title strip, three header cells side by side,
 * and below each header a two-column table of milestones. The constructor gathers the milestones
 * once into a private list. buildBody then draws the headers and the three row panels, and each
 * row panel filters that list by its own rule. The x positions 50, 280 and 510 step by 230, which
 * is a 220-wide header column plus a gap of 10, so each table sits under its header.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class MilestoneChartView extends ProjectReportView2
{
    /**
     * Filled only by the constructor; the three row filters read this list and never change it.
     */
    private final ItemList<Task> milestones = new ItemList<Task>();

    public MilestoneChartView(Project project, BarRenderer2 gridlineRenderer)
    {
        super(project, gridlineRenderer);

        // Every task under the root is checked, and a task is kept only when its milestone flag is
        // true and its null flag is false, so tasks flagged as null never reach any table.
        Iterable<Task> items = Task.collectChildTasks(project.getRootTask());
        for (Task task : items)
        {
            if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue())
            {
                if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue())
                {
                    milestones.addItem(task);
                }
            }
        }
    }

    @Override
    protected void copyItems()
    {
    }

    private void addCompletedPanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
        barPainter.setOptions(createGridBlock());

        // The rows start at y 140, under the header cell drawn at y 100 with the same x (510).
        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(510.0f, 140.0f));
        helper.setColumns(getDefaultColumns2());
        // Only milestones whose isCompleted returns true become rows here.
        helper.setRowValues(getCompletedMilestones());
        helper.layout();
    }

    private void addNotesPanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.setOptions(new ChartGridFormat());
        // The completed-header colour heads the completed table drawn below it at the same x
        // (510).
        barPainter.getOptions().setBorderColor(com.aspose.tasks.private_.drawing.Colors.COMPLETED_HEADER_COLOR);
        barPainter.getOptions().setVisible(false);

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(510.0f, 100.0f));
        // A single 220-wide column forms the header cell. No row values are set, unlike the three
        // table panels.
        helper.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 220, null));
        helper.layout();
    }

    private void addHeaderPanels()
    {
        // The title and the three header cells are laid out before buildBody adds any table panel.
        addTitlePanel();
        addNamePanel();
        addMarkerPanel();
        addNotesPanel();
    }

    private void addStartPanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
        barPainter.setOptions(createGridBlock());

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(50.0f, 140.0f));
        helper.setColumns(getDefaultColumns2());
        // The rows are the milestones that are in progress at the status date.
        helper.setRowValues(getMilestonesMatchingStart());
        helper.layout();
    }

    private void addNamePanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.setOptions(new ChartGridFormat());
        // The start-header colour heads the start table drawn at the same x (50).
        barPainter.getOptions().setBorderColor(com.aspose.tasks.private_.drawing.Colors.START_HEADER_COLOR);
        barPainter.getOptions().setVisible(false);

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(50.0f, 100.0f));
        helper.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 220, null));
        helper.layout();
    }

    private void addFinishPanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
        barPainter.setOptions(createGridBlock());

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(280.0f, 140.0f));
        helper.setColumns(getDefaultColumns2());
        helper.setRowValues(getMilestonesMatchingFinish());
        helper.layout();
    }

    private void addMarkerPanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.setOptions(new ChartGridFormat());
        // The finish-header colour heads the finish table drawn at the same x (280).
        barPainter.getOptions().setBorderColor(com.aspose.tasks.private_.drawing.Colors.FINISH_HEADER_COLOR);
        barPainter.getOptions().setVisible(false);

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(280.0f, 100.0f));
        helper.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 220, null));
        helper.layout();
    }

    private void addTitlePanel()
    {
        TimelineBarPainter2 barPainter = new TimelineBarPainter2(getHost());
        barPainter.setOptions(new ChartGridFormat());
        barPainter.getOptions().setBorderColor(com.aspose.tasks.private_.drawing.Colors.TITLE_COLOR);
        barPainter.getOptions().setVisible(false);
        // Of the four header panels, only the title changes its font, to size 26 on a copy of the
        // current axis style.
        barPainter.getOptions().setAxisStyle(barPainter.getOptions().getAxisStyle().copyWithFontSize(26.0f, 0));

        GridViewLayout helper = new GridViewLayout(getItems(), 0, barPainter, new com.aspose.tasks.private_.drawing.Point(50.0f, 30.0f));
        // The width 680 spans from x 50 to 730, which is the right edge of the third column: it
        // starts at 510 and is 220 wide.
        helper.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 680, null));
        helper.layout();
    }

    @Override
    protected void buildBody()
    {
        // This order fixes the drawing order: headers first, then the start, finish and completed
        // tables.
        addHeaderPanels();
        addStartPanel();
        addFinishPanel();
        addCompletedPanel();
    }

    private ItemList<java.lang.Object> getCompletedMilestones()
    {
        ItemList<java.lang.Object> list = new ItemList<java.lang.Object>();

        for (Task item : milestones)
        {
            if (item.isCompleted())
            {
                list.addItem(item);
            }
        }
        return list;
    }

    private ItemList<java.lang.Object> getMilestonesMatchingStart()
    {
        ItemList<java.lang.Object> listOfcompletedMilestones = new ItemList<java.lang.Object>();

        for (Task item : milestones)
        {

            // A milestone is kept when it is in progress at the status date. The three filters are
            // independent, so one milestone can appear in several tables.
            if (item.isInProgressAt(getStatusDate().copy()))
            {
                listOfcompletedMilestones.addItem(item);
            }
        }
        return listOfcompletedMilestones;
    }

    /**
     * The name column (150) plus the finish column (70) give 220, the width of the header cell
     * above each table.
     */
    private ItemList<ViewColumn> getDefaultColumns2()
    {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        columns.addItem(createGanttNameColumn(150));
        columns.addItem(createGanttFinishColumn(70));
        return columns;
    }

    @Override
    protected DiagramShape createSettings()
    {
        return new DiagramShape(StringUtil.EMPTY);
    }

    private ItemList<java.lang.Object> getMilestonesMatchingFinish()
    {
        ItemList<java.lang.Object> listOfcompletedMilestones = new ItemList<java.lang.Object>();

        for (Task item : milestones)
        {
            // This is the same test as the start table, but at the status date plus 30.0 days.
            if (item.isInProgressAt(getStatusDate().addDays(30.0).copy()))
            {
                listOfcompletedMilestones.addItem(item);
            }
        }
        return listOfcompletedMilestones;
    }

}
