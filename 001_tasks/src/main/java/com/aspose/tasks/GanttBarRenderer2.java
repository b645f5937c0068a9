/*
 * Base class for drawables that build a bar from vector shapes. The constructor stores two
 * settings objects, the compact flag and an integer type, picks the stroke colour, and then
 * dispatches on the type to a drawing hook. Subclasses override the hooks and call addBar, addLine
 * and addPolyline. Each of those wraps a path in a stroked shape and appends it as a child of this
 * drawable. The hooks therefore run inside the constructor and read state through the protected
 * getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

abstract class GanttBarRenderer2 extends com.aspose.tasks.private_.drawing.AbstractDrawable {

    private final Color stroke;
    private final boolean compact;
    private final int type;
    private final ProjectSaveSettings primary;
    private final ProjectSaveSettings secondary;


    protected GanttBarRenderer2(ProjectSaveSettings primary, ProjectSaveSettings secondary, boolean isCompact, int type) {
        this.primary = primary;
        this.secondary = secondary;
        this.type = type;
        this.compact = isCompact;
        // Milestone tasks take a colour built with Color.fromColor from the bar style's colour,
        // and other tasks take the style's copyBarColor result. The colour is fixed for the
        // object's life and is shared by every shape added later.
        stroke = ((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() ? com.aspose.tasks.private_.drawing.Color.fromColor(getPrimary().getBarStyle().getBarColor()) : getPrimary().getBarStyle().copyBarColor();
        // This must stay last, because the hooks it reaches call getStroke, getPrimary and
        // isExpanded, which need the assignments above.
        renderByType();
    }


    /**
     * Outlined with a 0.25 pen in the stroke brush. The arc is returned to the
     * caller.
     */
    protected final com.aspose.tasks.private_.drawing.ArcShape addBar(final RectangleF area, final double cornerRadiusX, final double cornerRadiusY) {
        // The shape holds the pen, and the arc sits inside a PathGeometry, so the returned
        // ArcShape is the same object that gets drawn.
        com.aspose.tasks.private_.drawing.Shape path = new com.aspose.tasks.private_.drawing.Shape(new com.aspose.tasks.private_.drawing.Pen(new com.aspose.tasks.private_.drawing.SolidBrush(getStroke()), 0.25f));

        com.aspose.tasks.private_.drawing.ArcShape geometry = new com.aspose.tasks.private_.drawing.ArcShape(area, cornerRadiusX, cornerRadiusY);
        com.aspose.tasks.private_.drawing.PathGeometry data = new com.aspose.tasks.private_.drawing.PathGeometry();
        data.addArc(geometry);
        path.addChild(data);

        addChild(path);

        return geometry;
    }

    protected final void addLine(final Point from, final Point to) {
        com.aspose.tasks.private_.drawing.Shape path = new com.aspose.tasks.private_.drawing.Shape(new com.aspose.tasks.private_.drawing.Pen(new com.aspose.tasks.private_.drawing.SolidBrush(getStroke()), 0.25f));

        com.aspose.tasks.private_.drawing.PathGeometry geometry = new com.aspose.tasks.private_.drawing.PathGeometry();
        geometry.addLine(from, to);
        path.addChild(geometry);

        addChild(path);
    }

    protected final void addPolyline(final Point[] points) {
        // Unlike addBar and addLine, this uses a pen 1.7 wide, and the closed path joins the last
        // point back to the first.
        final Pen pen = new Pen(getStroke());
        pen.setWidth(1.7f);

        final com.aspose.tasks.private_.drawing.Shape polyline = new com.aspose.tasks.private_.drawing.Shape();
        polyline.setPen(pen);

        com.aspose.tasks.private_.drawing.PathGeometry geometry = new com.aspose.tasks.private_.drawing.PathGeometry();
        geometry.addPoints(points);
        geometry.setClosed(true);
        polyline.addChild(geometry);

        addChild(polyline);
    }

    protected void drawEmpty() {
        //empty
    }

    protected abstract void drawContent();

    protected void drawOverlay() {
        //empty
    }

    protected void drawFooter() {
        //empty
    }

    /**
     * Expanded objects go to drawContent and compact ones to drawBody; both are abstract, so every
     * subclass must supply them.
     */
    protected final void drawDefault() {
        if (isExpanded()) {
            drawContent();
        } else {
            drawBody();
        }
    }

    private void renderPrimary() {
        if (isExpanded()) {
            drawOverlay();
        } else {
            drawCompactBody();
        }
    }

    /**
     * Cases 1 and 2 branch again on the compact flag: type 2 with compact set ends in
     * drawExpandedBody, and without it in drawFooter. Values 3 to 9 map to one hook each, and any
     * other value, including 0, goes to drawDefault.
     */
    private void renderByType() {
        switch (getType()) {
            case 1:
                renderPrimary();
                break;
            case 2:
                renderSecondary();
                break;
            case 3:
                drawBaseline();
                break;
            case 4:
                drawMilestone();
                break;
            case 5:
                drawFinish();
                break;
            case 6:
                drawSummary();
                break;
            case 7:
                drawStart();
                break;
            case 8:
                drawDeferred();
                break;
            case 9:
                drawEmpty();
                break;
            default:
                drawDefault();
                break;
        }
    }

    /**
     * Start line drawing hook.
     */
    protected void drawStart() {
        //empty
    }

    protected void drawFinish() {
        //empty
    }

    protected void drawBaseline() {
        PageSection owner = getPrimary().getShape();

        // The baseline sits 1.5 units below the primary start point, starts 1 unit to its right,
        // and runs to the right edge of the owning section. With start (10, 20) and right edge 200
        // it runs from (11, 21.5) to (200, 21.5).
        float startY = getPrimary().getStartPoint().getY() + 1.5f;

        Point start = new Point(getPrimary().getStartPoint().getX() + 1.0f, startY);
        Point finish = new Point(owner.getBounds().getRight(), startY);

        addLine(start, finish);
    }

    private void renderSecondary() {
        if (isExpanded()) {
            drawFooter();
        } else {
            drawExpandedBody();
        }
    }

    protected void drawSummary() {
        //empty
    }

    protected void drawMilestone() {
        //empty
    }

    protected abstract void drawBody();

    protected void drawCompactBody() {
        //empty
    }

    protected void drawExpandedBody() {
        //empty
    }

    protected void drawDeferred() {
        //empty
    }

    protected final SizeF getIconSize() {
        // A new 4 by 4 size is built on each call, so no caller shares another's instance.
        return new SizeF(4.0f, 4.0f);
    }

    protected final Color getStroke() {
        return stroke;
    }

    private int getType() {
        return type;
    }

    protected final ProjectSaveSettings getPrimary() {
        return primary;
    }

    protected final ProjectSaveSettings getSecondary() {
        return secondary;
    }

    protected final boolean isExpanded() {
        return !isCompact();
    }

    private boolean isCompact() {
        return compact;
    }
}
