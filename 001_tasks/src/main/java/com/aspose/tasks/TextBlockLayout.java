/*
 * Lays out a three-part text block, the left, center and right parts of a HeaderFooter, as a
 * drawable, measuring each part with one LayoutMeasurer. Construction normalizes the parts,
 * expands font names in field-format items and derives a text style with font style 1 and the text
 * color. It stores the widest measured part plus insets as the index. buildDocument draws the
 * subclass's getStyles points as one path stroked with the context pen. drawBorder, drawFill and
 * drawText hand a part and a point to different layout factories. applyEmbeddedFonts later
 * rewrites marker text in the drawn tree, but only if substituteFont saw the marker during
 * construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class TextBlockLayout extends AbstractDrawable {
    protected TextBlockLayout(WriterContext context, HeaderFooter bounds) {
        this.context = context;
        TextStyle textStyle = getContext().getTextStyle();
        ColumnWidthCalculator calculator = new ColumnWidthCalculator();
        calculator.setMetrics(new Margins(0.0F, 0.0F, 0.0F, 0.0F));

        // normalizeBounds must run first, because normalizeAllBounds and computeWidth both read
        // the bounds it sets; a null argument becomes HeaderFooter.EMPTY.
        normalizeBounds(bounds);
        normalizeAllBounds();

        setTextStyle(textStyle.copyWithFontStyle(1));
        getTextStyle().setColor(Color.toColor(Color.getTextColor()));
        // The measurer must exist before computeWidth below, since resolve measures through it;
        // its available width is the viewport width less 4.
        renderer = new LayoutMeasurer(calculator, getTextStyle(),
                getContext().getViewport().getRight() - getContext().getViewport().getLeft() - 4);

        setIndex(TypeUtil.toInt(computeWidth(), 14));
    }

    /**
     * Takes the widest of the three measured parts and adds the left and right mixed insets; for
     * example, widths 40, 120 and 0 give 120 plus both insets. If every part measures 0 or less,
     * the result is 0 rather than just the insets.
     */
    protected final double computeWidth() {
        double r = 0;
        r = MathHelper.max(r, resolve(getBounds().getLeft()).getWidth());
        r = MathHelper.max(r, resolve(getBounds().getCenter()).getWidth());
        r = MathHelper.max(r, resolve(getBounds().getRight()).getWidth());

        double w2 = r + MarginPresets.getMixedInsets().getLeft() + MarginPresets.getMixedInsets().getRight();

        return r > 0 ? w2 : 0;
    }

    private final LayoutMeasurer renderer;

    private SizeF resolve(ResolvedSeoArray rf) {
        return renderer.measure(rf);
    }

    protected final void buildDocument() {
        Shape mm = new Shape();
        mm.setPen(getContext().getPen());
        PathGeometry br = new PathGeometry();
        br.addPoints(getStyles());
        mm.addChild(br);
        addChild(mm);
    }

    /**
     * Each draw method hands the part to a different layout factory together with the point's Y;
     * drawFill and drawText also pass a copy of the point.
     */
    protected final void drawBorder(ResolvedSeoArray font, Point point) {
        new CenteredPointFactory(renderer,
                getContext(), this).layoutItems(font, point.getY());
    }

    protected final void drawFill(ResolvedSeoArray font, Point point) {
        new RectShapeFactory(point.copy(), renderer, getContext(), this)
                .layoutItems(font, point.getY());
    }

    protected final void drawText(ResolvedSeoArray font, Point point) {
        new TimeBarPositioner(
                point.copy(), renderer, getContext(), this).layoutItems(font,
                point.getY());
    }

    protected abstract Point[] getStyles();

    private HeaderFooter bounds;

    protected final HeaderFooter getBounds() {
        return bounds;
    }

    private void setBounds(HeaderFooter value) {
        bounds = value;
    }

    private int index;

    public final int getIndex() {
        return index;
    }

    protected final void setIndex(int value) {
        index = value;
    }

    private final WriterContext context;


    final WriterContext getContext() {
        return context;
    }

    private TextStyle textStyle;

    public final TextStyle getTextStyle() {
        return textStyle;
    }

    private void setTextStyle(TextStyle value) {
        textStyle = value;
    }

    /**
     * Set only during construction, by substituteFont; applyEmbeddedFonts returns early while it
     * is false.
     */
    private boolean needsRefresh;

    /**
     * Parts with resolvable items are replaced by their resolve() result, and null parts stay
     * null; a new HeaderFooter is built only if some part changed, otherwise the argument itself
     * is kept.
     */
    private void normalizeBounds(HeaderFooter csb) {
        if (csb == null) {
            setBounds(HeaderFooter.EMPTY);
        } else {
            boolean changed = false;
            ResolvedSeoArray left = csb.getLeft();
            if (left != null && left.hasResolvableItems()) {
                left = left.resolve();
                changed = true;
            }

            ResolvedSeoArray center = csb.getCenter();
            if (center != null && center.hasResolvableItems()) {
                center = center.resolve();
                changed = true;
            }

            ResolvedSeoArray right = csb.getRight();
            if (right != null && right.hasResolvableItems()) {
                right = right.resolve();
                changed = true;
            }

            setBounds(changed ? new HeaderFooter(left, center, right) : csb);
        }
    }

    private void normalizeAllBounds() {
        if (getBounds().getLeft() != null && getBounds().getLeft().hasResolvableItems()) {
            expandFonts(getBounds().getLeft());
        }

        if (getBounds().getCenter() != null && getBounds().getCenter().hasResolvableItems()) {
            expandFonts(getBounds().getCenter());
        }

        if (getBounds().getRight() != null && getBounds().getRight().hasResolvableItems()) {
            expandFonts(getBounds().getRight());
        }
    }

    /**
     * Overwrites slots of the part's own item array in place, replacing each FieldFormatDescriptor
     * that has values with its font-substituted version.
     */
    private void expandFonts(ResolvedSeoArray content) {
        if (content == null) {
            return;
        }

        for (int i = 0; i < content.getItems().length; i++) {
            Object item = content.getItems()[i];
            FieldFormatDescriptor fieldFormat = TypeUtil.as(item, FieldFormatDescriptor.class);
            if (fieldFormat != null && fieldFormat.hasValues()) {
                content.getItems()[i] = substituteFont(fieldFormat);
            }
        }
    }

    /**
     * Rewrites the label: for each value name, the decoded prefix joined to that name is replaced
     * by the name the context's resolver returns, and a value equal to the decoded marker sets
     * needsRefresh. Owner, count, values and flags carry over unchanged.
     */
    private FieldFormatDescriptor substituteFont(FieldFormatDescriptor content) {
        TextBuilder metadata = new TextBuilder(content.getLabel());

        Iterator iterator = content.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                String sourceFontName = (String) iterator.next();

                if (StringDecoder.decode(new byte[]{}).equals(sourceFontName)) {
                    needsRefresh = true;
                }

                String targetFontName = getContext().getNameResolver().resolve(sourceFontName);
                String key = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        sourceFontName});
                metadata.replace(key, targetFontName);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new FieldFormatDescriptor(content.getOwner(), content.getCount(), metadata.toString(),
                content.getValues(), content.getFlags());

    }

    /**
     * The codepage is formatted as text and substituted for the marker in the text commands
     * reached by the visit; dispose runs in finally even if the visit throws.
     */
    final void applyEmbeddedFonts(int codepage) {
        if (!needsRefresh) {
            return;
        }

        TextRewriter visitor = new TextRewriter(IntParser.format(codepage));
        try {
            accept(visitor);
        } finally {
            if (visitor != null) {
                visitor.dispose();
            }
        }
    }


    private static class TextRewriter extends DrawingVisitor {
        public TextRewriter(String cs) {
            text = cs;
        }

        @Override
        public void visitText(TextDrawCommand tdc) {
            // The width is read before clear() and passed back to append, so the rewritten text
            // keeps the command's original width.
            if (StringUtil.contains(tdc.getText(), StringDecoder.decode(new byte[]{}))) {
                float size = tdc.getSize().getWidth();

                String z = StringUtil.replace(tdc.getText(), StringDecoder.decode(new byte[]{}), text);
                tdc.clear();
                tdc.append(z, size);

                super.visitText(tdc);
            }
        }

        private final String text;

        // holds nothing to release
        public void dispose() {
        }
    }
}
