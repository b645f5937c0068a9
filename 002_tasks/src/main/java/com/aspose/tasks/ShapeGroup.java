package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;

class ShapeGroup extends com.aspose.tasks.private_.scene.Group {
    private Pen style;
    private final com.aspose.tasks.private_.scene.Shape outline;
    private final com.aspose.tasks.RectangleF bounds = new com.aspose.tasks.RectangleF();

    public ShapeGroup(com.aspose.tasks.RectangleF bounds, Pen style) {
        this.style = style;
        outline = new com.aspose.tasks.private_.scene.Shape(this.style);
        bounds.copyTo(this.bounds);
        com.aspose.tasks.private_.scene.Path pathF = com.aspose.tasks.private_.scene.Path.fromRectangle(bounds.copy());
        outline.add(pathF);
        add(outline);
    }

    public final com.aspose.tasks.private_.drawing.Point getPosition() {
        return bounds.getLocation();
    }

    public final void setStyle(Pen value) {
        this.style = value;
        outline.setPen(this.style);
    }

    public final com.aspose.tasks.private_.drawing.SizeF getSize() {
        return bounds.getSize();
    }

    final void setFill(com.aspose.tasks.private_.drawing.Brush value) {
        outline.setFill(value);
    }
}
