/*
 * Collects a table's header node and row nodes and turns them into drawable children, with an
 * optional rectangular frame around them. On each visit, accept first calls refreshShapes, which
 * fills the header with the line colour, clips it to its width and depth, and paints row groups in
 * alternating or single colours. Only then, when the options say the frame is visible, does
 * drawFrame measure the collected header and rows and ask the host renderer for four gridlines.
 * Options and border style are plain settable properties that TableRenderer reads and shares
 * between pages.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Shape containing shapes from renderer.
 */
class ShapeCanvas extends AbstractDrawable {
    /**
     * Renderer that creates the frame gridlines; TableRenderer also uses it to create cell labels.
     */
    private final BarRenderer2 host;
    private final SortableOrderedNode rootShape = new SortableOrderedNode(1);
    /**
     * Row groups in display order; their position in this list decides their stripe colour.
     */
    private final ItemList<SortableOrderedNode> shapes = new ItemList<>();

    public ShapeCanvas(BarRenderer2 host) {
        this.host = host;
        this.setOptions(new GridStyleSettings());
        this.setBorderStyle(new LabelBlock(StringUtil.EMPTY, Point.EMPTY.copy()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(DrawingVisitor visitor) {
        // Children must be attached before the frame is measured and before the base class visits
        // them.
        this.refreshShapes();
        if (this.getOptions().getVisible())
            this.drawFrame();
        super.accept(visitor);
    }

    /**
     * Draws rectangle frame around table based on collected shapes.
     */
    private void drawFrame() {
        // Frame height is the header depth plus every row depth; for example, a header of depth 20
        // and rows of 15 and 18 give a height of 53.
        float width = this.rootShape.getTotalWeight();
        float height = this.rootShape.getDepth();
        Iterator iterator = this.shapes.iterator();
        try {
            while (iterator.hasNext()) {
                height += (float) ((SortableOrderedNode) iterator.next()).getDepth();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Point topLeft = this.rootShape.getPrimaryValue().getLocation();
        // When the header has no location yet, the first row's location is used as the top-left
        // corner.
        if (Point.areEqual(topLeft, Point.EMPTY) && this.shapes.size() > 0)
            (this.shapes.get(0)).getPrimaryValue().getLocation().copyTo(topLeft);

        // A width below a tiny epsilon counts as zero, so the first row's width is used instead.
        if (width < 0.0000001 && this.shapes.size() > 0)
            width = this.shapes.get(0).getTotalWeight();

        Point topRight = new Point(topLeft.getX() + width, topLeft.getY());
        Point bottomRight = new Point(topRight.getX(), topRight.getY() + height);
        Point bottomLeft = new Point(topLeft.getX(), bottomRight.getY());

        // The four edges are drawn clockwise from the top-left corner, and each call gets its own
        // copies of the points.
        this.host.drawGridline(this, topLeft.copy(), topRight.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, topRight.copy(), bottomRight.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomRight.copy(), bottomLeft.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomLeft.copy(), topLeft.copy(), this.getOptions().getGridline());
    }

    private void refreshShapes() {
        // The clip rectangle spans the header's full weight and depth from its location.
        float headerMaxWidth = this.rootShape.getTotalWeight();
        this.rootShape.setFill(new SolidBrush(this.getOptions().getLineColor()));
        this.rootShape.setClip(Shape.fromRect(new RectangleF(this.rootShape.getPrimaryValue().getLocation(), new SizeF(headerMaxWidth, this.rootShape.getDepth()))));

        this.addChild(this.rootShape);

        Iterator iterator = this.rootShape.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ScheduleSnapshot segment = (ScheduleSnapshot) iterator.next();
                this.rootShape.addChild(segment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        this.addChild(this.rootShape);

        int rowIndex = 0;
        Iterator groupIterator = this.shapes.iterator();
        try {
            while (groupIterator.hasNext()) {
                SortableOrderedNode segment = (SortableOrderedNode) groupIterator.next();
                Color paint;
                // With auto-scale on, rows alternate colours: the first, third and later odd rows
                // take the primary colour and the even rows the secondary colour. With it off,
                // every row takes the secondary colour.
                if (this.getOptions().getAutoScale()) {
                    ++rowIndex;
                    paint = rowIndex % 2 == 1 ? this.getOptions().getPrimaryColor() :
                            this.getOptions().getSecondaryColor();
                } else {
                    paint = this.getOptions().getSecondaryColor();
                }

                Iterator segmentIterator = segment.getItems().iterator();
                try {
                    while (segmentIterator.hasNext()) {
                        (segment).addChild((ScheduleSnapshot) segmentIterator.next());
                    }
                } finally {
                    if (TypeUtil.isInstance(segmentIterator, ClosableIterator.class)) {
                        ((ClosableIterator) segmentIterator).dispose();
                    }
                }

                // Row backgrounds are filled without an outline.
                segment.setStroke((Pen) null);
                segment.setFill(new SolidBrush(paint));
                this.addChild(segment);
            }
        } finally {
            if (TypeUtil.isInstance(groupIterator, ClosableIterator.class)) {
                ((ClosableIterator) groupIterator).dispose();
            }
        }
    }

    public final BarRenderer2 getHost() {
        return host;
    }

    public final SortableOrderedNode getRootShape() {
        return rootShape;
    }

    public final ItemList<SortableOrderedNode> getShapes() {
        return shapes;
    }

    /**
     * Gets drawing options.
     */
    private GridStyleSettings options;
    /**
     * May be the same object on several canvases, since TableRenderer.newPage gives new pages this
     * canvas's options.
     */
    public final GridStyleSettings getOptions() {
        return this.options;
    }

    public final void setOptions(GridStyleSettings value) {
        this.options = value;
    }

    /**
     * Gets border style.
     */
    private LabelBlock borderStyle;
    public final LabelBlock getBorderStyle() {
        return this.borderStyle;
    }

    public final void setBorderStyle(LabelBlock value) {
        this.borderStyle = value;
    }
}
