package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.paint.Paint;
import com.aspose.tasks.private_.paint.SolidPaint;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.shapes.ShapeGroup;
import com.aspose.tasks.private_.shapes.ShapeNode;
import com.aspose.tasks.private_.shapes.ShapeVisitor;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Shape containing shapes from renderer.
 */
class ShapeCanvas extends ShapeNode {
    private final TextRenderer host;
    private final SegmentGroup rootShape = new SegmentGroup(1);
    private final ItemList<SegmentGroup> shapes = new ItemList<>();

    public ShapeCanvas(TextRenderer host) {
        this.host = host;
        this.setOptions(new GridStyleSettings());
        this.setBorderStyle(new LabelBlock(StringUtil.EMPTY, Point.EMPTY.copy()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(ShapeVisitor visitor) {
        this.refreshShapes();
        if (this.getOptions().getVisible())
            this.drawFrame();
        super.accept(visitor);
    }

    /**
     * Draws rectangle frame around table based on collected shapes.
     */
    private void drawFrame() {
        float width = this.rootShape.getTotalWidth();
        float height = this.rootShape.getOrder();
        Iterator iterator = this.shapes.iterator();
        try {
            while (iterator.hasNext()) {
                height += (float) ((SegmentGroup) iterator.next()).getOrder();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Point topLeft = this.rootShape.getOrigin().toPointF();
        if (Point.areEqual(topLeft, Point.EMPTY) && this.shapes.size() > 0)
            (this.shapes.getItem(0)).getOrigin().copyTo(topLeft);

        if (width < 0.0000001 && this.shapes.size() > 0)
            width = this.shapes.getItem(0).getTotalWidth();

        Point topRight = new Point(topLeft.getX() + width, topLeft.getY());
        Point bottomRight = new Point(topRight.getX(), topRight.getY() + height);
        Point bottomLeft = new Point(topLeft.getX(), bottomRight.getY());

        this.host.drawGridline(this, topLeft.copy(), topRight.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, topRight.copy(), bottomRight.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomRight.copy(), bottomLeft.copy(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomLeft.copy(), topLeft.copy(), this.getOptions().getGridline());
    }

    private void refreshShapes() {
        float headerMaxWidth = this.rootShape.getTotalWidth();
        this.rootShape.applyStyle(new SolidPaint(this.getOptions().getLineColor()));
        this.rootShape.setTransform(ShapeGroup.fromRectangle(new RectangleF(this.rootShape.getOrigin().toPointF(), new SizeF(headerMaxWidth, this.rootShape.getOrder()))));

        this.addNode(this.rootShape);

        Iterator iterator = this.rootShape.getSegments().iterator();
        try {
            while (iterator.hasNext()) {
                ShapeSegment segment = (ShapeSegment) iterator.next();
                this.rootShape.addSegment(segment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        this.addNode(this.rootShape);

        int rowIndex = 0;
        Iterator groupIterator = this.shapes.iterator();
        try {
            while (groupIterator.hasNext()) {
                SegmentGroup segment = (SegmentGroup) groupIterator.next();
                Color paint;
                if (this.getOptions().getAutoScale()) {
                    ++rowIndex;
                    paint = rowIndex % 2 == 1 ? this.getOptions().getPrimaryColor() :
                            this.getOptions().getSecondaryColor();
                } else {
                    paint = this.getOptions().getSecondaryColor();
                }

                Iterator segmentIterator = segment.getSegments().iterator();
                try {
                    while (segmentIterator.hasNext()) {
                        (segment).addSegment((ShapeSegment) segmentIterator.next());
                    }
                } finally {
                    if (TypeUtil.isInstance(segmentIterator, ClosableIterator.class)) {
                        ((ClosableIterator) segmentIterator).dispose();
                    }
                }

                segment.applyStyle((Paint) null);
                segment.applyStyle(new SolidPaint(paint));
                this.addNode(segment);
            }
        } finally {
            if (TypeUtil.isInstance(groupIterator, ClosableIterator.class)) {
                ((ClosableIterator) groupIterator).dispose();
            }
        }
    }

    public final TextRenderer getHost() {
        return host;
    }

    public final SegmentGroup getRootShape() {
        return rootShape;
    }

    public final ItemList<SegmentGroup> getShapes() {
        return shapes;
    }

    /**
     * Gets drawing options.
     */
    private GridStyleSettings options;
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
