/*
 * Holds a shape's name, label, position and size as mutable state behind getters and setters.
 * Position and size pass through copy() both when stored and when read back, so callers work with
 * a Point or SizeF object other than the stored field. The two-argument constructor sets the
 * label, the position and a default 200 by 20 size, and the one-argument form delegates to it with
 * Point.EMPTY.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

// Named shape with a label, a position and a size.
class DiagramShape {
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    private Point position = new Point();

    public final Point getPosition() {
        return position.copy();
    }

    public final void setPosition(Point value) {
        position = value.copy();
    }

    private SizeF size = new SizeF();

    public final SizeF getSize() {
        return size.copy();
    }

    public final void setSize(SizeF value) {
        size = value.copy();
    }

    public DiagramShape() {
    }

    public DiagramShape(String name) {
        this(name, Point.EMPTY.copy());
    }

    public DiagramShape(String name, Point position) {
        setLabel(name);
        setPosition(position.copy());
        setSize(new SizeF(200.0F, 20.0F));
    }
}
