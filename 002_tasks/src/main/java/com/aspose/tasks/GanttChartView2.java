/*
 * Builds a report view whose body is a single grid of tasks. buildBody calls createTaskLayer,
 * which sets up a timeline bar painter and lays the grid out from (50, 80). The grid uses the
 * default columns and one row per task found by collectActiveTasks. The title keeps the base style
 * but uses the default font family, and the settings shape sits at (50, 50), above the grid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttChartView2 extends ProjectReportView2 {
    public GanttChartView2(Project project, BarRenderer2 renderer) {
        super(project, renderer);
    }

    @Override
    protected void copyItems() {
    }

    private void createTaskLayer() {
        TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
        painter.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
        painter.setOptions(this.createGridBlock());
        GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter,
            new com.aspose.tasks.private_.drawing.Point(50.0F, 80.0F));
        // Columns and rows are both set before layout() runs, so the layout pass has them.
        layout.setColumns(this.getDefaultColumns());
        layout.setRowValues(this.collectActiveTasks());
        layout.layout();
    }

    @Override
    protected void buildBody() {
        this.createTaskLayer();
    }

    // Collects the non-null, active tasks that match the status date.
    private ItemList<Object> collectActiveTasks() {
        ItemList items = new ItemList<>();
        // Only tasks returned by collectChildTasks for the root task are examined.
        Iterator iterator = Task.collectChildTasks(this.getProject().getRootTask()).iterator();

        while (iterator.hasNext()) {
            Task task = (Task) iterator.next();
            // Both flags are tested first, so the status-date check runs only for tasks that are
            // not null-marked and are active.
            if (!((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()
                && ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()))
                    .getValue()) {
                // Each task receives its own copy of the status date rather than the view's
                // instance.
                if (task.isInProgressAt(this.getStatusDate().copy())) {
                    items.addItem(task);
                }
            }
        }

        return items;
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle style = super.createTitleStyle();
        // Only the font family is replaced, and every other setting comes from the base title
        // style.
        style.setFontFamilyValue(FontResolver.getDefault());
        return style;
    }

    @Override
    protected DiagramShape createSettings() {
        return new DiagramShape(
            StringDecoder.decode(new byte[] {}),
            new com.aspose.tasks.private_.drawing.Point(50.0F, 50.0F));
    }
}
