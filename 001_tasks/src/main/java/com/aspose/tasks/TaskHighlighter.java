/*
 * Shows, in a grid, the tasks that are in progress at the report's status date. buildBody calls
 * buildShape, which sets up a timeline bar painter, creates a GridViewLayout over the inherited
 * items with its origin at (50, 80), and sets the default columns. It then fills the rows from
 * collectActiveTasks and lays the grid out. copyItems is overridden with an empty body, so the
 * base class's copy step adds nothing here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collections.ItemList;

class TaskHighlighter extends ProjectReportView2 {
    public TaskHighlighter(Project project, BarRenderer2 barRenderer) {
        super(project, barRenderer);
    }

    @Override
    protected void copyItems() {
    }

    private void buildShape() {
        TimelineBarPainter2 layout = new TimelineBarPainter2(getHost());
        layout.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
        layout.setOptions(createGridBlock());

        // The grid uses the painter configured just above, so the label format and grid options
        // must be set before this point.
        GridViewLayout table = new GridViewLayout(getItems(), 0, layout, new Point(50.0F, 80.0F));

        table.setColumns(getDefaultColumns());

        table.setRowValues(collectActiveTasks());

        table.layout();
    }

    @Override
    protected void buildBody() {
        buildShape();
    }

    // Active, non-null tasks that are in progress at the status date.
    private ItemList<Object> collectActiveTasks() {
        // If no task passes all three checks, an empty list is returned and the grid gets no rows.
        ItemList<Object> snapshots = new ItemList<Object>();
        for (Task task : Task.collectChildTasks(getProject().getRootTask()))
            if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() &&
                    task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue() &&
                    task.isInProgressAt(getStatusDate().copy()))
                snapshots.addItem(task);
        return snapshots;
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle style = super.createTitleStyle();
        // Keeps the inherited title style but replaces its colour with the default colour.
        style.setColorValue(Color.getDefault().copy());
        return style;
    }

    @Override
    protected DiagramShape createSettings() {
        // The settings shape sits at (50, 50), above the grid origin of (50, 80) used in
        // buildShape.
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
    }
}
