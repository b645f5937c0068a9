/*
 * A drawable that keeps one rectangle outline: the constructor stores its own copy of the
 * rectangle and adds, as a child, a Shape drawn with the given pen and holding a rectangle
 * geometry. The pen and brush setters act on that Shape, and getBufferEntry and getBufferHeader
 * read back the stored location and size. copy builds a new instance from the stored rectangle and
 * pen, then copies each child that is a Shape or TextDrawCommand onto it; children of any other
 * type are not carried over.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

final class CopyableItemList extends AbstractDrawable {
    private final Shape itemHelper;
    private Pen context;
    /**
     * Filled by copyTo in the constructor, so later changes to the caller's rectangle do not move
     * it; copy() rebuilds from this value.
     */
    private final RectangleF buffer = new RectangleF();

    public CopyableItemList(RectangleF rect, Pen listener) {
        this.context = listener;
        itemHelper = new Shape(this.context);
        rect.copyTo(this.buffer);
        itemHelper.addChild(RectangleGeometry.fromRectangle(rect.copy()));
        addChild(itemHelper);
    }

    public final CopyableItemList copy() {
        CopyableItemList copy = new CopyableItemList(this.buffer.copy(), this.context);
        // A pen set later through setContext is carried over, and going through setContext also
        // updates the new instance's own Shape.
        if (itemHelper.getPen() != null) {
            copy.setContext(itemHelper.getPen());
        }

        for (int i = 0; i < getChildCount(); i++) {
            Shape shape = TypeUtil.as(getChild(i), Shape.class);
            if (shape != null) {
                copy.addChild(shape.copy());
            } else {
                TextDrawCommand text = TypeUtil.as(getChild(i), TextDrawCommand.class);
                if (text != null) {
                    copy.addChild(text.cloneCommand());
                }
            }
        }

        return copy;
    }

    public final Point getBufferEntry() {
        return this.buffer.getLocation();
    }

    public final void setContext(Pen listener) {
        this.context = listener;
        itemHelper.setPen(this.context);
    }

    public final SizeF getBufferHeader() {
        return this.buffer.getSize();
    }

    final void setListener(Brush value) {
        itemHelper.setBrush(value);
    }
}
