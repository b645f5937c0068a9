/*
 * Base class for shapes that each draw one part of a Gantt bar. The constructor stores the task
 * info and chooses the palette, then dispatches on the shape type to one drawing hook. Subclasses
 * override those hooks and draw through addBarShape, drawLine and drawPolyline, which all stroke
 * with that palette. Dispatch runs inside this constructor, so overrides execute before any
 * subclass constructor body and can only rely on state set here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.BarRegion;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.ShapeBase;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.graphics.FillWrapper;
import com.aspose.tasks.private_.graphics.ShapeFill;
import com.aspose.tasks.private_.graphics.StrokePen;

abstract class GanttBarShape extends ShapeBase {

    private final ShapeFill palette;
    private final ProjectSaveSettings taskInfo;
    private final boolean milestone;
    private final int shapeType;
    private final ProjectSaveSettings baseTaskInfo;

    protected GanttBarShape(ProjectSaveSettings taskInfo, ProjectSaveSettings baseTaskInfo, boolean milestone, int shapeType) {
        this.taskInfo = taskInfo;
        this.baseTaskInfo = baseTaskInfo;
        this.shapeType = shapeType;
        this.milestone = milestone;
        // The palette must be set before dispatchShape, since every drawing helper reads it. It
        // follows the task's own IS_MILESTONE value, not the milestone argument: true picks the
        // bar format's color code, otherwise the bar style color is used.
        this.palette = taskInfo.getTask().getAs(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() ? ShapeFill.fromCode(taskInfo.getBarStyle().getFormat().getColorCode()) : taskInfo.getBarStyle().getColor();
        dispatchShape();
    }


    /**
     * Builds a bar region from the rectangle and wraps it in a path geometry inside a shape
     * stroked 0.25 wide with the palette. It adds that shape to this element and returns the
     * region so the caller can keep shaping it.
     */
    protected final BarRegion addBarShape(RectangleF r, double baseOffset, double defaultHeightPct) {
        final Shape b = new Shape(new StrokePen(new FillWrapper(getPalette()), 0.25f));
        final BarRegion region = new BarRegion(r.toRectF(), baseOffset, defaultHeightPct);
        final PathGeometry g = new PathGeometry();
        g.addFigure(region);
        b.addChild(g);
        addElement(b);
        return region;
    }

    protected final void drawLine(Point start, Point stop) {
        FilterRangeHelper.addLine(this, new StrokePen(new FillWrapper(getPalette()), 0.25f), start.toPointF(), stop.toPointF());
    }

    /**
     * Unlike drawLine, this closes the path back to the first point and uses a pen 1.7 wide.
     */
    protected final void drawPolyline(Point[] points) {
        final StrokePen p = new StrokePen(getPalette());
        p.setWidth(1.7f);
        final Shape b = new Shape();
        b.setPen(p);
        final PathGeometry g = new PathGeometry();
        g.addPoints(points);
        g.setClosed(true);
        b.addChild(g);
        addElement(b);
    }

    protected void onPrepare() {
    }

    protected abstract void drawBody();

    protected void drawMainSolid() {
    }

    protected void drawAltSolid() {
    }

    /**
     * Fallback for shape types outside 1 to 9: a non-milestone draws its body, and a milestone
     * draws only its caption.
     */
    protected final void renderDefault() {
        if (isNotMilestone())
            drawBody();
        else
            drawCaption();
    }

    private void renderMain() {
        if (isNotMilestone())
            drawMainSolid();
        else
            renderMainOther();
    }

    // Selects the drawing routine for the shape type.
    private void dispatchShape() {
        // Types 1 and 2 split again on the milestone flag through renderMain and renderAlt. Types
        // 3 to 8 each call one hook, and of these only drawBaseline draws anything by default.
        // Type 9 only calls onPrepare.
        switch (getShapeType()) {
            case 1:
                renderMain();
                break;
            case 2:
                renderAlt();
                break;
            case 3:
                drawBaseline();
                break;
            case 4:
                drawStartMarker();
                break;
            case 5:
                drawBarEnd();
                break;
            case 6:
                drawFinishMarker();
                break;
            case 7:
                drawBarStart();
                break;
            case 8:
                drawSummaryMarker();
                break;
            case 9:
                onPrepare();
                break;
            default:
                renderDefault();
                break;
        }
    }

    protected void drawBarStart() {
    }

    protected void drawBarEnd() {
    }

    protected void drawBaseline() {
        final TaskShape ts = getTaskInfo().getTaskShape();
        final float y = getTaskInfo().getBounds().getBottom() + 1.5f;
        drawLine(new Point(getTaskInfo().getBounds().getLeft() + 1.0f, y), new Point(ts.getBounds().getRight(), y));
    }

    private void renderAlt() {
        if (isNotMilestone())
            drawAltSolid();
        else
            renderAltOther();
    }

    protected void drawFinishMarker() {
    }

    protected void drawStartMarker() {
    }

    protected abstract void drawCaption();

    protected void renderMainOther() {
    }

    protected void renderAltOther() {
    }

    protected void drawSummaryMarker() {
    }

    protected final SizeF getMargins() {
        return new SizeF(4f, 4f);
    }

    protected final ShapeFill getPalette() {
        return palette;
    }

    private int getShapeType() {
        return shapeType;
    }

    protected final ProjectSaveSettings getTaskInfo() {
        return taskInfo;
    }

    protected final ProjectSaveSettings getBaseTaskInfo() {
        return baseTaskInfo;
    }

    protected final boolean isNotMilestone() {
        return !isMilestone();
    }

    private boolean isMilestone() {
        return milestone;
    }
}
