/*
 * Builds a footer text box along the bottom margin of the page context. The constructor stores
 * computeHeight() as an int index, places the first, third and second parts of getFrame() at left,
 * right and center points on one shared y, and then adds a paragraph break. getRuns derives the
 * box corners from the same margins and index, so the index fixes both where the text sits and
 * where the box's top edge lies. shift moves every drawn path and text command of the box
 * vertically by running a DrawingVisitor over it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

import java.awt.geom.AffineTransform;

class FooterShape extends TextBoxLayout
{
    public FooterShape(ProjectSaveContext header, ThreePartName layout)
    {
        super(header, layout);

        // The index must be set before anything else, because every point below and
        // replaceMarginFields subtract it from the bottom margin.
        setIndex(TypeUtil.toInt(Double.valueOf(computeHeight()), 14));

        // With a null layout no part is placed, but the paragraph break below is still added.
        if (layout != null)
        {
            // All three points share one y: the bottom margin minus the index plus the fourth
            // padding value. For example, bottom 500, index 20 and padding 3 give y = 483.
            Point bl = new Point(
                    this.getContext().getMargins().getLeft()
                            + PaddingDefaults.getAsymmetricPadding().getFirst(),
                    this.getContext().getMargins().getBottom() - this.getIndex()
                            + PaddingDefaults.getAsymmetricPadding().getFourth());

            // Each part is handed a copy of its point rather than the local instance.
            applyEffects(getFrame().getFirst(), bl.copy());

            // The right point is inset from the right margin by both the third and the first
            // padding values.
            Point br = new Point(
                    this.getContext().getMargins().getRight()
                            - PaddingDefaults.getAsymmetricPadding().getThird()
                            - PaddingDefaults.getAsymmetricPadding().getFirst(),
                    this.getContext().getMargins().getBottom() - this.getIndex()
                            + PaddingDefaults.getAsymmetricPadding().getFourth());

            applyFrame(getFrame().getThird(), br.copy());

            // The center x is half the full context width, not the midpoint between the margins.
            Point tc = new Point(this.getContext().getWidth() / 2.0F,
                    this.getContext().getMargins().getBottom() - this.getIndex()
                            + PaddingDefaults.getAsymmetricPadding().getFourth());

            applyShading(getFrame().getSecond(), tc.copy());
        }

        addParagraphBreak();
    }

    /**
     * Wraps dy in a visitor and walks the drawing with it. Translations add up, so two calls with
     * 5 move everything by 10.
     */
    final void shift(float dy)
    {
        OffsetShifter dv = new OffsetShifter(dy);
        accept(dv);
    }

    @Override
    protected Point[] getRuns()
    {
        // The first two corners lie at y = replaceMarginFields() and the last two at the bottom
        // margin. The right x is the width minus the left margin. For example, width 800, left 40,
        // bottom 500 and index 20 give (40,480), (760,480), (760,500), (40,500).
        return new Point[]
                { new Point(this.getContext().getMargins().getLeft(),
                        this.replaceMarginFields()),
                        new Point(
                                this.getContext().getWidth()
                                        - this.getContext().getMargins().getLeft(),
                                this.replaceMarginFields()),
                        new Point(
                                this.getContext().getWidth()
                                        - this.getContext().getMargins().getLeft(),
                                this.getContext().getMargins().getBottom()),
                        new Point(this.getContext().getMargins().getLeft(),
                                this.getContext().getMargins().getBottom()) };
    }

    public final int replaceMarginFields()
    {

        // This is the y of the box's top edge: the bottom margin less the index set in the
        // constructor.
        return this.getContext().getMargins().getBottom() - this.getIndex();

    }

    // Moves every visited shape down by a fixed offset.
    private static class OffsetShifter extends DrawingVisitor
    {
        public OffsetShifter(float dy)
        {
            offset = dy;
        }

        /**
         * Added to the y of every translated path and text location; x is never changed.
         */
        private final float offset;

        @Override
        public void visitShape(Shape shape)
        {
            // The base visit runs first, and only then is this shape's own path translated.
            super.visitShape(shape);

            AffineTransform move = AffineTransform.getTranslateInstance(0, offset);
            shape.getPath().transform(move);

            // This loop translates only direct children that are PathGeometry; other child kinds
            // are not touched here.
            for (int i = 0; i < shape.getChildCount(); i++)
            {
                Node child = shape.getChild(i);
                if (child instanceof PathGeometry)
                {
                    ((PathGeometry) child).getPath().transform(move);
                }
            }
        }

        @Override
        public void visitText(TextDrawCommand text)
        {
            super.visitText(text);
            // Replaces the location with a new Point that keeps x and adds the offset to y.
            text.setLocation(new Point(text.getLocation().getX(), (text.getLocation().getY() + offset)));
        }
    }
}
