/*
 * Holds one bar to draw: its task, its style, its row index, the rectangle for its position and
 * its flags. The three-argument constructor makes a bar that is enabled but not visible. The
 * four-argument one makes a bar that is neither visible nor enabled and sets fixed from its
 * argument.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class GanttBarSpec {

    private final boolean visible;
    private final Task task;
    private final BarStyle style;
    private final int rowIndex;
    private final com.aspose.tasks.RectangleF links = new com.aspose.tasks.RectangleF();
    private final boolean enabled;
    /**
     * selected is the only field with a setter; fixed is set only by the four-argument
     * constructor.
     */
    private boolean selected;
    private boolean fixed;

    public GanttBarSpec(Task task, com.aspose.tasks.RectangleF position, BarStyle style) {
        this(task, position.copy(), style, 0, false, true);
    }

    public GanttBarSpec(Task task, com.aspose.tasks.RectangleF position, BarStyle style, boolean isFixed) {
        this(task, position.copy(), style, 0, false, false);
        fixed = isFixed;
    }

    public GanttBarSpec(Task task, com.aspose.tasks.RectangleF position, BarStyle style,
                        int rowIndex, boolean addToTableKey, boolean close) {
        // Checked before any field is set, so a null style fails construction with
        // ArgumentNullException.
        if (style == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.task = task;
        // The position is written into the rectangle this bar created; the argument itself is not
        // stored.
        position.copyTo(this.links);
        this.style = style;
        this.rowIndex = rowIndex;
        this.visible = addToTableKey;
        this.enabled = close;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final Task getTask() {
        return task;
    }

    /**
       The style to display this bar in.
    */
    public final BarStyle getStyle() {
        return style;
    }

    public final int getRowIndex() {
        return rowIndex;
    }

    public final com.aspose.tasks.RectangleF getLinks() {
        return links;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean value) {
        selected = value;
    }

    public final boolean isFixed() {
        return fixed;
    }
}
