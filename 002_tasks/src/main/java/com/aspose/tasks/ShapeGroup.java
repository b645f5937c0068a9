/*
 * Groups one outline shape whose rectangle geometry is built from the given bounds at
 * construction; the outline's pen and brush can be swapped later, while position and size are read
 * from the stored bounds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;

class ShapeGroup extends com.aspose.tasks.private_.drawing.AbstractDrawable {
    private Pen style;
    private final com.aspose.tasks.private_.drawing.Shape outline;
    private final com.aspose.tasks.RectangleF bounds = new com.aspose.tasks.RectangleF();

    public ShapeGroup(com.aspose.tasks.RectangleF bounds, Pen style) {
        this.style = style;
        outline = new com.aspose.tasks.private_.drawing.Shape(this.style);
        bounds.copyTo(this.bounds);
        com.aspose.tasks.private_.drawing.RectangleGeometry pathF = com.aspose.tasks.private_.drawing.RectangleGeometry.fromRectangle(bounds.copy());
        outline.addChild(pathF);
        addChild(outline);
    }

    public final com.aspose.tasks.private_.drawing.Point getPosition() {
        return bounds.getLocation();
    }

    public final void setStyle(Pen value) {
        // The field and the outline's pen are updated together so they stay in step.
        this.style = value;
        outline.setPen(this.style);
    }

    public final com.aspose.tasks.private_.drawing.SizeF getSize() {
        return bounds.getSize();
    }

    final void setFill(com.aspose.tasks.private_.drawing.Brush value) {
        outline.setBrush(value);
    }
}
