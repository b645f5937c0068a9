package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Borders;
import com.aspose.tasks.private_.drawing.ShapePath;
import com.aspose.tasks.private_.geometry.Point2;
import com.aspose.tasks.private_.geometry.Rect;
import com.aspose.tasks.private_.graphics.Color2;
import com.aspose.tasks.private_.graphics.Pen2;
import com.aspose.tasks.private_.system.DateValue;

class SummaryBarRenderer extends GanttBarShape {
    public SummaryBarRenderer(ProjectSaveSettings saveSettings, ProjectSaveSettings saveSettings2, boolean rta, int tac) {
        super(saveSettings, saveSettings2, rta, tac);
    }

    private void drawEnds(boolean bottom) {
        Borders borders = new Borders(new Pen2(new Color2(getPalette()), 0.25f));
        ShapePath shape = new ShapePath();
        Point2 sp, ep;
        float y = getTaskInfo().getStartPoint().getY() + 1;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point2(getTaskInfo().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point2(getTaskInfo().getStartPoint().getX(), y);
        }
        ep = new Point2(getBaseTaskInfo().getEndPoint().getX(), y);
        shape.addLine(sp.copy(), ep);
        ArcShape arc = new ArcShape(new Rect(new Point2(getBaseTaskInfo().getEndPoint().getX(), y), getMargins().getCornerSize()), 270, 90);
        shape.addArc(arc);
        sp = new Point2(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        if (bottom) {
            ep = new Point2(arc.getEndPoint().getX(), getBaseTaskInfo().getTop() - 4);
        } else {
            ep = new Point2(arc.getEndPoint().getX(), getBaseTaskInfo().getTop());
        }
        shape.addLine(sp.copy(), ep.copy());
        if (bottom) {
            Point2[] bracketPoints = createBracketPoints(arc.getEndPoint().getX(), ep.copy(), false);
            drawPolyline(bracketPoints);
        }
        borders.addPath(shape);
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
        Point2 sp, ep;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            sp = new Point2(getTaskInfo().getEndPoint().getX() + 3.00f, y);
        } else {
            sp = new Point2(getTaskInfo().getStartPoint().getX(), y);
        }
        ep = new Point2(ti.getBounds().getRight(), y);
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
        Point2 sp = new Point2(x, ti.getTop());
        Point2 ep = new Point2(x, ny + 4);
        drawLine(sp.copy(), ep.copy());
        ep = new Point2(ep.getX(), ny + 4);
        Point2[] bracketPoints = createBracketPoints(x, ep, true);
        drawPolyline(bracketPoints);
    }

    @Override
    protected void drawBaseline() {
        TaskShape ti = getTaskInfo().getShape();
        if (DateValue.areEqual(ti.getStart(),
                getBaseTaskInfo().getTask().getStruct(DateValue.class, Tsk.FINISH.Clone())) != false ||
            DateValue.isAfter(ti.getFinish(),
                getTaskInfo().getTask().getStruct(DateValue.class, Tsk.FINISH.Clone())) != false) {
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
        Point2 sp = new Point2(x, getTaskInfo().getCenterPoint().getY());
        Point2 ep = new Point2(x, getBaseTaskInfo().getCenterPoint().getY() - 4);
        drawLine(sp.copy(), ep.copy());
        ep = ep.copy();
        Point2[] bracketPoints = createBracketPoints(x, ep, false);
        drawPolyline(bracketPoints);
    }

    private void drawBracket(boolean bottom) {
        Borders borders = new Borders(new Pen2(new Color2(getPalette()), 0.25f));
        ShapePath shape = new ShapePath();
        ArcShape arc = new ArcShape(new Rect(
            new Point2(getBaseTaskInfo().getEndPoint().getX() + 4, getTaskInfo().getStartPoint().getY() - 4 + 1.5f),
            getMargins().getCornerSize()), 0, 90);
        Point2 finishPoint;
        if (((NullableBool) getTaskInfo().getTask().get(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            finishPoint = new Point2(getTaskInfo().getEndPoint().getX() + getTaskInfo().getExtent().getY(), arc.getEndPoint().getY());
        } else {
            finishPoint = new Point2(getTaskInfo().getStartPoint().getX(), arc.getEndPoint().getY());
        }

        Point2 sp, ep;
        sp = new Point2(arc.getStartPoint().getX(), arc.getStartPoint().getY());
        if (bottom) {
            ep = new Point2(arc.getStartPoint().getX(), getBaseTaskInfo().getTop() + getBaseTaskInfo().getExtent().getY() + 4);
        } else {
            ep = new Point2(arc.getStartPoint().getX(), getBaseTaskInfo().getTop());
        }
        shape.addLine(sp.copy(), ep.copy());
        shape.addArc(arc);
        shape.addLine(finishPoint.copy(), arc.getEndPoint().copy());
        if (bottom) {
            ep = new Point2(arc.getStartPoint().getX(), ep.getY());
            Point2[] bracketPoints = createBracketPoints(arc.getStartPoint().getX(), ep.copy(), true);
            drawPolyline(bracketPoints);
        }
        borders.addPath(shape);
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
        Point2 sp = new Point2(
            isNotMilestone() ? getBaseTaskInfo().getLeft() + 4
                : getBaseTaskInfo().getLeft() + 8, getTaskInfo().getTop()),
            ep = new Point2(sp.getX(), getBaseTaskInfo().getTop());
        drawLine(sp.copy(), ep.copy());
    }

    private Point2[] createBracketPoints(float px, Point2 bp, boolean bottom) {
        Point2[] bps;
        float k;
        if (bottom) {
            k = getBaseTaskInfo().getTop() + getBaseTaskInfo().getExtent().getY();
            bps = new Point2[]{
                new Point2(px - 2, bp.getY()),
                new Point2(px, k + 2),
                new Point2(px, k + 2),
                new Point2(px + 2, bp.getY())
            };
        } else {
            k = getBaseTaskInfo().getTop();
            bps = new Point2[]{
                new Point2(px - 2, bp.getY()),
                new Point2(px, k - 2),
                new Point2(px, k - 2),
                new Point2(px + 2, bp.getY())
            };
        }
        return bps;
    }
}
