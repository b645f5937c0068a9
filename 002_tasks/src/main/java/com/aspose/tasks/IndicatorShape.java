/*
 * Base for small drawn indicators that keeps the start and end settings, a flip flag and a numeric
 * type, picks a colour and draws itself inside the constructor. drawByType routes the type to one
 * hook. Subclasses override the hooks plus drawFilled or drawOutline and add shapes through
 * drawMarker, drawLine and drawPolyline, each of which adds its Shape as a child of this drawable.
 * The flip flag chooses between the normal and flipped variant of the start, end and main shape
 * hooks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;

abstract class IndicatorShape extends AbstractDrawable {
    private final Color color;

    private final boolean flipped;

    private final int type;

    private final ProjectSaveSettings start;

    private final ProjectSaveSettings end;

    protected IndicatorShape(
            ProjectSaveSettings start,
            ProjectSaveSettings end,
            boolean flipped,
            int type) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.flipped = flipped;

        // Milestone tasks take a colour made by Color.fromColor from the bar style colour; other
        // tasks take copyBarColor.
        this.color =
                getStart().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue()
                        ? Color.fromColor(getStart().getBarStyle().getBarColor())
                        : getStart().getBarStyle().copyBarColor();
        // Drawing runs here, so subclass hooks run before the subclass constructor body and can
        // only rely on state set in this class.
        drawByType();
    }


    protected final ArcShape drawMarker(RectangleF rect, double inclination, double extent) {
        Shape group;
        // Thin 0.25-wide outline in the indicator colour; drawLine uses the same pen.
        group = new Shape(new Pen(new SolidBrush(getColor()), 0.25F));


        ArcShape arc = new ArcShape(rect.copy(), inclination, extent);
        PathGeometry figure = new PathGeometry();
        figure.addArc(arc);
        group.addChild(figure);

        addChild(group);
        return arc;
    }


    protected final void drawLine(Point start, Point end) {
        Shape group;
        group = new Shape(new Pen(new SolidBrush(getColor()), 0.25F));


        PathGeometry figure = new PathGeometry();
        figure.addLine(start.copy(), end.copy());
        group.addChild(figure);

        addChild(group);
    }


    /**
     * Closes the path back to the first point and strokes it with a 1.7-wide pen in the indicator
     * colour.
     */
    protected final void drawPolyline(Point[] points) {
        Pen pen;
        pen = new Pen(getColor());
        pen.setWidth(1.7F);

        Shape group;
        group = new Shape();
        group.setPen(pen);

        PathGeometry figure = new PathGeometry();

        figure.addPoints(points);

        figure.setClosed(true);

        group.addChild(figure);

        addChild(group);
    }


    protected void drawSpecial() {
    }

    protected abstract void drawFilled();


    protected void drawBarStart() {
    }


    protected void drawBarEnd() {
    }

    protected final void drawMainShape() {
        if (isNormal()) {
            drawFilled();
        } else {
            drawOutline();
        }
    }


    private void drawStartPart() {
        if (isNormal()) {
            drawBarStart();
        } else {
            onFlippedStart();
        }
    }


    private void drawByType() {
        // Types 1 and 2 go to the start and end parts and 3 to the connector. Types 4 to 8 go to
        // the onType hooks as paired here, with 4 calling onTypeEight and 7 calling onTypeFive.
        // Type 9 goes to drawSpecial, and any other value draws the main shape.
        if (getType() == 1) {
            drawStartPart();
        } else if (getType() == 2) {
            drawEndPart();
        } else if (getType() == 3) {
            drawConnector();
        } else if (getType() == 4) {
            onTypeEight();
        } else if (getType() == 5) {
            onTypeSix();
        } else if (getType() == 6) {
            onTypeSeven();
        } else if (getType() == 7) {
            onTypeFive();
        } else if (getType() == 8) {
            onTypeNine();
        } else if (getType() == 9) {
            drawSpecial();
        } else {
            drawMainShape();
        }
    }

    protected void onTypeFive() {
    }


    protected void onTypeSix() {
    }


    protected void drawConnector() {
        PageSection bars = getStart().getShape();
        // The line sits 1.5 below the start point and runs from one unit right of it to the right
        // edge of the start shape's bounds.
        float y = getStart().getStartPoint().getY() + 1.5f;
        Point start, end;
        start = new Point((getStart().getStartPoint().getX() + 1), y);
        end = new Point((bars.getBounds().getRight()), y);
        drawLine(start, end);
    }


    private void drawEndPart() {
        if (isNormal()) {
            drawBarEnd();
        } else {
            onFlippedEnd();
        }
    }

    protected void onTypeSeven() {
    }


    protected void onTypeEight() {
    }

    protected abstract void drawOutline();


    protected void onFlippedStart() {
    }


    protected void onFlippedEnd() {
    }

    protected void onTypeNine() {
    }


    protected final SizeF getDefaultSize() {
        return new SizeF(4F, 4F);
    }

    protected final Color getColor() {
        return color;
    }

    private int getType() {
        return type;
    }

    protected final ProjectSaveSettings getStart() {
        return start;
    }

    protected final ProjectSaveSettings getEnd() {
        return end;
    }

    protected final boolean isNormal() {
        return !isFlipped();
    }

    private boolean isFlipped() {
        return flipped;
    }
}
