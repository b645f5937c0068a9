package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;

/**
 * Draws a connector between two chart bars from straight lines, quarter-arc markers and a small
 * open arrowhead. Which route is taken depends on getType(), which compares the two tasks' finish
 * dates.
 */
class ArrowedConnectorShape extends IndicatorShape {
    public ArrowedConnectorShape(ChartBarSource start, ChartBarSource end, boolean flag, int type) {
        super(start, end, flag, type);
    }

    @Override
    protected void drawSpecial() {
        // The branches mirror each other. The normal one stops the vertical run 2 short of the end
        // height and turns with a +90 sweep. The other stops 2 past it and turns with -90.
        if (isNormal()) {
            // The vertical run sits 9 right of the start origin; an origin x of 100 gives x 109.
            Point p1 = new Point(this.getStart().getOrigin().getX() + 8 + 1, this.getStart().getHeight()),
                    p2 = new Point(p1.getX(), this.getEnd().getHeight() - 2);
            this.drawLine(p1.copy(), p2.copy());
            this.drawMarker(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2),  this.getDefaultSize()), 0, 90);
            p1 = new Point(p2.getX() - 2, this.getEnd().getHeight());
            p2 = new Point(this.getEnd().getWidth(), this.getEnd().getHeight());
            this.drawLine(p1.copy(), p2.copy());
        } else {
            Point p1 = new Point(this.getStart().getOrigin().getX() + 8 + 1, this.getStart().getHeight()),
                    p2 = new Point(p1.getX(), this.getEnd().getHeight() + 2);
            this.drawLine(p1.copy(), p2.copy());
            this.drawMarker(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize()), 0, -90);
            p1 = new Point(p2.getX() - 2, this.getEnd().getHeight());
            p2 = new Point(this.getEnd().getWidth(), this.getEnd().getHeight());
            this.drawLine(p1.copy(), p2.copy());
        }
    }

    /**
     * drawBarEnd and onFlippedEnd both route through this dispatch.
     */
    private void drawStartPart() {
        if (this.getType())
            this.drawMainShape();
        else
            this.drawEndPart();
    }

    @Override
    protected void drawFilled() {
        // All segments go into one Path, stroked at width 0.25 and added as a single shape. The
        // arrowhead is drawn separately by drawPolyline.
        Shape group = new Shape(new Pen(new SolidBrush(this.getColor()), .25f));
        PathGeometry path = new PathGeometry();
        // When the start lies at or right of the end, the first run ends 4 past the start origin;
        // otherwise it ends at the end origin's x.
        Point p1 = this.getStart().getOrigin().copy(),
                p2 = this.getStart().getOrigin().getX() >= this.getEnd().getOrigin().getX() ?
                        new Point(this.getStart().getOrigin().getX() + 4, this.getStart().getOrigin().getY()).copy()
                        : new Point(this.getEnd().getOrigin().getX(), this.getStart().getOrigin().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // Each next segment starts at the previous arc's end point, so the path stays joined.
        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() + 4, this.getStart().getOrigin().getY()),
                this.getDefaultSize()), 270, 90);
        path.addArc(arc);
        p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // The vertical run stops 4 short of the end height, leaving room for the second arc.
        p2 = new Point(arc.getEndPoint().getX(), this.getEnd().getHeight() - 4);
        path.addLine(p1.copy(), p2.copy());
        arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getDefaultSize()), 0, 90);
        path.addArc(arc);
        // The arrow base is 4 right of the end origin, so the tip lands 2 right of it.
        p1 = new Point(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void drawBarStart() {
        // When the start finishes no earlier than the end, a straight line suffices. Otherwise the
        // path bends to the end row and back to the start segment's x.
        if (this.getType())
            this.drawByType();
         else {
             GanttChartBars bars = this.getStart().getSegment();
             Shape group = new Shape(new Pen(new SolidBrush(this.getColor()), .25f));
             PathGeometry path = new PathGeometry();
             // y is the origin plus 1, the same offset the other horizontal runs in this class
             // use, so their lines meet.
             float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
             path.addLine(new Point(x,  y), new Point(x + 4,  y));

             ArcShape arc = new ArcShape(new RectangleF(new Point(x + 4, y),
                     this.getDefaultSize()), 270, 90);

             x = arc.getEndPoint().getX();
             y = arc.getEndPoint().getY();
             path.addArc(arc);
             Point p1 = new Point(x, y),
                     p2 = new Point(x, this.getEnd().getOrigin().getY());

             path.addLine(p1.copy(), p2.copy());
             arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getDefaultSize()), 0, 90);
             path.addArc(arc);
             p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
             p2 = new Point(bars.getX(), p1.getY());
             path.addLine(p1.copy(), p2.copy());
             group.addChild(path);
             this.addChild(group);
         }
    }

    @Override
    protected void drawBarEnd() {
        this.drawStartPart();
    }

    private void drawByType() {
        Point p1 = new Point(this.getStart().getOrigin().getX(), this.getStart().getOrigin().getY() + 1),
                p2 = new Point(this.getEnd().getStartPoint().getX(), p1.getY());
        this.drawLine(p1.copy(), p2.copy());
    }

    @Override
    protected void onTypeFive() {
        float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
        // Only the non-normal branch offsets the marker 4 in y, and it starts the vertical line at
        // the arc's start point rather than its end.
        if (this.isNormal()) {
            this.drawLine(new Point(x, y),
                    new Point(x + 2, y));
            ArcShape arc = this.drawMarker(new RectangleF(new Point(x, y), this.getDefaultSize()), 270, 90);
            Point p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY()),
                    p2 = new Point(arc.getEndPoint().getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
        } else {
            this.drawLine(new Point(x, y), new Point(x + 2, y));
            ArcShape arc = this.drawMarker(new RectangleF(new Point(x, y - 4), this.getDefaultSize()), 0, 90);
            Point p1 = arc.getStartPoint().copy();
            Point p2 = new Point(p1.getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void onTypeSix() {
        // The vertical run sits 8 right of the start width and stops 4 past the end height.
        Point p1 = new Point(this.getStart().getWidth() + 8, this.getStart().getHeight()),
                p2 = new Point(p1.getX(), this.getEnd().getHeight() + 4);
        this.drawLine(p1.copy(), p2.copy());
        ArcShape arc = this.drawMarker(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2),
                this.getDefaultSize()), 0, -90);
        p1 = new Point(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        this.drawLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
    }

    @Override
    protected void drawConnector() {
        GanttChartBars bars = this.getStart().getSegment();
        // nothing to draw in these cases
        if (this.getType() && (DateTimeValue.lessThan(bars.getDate(),
                this.getEnd().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
                || DateTimeValue.greaterThan(bars.getDate(),
                this.getStart().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))))
            return;
        if (!this.getType() && (DateTimeValue.lessThan(bars.getDate(),
                this.getStart().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
                || DateTimeValue.greaterThan(bars.getDate(),
                this.getEnd().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))))
            return;
        // Reached only when the segment date lies between the two tasks' finish dates, both ends
        // inclusive. The line then joins the two origins.
        float y = this.getStart().getOrigin().getY() + 1;
        this.drawLine(new Point(this.getStart().getOrigin().getX(), y), new Point(this.getEnd().getOrigin().getX(), y));
    }

    private void drawEndPart() {
        float y = this.getEnd().getOrigin().getY() + 1;
        Point p1 = new Point(this.getStart().getStartPoint().getX(), y);
        Point p2 = new Point(this.getEnd().getOrigin().getX() + 4, y);
        this.drawLine(p1.copy(), p2.copy());
        this.drawPolyline(this.arrowPoints(p2.copy()));
    }

    @Override
    protected void onTypeSeven() {
        Point p1 = new Point(this.getStart().getOrigin().getX(), this.getStart().getHeight() + 1),
                p2 = new Point(this.getEnd().getOrigin().getX() + 6, p1.getY());
        this.drawLine(p1.copy(), p2.copy());
        // The marker's start point is copied into p1, so the next vertical line begins where the
        // arc begins.
        this.drawMarker(new RectangleF(new Point(p2.getX() - 2, p2.getY() - 4),
                this.getDefaultSize()), 0, 90).getStartPoint().copyTo(p1);
        p2 = new Point(p1.getX(), this.getEnd().getOrigin().getY());
        this.drawLine(p1.copy(), p2.copy());
    }

    @Override
    protected void onTypeEight() {
        Shape group = new Shape(new Pen(new SolidBrush(this.getColor()), .25f));
        PathGeometry path = new PathGeometry();
        Point p1 = new Point(this.getStart().getWidth() + 4, this.getStart().getHeight()),
                p2 = new Point(p1.getX(), this.getEnd().getHeight() - 4);
        path.addLine(p1.copy(), p2.copy());

        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getDefaultSize()), 0, 90);
        path.addArc(arc);
        p1 = new Point(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void drawOutline() {
        Shape group = new Shape(new Pen(new SolidBrush(this.getColor()), .25f));
        PathGeometry path = new PathGeometry();
        Point p1 = this.getStart().getStartPoint().copy(),
                p2 = this.getStart().getOrigin().getX() >= this.getEnd().getOrigin().getX() ?
                        new Point(this.getStart().getOrigin().getX() + 4, this.getStart().getOrigin().getY()).copy()
                        : new Point(this.getEnd().getOrigin().getX(), this.getStart().getOrigin().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // Unlike drawFilled, the arcs here are offset 4 in y and sweep negatively, so the path
        // bends the other way.
        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() + 4, this.getStart().getOrigin().getY() - 4),
                this.getDefaultSize()), 90, -90);
        path.addArc(arc);

        p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // Stops 2 past the end height, where drawFilled stops 4 short of it.
        p2 = new Point(arc.getEndPoint().getX(), this.getEnd().getHeight() + 2);
        path.addLine(p1.copy(), p2.copy());
        arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize()), 0, -90);
        path.addArc(arc);
        p1 = new Point(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void onFlippedStart() {
        if (this.getType())
            this.drawByType();
        else {
            // Same route as drawBarStart's bent case, but both turns are drawn as markers and the
            // last run ends at the end's width.
            float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
            this.drawLine(new Point(x, y), new Point(x + 4, y));
            ArcShape arc = this.drawMarker(new RectangleF(new Point(x + 2, y - 4), this.getDefaultSize()), 0, 90);
            Point p1 = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY()),
                    p2 = new Point(arc.getStartPoint().getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
            arc = this.drawMarker(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize()), 270, 90);
            p1 = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
            p2 = new Point(this.getEnd().getWidth(), p1.getY());
            this.drawLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void onFlippedEnd() {
        this.drawStartPart();
    }

    @Override
    protected void onTypeNine() {
        Point p1 = new Point(this.getStart().getWidth() + 4, this.getStart().getHeight()),
                p2 = new Point(p1.getX(), this.getEnd().getHeight());
        this.drawLine(p1.copy(), p2.copy());
    }

    /**
     * Open arrowhead 4 tall with its tip 2 left of p; the polyline returns to p to meet the
     * connector. For p = (10, 5) it gives (10,3), (8,5), (10,7), (10,5).
     */
    private Point[] arrowPoints(Point p) {
        float delta = 4, x = p.getX(), y = p.getY();
        return new Point[]{
                new Point(x, y - delta / 2), new Point(x - delta / 2, y), new Point(x, y + delta / 2), new Point(x, y)
        };
    }

    /**
     * True when the start task finishes at or after the end task.
     */
    private boolean getType() {
        return DateTimeValue.greaterOrEqual(this.getStart().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
                this.getEnd().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()));
    }
}
