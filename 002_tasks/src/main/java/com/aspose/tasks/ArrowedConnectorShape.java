/*
 * Draws the connector route between the primary and secondary items of a Gantt chart. Each
 * overridden hook builds the route from straight runs and quarter arcs the size of getIconSize,
 * and several finish with a small arrowhead from arrowPoints. getType compares the FINISH
 * attributes of the two tasks, and several hooks branch on it between a straight horizontal run
 * and a bent route. Some hooks add segments one by one through the base's addLine, addBar and
 * addPolyline. Others collect them in a PathGeometry inside a Shape with a 0.25 pen and add that
 * group with addChild.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;

class ArrowedConnectorShape extends GanttBarRenderer2 {
    /**
     * Passes all four arguments to the GanttBarRenderer2 constructor unchanged.
     */
    public ArrowedConnectorShape(ProjectSaveSettings start, ProjectSaveSettings end, boolean flag, int type) {
        super(start, end, flag, type);
    }

    @Override
    protected void drawEmpty() {
        // The two branches differ only in where the vertical run stops and in the corner's sweep:
        // 2 above the secondary's y with +90 when expanded, 2 below with -90 otherwise.
        if (isExpanded()) {
            // The vertical run sits 9 right of the primary's centre x, so a centre x of 100 puts
            // it at x 109.
            Point p1 = new Point(this.getPrimary().getCenterPoint().getX() + 8 + 1, this.getPrimary().getY()),
                    p2 = new Point(p1.getX(), this.getSecondary().getY() - 2);
            this.addLine(p1.copy(), p2.copy());
            // The corner rectangle is offset 4 left and 2 up from p2; with p2 at (109, 48) its
            // origin is (105, 46).
            this.addBar(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2),  this.getIconSize()), 0, 90);
            // The horizontal run starts 2 left of the vertical line, at x 107 in the example
            // above, and goes to the secondary's x.
            p1 = new Point(p2.getX() - 2, this.getSecondary().getY());
            p2 = new Point(this.getSecondary().getX(), this.getSecondary().getY());
            this.addLine(p1.copy(), p2.copy());
        } else {
            Point p1 = new Point(this.getPrimary().getCenterPoint().getX() + 8 + 1, this.getPrimary().getY()),
                    p2 = new Point(p1.getX(), this.getSecondary().getY() + 2);
            this.addLine(p1.copy(), p2.copy());
            this.addBar(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getIconSize()), 0, -90);
            p1 = new Point(p2.getX() - 2, this.getSecondary().getY());
            p2 = new Point(this.getSecondary().getX(), this.getSecondary().getY());
            this.addLine(p1.copy(), p2.copy());
        }
    }

    /**
     * drawFooter and drawExpandedBody both route through this dispatch.
     */
    private void drawStartPart() {
        // drawDefault comes from the base class and is used when the primary finishes no earlier
        // than the secondary. Otherwise drawEndPart draws the straight arrowed run.
        if (this.getType())
            this.drawDefault();
        else
            this.drawEndPart();
    }

    @Override
    protected void drawContent() {
        // All segments go into one Path, stroked at width 0.25 and added as a single shape. The
        // arrowhead is drawn separately by addPolyline.
        Shape group = new Shape(new Pen(new SolidBrush(this.getStroke()), .25f));
        PathGeometry path = new PathGeometry();
        // If the primary's centre is at or right of the secondary's centre, the first run extends
        // only 4 right of the primary's centre. Otherwise it reaches the secondary's centre x. For
        // example, centres 90 and 80 give x 94, while centres 50 and 80 give x 80.
        Point p1 = this.getPrimary().getCenterPoint().copy(),
                p2 = this.getPrimary().getCenterPoint().getX() >= this.getSecondary().getCenterPoint().getX() ?
                        new Point(this.getPrimary().getCenterPoint().getX() + 4, this.getPrimary().getCenterPoint().getY()).copy()
                        : new Point(this.getSecondary().getCenterPoint().getX(), this.getPrimary().getCenterPoint().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // This arc begins 4 past p2 on the primary's centre line, and its end point starts the
        // vertical run.
        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() + 4, this.getPrimary().getCenterPoint().getY()),
                this.getIconSize()), 270, 90);
        path.addArc(arc);
        p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // The vertical run stops 4 above the secondary's y, where the second arc (start 0, sweep
        // 90) turns it horizontal.
        p2 = new Point(arc.getEndPoint().getX(), this.getSecondary().getY() - 4);
        path.addLine(p1.copy(), p2.copy());
        arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getIconSize()), 0, 90);
        path.addArc(arc);
        // The final run ends 4 right of the secondary's centre x, and that point becomes the
        // arrowhead's back edge.
        p1 = new Point(this.getSecondary().getCenterPoint().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.addPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void drawOverlay() {
        // A true getType gives the straight line from drawByType; the bent route below is used
        // only otherwise.
        if (this.getType())
            this.drawByType();
         else {
             // The right edge of the primary's shape bounds, not the secondary, sets where the
             // last run ends, and this route has no arrowhead.
             PageSection bars = this.getPrimary().getShape();
             Shape group = new Shape(new Pen(new SolidBrush(this.getStroke()), .25f));
             PathGeometry path = new PathGeometry();
             // The +1 on y is the same offset that drawByType, drawStart and drawCompactBody use
             // for their horizontal runs.
             float x = this.getPrimary().getCenterPoint().getX(), y = this.getPrimary().getCenterPoint().getY() + 1;
             path.addLine(new Point(x,  y), new Point(x + 4,  y));

             ArcShape arc = new ArcShape(new RectangleF(new Point(x + 4, y),
                     this.getIconSize()), 270, 90);

             x = arc.getEndPoint().getX();
             y = arc.getEndPoint().getY();
             path.addArc(arc);
             Point p1 = new Point(x, y),
                     p2 = new Point(x, this.getSecondary().getCenterPoint().getY());

             path.addLine(p1.copy(), p2.copy());
             arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getIconSize()), 0, 90);
             path.addArc(arc);
             p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
             p2 = new Point(bars.getBounds().getRight(), p1.getY());
             path.addLine(p1.copy(), p2.copy());
             group.addChild(path);
             this.addChild(group);
         }
    }

    @Override
    protected void drawFooter() {
        this.drawStartPart();
    }

    private void drawByType() {
        Point p1 = new Point(this.getPrimary().getCenterPoint().getX(), this.getPrimary().getCenterPoint().getY() + 1),
                p2 = new Point(this.getSecondary().getStartPoint().getX(), p1.getY());
        this.addLine(p1.copy(), p2.copy());
    }

    @Override
    protected void drawStart() {
        float x = this.getPrimary().getCenterPoint().getX(), y = this.getPrimary().getCenterPoint().getY() + 1;
        // Both branches start with a 2-unit stub and then draw a corner. When expanded, the
        // vertical run continues from the arc's end point; otherwise the rectangle is raised by 4
        // and the run starts at the arc's start point.
        if (this.isExpanded()) {
            this.addLine(new Point(x, y),
                    new Point(x + 2, y));
            ArcShape arc = this.addBar(new RectangleF(new Point(x, y), this.getIconSize()), 270, 90);
            Point p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY()),
                    p2 = new Point(arc.getEndPoint().getX(), this.getSecondary().getCenterPoint().getY());
            this.addLine(p1.copy(), p2.copy());
        } else {
            this.addLine(new Point(x, y), new Point(x + 2, y));
            ArcShape arc = this.addBar(new RectangleF(new Point(x, y - 4), this.getIconSize()), 0, 90);
            Point p1 = arc.getStartPoint().copy();
            Point p2 = new Point(p1.getX(), this.getSecondary().getCenterPoint().getY());
            this.addLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void drawFinish() {
        // The vertical run sits 8 right of the primary's x and stops 4 below the secondary's y.
        // The corner rectangle is offset (-4, -2) and sweeps -90 before the arrowed horizontal
        // run.
        Point p1 = new Point(this.getPrimary().getX() + 8, this.getPrimary().getY()),
                p2 = new Point(p1.getX(), this.getSecondary().getY() + 4);
        this.addLine(p1.copy(), p2.copy());
        ArcShape arc = this.addBar(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2),
                this.getIconSize()), 0, -90);
        p1 = new Point(this.getSecondary().getCenterPoint().getX() + 4, arc.getEndPoint().getY());
        this.addLine(arc.getEndPoint().copy(), p1.copy());
        this.addPolyline(this.arrowPoints(p1.copy()));
    }

    @Override
    protected void drawBaseline() {
        // The origin of the primary's shape is the date compared with both tasks' FINISH
        // attributes below.
        PageSection bars = this.getPrimary().getShape();
        // nothing to draw in these cases
        if (this.getType() && (DateTimeValue.lessThan(bars.getOrigin(),
                this.getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
                || DateTimeValue.greaterThan(bars.getOrigin(),
                this.getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))))
            return;
        // Together with the check above, drawing continues only when the origin lies between the
        // two finish dates inclusive, whichever comes first. For example, finishes on days 5 and 9
        // allow origins from day 5 to day 9.
        if (!this.getType() && (DateTimeValue.lessThan(bars.getOrigin(),
                this.getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
                || DateTimeValue.greaterThan(bars.getOrigin(),
                this.getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))))
            return;
        // The line runs 1 below the primary's centre, out to the secondary's centre x, with no
        // arrowhead.
        float y = this.getPrimary().getCenterPoint().getY() + 1;
        this.addLine(new Point(this.getPrimary().getCenterPoint().getX(), y), new Point(this.getSecondary().getCenterPoint().getX(), y));
    }

    /**
     * Runs 1 below the secondary's centre from the primary's start x to 4 past the secondary's
     * centre x, and puts the arrowhead at that end.
     */
    private void drawEndPart() {
        float y = this.getSecondary().getCenterPoint().getY() + 1;
        Point p1 = new Point(this.getPrimary().getStartPoint().getX(), y);
        Point p2 = new Point(this.getSecondary().getCenterPoint().getX() + 4, y);
        this.addLine(p1.copy(), p2.copy());
        this.addPolyline(this.arrowPoints(p2.copy()));
    }

    @Override
    protected void drawSummary() {
        // The first run goes from the primary's centre x to 6 right of the secondary's centre, at
        // 1 below the primary's y.
        Point p1 = new Point(this.getPrimary().getCenterPoint().getX(), this.getPrimary().getY() + 1),
                p2 = new Point(this.getSecondary().getCenterPoint().getX() + 6, p1.getY());
        this.addLine(p1.copy(), p2.copy());
        // copyTo writes the arc's start point into p1, so the vertical run below starts at the arc
        // instead of at the primary.
        this.addBar(new RectangleF(new Point(p2.getX() - 2, p2.getY() - 4),
                this.getIconSize()), 0, 90).getStartPoint().copyTo(p1);
        p2 = new Point(p1.getX(), this.getSecondary().getCenterPoint().getY());
        this.addLine(p1.copy(), p2.copy());
    }

    @Override
    protected void drawMilestone() {
        Shape group = new Shape(new Pen(new SolidBrush(this.getStroke()), .25f));
        PathGeometry path = new PathGeometry();
        // Matches the second half of drawContent, but the vertical run sits 4 right of the
        // primary's x.
        Point p1 = new Point(this.getPrimary().getX() + 4, this.getPrimary().getY()),
                p2 = new Point(p1.getX(), this.getSecondary().getY() - 4);
        path.addLine(p1.copy(), p2.copy());

        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY()), this.getIconSize()), 0, 90);
        path.addArc(arc);
        p1 = new Point(this.getSecondary().getCenterPoint().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.addPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void drawBody() {
        Shape group = new Shape(new Pen(new SolidBrush(this.getStroke()), .25f));
        PathGeometry path = new PathGeometry();
        // Starts from the primary's start point, where drawContent starts from its centre. The
        // choice of p2 follows the same rule.
        Point p1 = this.getPrimary().getStartPoint().copy(),
                p2 = this.getPrimary().getCenterPoint().getX() >= this.getSecondary().getCenterPoint().getX() ?
                        new Point(this.getPrimary().getCenterPoint().getX() + 4, this.getPrimary().getCenterPoint().getY()).copy()
                        : new Point(this.getSecondary().getCenterPoint().getX(), this.getPrimary().getCenterPoint().getY()).copy();

        path.addLine(p1.copy(), p2.copy());
        // Unlike drawContent, the arcs here are offset 4 in y and sweep negatively, so the path
        // bends the other way.
        ArcShape arc = new ArcShape(new RectangleF(new Point(p2.getX() + 4, this.getPrimary().getCenterPoint().getY() - 4),
                this.getIconSize()), 90, -90);
        path.addArc(arc);

        p1 = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
        // Stops 2 past the end height, where drawContent stops 4 short of it.
        p2 = new Point(arc.getEndPoint().getX(), this.getSecondary().getY() + 2);
        path.addLine(p1.copy(), p2.copy());
        // The second corner uses the same (-4, -2) offset and -90 sweep as drawFinish.
        arc = new ArcShape(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getIconSize()), 0, -90);
        path.addArc(arc);
        p1 = new Point(this.getSecondary().getCenterPoint().getX() + 4, arc.getEndPoint().getY());
        path.addLine(arc.getEndPoint().copy(), p1.copy());
        this.addPolyline(this.arrowPoints(p1.copy()));
        group.addChild(path);
        this.addChild(group);
    }

    @Override
    protected void drawCompactBody() {
        if (this.getType())
            this.drawByType();
        else {
            // Same route as drawOverlay's bent case, but both turns are drawn as markers and the
            // last run ends at the end's width.
            float x = this.getPrimary().getCenterPoint().getX(), y = this.getPrimary().getCenterPoint().getY() + 1;
            this.addLine(new Point(x, y), new Point(x + 4, y));
            // The route continues from this arc's start point, not its end point.
            ArcShape arc = this.addBar(new RectangleF(new Point(x + 2, y - 4), this.getIconSize()), 0, 90);
            Point p1 = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY()),
                    p2 = new Point(arc.getStartPoint().getX(), this.getSecondary().getCenterPoint().getY());
            this.addLine(p1.copy(), p2.copy());
            arc = this.addBar(new RectangleF(new Point(p2.getX() - 4, p2.getY() - 2), this.getIconSize()), 270, 90);
            p1 = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
            // The last run ends at the secondary's x, with no arrowhead.
            p2 = new Point(this.getSecondary().getX(), p1.getY());
            this.addLine(p1.copy(), p2.copy());
        }
    }

    @Override
    protected void drawExpandedBody() {
        this.drawStartPart();
    }

    @Override
    protected void drawDeferred() {
        Point p1 = new Point(this.getPrimary().getX() + 4, this.getPrimary().getY()),
                p2 = new Point(p1.getX(), this.getSecondary().getY());
        this.addLine(p1.copy(), p2.copy());
    }

    /**
     * Builds a closed triangle whose left vertex is 2 left of p, with a vertical back edge 4 tall
     * through p. The list ends at p itself. For p (84, 50) it gives (84, 48), (82, 50), (84, 52),
     * (84, 50).
     */
    private Point[] arrowPoints(Point p) {
        float delta = 4, x = p.getX(), y = p.getY();
        return new Point[]{
                new Point(x, y - delta / 2), new Point(x - delta / 2, y), new Point(x, y + delta / 2), new Point(x, y)
        };
    }

    /**
     * Equal finish dates count as true.
     */
    private boolean getType() {
        return DateTimeValue.greaterOrEqual(this.getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
                this.getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()));
    }
}
