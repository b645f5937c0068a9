package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.geometry.Polyline;
import com.aspose.tasks.private_.shapes.ShapeCanvas;
import com.aspose.tasks.private_.shapes.ShapeFrame;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.shapes.ShapeMarker;
import com.aspose.tasks.private_.shapes.ShapeVisitor;

class TopLabelShape extends AbstractTextBlock
{
    public TopLabelShape(TextStyleHost header, LabelSet layout)
    {
        super(header, layout);

        shiftVertically(TypeUtil.toFloat(Double.valueOf(getContentHeight()), 14));

        if (layout != null)
        {
            Point bl = new Point(
                    this.getDocument().getPageMargins().getLeft()
                            + PaddingConstants.getMixedPadding().getLeft(),
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderBottomEdge(getMargins().getPrimary(), bl.copy());

            Point br = new Point(
                    this.getDocument().getPageMargins().getRight()
                            - PaddingConstants.getMixedPadding().getRight()
                            - PaddingConstants.getMixedPadding().getLeft(),
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderSideEdge(getMargins().getTertiary(), br.copy());

            Point tc = new Point(this.getDocument().getPageWidth() / 2.0F,
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderTopEdge(getMargins().getSecondary(), tc.copy());
        }

        addContent();
    }

    final void shiftBy(GanttIndicatorPainter sd)
    {
        sd.layout();
        shiftVertically(this.getPageIndex() + sd.getHeight());
    }

    final void shiftVertically(float dy)
    {
        OffsetShifter dv = new OffsetShifter(dy);
        try
        {
            accept(dv);
        }
        finally
        {
            if (dv != null)
            {
                dv.dispose();
            }
        }
    }

    @Override
    protected Point[] createItems()
    {
        return new Point[]
                { new Point(this.getDocument().getPageMargins().getLeft(),
                        this.replaceMarginFields()),
                        new Point(
                                this.getDocument().getPageWidth()
                                        - this.getDocument().getPageMargins().getLeft(),
                                this.replaceMarginFields()),
                        new Point(
                                this.getDocument().getPageWidth()
                                        - this.getDocument().getPageMargins().getLeft(),
                                this.getDocument().getPageMargins().getBottom()),
                        new Point(this.getDocument().getPageMargins().getLeft(),
                                this.getDocument().getPageMargins().getBottom()) };
    }

    public final int replaceMarginFields()
    {

        return this.getDocument().getPageMargins().getBottom() - this.getPageIndex();

    }

    // Moves every visited shape down by a fixed offset.
    private static class OffsetShifter extends ShapeVisitor
    {
        public OffsetShifter(float dy)
        {
            offset = dy;
        }

        private final float offset;

        @Override
        public void visit(ShapeCanvas canvas)
        {
            super.visit(canvas);

            if (canvas.getParent() == null)
            {
                return;
            }

            for (int i = 0; i < canvas.getParent().getCount(); i++)
            {
                canvas.getParent().getItem(i).accept(this);
            }
        }

        @Override
        public void visit(ShapeFrame frame)
        {
            super.visit(frame);

            frame.setLocation(new Point(frame.getLocation().getX(), (frame.getLocation().getY() + offset)));

            if (frame.getParent() == null)
            {
                return;
            }

            for (int i = 0; i < frame.getParent().getCount(); i++)
            {
                frame.getParent().getItem(i).accept(this);
            }
        }

        @Override
        public void visit(ShapeMarker marker)
        {
            super.visit(marker);
            marker.setLocation(new Point(marker.getLocation().getX(), (marker.getLocation().getY() + offset)));
        }

        @Override
        public void visit(ShapeGroup group)
        {
            super.visit(group);

            if (group.getParent() == null)
            {
                return;
            }

            for (int i = 0; i < group.getParent().getCount(); i++)
            {
                group.getParent().getItem(i).accept(this);
            }
        }

        @Override
        public void visit(Polyline polyline)
        {
            super.visit(polyline);

            for (Point p : (Point[]) polyline.getPoints()
                    .toArray(new Point[0]))
            {
                polyline.getPoints().removeAt(0);
                polyline.getPoints().addItem(
                        new Point(p.getX(), (p.getY() + offset)));
            }

        }
    }
}
