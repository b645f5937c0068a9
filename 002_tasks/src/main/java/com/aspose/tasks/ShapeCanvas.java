package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.geometry.PointF;
import com.aspose.tasks.private_.geometry.RectF;
import com.aspose.tasks.private_.geometry.SizeF;
import com.aspose.tasks.private_.paint.Color;
import com.aspose.tasks.private_.paint.Paint;
import com.aspose.tasks.private_.paint.SolidPaint;
import com.aspose.tasks.private_.runtime.TypeCheck;
import com.aspose.tasks.private_.shapes.ShapeGroup;
import com.aspose.tasks.private_.shapes.ShapeNode;
import com.aspose.tasks.private_.shapes.ShapeVisitor;

import java.util.Iterator;

/**
 * Shape containing shapes from renderer.
 */
class ShapeCanvas extends ShapeNode {
    private final TextRenderer host;
    private final SegmentGroup rootShape = new SegmentGroup(1);
    private final List<SegmentGroup> shapes = new List<>();

    public ShapeCanvas(TextRenderer host) {
        this.host = host;
        this.setOptions(new GridStyleSettings());
        this.setBorderStyle(new LabelBlock(StringHelper.EMPTY, PointF.EMPTY.toPointF()));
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
            if (TypeCheck.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        PointF topLeft = this.rootShape.getOrigin().toPointF();
        if (PointF.areEqual(topLeft, PointF.EMPTY) && this.shapes.size() > 0)
            (this.shapes.getItem(0)).getOrigin().copyTo(topLeft);

        if (width < 0.0000001 && this.shapes.size() > 0)
            width = this.shapes.getItem(0).getTotalWidth();

        PointF topRight = new PointF(topLeft.getX() + width, topLeft.getY());
        PointF bottomRight = new PointF(topRight.getX(), topRight.getY() + height);
        PointF bottomLeft = new PointF(topLeft.getX(), bottomRight.getY());

        this.host.drawGridline(this, topLeft.toPointF(), topRight.toPointF(), this.getOptions().getGridline());
        this.host.drawGridline(this, topRight.toPointF(), bottomRight.toPointF(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomRight.toPointF(), bottomLeft.toPointF(), this.getOptions().getGridline());
        this.host.drawGridline(this, bottomLeft.toPointF(), topLeft.toPointF(), this.getOptions().getGridline());
    }

    private void refreshShapes() {
        float headerMaxWidth = this.rootShape.getTotalWidth();
        this.rootShape.applyStyle(new SolidPaint(this.getOptions().getLineColor()));
        this.rootShape.setTransform(ShapeGroup.fromRectangle(new RectF(this.rootShape.getOrigin().toPointF(), new SizeF(headerMaxWidth, this.rootShape.getOrder()))));

        this.addNode(this.rootShape);

        Iterator iterator = this.rootShape.getSegments().iterator();
        try {
            while (iterator.hasNext()) {
                ShapeSegment segment = (ShapeSegment) iterator.next();
                this.rootShape.addSegment(segment);
            }
        } finally {
            if (TypeCheck.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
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
                    if (TypeCheck.is(segmentIterator, Disposable.class)) {
                        ((Disposable) segmentIterator).dispose();
                    }
                }

                segment.applyStyle((Paint) null);
                segment.applyStyle(new SolidPaint(paint));
                this.addNode(segment);
            }
        } finally {
            if (TypeCheck.is(groupIterator, Disposable.class)) {
                ((Disposable) groupIterator).dispose();
            }
        }
    }

    public final TextRenderer getHost() {
        return host;
    }

    public final SegmentGroup getRootShape() {
        return rootShape;
    }

    public final List<SegmentGroup> getShapes() {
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
