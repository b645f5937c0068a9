/*
 * Drawable that paints a bar with segments stacked beneath it. On each accept it first adds the
 * bar and segments as children, giving the bar the border color and a clip to its own rectangle
 * and giving segments solid fills. When options are visible it then draws four gridlines on the
 * canvas around the combined area before passing the visitor on to the base class. Segments are
 * supplied through the list returned by getSegments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TimelineBarPainter2 extends AbstractDrawable {
    /**
     * Renderer that receives the outline gridlines drawn in layoutSegments.
     */
    private final BarRenderer2 canvas;
    private final SortableOrderedNode bar;
    private final ItemList<SortableOrderedNode> segments;
    private ChartGridFormat options;
    private DiagramShape labelFormat;

    public TimelineBarPainter2(BarRenderer2 canvas) {
        bar = new SortableOrderedNode(1);
        segments = new ItemList<SortableOrderedNode>();
        this.canvas = canvas;
        // Defaults are set so getOptions and getLabelFormat never return null unless a caller sets
        // null.
        setOptions(new ChartGridFormat());
        // Default label shape with empty text at the empty point.
        setLabelFormat(new DiagramShape(StringUtil.EMPTY, Point.EMPTY.copy()));
    }

    /* <inheritdoc /> */
    @Override
    public void accept(DrawingVisitor value) {
        // Children are prepared before the outline and the base accept, so the visitor sees them;
        // each call adds the children again.
        prepareSegments();

        if (getOptions().isVisible()) {
            layoutSegments();
        }

        super.accept(value);
    }

    // Draws the outline around the bar and all of its segments.
    private void layoutSegments() {
        // Width comes from the bar alone, while height stacks the bar depth and every segment
        // depth; e.g. bar depth 10 with segments 5 and 5 gives height 20.
        float width = bar.getTotalWeight();
        float height = bar.getDepth();

        Iterator iterator = this.segments.iterator();
        try {
            while (iterator.hasNext()) {
                height += ((SortableOrderedNode) iterator.next()).getDepth();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Point a = bar.getPrimaryValue().getLocation();

        // When the bar sits at the empty point, the first segment is placed at that same origin.
        if (Point.areEqual(a, Point.EMPTY) && this.segments.size() > 0) {
            this.segments.get(0).getPrimaryValue().setLocation(a);
        }

        // A bar width below 1e-7 is treated as zero and replaced by the first segment's weight, so
        // the outline is not drawn flat.
        if (width < 1.0E-7 && this.segments.size() > 0) {
            width = this.segments.get(0).getTotalWeight();
        }

        // The corners go around the rectangle: with a at (0,0), width 30 and height 20, b is
        // (30,0), c is (30,20) and d is (0,20).
        Point b = new Point(a.getX() + width, a.getY());
        Point c = new Point(b.getX(), b.getY() + height);
        Point d = new Point(a.getX(), c.getY());

        // Each side is drawn with copies of the corner points and the same gridline style from
        // options.
        canvas.drawGridline(this, a.copy(), b.copy(), getOptions().getGridline());
        canvas.drawGridline(this, b.copy(), c.copy(), getOptions().getGridline());
        canvas.drawGridline(this, c.copy(), d.copy(), getOptions().getGridline());
        canvas.drawGridline(this, d.copy(), a.copy(), getOptions().getGridline());
    }

    private void prepareSegments() {
        float totalWeight = bar.getTotalWeight();

        // The bar is filled with the border color and clipped to a rectangle at its location,
        // sized by its total weight and depth.
        bar.setFill(new SolidBrush(getOptions().getBorderColor()));
        bar.setClip(Shape.fromRect(new RectangleF(bar.getPrimaryValue().getLocation(), new SizeF(totalWeight, bar.getDepth()))));

        addChild(bar);

        // Each item of the bar becomes a child of the bar itself.
        Iterator iterator = bar.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ScheduleSnapshot node = (ScheduleSnapshot) iterator.next();
                bar.addChild(node);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        addChild(bar);

        // Counts segments only while options are enabled, so odd positions get the major color and
        // even ones the minor color; e.g. three segments give major, minor, major, and all are
        // minor when disabled.
        int barIndex = 0;

        Iterator segmentIterator = this.segments.iterator();
        try {
            while (segmentIterator.hasNext()) {
                SortableOrderedNode node = (SortableOrderedNode) segmentIterator.next();
                Color color;

                if (getOptions().isEnabled()) {
                    barIndex++;

                    boolean isDisplaying = (barIndex % 2) == 1;
                    color = isDisplaying ? getOptions().getMajorColor() : getOptions().getMinorColor();
                } else {
                    color = getOptions().getMinorColor();
                }
                // Each segment's items become children of that segment before it is styled.
                Iterator childIterator = node.getItems().iterator();
                try {
                    while (childIterator.hasNext()) {
                        node.addChild((ScheduleSnapshot) childIterator.next());
                    }
                } finally {
                    if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                        ((ClosableIterator) childIterator).dispose();
                    }
                }

                // The stroke is cleared so segments show only their solid fill, with no outline.
                node.setStroke((Pen) null);
                node.setFill(new SolidBrush(color));

                addChild(node);
            }
        } finally {
            if (TypeUtil.isInstance(segmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) segmentIterator).dispose();
            }
        }
    }

    public final BarRenderer2 getCanvas() {
        return canvas;
    }

    public final SortableOrderedNode getBar() {
        return bar;
    }

    /**
     * Returns the live list held by this painter; segments added to it are the ones
     * prepareSegments and layoutSegments use.
     */
    public final ItemList<SortableOrderedNode> getSegments() {
        return segments;
    }

    public final ChartGridFormat getOptions() {
        return options;
    }

    public final void setOptions(ChartGridFormat value) {
        options = value;
    }

    public final DiagramShape getLabelFormat() {
        return labelFormat;
    }

    public final void setLabelFormat(DiagramShape value) {
        labelFormat = value;
    }
}
