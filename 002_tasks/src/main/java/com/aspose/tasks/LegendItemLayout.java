/*
 * Builds the footer legend one cell at a time. addLegendItem adds a text label at the current
 * cell's left offset. It then adds a sample bar drawn from a fresh Task of a private calculation
 * project, sized by the marker size and placed near the cell's right edge, and gives both to the
 * host shape. Each bar path moves offset one cell width to the right, and advanceRow moves rowY
 * down one row and restores the starting offset. Callers therefore call addLegendItem for each
 * item and advanceRow between rows.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class LegendItemLayout {
    /**
     * Owner project for every sample Task made here; it is created once per layout by
     * createCalculationProject.
     */
    private Project project;
    private FooterShape host;
    private SizeF size;
    private float rowHeight;
    private TaskBarStyles barStyles;
    private float offset;
    private float labelWidth;
    /**
     * Left offset of a row's first cell, restored by advanceRow.
     */
    private final float initialOffset;
    private float rowY;
    /**
     * Width of one legend cell; each bar moves offset by this amount, and getBarX measures from
     * the cell's right edge.
     */
    private float availableWidth;

    LegendItemLayout(FooterShape legend, TaskBarStyles styles, float labelOffset, float y, float height, SizeF markerSize, float pageWidth) {
        project = createCalculationProject();
        size = new SizeF();

        host = legend;
        barStyles = styles;
        offset = labelOffset;
        initialOffset = labelOffset;
        rowY = y;
        rowHeight = height;
        size = markerSize.copy();
        availableWidth = pageWidth;
        // The label box leaves room for the marker plus 30 units: with pageWidth 200 and marker
        // width 40 the label is 130 wide, ending 15 units before the bar that getBarX places at
        // offset + 145.
        labelWidth = pageWidth - size.getWidth() - 30;
    }

    private void addSummaryBar() {
        Task task = new Task(project);
        // The bar top is raised above the text row: rowHeight 20 gives rowY - 8. Unlike other
        // items, the marker is a square of half the row height instead of the shared marker size.
        Point point = new Point(getBarX(), rowY - (rowHeight / 2.5f));
        SizeF markerSize = new SizeF(rowHeight / 2.0f, rowHeight / 2.0f);
        TaskBarEntry taskEntry = new TaskBarEntry(task, new RectangleF(point, markerSize), barStyles.getStyle(11), 0, false, getProjectContext().getSaveOptions().getUseGradientBrush());
        host.addChild(new GanttBarRenderer3(taskEntry));
        advanceOffset();
    }

    private void addTaskSlack() {
        addBar(15);
    }

    private void addTimelineGroup() {
        addBar(9);
    }

    private void addExternalTask() {
        Task task = new Task(project);
        task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
        task.setField(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone(), StringDecoder.decode(new byte[] {}));
        addTaskBar(10, task);
    }

    private void addStyledBar() {
        BarStyle source = barStyles.getStyle(14);
        BarStyle style = new BarStyle();
        // The end shape, colour and bar shape are carried over only when the source style has
        // start shape 0 and bar shape 4; otherwise a default BarStyle is drawn.
        if (source.getStartShape() == 0 && source.getBarShape() == 4) {
            style.setStartShape(source.getEndShape());
            style.setBarColor(source.getBarColor());
            style.setBarShape(4);
        }

        GanttBarRenderer3 taskBarEntry = new GanttBarRenderer3(new TaskBarEntry(new Task(project), new RectangleF(new Point(getBarX(), rowY - (rowHeight / 2.5f)), size.copy()), style, 0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
        host.addChild(taskBarEntry);
        // Same cell advance as advanceOffset.
        offset += availableWidth;
    }

    private void addDurationTask() {
        Task normal = new Task(project);
        normal.setField(com.aspose.tasks.Duration.class, Tsk.DURATION.Clone(), normal.toDuration(ValueAccumulator.fromHours(8.0).copy()).Clone());
        normal.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
        addTaskBar(4, normal);
    }

    private void addInactiveMilestone() {
        Task task = new Task(project);
        task.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
        task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
        addTaskBar(16, task);
    }

    private void addInactiveTask() {
        Task task = new Task(project);
        task.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
        task.setField(com.aspose.tasks.Duration.class, Tsk.DURATION.Clone(), task.toDuration(ValueAccumulator.fromHours(8.0).copy()).Clone());
        addTaskBar(17, task);
    }

    /**
     * The label is added before the switch, so an unknown item type keeps its title but gets no
     * bar and does not advance offset, and the next item's label lands in the same cell.
     */
    final void addLegendItem(PageLegendItem item) {
        addLabel(item.getTitle());
        switch (item.getItemType()) {
            case 0:
            case 1:
            case 5:
            case 7:
            case 18:
                // These types set no task fields, so the item type itself selects the bar style.
                addBar(item.getItemType());
                return;
            case 2:
                addSummaryTask();
                return;
            case 3:
                addManualTask();
                return;
            case 4:
                addDurationTask();
                return;
            case 6:
                addMilestone();
                return;
            case 8:
                addBaselineBar();
                return;
            case 9:
                addTimelineGroup();
                return;
            case 10:
                addExternalTask();
                return;
            case 11:
                addSummaryBar();
                return;
            case 12:
                addSpacerBar();
                return;
            case 13:
                addGapBar();
                return;
            case 14:
                addStyledBar();
                return;
            case 15:
                addTaskSlack();
                return;
            case 16:
                addInactiveMilestone();
                return;
            case 17:
                addInactiveTask();
                return;
            default:
                return;
        }
    }

    private void addManualTask() {
        Task task = new Task(project);
        task.setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(true));
        addTaskBar(3, task);
    }

    private void addMilestone() {
        Task task = new Task(project);
        task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
        addTaskBar(6, task);
    }

    private void addSpacerBar() {
        addBar(12);
    }

    private void addSummaryTask() {
        Task task = new Task(project);
        // Giving the task a child makes it a parent task before its bar is created.
        task.getChildren().add(new Task(project));
        addTaskBar(2, task);
    }

    private void addBaselineBar() {
        // The baseline sample is hidden for save formats 10 and 2; this entry uses the shorter
        // TaskBarEntry constructor, which takes no gradient setting.
        boolean visible = getProjectContext().getSaveOptions().getSaveFormat() != 10 && getProjectContext().getSaveOptions().getSaveFormat() != 2;

        Task task = new Task(project);
        Point point = new Point(getBarX(), rowY - rowHeight / 2.5f);
        SizeF markerSize = size.copy();
        TaskBarEntry taskEntry = new TaskBarEntry(task, new RectangleF(point, markerSize), barStyles.getStyle(8), visible);
        host.addChild(new GanttBarRenderer3(taskEntry));
        advanceOffset();
    }

    private void addGapBar() {
        addBar(13);
    }

    /**
     * Shared path for most items: the bar sits at getBarX, raised rowHeight / 2.5 above rowY and
     * marker-sized. Its style is picked by barKind from barStyles and its gradient flag comes from
     * the save options, followed by one cell advance.
     */
    private void addTaskBar(int barKind, Task task) {
        GanttBarRenderer3 taskBarEntry = new GanttBarRenderer3(new TaskBarEntry(task, new RectangleF(new Point(getBarX(), rowY - (rowHeight / 2.5f)), size.copy()), barStyles.getStyle(barKind), 0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
        host.addChild(taskBarEntry);
        advanceOffset();
    }

    private void addBar(int barKind) {
        Task task = new Task(project);
        addTaskBar(barKind, task);
    }

    private void addLabel(String text) {
        // The label box starts at the cell's left offset on rowY, is labelWidth wide and one row
        // tall, and uses the host's text style.
        TextDrawCommand label = getProjectContext().getCanvas().createText(new Point(offset, rowY), new SizeF(labelWidth, rowHeight), text, host.getStyle(), 0);
        host.addChild(label);
    }

    private ProjectSaveContext getProjectContext() {
        return host.getContext();
    }

    /**
     * Right-aligns the marker in the cell with a 15-unit margin: offset 100, availableWidth 200
     * and marker width 40 give x = 245, so the bar ends at 285.
     */
    private float getBarX() {
        return offset + availableWidth - size.getWidth() - 15;
    }

    private static Project createCalculationProject() {
        Project project = new Project();
        // Every sample task shares this project, which is set to calculation mode 0 before any
        // task is made.
        project.setCalculationMode(0);
        return project;
    }

    private void advanceOffset() {
        offset += availableWidth;
    }

    /**
     * Moves to the next row and resets offset so the next item starts in the first cell.
     */
    final void advanceRow() {
        rowY += rowHeight;
        offset = initialOffset;
    }
}
