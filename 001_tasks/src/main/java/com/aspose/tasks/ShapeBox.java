/*
 * Draws a rectangular border inset from a canvas's edges. The left and bottom margins are fixed at
 * 10 and 15, and right and top are derived from the canvas size. Only a selectable box builds its
 * closed path, stroked with a 1-unit border pen, and adds it to the canvas's layer plan.
 * updateSelection moves that shape back to the last child, and resize rebuilds its four points.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ShapeBox extends com.aspose.tasks.private_.drawing.Node
{
    private final AbstractDrawable owner;

    private final boolean selectable;

    private com.aspose.tasks.private_.drawing.Shape group;

    private final Pen stroke = new Pen(Colors.borderColor, 1f);

    /**
     * left and bottom never change; right and top are recomputed by resize.
     */
    private final int left;

    private final int bottom;

    private int right;

    private int top;

    public ShapeBox(AbstractDrawingSurface canvasSurface, boolean selectable)
    {
        this.owner = canvasSurface.getLayerPlan();
        this.bottom = 15;
        this.left = 10;
        // 13 is the type code of the float source value
        this.right = TypeUtil.toInt(
        		Float.valueOf((canvasSurface.getWidth() - this.left)), 13);
        // With a 200 by 100 canvas this gives right 190 (200 - 10) and top 85 (100 - 15).
        this.top = TypeUtil.toInt(
        		Float.valueOf((canvasSurface.getHeight() - this.bottom)), 13);
        this.selectable = selectable;
        if (this.selectable)
        {
            this.buildShape();
        }
    }

    /**
     * Visiting does nothing; the box is drawn only through the shape added to the owner.
     */
    @Override
    public void visit(com.aspose.tasks.private_.drawing.DrawingVisitor arg0)
    {
    }

    /**
     * The corners go left-bottom, right-bottom, right-top and left-top, and setClosed joins the
     * last corner back to the first.
     */
    private void buildShape()
    {
        group = new com.aspose.tasks.private_.drawing.Shape();
        com.aspose.tasks.private_.drawing.PathGeometry shape = new com.aspose.tasks.private_.drawing.PathGeometry();
        shape.addPoints(
            new com.aspose.tasks.private_.drawing.Point[] { new com.aspose.tasks.private_.drawing.Point(left, bottom),
                new com.aspose.tasks.private_.drawing.Point(right, bottom),
                new com.aspose.tasks.private_.drawing.Point(right, top),
                new com.aspose.tasks.private_.drawing.Point(left, top) });
        shape.setClosed(true);
        group.addChild(shape);
        group.setPen(this.stroke);
        this.owner.addChild(group);
    }

    public final void updateSelection()
    {
        if (this.selectable)
        {
            // An owner with no children is skipped; otherwise its last child is compared with the
            // group.
            if (this.owner.getChildCount() > 0)
            {
            	com.aspose.tasks.private_.drawing.Node drawable
                    = this.owner.getChild(this.owner.getChildCount()
                        - 1);
                // keep the box on top of the other drawables
                if (!ObjectEquality.areEqual(group, drawable))
                {
                    this.owner.remove(group);
                    this.owner.addChild(group);
                }
            }
        }
    }

    public final int getTop()
    {
        return this.top;
    }

    public final int getLeft()
    {
        return this.left;
    }

    public final int getRight()
    {
        return this.right;
    }

    public final int getBottom()
    {
        return this.bottom;
    }

    /**
     * Only valid on a selectable box, since group exists only then. The arguments are taken as
     * outer sizes and reduced by the margins, so resize(300, 120) gives right 290 and top 105.
     */
    public final void resize(int right, int top)
    {
        com.aspose.tasks.private_.drawing.PathGeometry shape = (com.aspose.tasks.private_.drawing.PathGeometry)group.getChild(0);
        shape.removeFigure(shape.getFigure(0));
        this.right = right - this.left;
        this.top = top - this.bottom;
        shape.addPoints(
            new com.aspose.tasks.private_.drawing.Point[] { new com.aspose.tasks.private_.drawing.Point(this.left, this.bottom),
                new com.aspose.tasks.private_.drawing.Point(this.right, this.bottom),
                new com.aspose.tasks.private_.drawing.Point(this.right, this.top),
                new com.aspose.tasks.private_.drawing.Point(this.left, this.top) });
    }
}
