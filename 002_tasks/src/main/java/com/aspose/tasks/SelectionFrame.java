/*
 * Draws a closed rectangular border, inset 10 units horizontally and 15 vertically from the owner
 * page's edges, onto the page's root group when the page is selected. The border is a separate
 * shape added to that root, so the frame's own accept draws nothing. updateSelection keeps the
 * border after children added later, and setBounds reshapes it after a resize.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class SelectionFrame extends com.aspose.tasks.private_.drawing.Node {
    private final int marginY;
    private final int marginX;
    private final boolean selected;
    private int right;
    private int top;
    private final Pen fill = new Pen(Colors.borderColor, 1.0F);
    private com.aspose.tasks.private_.drawing.Shape border;
    private final com.aspose.tasks.private_.drawing.AbstractDrawable parent;

    public SelectionFrame(TitledPage owner, boolean isSelected) {
        this.parent = owner.getRoot();
        this.marginY = 15;
        this.marginX = 10;
        // right and top hold the far edges, page size minus the margin: a 400 by 300 page gives
        // right 390 and top 285.
        this.right = TypeUtil.toInt(Float.valueOf(owner.getWidth() - marginX), 13);
        this.top = TypeUtil.toInt(Float.valueOf(owner.getHeight() - marginY), 13);
        this.selected = isSelected;
        // The border is created only here, so it exists only for frames built as selected.
        if (selected) buildBorder();
    }

    @Override
    public void accept(com.aspose.tasks.private_.drawing.DrawingVisitor visitor) {
    }

    private void buildBorder() {
        border = new com.aspose.tasks.private_.drawing.Shape();
        com.aspose.tasks.private_.drawing.PathGeometry pathF = new com.aspose.tasks.private_.drawing.PathGeometry();
        pathF.addPoints(new com.aspose.tasks.private_.drawing.Point[]{
                new com.aspose.tasks.private_.drawing.Point(marginX, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, top),
                new com.aspose.tasks.private_.drawing.Point(marginX, top)
        });
        pathF.setClosed(true);
        border.addChild(pathF);
        border.setPen(fill);
        parent.addChild(border);
    }

    public final void updateSelection() {
        // Moves the border back to be the root's last child, after visuals added later; nothing
        // happens if it is already last.
        if (selected && parent.getChildCount() > 0) {
            com.aspose.tasks.private_.drawing.Node activeNode = parent.getChild(parent.getChildCount() - 1);
            if (ObjectEquality.areEqual(border, activeNode))
                return;
            parent.remove(border);
            parent.addChild(border);
        }
    }

    public final int getTop() {
        return top;
    }

    public final int getMarginX() {
        return marginX;
    }

    public final int getRight() {
        return right;
    }

    public final int getMarginY() {
        return marginY;
    }

    public final void setBounds(int width, int height) {
        com.aspose.tasks.private_.drawing.PathGeometry pathF = (com.aspose.tasks.private_.drawing.PathGeometry) border.getChild(0);
        // The old rectangle figure is removed before the new points are added, so the path keeps a
        // single figure; the margins stay fixed.
        pathF.removeFigure(pathF.getFigure(0));
        right = width - marginX;
        top = height - marginY;
        pathF.addPoints(new com.aspose.tasks.private_.drawing.Point[]{
                new com.aspose.tasks.private_.drawing.Point(marginX, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, top),
                new com.aspose.tasks.private_.drawing.Point(marginX, top)
        });
    }
}
