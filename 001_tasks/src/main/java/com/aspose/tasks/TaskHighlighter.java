package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collections.ItemList;

class TaskHighlighter extends ProjectViewBase {
    public TaskHighlighter(Project project, BarRenderer2 barRenderer) {
        super(project, barRenderer);
    }

    @Override
    protected void snapshotItems() {
    }

    private void buildShape() {
        GanttRowLayout layout = new GanttRowLayout(getModel());
        layout.getScrollState().setTitle(StringDecoder.decode(new byte[]{}));
        layout.setLayoutSettings(createDefaultFormat());

        TableLayout table = new TableLayout(getItems(), 0, layout, new Point(50.0F, 80.0F));

        table.setColumns(createDefaultColumns());

        table.setRows(collectActiveTasks());

        table.layout();
    }

    @Override
    protected void setupContent() {
        buildShape();
    }

    // Active, non-null tasks that are in progress at the status date.
    private ItemList<Object> collectActiveTasks() {
        ItemList<Object> snapshots = new ItemList<Object>();
        for (Task task : Task.collectChildTasks(getProject().getRootTask()))
            if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() &&
                    task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue() &&
                    task.isInProgressAt(getStatusDate().toDateTime()))
                snapshots.addItem(task);
        return snapshots;
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle style = super.createTitleStyle();
        style.setColorValue(Color.getDefault().copy());
        return style;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
    }
}
