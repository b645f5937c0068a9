/*
 * Draws link lines between neighbouring data points, an optional marker at each point, and a short
 * legend sample. measure and apply both read one Gridline. Its interval sets the marker size, the
 * marker offset and the pen width, and its color is used for every shape. items() decides whether
 * markers are drawn, and enabled() picks which marker drawArrowHead draws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.PathGeometry;

class LinkArrowRenderer extends ChartSeriesBase {
    public LinkArrowRenderer() {
        // The default interval of 2.0 makes markers 2 units wide, drawn with 4-unit pens.
        setGridline(Gridline.createDefault());
        getGridline().setInterval(2.0F);
        getGridline().setColor(Color.toColor(Color.getDefault()));
    }

    @Override
    public float measure(AbstractGridLayout canvas, RectangleF rect) {
        // The sample line sits one interval above the row. With a rect 60 wide at x 0, dx is 10,
        // the line runs from 0 to 10, and the label starts at 12 with width 50.
        float y = rect.getY() - getGridline().getInterval();
        float dx = rect.getWidth() / 6.0F;

        AbstractDrawable ln = new AbstractDrawable();

        canvas.getOwner().drawGridline(ln,
                new Point(rect.getX(), y),
                new Point(rect.getX() + dx, y),
                getGridline());

        if (!StringUtil.isNullOrEmpty(getLabel())) {
            ln.addChild(canvas.getOwner().createText(
                    new Point(rect.getX() + dx + 2.0F, rect.getY()),
                    new SizeF(rect.getWidth() * 5.0F / 6.0F, rect.getHeight()),
                    getLabel(),
                    canvas.getStyle().getRowTextStyle(),
                    0));
        }

        if (items()) {
            // The marker box starts at the middle of the sample line and half an interval above
            // it, so it is centered vertically on the line.
            drawArrowHead(canvas, new Point(rect.getX() + dx / 2.0F, y - (getGridline().getInterval() / 2.0F)));
        }

        canvas.addChild(ln);

        // Returns the rect's right edge, x plus width.
        return rect.getX() + rect.getWidth();
    }

    private void drawArrowHead(AbstractGridLayout canvas, Point point) {
        // Type 1 draws a diamond, while 0 and every other value draw a dot.
        switch (enabled()) {
            case 0:
                canvas.addChild(createDot(point.copy()));
                break;
            case 1:
                canvas.addChild(createArrowShape(point.copy()));
                break;
            default:
                canvas.addChild(createDot(point.copy()));
                break;
        }
    }

    @Override
    public void apply(AbstractGridLayout canvas) {
        // Runs once for each pair of neighbours, so n items give n-1 lines. With no items the
        // bound is -1 and the loop body never runs.
        for (int i = 0; i < getItems().size() - 1; i++) {
            PairedValue from = TypeUtil.as(getItems().get(i), PairedValue.class);
            PairedValue to = TypeUtil.as(getItems().get(i + 1), PairedValue.class);

            Point p0 = canvas.computePosition(from, isEnabled()).copy();
            Point p1 = canvas.computePosition(to, isEnabled()).copy();

            if (items()) {
                // Moving half an interval up and left centers the marker box on the point. With
                // interval 2, a point at (10,10) gives a box from (9,9) to (11,11). Inner points
                // get a marker twice, once as the end of one pair and once as the start of the
                // next.
                drawArrowHead(canvas, new Point(p0.getX() - (getGridline().getInterval() / 2.0F),
                        p0.getY() - (getGridline().getInterval() / 2.0F)));

                drawArrowHead(canvas, new Point(p1.getX() - (getGridline().getInterval() / 2.0F),
                        p1.getY() - (getGridline().getInterval() / 2.0F)));
            }

            canvas.getOwner().drawGridline(canvas, p0.copy(), p1.copy(), getGridline());
        }

        // A single item has no pair, so only its marker is drawn, placed through the one-argument
        // computePosition.
        if (getItems().size() == 1 && items()) {
            PairedValue source = TypeUtil.as(getItems().get(0), PairedValue.class);
            Point p = canvas.computePosition(source).copy();

            drawArrowHead(canvas, new Point(p.getX() - (getGridline().getInterval() / 2.0F),
                    p.getY() - (getGridline().getInterval() / 2.0F)));
        }
    }

    private Shape createDot(Point p) {
        float size = getGridline().getInterval();

        PathGeometry path = new PathGeometry();

        {
            // The two half arcs share the same interval-sized square whose top-left is p, so
            // together they close a full circle.
            ArcShape arc = new ArcShape(new RectangleF(p.copy(), new SizeF(size, size)));

            arc.setStartAngle(0.0);
            arc.setEndAngle(180.0);

            path.addArc(arc);
        }

        {
            ArcShape arc = new ArcShape(new RectangleF(p.copy(), new SizeF(size, size)));

            arc.setStartAngle(180.0);
            arc.setEndAngle(360.0);

            path.addArc(arc);
        }

        Shape ln = new Shape(new Pen(getGridline().getColorValue(), size * 2.0F));

        ln.addChild(path);

        return ln;
    }

    private Shape createArrowShape(Point p) {
        PathGeometry path = new PathGeometry();

        float hs = getGridline().getInterval() / 2.0F;

        // The four vertices are the midpoints of the sides of a square that is one interval wide
        // with its top-left at p, which forms a diamond.
        path.addPoints(new Point[]
                {
                        new Point(p.getX() + hs, p.getY()),
                        new Point(p.getX(), p.getY() + hs),
                        new Point(p.getX() + hs, p.getY() + 2.0F * hs),
                        new Point(p.getX() + 2.0F * hs, p.getY() + hs),
                });

        path.setClosed(true);

        Shape ln = new Shape(new Pen(getGridline().getColorValue(), getGridline().getInterval() * 2.0F));

        ln.addChild(path);

        return ln;
    }

    /**
     * Gets the pen style which is used to render links.
     */
    public final Gridline getGridline() {
        return m_gridline;
    }

    private Gridline m_gridline;

    void setGridline(Gridline value) {
        m_gridline = value;
    }

    /**
     * Gets or sets arrow display type.
     */
    public final int enabled() {
        return m_arrowType;
    }

    private int m_arrowType;

    public final void setArrowType(int value) {
        m_arrowType = value;
    }

    /**
     * Returns or sets whether the arrow is enabled.
     */
    public final boolean items() {
        return m_arrowEnabled;
    }

    private boolean m_arrowEnabled;

    public final void setArrowEnabled(boolean value) {
        m_arrowEnabled = value;
    }
}
