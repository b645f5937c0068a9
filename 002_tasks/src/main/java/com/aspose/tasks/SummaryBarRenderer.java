/*
 * Draws connector lines and small arrowheads between a primary and a secondary bar, reading
 * positions from getPrimary() and getSecondary() and adding shapes through the base renderer. Each
 * drawing hook maps onto a few shared routines: drawEnds for an elbow over to the secondary's end,
 * drawBracket for an elbow beside the secondary, and createBracketPoints for arrowheads. For
 * milestone tasks, lines start past the bar's end rather than at its start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class SummaryBarRenderer extends GanttBarRenderer2 {
    public SummaryBarRenderer(ProjectSaveSettings saveSettings, ProjectSaveSettings saveSettings2, boolean rta, int tac) {
        super(saveSettings, saveSettings2, rta, tac);
    }

    /**
     * Builds one stroked path: a horizontal line one unit below the primary's start, then a
     * quarter arc from 270 degrees at the secondary's end, then a vertical line to the secondary's
     * top. With bottom set, that line stops 4 units short and gets an arrowhead.
     */
    private void drawEnds(boolean bottom) {
        Shape borders = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry shape = new PathGeometry();
        Point sp, ep;
        float y = getPrimary().getStartPoint().getY() + 1;
        if (((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point(getPrimary().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point(getPrimary().getStartPoint().getX(), y);
        }
        ep = new Point(getSecondary().getEndPoint().getX(), y);
        shape.addLine(sp.copy(), ep);
        ArcShape arc = new ArcShape(new RectangleF(new Point(getSecondary().getEndPoint().getX(), y), getIconSize()), 270, 90);
        shape.addArc(arc);
        sp = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        if (bottom) {
            ep = new Point(arc.getEndPoint().getX(), getSecondary().getY() - 4);
        } else {
            ep = new Point(arc.getEndPoint().getX(), getSecondary().getY());
        }
        shape.addLine(sp.copy(), ep.copy());
        if (bottom) {
            Point[] bracketPoints = createBracketPoints(arc.getEndPoint().getX(), ep.copy(), false);
            addPolyline(bracketPoints);
        }
        borders.addChild(shape);
        addChild(borders);
    }

    @Override
    protected void drawContent() {
        // drawContent and drawStart both use drawEnds, and only drawContent adds the arrowhead.
        drawEnds(true);
    }

    @Override
    protected void drawOverlay() {
        PageSection ti = getPrimary().getShape();
        float y = getPrimary().getStartPoint().getY() + 1;
        Point sp, ep;
        if (((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point(getPrimary().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point(getPrimary().getStartPoint().getX(), y);
        }
        // Only the horizontal leg of drawEnds is drawn, and it runs to the right edge of the
        // primary's page section instead of to the secondary.
        ep = new Point(ti.getBounds().getRight(), y);
        addLine(sp.copy(), ep);
    }

    @Override
    protected void drawFooter() {
        drawDefault();
    }

    @Override
    protected void drawStart() {
        drawEnds(false);
    }

    @Override
    protected void drawFinish() {
        PageSection ti = getSecondary().getShape();
        float x = getPrimary().getX() + 8;
        float ny = getSecondary().getY() + getSecondary().getHeight();
        Point sp = new Point(x, ti.getTotalHeight());
        Point ep = new Point(x, ny + 4);
        addLine(sp.copy(), ep.copy());
        ep = new Point(ep.getX(), ny + 4);
        Point[] bracketPoints = createBracketPoints(x, ep, true);
        addPolyline(bracketPoints);
    }

    @Override
    protected void drawBaseline() {
        PageSection ti = getPrimary().getShape();
        // Base baseline drawing is skipped when the section origin equals the secondary task's
        // finish, or when its anchor is later than the primary task's finish.
        if (DateTimeValue.areEqual(ti.getOrigin(),
                getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())) != false ||
            DateTimeValue.greaterThan(ti.getAnchorValue(),
                getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())) != false) {
        } else {
            super.drawBaseline();
        }
    }

    @Override
    protected void drawSummary() {
        drawBracket(false);
    }

    @Override
    protected void drawMilestone() {
        // Vertical line from the primary's centre to 4 above the secondary's centre, ending in an
        // arrowhead whose tip is 2 above the secondary's top.
        float x = getPrimary().getX() + 4;
        Point sp = new Point(x, getPrimary().getCenterPoint().getY());
        Point ep = new Point(x, getSecondary().getCenterPoint().getY() - 4);
        addLine(sp.copy(), ep.copy());
        ep = ep.copy();
        Point[] bracketPoints = createBracketPoints(x, ep, false);
        addPolyline(bracketPoints);
    }

    /**
     * Elbow around a quarter arc placed 4 units right of the secondary's end. The vertical leg
     * runs from the arc to the secondary's top, or to 4 below its bottom when bottom is set. The
     * horizontal leg returns to the primary's start x, or to its end plus its height for a
     * milestone. Only the bottom form gets an arrowhead.
     */
    private void drawBracket(boolean bottom) {
        Shape borders = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry shape = new PathGeometry();
        ArcShape arc = new ArcShape(new RectangleF(
            new Point(getSecondary().getEndPoint().getX() + 4, getPrimary().getStartPoint().getY() - 4 + 1.5f),
            getIconSize()), 0, 90);
        Point finishPoint;
        if (((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            finishPoint = new Point(getPrimary().getEndPoint().getX() + getPrimary().getHeight(), arc.getEndPoint().getY());
        } else {
            finishPoint = new Point(getPrimary().getStartPoint().getX(), arc.getEndPoint().getY());
        }

        Point sp, ep;
        sp = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
        if (bottom) {
            ep = new Point(arc.getStartPoint().getX(), getSecondary().getY() + getSecondary().getHeight() + 4);
        } else {
            ep = new Point(arc.getStartPoint().getX(), getSecondary().getY());
        }
        shape.addLine(sp.copy(), ep.copy());
        shape.addArc(arc);
        shape.addLine(finishPoint.copy(), arc.getEndPoint().copy());
        if (bottom) {
            ep = new Point(arc.getStartPoint().getX(), ep.getY());
            Point[] bracketPoints = createBracketPoints(arc.getStartPoint().getX(), ep.copy(), true);
            addPolyline(bracketPoints);
        }
        borders.addChild(shape);
        addChild(borders);
    }

    @Override
    protected void drawBody() {
        drawBracket(true);
    }

    @Override
    protected void drawCompactBody() {
        drawOverlay();
    }

    @Override
    protected void drawExpandedBody() {
        drawDefault();
    }

    @Override
    protected void drawDeferred() {
        // The leg sits 4 units right of the secondary's x when expanded and 8 when collapsed.
        Point sp = new Point(
            isExpanded() ? getSecondary().getX() + 4
                : getSecondary().getX() + 8, getPrimary().getY()),
            ep = new Point(sp.getX(), getSecondary().getY());
        addLine(sp.copy(), ep.copy());
    }

    /**
     * Returns a V whose tip is 2 units outside the secondary's top edge, or its bottom edge when
     * bottom is set, with arms at px ± 2 on bp's y; the tip is listed twice. For example, px 100,
     * bp.y 46 and top 50 give (98,46), (100,48), (100,48), (102,46).
     */
    private Point[] createBracketPoints(float px, Point bp, boolean bottom) {
        Point[] bps;
        float k;
        if (bottom) {
            k = getSecondary().getY() + getSecondary().getHeight();
            bps = new Point[]{
                new Point(px - 2, bp.getY()),
                new Point(px, k + 2),
                new Point(px, k + 2),
                new Point(px + 2, bp.getY())
            };
        } else {
            k = getSecondary().getY();
            bps = new Point[]{
                new Point(px - 2, bp.getY()),
                new Point(px, k - 2),
                new Point(px, k - 2),
                new Point(px + 2, bp.getY())
            };
        }
        return bps;
    }
}
