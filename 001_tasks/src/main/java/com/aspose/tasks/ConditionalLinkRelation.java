/*
 * Builds connector routes between the two bars returned by getPrimary() and getSecondary(), with
 * one route for each overridden draw method. Each route chains straight runs and quarter arcs, and
 * each run begins at the point where the previous arc ended or started, so the order of steps
 * inside a method fixes the shape. Some methods collect the pieces in a PathGeometry, wrap it in a
 * Shape drawn with a 0.25 pen in getStroke(), and add that Shape as a child. The others call
 * addLine and addBar directly. Routes that end at the target bar finish with the three points from
 * createArrowhead passed to addPolyline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Draws the routed link between a source and a target Gantt bar. Each override builds one variant
 * from straight runs joined by arcs of getIconSize(). Each run starts where the
 * previous arc ended.
 */
class ConditionalLinkRelation extends MilestoneBarShape {
    /**
     * Forwards all four arguments unchanged to the base constructor; no fields of its own are
     * declared here.
     */
    public ConditionalLinkRelation(ProjectSaveSettings source, ProjectSaveSettings target, boolean b, int i) {
        super(source, target, b, i);
    }

    /**
     * Starts at the source, runs 4 right, arcs down to 8 above the target top, arcs again toward 4
     * left of the target, makes two more turns, then runs 2 right into an arrowhead.
     */
    @Override
    protected void drawContent() {
        Shape arrow = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry pathBuilder = new PathGeometry();
        final float midX = getPrimary().getCenterPoint().getX();
        // midY sits 1 below the source center; with center (100, 20) the first run goes from (100,
        // 21) to (104, 21).
        final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
        // A milestone source starts 3 right of its start point instead of at its center; the first
        // run still ends at midX + 4 in both cases.
        Point startPoint = ((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() ? new Point(getPrimary().getStartPoint().getX() + 3.0f, midY) : new Point(midX, midY);
        Point endPoint = new Point(midX + 4.0f, midY);
        pathBuilder.addLine(startPoint.copy(), endPoint);
        // The arc's bounding box has its corner at the end of the first run, so the arc joins that
        // run; its end point then seeds the next run.
        ArcShape segment = new ArcShape(new RectangleF(new Point(midX + 4.0f, midY), getIconSize()), 270.0, 90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        // The vertical run keeps the arc end's X and stops 8 above the target's Y, leaving room
        // for the next turn.
        endPoint = new Point(segment.getEndPoint().getX(), getSecondary().getY() - 8.0f);
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        // Shifting the box 4 left of the run's end makes the arc begin where the vertical run
        // stopped.
        segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 0.0, 90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(getSecondary().getX() - 4.0f, getSecondary().getY() - 4.0f);
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        // The negative sweep turns this arc the other way, so the route bends back down after its
        // horizontal approach.
        segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 270.0, -90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(startPoint.getX(), getSecondary().getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        // This box sits 2 above the run's end so the last arc curves into the target row.
        segment = new ArcShape(new RectangleF(new Point(endPoint.getX(), endPoint.getY() - 2.0f), getIconSize()), -180.0, -90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        // endPoint equals startPoint at this step, so the final run is exactly 2 long and ends at
        // the arrowhead tip.
        endPoint = new Point(endPoint.getX() + 2.0f, startPoint.getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
        arrow.addChild(pathBuilder);
        addChild(arrow);
    }

    /**
     * Same opening as drawContent, but it drops only to midY + 2 and then runs to the left edge of
     * the source's page section, with no arrowhead.
     */
    @Override
    protected void drawOverlay() {
        // The page section from getPrimary().getShape() supplies the left edge that ends the
        // route.
        PageSection gantt = getPrimary().getShape();
        Shape arrow = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry pathBuilder = new PathGeometry();
        final float midX = getPrimary().getCenterPoint().getX();
        final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
        Point startPoint = new Point(midX, midY);
        Point endPoint = new Point(midX + 4.0f, midY);
        pathBuilder.addLine(startPoint, endPoint);
        ArcShape segment = new ArcShape(new RectangleF(new Point(midX + 4.0f, midY), getIconSize()), 270.0, 90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(segment.getEndPoint().getX(), midY + 2.0f);
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 0.0, 90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(gantt.getLeft(), startPoint.getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        arrow.addChild(pathBuilder);
        addChild(arrow);
    }

    @Override
    protected void drawFooter() {
        Shape arrow = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry pathBuilder = new PathGeometry();
        // The route starts 8.5 below the source start point (0.5 + 8.0); a start Y of 30 gives a
        // horizontal run at 38.5.
        Point startPoint = new Point(getPrimary().getStartPoint().getX(), getPrimary().getStartPoint().getY() + 0.5f + 8.0f);
        // The run stops 4 left of the target start X, so the arc below, whose box is 4 further
        // left, can turn downward.
        Point endPoint = new Point(getSecondary().getStartPoint().getX() - 4.0f, startPoint.getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        ArcShape segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 270.0, -90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(segment.getEndPoint().getX(), getSecondary().getY() - 4.0f);
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        // The box corner is the end of the vertical run at 4 above the target Y, so this arc turns
        // the route toward the target.
        segment = new ArcShape(new RectangleF(endPoint.copy(), getIconSize()), 180.0, -90.0);
        pathBuilder.addArc(segment);
        // The last run keeps the arc end's Y and stops 4 left of the target X, where the arrowhead
        // tip is placed.
        endPoint = new Point(getSecondary().getX() - 4.0f, segment.getEndPoint().getY());
        pathBuilder.addLine(segment.getEndPoint().copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
        arrow.addChild(pathBuilder);
        addChild(arrow);
    }

    /**
     * Uses two different openings and then one shared descent to the target top, with no
     * arrowhead.
     */
    @Override
    protected void drawStart() {
        Shape arrow = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry pathBuilder = new PathGeometry();
        final float midX = getPrimary().getCenterPoint().getX();
        final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
        // Both of these placeholders are replaced in either branch; only endPoint carries forward
        // into the shared part.
        Point startPoint = new Point();
        Point endPoint = new Point();
        // When the source is hidden, the route leaves its center as in drawContent but drops only
        // to midY + 4. When it is visible, the route starts at the source's bottom-left corner.
        if (!getPrimary().isVisible()) {
            startPoint = ((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() ? new Point(getPrimary().getStartPoint().getX() + 3.0f, midY) : new Point(midX, midY);
            endPoint = new Point(midX + 4.0f, midY);
            pathBuilder.addLine(startPoint.copy(), endPoint);
            ArcShape segment = new ArcShape(new RectangleF(new Point(midX + 4.0f, midY), getIconSize()), 270.0, 90.0);
            pathBuilder.addArc(segment);
            endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
            startPoint = endPoint;
            endPoint = new Point(segment.getEndPoint().getX(), midY + 4.0f);
            pathBuilder.addLine(startPoint.copy(), endPoint.copy());
            segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 0.0, 90.0);
            pathBuilder.addArc(segment);
            endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        } else {
            endPoint = new Point(getPrimary().getX(), getPrimary().getY() + getPrimary().getHeight());
        }
        // The shared part runs horizontally from whichever point the branch left, to 4 left of the
        // target, then arcs and drops to the target's Y.
        startPoint = endPoint;
        endPoint = new Point(getSecondary().getX() - 4.0f, startPoint.getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        ArcShape segment = new ArcShape(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY()), getIconSize()), 270.0, -90.0);
        pathBuilder.addArc(segment);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(startPoint.getX(), getSecondary().getY());
        pathBuilder.addLine(startPoint.copy(), endPoint.copy());
        arrow.addChild(pathBuilder);
        addChild(arrow);
    }

    @Override
    protected void drawFinish() {
        Point startPoint = new Point(getSecondary().getX() - 8.0f, getPrimary().getY());
        Point endPoint = new Point(getSecondary().getX() - 8.0f, getSecondary().getY() + 4.0f);
        addLine(startPoint.copy(), endPoint.copy());
        // addBar returns the arc it added, and the arc's end point becomes the start of the final
        // short run.
        ArcShape segment = addBar(new RectangleF(new Point(endPoint.getX(), endPoint.getY() - 2.0f), getIconSize()), 180.0, 90.0);
        endPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        startPoint = endPoint;
        endPoint = new Point(endPoint.getX() + 2.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
    }

    @Override
    protected void drawBaseline() {
        PageSection gantt = getPrimary().getShape();
        // Nothing is drawn when the section origin lies after the target task's START, or when the
        // section anchor value lies before the source task's FINISH.
        if (DateTimeValue.greaterThan(gantt.getOrigin(), getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()))
                || DateTimeValue.lessThan(gantt.getAnchorValue(), getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
            return;
        }
        Shape arrow = new Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
        PathGeometry pathBuilder = new PathGeometry();
        // When not expanded, the line follows the source row 8.5 below its start point; when
        // expanded, it follows the target row instead. A source start Y of 20 gives 28.5.
        float midY = !isExpanded() ? getPrimary().getStartPoint().getY() + 0.5f + 8.0f : getSecondary().getStartPoint().getY() + 0.5f + 8.0f;
        // For bars at nearly the same Y, the line moves closer: 5 below the source start when not
        // expanded, or 5 above the target start when expanded. A source start Y of 20 gives 25.
        if (CollectionUtil.nearlyEqual(getPrimary().getY(), getSecondary().getY())) {
            midY = !isExpanded() ? getPrimary().getStartPoint().getY() + 1.0f + 4.0f : getSecondary().getStartPoint().getY() - 1.0f - 4.0f;
        }
        // A single horizontal line from the source start X to the target center X at the chosen
        // height.
        Point startPoint = new Point(getPrimary().getStartPoint().getX(), midY);
        Point endPoint = new Point(getSecondary().getCenterPoint().getX(), midY);
        pathBuilder.addLine(startPoint, endPoint);
        arrow.addChild(pathBuilder);
        addChild(arrow);
    }

    /**
     * Ends in a vertical drop at 8 left of the target down to the section bottom, unless the
     * hidden-source branch is clamped at the section's left edge.
     */
    @Override
    protected void drawSummary() {
        PageSection gantt = getPrimary().getShape();
        Point startPoint = new Point();
        Point endPoint = new Point();
        if (!getPrimary().isVisible()) {
            final float midX = getPrimary().getCenterPoint().getX();
            final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
            startPoint = new Point(midX, midY);
            endPoint = new Point(midX + 4.0f, midY);
            addLine(startPoint, endPoint);
            // This arc and the next are followed from their start points, so each run begins on
            // the side of the arc that faces away from the previous run.
            ArcShape segment = addBar(new RectangleF(new Point(midX + 2.0f, midY - 4.0f), getIconSize()), 0.0, 90.0);
            startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
            endPoint = new Point(segment.getStartPoint().getX(), startPoint.getY() - 4.0f);
            addLine(startPoint.copy(), endPoint.copy());
            segment = addBar(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY() - 2.0f), getIconSize()), 270.0, 90.0);
            startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
            // The horizontal run stops 6 left of the target but never left of the section's left
            // edge; a target X of 100 with a left edge of 120 gives 120.
            float finishX = getSecondary().getX() - 6.0f;
            if (finishX < gantt.getLeft()) {
                finishX = gantt.getLeft();
            }
            endPoint = new Point(finishX, startPoint.getY());
            addLine(startPoint.copy(), endPoint.copy());
            // When the run ends at the left edge, whether clamped or by chance, the method returns
            // before the closing arc and drop.
            if (CollectionUtil.nearlyEqual(finishX, gantt.getLeft())) {
                return;
            }
        } else {
            // A visible source gets a single run from the section bounds' left edge at 5 above the
            // source's Y, stopping 6 left of the target.
            final Point startLinePoint = new Point(gantt.getBounds().getLeft(), getPrimary().getY() - 4.0f - 1.0f);
            endPoint = new Point(getSecondary().getX() - 6.0f, startLinePoint.getY());
            addLine(startLinePoint.copy(), endPoint.copy());
        }
        // The closing arc's box sits 8 left of the target and 4 above the run, so its end point
        // starts the drop to gantt.getBottom().
        ArcShape segment = addBar(new RectangleF(new Point(getSecondary().getX() - 8.0f, endPoint.getY() - 4.0f), getIconSize()), 90.0, 90.0);
        startPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        endPoint = new Point(getSecondary().getX() - 8.0f, gantt.getBottom());
        addLine(startPoint.copy(), endPoint.copy());
    }

    @Override
    protected void drawMilestone() {
        final float x = getPrimary().getX() - 8.0f;
        Point startPoint = new Point(x, getPrimary().getY());
        Point endPoint = new Point(x, getSecondary().getY());
        addLine(startPoint.copy(), endPoint.copy());
        // startPoint receives the arc's end point through copyTo, so the short run after it starts
        // where the arc finished.
        addBar(new RectangleF(new Point(endPoint.getX(), endPoint.getY() - 2.0f), getIconSize()), 180.0, -90.0).getEndPoint().copyTo(startPoint);
        endPoint = new Point(startPoint.getX() + 2.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
    }

    /**
     * A fuller form of drawContent, built with addLine and addBar: it also checks for a milestone
     * start and ends 4 below the target's Y with an arrowhead.
     */
    @Override
    protected void drawBody() {
        final float midX = getPrimary().getCenterPoint().getX();
        final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
        Point startPoint = ((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() ? new Point(getPrimary().getStartPoint().getX() + 3.0f, midY) : new Point(midX, midY);
        Point endPoint = new Point(midX + 4.0f, midY);
        addLine(startPoint.copy(), endPoint);
        // The box sits 4 above midY, so the arc's start point, not its end, carries the route into
        // the vertical run.
        ArcShape segment = addBar(new RectangleF(new Point(midX + 4.0f, midY - 4.0f), getIconSize()), 0.0, 90.0);
        startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
        // The route descends to 12 below the target bar top before turning toward the target.
        // drawCompactBody uses the same depth.
        endPoint = new Point(segment.getStartPoint().getX(), getSecondary().getY() + 12.0f);
        addLine(startPoint.copy(), endPoint.copy());
        segment = addBar(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY() - 2.0f), getIconSize()), 270.0, 90.0);
        startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
        // The run toward the target stops 6 left of its X; the next box, 2 further left, lets the
        // arc join that point.
        endPoint = new Point(getSecondary().getX() - 6.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        segment = addBar(new RectangleF(new Point(endPoint.getX() - 2.0f, endPoint.getY() - 4.0f), getIconSize()), 90.0, 90.0);
        // From this arc on, the route continues from arc end points, because the path now moves in
        // the arcs' sweep direction.
        startPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        endPoint = new Point(startPoint.getX(), getSecondary().getY() + 4.0f);
        addLine(startPoint.copy(), endPoint.copy());
        // The last arc's box sits 2 above the run end at target Y + 4, turning the route right for
        // the 2-long run into the arrowhead.
        segment = addBar(new RectangleF(new Point(endPoint.getX(), endPoint.getY() - 2.0f), getIconSize()), 180.0, 90.0);
        startPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        endPoint = new Point(startPoint.getX() + 2.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
    }

    /**
     * Same start as drawBody, but with no milestone check and an arc box at midX + 2. It stops
     * with a horizontal run that reaches the target X exactly, with no arrowhead.
     */
    @Override
    protected void drawCompactBody() {
        final float midX = getPrimary().getCenterPoint().getX();
        final float midY = getPrimary().getCenterPoint().getY() + 1.0f;
        Point startPoint = new Point(midX, midY);
        Point endPoint = new Point(midX + 4.0f, midY);
        addLine(startPoint, endPoint);
        ArcShape segment = addBar(new RectangleF(new Point(midX + 2.0f, midY - 4.0f), getIconSize()), 0.0, 90.0);
        startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
        endPoint = new Point(segment.getStartPoint().getX(), getSecondary().getY() + 12.0f);
        addLine(startPoint.copy(), endPoint.copy());
        segment = addBar(new RectangleF(new Point(endPoint.getX() - 4.0f, endPoint.getY() - 2.0f), getIconSize()), 270.0, 90.0);
        startPoint = new Point(segment.getStartPoint().getX(), segment.getStartPoint().getY());
        endPoint = new Point(getSecondary().getX(), startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
    }

    /**
     * Starts at the source X, 9 below the target's Y, then finishes exactly as the last part of
     * drawBody: over to 6 left of the target, down to target Y + 4, and into an arrowhead.
     */
    @Override
    protected void drawExpandedBody() {
        Point startPoint = new Point(getPrimary().getX(), getSecondary().getY() + 8.0f + 1.0f);
        Point endPoint = new Point(getSecondary().getX() - 6.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        ArcShape segment = addBar(new RectangleF(new Point(endPoint.getX() - 2.0f, endPoint.getY() - 4.0f), getIconSize()), 90.0, 90.0);
        startPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        endPoint = new Point(startPoint.getX(), getSecondary().getY() + 4.0f);
        addLine(startPoint.copy(), endPoint.copy());
        segment = addBar(new RectangleF(new Point(endPoint.getX(), endPoint.getY() - 2.0f), getIconSize()), 180.0, 90.0);
        startPoint = new Point(segment.getEndPoint().getX(), segment.getEndPoint().getY());
        endPoint = new Point(startPoint.getX() + 2.0f, startPoint.getY());
        addLine(startPoint.copy(), endPoint.copy());
        addPolyline(createArrowhead(endPoint.copy()));
    }

    @Override
    protected void drawDeferred() {
        Point startPoint = new Point(getSecondary().getX() - 8.0f, getPrimary().getY());
        Point endPoint = new Point(startPoint.getX(), getSecondary().getY());
        addLine(startPoint.copy(), endPoint.copy());
    }

    // Three corners of a right-pointing arrowhead placed at the given point.
    private Point[] createArrowhead(Point point) {
        // For the point (10, 5) this gives (10, 3), (12, 5) and (10, 7): the tip is 2 to the right
        // and the base spans 4 vertically.
        Point[] points = new Point[] { new Point(point.getX(), point.getY() - 2.0f), new Point(point.getX() + 2.0f, point.getY()), new Point(point.getX(),
                point.getY() + 2.0f) };
        return points;
    }
}
