/*
 * A mutable holder for a box's title, label, location and size. Point and SizeF values pass
 * through copy() on every get and set, so callers never hold the stored objects. The no-argument
 * constructor leaves title and label null. The one-argument and two-argument constructors set the
 * label and location and a 200 by 20 size.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

class TaskBoxStyle {
    private String title;
    private Point location = new Point();
    private SizeF size = new SizeF();
    private String label;

    public TaskBoxStyle() {
    }

    /**
     * Uses a copy of Point.EMPTY as the location.
     */
    public TaskBoxStyle(String rhs) {
        this(rhs, Point.EMPTY.copy());
    }

    /**
     * The title is left null. The location is copied twice, once here and once in setLocation.
     */
    public TaskBoxStyle(String label1, Point location1) {
        setLabel(label1);
        setLocation(location1.copy());
        setSize(new SizeF(200f, 20f));
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final Point getLocation() {
        return location.copy();
    }

    public final void setLocation(Point value) {
        location = value.copy();
    }

    public final SizeF getSize() {
        return size.copy();
    }

    public final void setSize(SizeF value) {
        size = value.copy();
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }
}
