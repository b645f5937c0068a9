package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class SummaryBarRenderer extends GanttBarShape {
    public SummaryBarRenderer(ProjectSaveSettings saveSettings, ProjectSaveSettings saveSettings2, boolean rta, int tac) {
        super(saveSettings, saveSettings2, rta, tac);
    }

    private void drawEnds(boolean bottom) {
        Shape borders = new Shape(new Pen(new SolidBrush(getPalette()), 0.25f));
        PathGeometry shape = new PathGeometry();
        Point sp, ep;
        float y = getTaskInfo().getStartPoint().getY() + 1;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point(getTaskInfo().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point(getTaskInfo().getStartPoint().getX(), y);
        }
        ep = new Point(getBaseTaskInfo().getEndPoint().getX(), y);
        shape.addLine(sp.copy(), ep);
        ArcShape arc = new ArcShape(new RectangleF(new Point(getBaseTaskInfo().getEndPoint().getX(), y), getMargins().getCornerSize()), 270, 90);
        shape.addArc(arc);
        sp = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        if (bottom) {
            ep = new Point(arc.getEndPoint().getX(), getBaseTaskInfo().getTop() - 4);
        } else {
            ep = new Point(arc.getEndPoint().getX(), getBaseTaskInfo().getTop());
        }
        shape.addLine(sp.copy(), ep.copy());
        if (bottom) {
            Point[] bracketPoints = createBracketPoints(arc.getEndPoint().getX(), ep.copy(), false);
            drawPolyline(bracketPoints);
        }
        borders.addChild(shape);
        addBarShape(borders);
    }

    @Override
    protected void drawBody() {
        drawEnds(true);
    }

    @Override
    protected void drawMainSolid() {
        TaskShape ti = getTaskInfo().getShape();
        float y = getTaskInfo().getStartPoint().getY() + 1;
        Point sp, ep;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point(getTaskInfo().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point(getTaskInfo().getStartPoint().getX(), y);
        }
        ep = new Point(ti.getBounds().getRight(), y);
        drawLine(sp.copy(), ep);
    }

    @Override
    protected void drawAltSolid() {
        renderMain();
    }

    @Override
    protected void drawBarStart() {
        drawEnds(false);
    }

    @Override
    protected void drawBarEnd() {
        TaskShape ti = getBaseTaskInfo().getShape();
        float x = getTaskInfo().getLeft() + 8;
        float ny = getBaseTaskInfo().getTop() + getBaseTaskInfo().getExtent().getY();
        Point sp = new Point(x, ti.getTop());
        Point ep = new Point(x, ny + 4);
        drawLine(sp.copy(), ep.copy());
        ep = new Point(ep.getX(), ny + 4);
        Point[] bracketPoints = createBracketPoints(x, ep, true);
        drawPolyline(bracketPoints);
    }

    @Override
    protected void drawBaseline() {
        TaskShape ti = getTaskInfo().getShape();
        if (DateTimeValue.areEqual(ti.getStart(),
                getBaseTaskInfo().getTask().getStruct(DateTimeValue.class, Tsk.FINISH.Clone())) != false ||
            DateTimeValue.greaterThan(ti.getFinish(),
                getTaskInfo().getTask().getStruct(DateTimeValue.class, Tsk.FINISH.Clone())) != false) {
        } else {
            super.drawBaseline();
        }
    }

    @Override
    protected void drawFinishMarker() {
        drawBracket(false);
    }

    @Override
    protected void drawStartMarker() {
        float x = getTaskInfo().getLeft() + 4;
        Point sp = new Point(x, getTaskInfo().getCenterPoint().getY());
        Point ep = new Point(x, getBaseTaskInfo().getCenterPoint().getY() - 4);
        drawLine(sp.copy(), ep.copy());
        ep = ep.copy();
        Point[] bracketPoints = createBracketPoints(x, ep, false);
        drawPolyline(bracketPoints);
    }

    private void drawBracket(boolean bottom) {
        Shape borders = new Shape(new Pen(new SolidBrush(getPalette()), 0.25f));
        PathGeometry shape = new PathGeometry();
        ArcShape arc = new ArcShape(new RectangleF(
            new Point(getBaseTaskInfo().getEndPoint().getX() + 4, getTaskInfo().getStartPoint().getY() - 4 + 1.5f),
            getMargins().getCornerSize()), 0, 90);
        Point finishPoint;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            finishPoint = new Point(getTaskInfo().getEndPoint().getX() + getTaskInfo().getExtent().getY(), arc.getEndPoint().getY());
        } else {
            finishPoint = new Point(getTaskInfo().getStartPoint().getX(), arc.getEndPoint().getY());
        }

        Point sp, ep;
        sp = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
        if (bottom) {
            ep = new Point(arc.getStartPoint().getX(), getBaseTaskInfo().getTop() + getBaseTaskInfo().getExtent().getY() + 4);
        } else {
            ep = new Point(arc.getStartPoint().getX(), getBaseTaskInfo().getTop());
        }
        shape.addLine(sp.copy(), ep.copy());
        shape.addArc(arc);
        shape.addLine(finishPoint.copy(), arc.getEndPoint().copy());
        if (bottom) {
            ep = new Point(arc.getStartPoint().getX(), ep.getY());
            Point[] bracketPoints = createBracketPoints(arc.getStartPoint().getX(), ep.copy(), true);
            drawPolyline(bracketPoints);
        }
        borders.addChild(shape);
        addBarShape(borders);
    }

    @Override
    protected void drawCaption() {
        drawBracket(true);
    }

    @Override
    protected void renderMainOther() {
        drawMainSolid();
    }

    @Override
    protected void renderAltOther() {
        renderMain();
    }

    @Override
    protected void drawSummaryMarker() {
        Point sp = new Point(
            isNotMilestone() ? getBaseTaskInfo().getLeft() + 4
                : getBaseTaskInfo().getLeft() + 8, getTaskInfo().getTop()),
            ep = new Point(sp.getX(), getBaseTaskInfo().getTop());
        drawLine(sp.copy(), ep.copy());
    }

    private Point[] createBracketPoints(float px, Point bp, boolean bottom) {
        Point[] bps;
        float k;
        if (bottom) {
            k = getBaseTaskInfo().getTop() + getBaseTaskInfo().getExtent().getY();
            bps = new Point[]{
                new Point(px - 2, bp.getY()),
                new Point(px, k + 2),
                new Point(px, k + 2),
                new Point(px + 2, bp.getY())
            };
        } else {
            k = getBaseTaskInfo().getTop();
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
