/*
 * Works out an inner rectangle for a text element, 10 units in from the left and right edges and
 * 15 from the top and bottom. When the element is selected, it draws a border along that rectangle
 * as a closed path with a 1.0-wide pen, added to the element's content. setSize recomputes the far
 * edges and redraws the path, and detachLast moves the border to the end of the content's
 * children. Unselected instances never build a border, and both methods check selected before
 * touching it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * The printable area of a page element, inside fixed margins, and the border drawn around it
 * when the element is selected.
 */
final class SelectionRectangle {
    private final int marginY;
    private final int marginX;
    private final boolean selected;
    private int right;
    private int bottom;
    private final Pen fill = new Pen(Colors.borderColor, 1.0F);
    private com.aspose.tasks.private_.drawing.Shape border;
    private final com.aspose.tasks.private_.drawing.AbstractDrawable parent;

    public SelectionRectangle(TextElement owner, boolean isSelected) {
        this.parent = owner.getContent();
        this.marginY = 15;
        this.marginX = 10;
        // The far edges are measured from the owner's size: an owner 200 wide and 100 high gives
        // right 190 and bottom 85, so the rectangle spans from (10, 15) to (190, 85).
        this.right = TypeUtil.toInt(Float.valueOf(owner.getWidth() - marginX), 13);
        this.bottom = TypeUtil.toInt(Float.valueOf(owner.getHeight() - marginY), 13);
        this.selected = isSelected;
        // Only selected instances build a border, so border stays null otherwise; every later use
        // of it is guarded by selected.
        if (selected) buildBorder();
    }

    private void buildBorder() {
        border = new com.aspose.tasks.private_.drawing.Shape();
        com.aspose.tasks.private_.drawing.PathGeometry pathF = new com.aspose.tasks.private_.drawing.PathGeometry();
        pathF.addPoints(new com.aspose.tasks.private_.drawing.Point[]{
                new com.aspose.tasks.private_.drawing.Point(marginX, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, bottom),
                new com.aspose.tasks.private_.drawing.Point(marginX, bottom)
        });
        // Closing the path joins the last corner back to the first, so four points give all four
        // sides.
        pathF.setClosed(true);
        border.addChild(pathF);
        border.setPen(fill);
        parent.addChild(border);
    }

    /** Keeps the border the last child of the content, so it is drawn over the rest. */
    public final void detachLast() {
        // An unselected instance, or content with no children, is left as it is.
        if (selected && parent.getChildCount() > 0) {
            com.aspose.tasks.private_.drawing.Node activeNode = parent.getChild(parent.getChildCount() - 1);
            if (ObjectEquality.areEqual(border, activeNode))
                return;
            parent.remove(border);
            parent.addChild(border);
        }
    }

    public final int getLeft() {
        return marginX;
    }

    public final int getTop() {
        return marginY;
    }

    public final int getRight() {
        return right;
    }

    public final int getBottom() {
        return bottom;
    }

    /**
     * The edges are updated for every instance, but the path is redrawn only when selected, which
     * relies on the border's first child being the PathGeometry added in buildBorder. For example,
     * setSize(300, 120) gives right 290 and bottom 105.
     */
    public final void setSize(int width, int height) {
        right = width - marginX;
        bottom = height - marginY;
        if (!selected) return;
        com.aspose.tasks.private_.drawing.PathGeometry pathF = (com.aspose.tasks.private_.drawing.PathGeometry) border.getChild(0);
        // The old points are cleared first, so the path holds only the four new corners.
        pathF.getPath().reset();
        pathF.addPoints(new com.aspose.tasks.private_.drawing.Point[]{
                new com.aspose.tasks.private_.drawing.Point(marginX, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, marginY),
                new com.aspose.tasks.private_.drawing.Point(right, bottom),
                new com.aspose.tasks.private_.drawing.Point(marginX, bottom)
        });
    }
}
