package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.geometry.PointF;
import com.aspose.tasks.private_.geometry.RectangleF;
import com.aspose.tasks.private_.shapes.Arc;
import com.aspose.tasks.private_.shapes.Path;
import com.aspose.tasks.private_.shapes.StrokedShape;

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
            PointF p1 = new PointF(this.getStart().getOrigin().getX() + 8 + 1, this.getStart().getHeight()),
                    p2 = new PointF(p1.getX(), this.getEnd().getHeight() - 2);
            this.drawLine(p1.copy(), p2.copy());
            this.drawMarker(new RectangleF(new PointF(p2.getX() - 4, p2.getY() - 2),  this.getDefaultSize().getSize()), 0, 90);
            p1 = new PointF(p2.getX() - 2, this.getEnd().getHeight());
            p2 = new PointF(this.getEnd().getWidth(), this.getEnd().getHeight());
            this.drawLine(p1.copy(), p2.copy());
        } else {
            PointF p1 = new PointF(this.getStart().getOrigin().getX() + 8 + 1, this.getStart().getHeight()),
                    p2 = new PointF(p1.getX(), this.getEnd().getHeight() + 2);
            this.drawLine(p1.copy(), p2.copy());
            this.drawMarker(new RectangleF(new PointF(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize().getSize()), 0, -90);
            p1 = new PointF(p2.getX() - 2, this.getEnd().getHeight());
            p2 = new PointF(this.getEnd().getWidth(), this.getEnd().getHeight());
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
        StrokedShape group = new StrokedShape(new Pen(new SolidBrush(this.getColor()), .25f));
        Path path = new Path();
        // When the start lies at or right of the end, the first run ends 4 past the start origin;
        // otherwise it ends at the end origin's x.
        PointF p1 = this.getStart().getOrigin().copy(),
                p2 = this.getStart().getOrigin().getX() >= this.getEnd().getOrigin().getX() ?
                        new PointF(this.getStart().getOrigin().getX() + 4, this.getStart().getOrigin().getY()).copy()
                        : new PointF(this.getEnd().getOrigin().getX(), this.getStart().getOrigin().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // Each next segment starts at the previous arc's end point, so the path stays joined.
        Arc arc = new Arc(new RectangleF(new PointF(p2.getX() + 4, this.getStart().getOrigin().getY()),
                this.getDefaultSize().getSize()), 270, 90);
        path.addArc(arc);
        p1 = new PointF(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // The vertical run stops 4 short of the end height, leaving room for the second arc.
        p2 = new PointF(arc.getEndPoint().getX(), this.getEnd().getHeight() - 4);
        path.addLine(p1.copy(), p2.copy());
        arc = new Arc(new RectangleF(new PointF(p2.getX() - 4, p2.getY()), this.getDefaultSize().getSize()), 0, 90);
        path.addArc(arc);
        // The arrow base is 4 right of the end origin, so the tip lands 2 right of it.
        p1 = new PointF(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addPath(path);
        this.addShape(group);
    }

    @Override
    protected void drawBarStart() {
        // When the start finishes no earlier than the end, a straight line suffices. Otherwise the
        // path bends to the end row and back to the start segment's x.
        if (this.getType())
            this.drawByType();
         else {
             GanttChartBars bars = this.getStart().getSegment();
             StrokedShape group = new StrokedShape(new Pen(new SolidBrush(this.getColor()), .25f));
             Path path = new Path();
             // y is the origin plus 1, the same offset the other horizontal runs in this class
             // use, so their lines meet.
             float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
             path.addLine(new PointF(x,  y), new PointF(x + 4,  y));

             Arc arc = new Arc(new RectangleF(new PointF(x + 4, y),
                     this.getDefaultSize().getSize()), 270, 90);

             x = arc.getEndPoint().getX();
             y = arc.getEndPoint().getY();
             path.addArc(arc);
             PointF p1 = new PointF(x, y),
                     p2 = new PointF(x, this.getEnd().getOrigin().getY());

             path.addLine(p1.copy(), p2.copy());
             arc = new Arc(new RectangleF(new PointF(p2.getX() - 4, p2.getY()), this.getDefaultSize().getSize()), 0, 90);
             path.addArc(arc);
             p1 = new PointF(arc.getEndPoint().getX(), arc.getEndPoint().getY());
             p2 = new PointF(bars.getX(), p1.getY());
             path.addLine(p1.copy(), p2.copy());
             group.addPath(path);
             this.addShape(group);
         }
    }

    @Override
    protected void drawBarEnd() {
        this.drawStartPart();
    }

    private void drawByType() {
        PointF p1 = new PointF(this.getStart().getOrigin().getX(), this.getStart().getOrigin().getY() + 1),
                p2 = new PointF(this.getEnd().getStartPoint().getX(), p1.getY());
        this.drawLine(p1.copy(), p2.copy());
    }

    @Override
    protected void onTypeFive() {
        float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
        // Only the non-normal branch offsets the marker 4 in y, and it starts the vertical line at
        // the arc's start point rather than its end.
        if (this.isNormal()) {
            this.drawLine(new PointF(x, y),
                    new PointF(x + 2, y));
            Arc arc = this.drawMarker(new RectangleF(new PointF(x, y), this.getDefaultSize().getSize()), 270, 90);
            PointF p1 = new PointF(arc.getEndPoint().getX(), arc.getEndPoint().getY()),
                    p2 = new PointF(arc.getEndPoint().getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
        } else {
            this.drawLine(new PointF(x, y), new PointF(x + 2, y));
            Arc arc = this.drawMarker(new RectangleF(new PointF(x, y - 4), this.getDefaultSize().getSize()), 0, 90);
            PointF p1 = arc.getStartPoint().copy();
            PointF p2 = new PointF(p1.getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void onTypeSix() {
        // The vertical run sits 8 right of the start width and stops 4 past the end height.
        PointF p1 = new PointF(this.getStart().getWidth() + 8, this.getStart().getHeight()),
                p2 = new PointF(p1.getX(), this.getEnd().getHeight() + 4);
        this.drawLine(p1.copy(), p2.copy());
        Arc arc = this.drawMarker(new RectangleF(new PointF(p2.getX() - 4, p2.getY() - 2),
                this.getDefaultSize().getSize()), 0, -90);
        p1 = new PointF(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        this.drawLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
    }

    @Override
    protected void drawConnector() {
        GanttChartBars bars = this.getStart().getSegment();
        // nothing to draw in these cases
        if (this.getType() && (DateTicks.isLess(bars.getDate(),
                this.getEnd().getTask().get(DateTicks.class, Tsk.FINISH.Clone()))
                || DateTicks.isGreater(bars.getDate(),
                this.getStart().getTask().get(DateTicks.class, Tsk.FINISH.Clone()))))
            return;
        if (!this.getType() && (DateTicks.isLess(bars.getDate(),
                this.getStart().getTask().get(DateTicks.class, Tsk.FINISH.Clone()))
                || DateTicks.isGreater(bars.getDate(),
                this.getEnd().getTask().get(DateTicks.class, Tsk.FINISH.Clone()))))
            return;
        // Reached only when the segment date lies between the two tasks' finish dates, both ends
        // inclusive. The line then joins the two origins.
        float y = this.getStart().getOrigin().getY() + 1;
        this.drawLine(new PointF(this.getStart().getOrigin().getX(), y), new PointF(this.getEnd().getOrigin().getX(), y));
    }

    private void drawEndPart() {
        float y = this.getEnd().getOrigin().getY() + 1;
        PointF p1 = new PointF(this.getStart().getStartPoint().getX(), y);
        PointF p2 = new PointF(this.getEnd().getOrigin().getX() + 4, y);
        this.drawLine(p1.copy(), p2.copy());
        this.drawPolyline(this.arrowPoints(p2.copy()));
    }

    @Override
    protected void onTypeSeven() {
        PointF p1 = new PointF(this.getStart().getOrigin().getX(), this.getStart().getHeight() + 1),
                p2 = new PointF(this.getEnd().getOrigin().getX() + 6, p1.getY());
        this.drawLine(p1.copy(), p2.copy());
        // The marker's start point is copied into p1, so the next vertical line begins where the
        // arc begins.
        this.drawMarker(new RectangleF(new PointF(p2.getX() - 2, p2.getY() - 4),
                this.getDefaultSize().getSize()), 0, 90).getStartPoint().copyTo(p1);
        p2 = new PointF(p1.getX(), this.getEnd().getOrigin().getY());
        this.drawLine(p1.copy(), p2.copy());
    }

    @Override
    protected void onTypeEight() {
        StrokedShape group = new StrokedShape(new Pen(new SolidBrush(this.getColor()), .25f));
        Path path = new Path();
        PointF p1 = new PointF(this.getStart().getWidth() + 4, this.getStart().getHeight()),
                p2 = new PointF(p1.getX(), this.getEnd().getHeight() - 4);
        path.addLine(p1.copy(), p2.copy());

        Arc arc = new Arc(new RectangleF(new PointF(p2.getX() - 4, p2.getY()), this.getDefaultSize().getSize()), 0, 90);
        path.addArc(arc);
        p1 = new PointF(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addPath(path);
        this.addShape(group);
    }

    @Override
    protected void drawOutline() {
        StrokedShape group = new StrokedShape(new Pen(new SolidBrush(this.getColor()), .25f));
        Path path = new Path();
        PointF p1 = this.getStart().getStartPoint().copy(),
                p2 = this.getStart().getOrigin().getX() >= this.getEnd().getOrigin().getX() ?
                        new PointF(this.getStart().getOrigin().getX() + 4, this.getStart().getOrigin().getY()).copy()
                        : new PointF(this.getEnd().getOrigin().getX(), this.getStart().getOrigin().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // Unlike drawFilled, the arcs here are offset 4 in y and sweep negatively, so the path
        // bends the other way.
        Arc arc = new Arc(new RectangleF(new PointF(p2.getX() + 4, this.getStart().getOrigin().getY() - 4),
                this.getDefaultSize().getSize()), 90, -90);
        path.addArc(arc);

        p1 = new PointF(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // Stops 2 past the end height, where drawFilled stops 4 short of it.
        p2 = new PointF(arc.getEndPoint().getX(), this.getEnd().getHeight() + 2);
        path.addLine(p1.copy(), p2.copy());
        arc = new Arc(new RectangleF(new PointF(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize().getSize()), 0, -90);
        path.addArc(arc);
        p1 = new PointF(this.getEnd().getOrigin().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.drawPolyline(this.arrowPoints(p1.copy()));
        group.addPath(path);
        this.addShape(group);
    }

    @Override
    protected void onFlippedStart() {
        if (this.getType())
            this.drawByType();
        else {
            // Same route as drawBarStart's bent case, but both turns are drawn as markers and the
            // last run ends at the end's width.
            float x = this.getStart().getOrigin().getX(), y = this.getStart().getOrigin().getY() + 1;
            this.drawLine(new PointF(x, y), new PointF(x + 4, y));
            Arc arc = this.drawMarker(new RectangleF(new PointF(x + 2, y - 4), this.getDefaultSize().getSize()), 0, 90);
            PointF p1 = new PointF(arc.getStartPoint().getX(), arc.getStartPoint().getY()),
                    p2 = new PointF(arc.getStartPoint().getX(), this.getEnd().getOrigin().getY());
            this.drawLine(p1.copy(), p2.copy());
            arc = this.drawMarker(new RectangleF(new PointF(p2.getX() - 4, p2.getY() - 2), this.getDefaultSize().getSize()), 270, 90);
            p1 = new PointF(arc.getStartPoint().getX(), arc.getStartPoint().getY());
            p2 = new PointF(this.getEnd().getWidth(), p1.getY());
            this.drawLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void onFlippedEnd() {
        this.drawStartPart();
    }

    @Override
    protected void onTypeNine() {
        PointF p1 = new PointF(this.getStart().getWidth() + 4, this.getStart().getHeight()),
                p2 = new PointF(p1.getX(), this.getEnd().getHeight());
        this.drawLine(p1.copy(), p2.copy());
    }

    /**
     * Open arrowhead 4 tall with its tip 2 left of p; the polyline returns to p to meet the
     * connector. For p = (10, 5) it gives (10,3), (8,5), (10,7), (10,5).
     */
    private PointF[] arrowPoints(PointF p) {
        float delta = 4, x = p.getX(), y = p.getY();
        return new PointF[]{
                new PointF(x, y - delta / 2), new PointF(x - delta / 2, y), new PointF(x, y + delta / 2), new PointF(x, y)
        };
    }

    /**
     * True when the start task finishes at or after the end task.
     */
    private boolean getType() {
        return DateTicks.isGreaterOrEqual(this.getStart().getTask().get(DateTicks.class, Tsk.FINISH.Clone()),
                this.getEnd().getTask().get(DateTicks.class, Tsk.FINISH.Clone()));
    }
}
