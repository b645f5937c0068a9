package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.runtime.BitOps;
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

        shiftVertically(BitOps.convert(Double.valueOf(getContentHeight()), 14));

        if (layout != null)
        {
            PointF bl = new PointF(
                    this.getDocument().getPageMargins().getLeft()
                            + PaddingConstants.getMixedPadding().getLeft(),
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderBottomEdge(getMargins().getPrimary(), bl.Clone());

            PointF br = new PointF(
                    this.getDocument().getPageMargins().getRight()
                            - PaddingConstants.getMixedPadding().getRight()
                            - PaddingConstants.getMixedPadding().getLeft(),
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderSideEdge(getMargins().getTertiary(), br.Clone());

            PointF tc = new PointF(this.getDocument().getPageWidth() / 2.0F,
                    this.getDocument().getPageMargins().getBottom() - this.getPageIndex()
                            + PaddingConstants.getMixedPadding().getBottom());

            renderTopEdge(getMargins().getSecondary(), tc.Clone());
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
    protected PointF[] createItems()
    {
        return new PointF[]
                { new PointF(this.getDocument().getPageMargins().getLeft(),
                        this.replaceMarginFields()),
                        new PointF(
                                this.getDocument().getPageWidth()
                                        - this.getDocument().getPageMargins().getLeft(),
                                this.replaceMarginFields()),
                        new PointF(
                                this.getDocument().getPageWidth()
                                        - this.getDocument().getPageMargins().getLeft(),
                                this.getDocument().getPageMargins().getBottom()),
                        new PointF(this.getDocument().getPageMargins().getLeft(),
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

            frame.setLocation(new PointF(frame.getLocation().getX(), (frame.getLocation().getY() + offset)));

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
            marker.setLocation(new PointF(marker.getLocation().getX(), (marker.getLocation().getY() + offset)));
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

            for (PointF p : (PointF[]) polyline.getPoints()
                    .toArray(new PointF[0]))
            {
                polyline.getPoints().removeAt(0);
                polyline.getPoints().addItem(
                        new PointF(p.getX(), (p.getY() + offset)));
            }

        }
    }
}
