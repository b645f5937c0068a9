/*
 * Lays out a three-part text frame as a drawable element. The constructor resolves volatile parts,
 * rewrites their text segments through the context callback, and builds one TextMeasurer bound to
 * the element's style and available width. Subclasses supply run points and call the protected
 * helpers, which add a bordered path or delegate drawing to helper layouts that receive this
 * element. computeHeight measures all three parts; refreshWidth stores that height in index. After
 * drawing, applyTextReplacement puts a number in place of the marker in drawn text, but only if
 * localization met the marker.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class TextBoxLayout extends AbstractDrawable {

    /**
     * Built once and passed to every helper layout, so all parts are measured with the same style
     * and width.
     */
    private final TextMeasurer layout;
    private ThreePartName frame;
    private int index;
    private final ProjectSaveContext context;
    private TextStyle style;
    /**
     * Set only by localizeEntries during construction; applyTextReplacement does nothing while it
     * is false.
     */
    private boolean hasPlaceholder;

    /**
     * Order matters: applyBorders reads the frame that normalizeFrame stores, and the style must
     * be set before the TextMeasurer reads it.
     */
    protected TextBoxLayout(ProjectSaveContext context, ThreePartName frame) {
        this.context = context;
        TextStyle style = context.getTextStyle();
        ColumnSizer sizer = new ColumnSizer(context.getCanvas().getStyleInfo(), style);
        sizer.setSettings(new FloatRectangle(0, 0, 0, 0));
        normalizeFrame(frame);
        applyBorders();
        setStyle(style.copyWithFontStyle(1));
        getStyle().setColor(Color.toColor(Color.getDefault()));
        layout = new TextMeasurer(sizer, getStyle(), getAvailableWidth());
    }

    /**
     * Example: part heights 10, 25 and 0 with padding entries 3 and 4 give max 25 plus 7, so 32;
     * all-zero heights give 0.
     */
    protected final double computeHeight() {
        if (getAvailableWidth() == 0) {
            return 0;
        }

        double result = 0;
        result = MathHelper.max(result, layoutContent(getFrame().getFirst()).getHeight());
        result = MathHelper.max(result, layoutContent(getFrame().getSecond()).getHeight());
        result = MathHelper.max(result, layoutContent(getFrame().getThird()).getHeight());

        // Sum of the second and fourth entries of the padding defaults.
        double w = PaddingDefaults.getAsymmetricPadding().getSecond() + PaddingDefaults.getAsymmetricPadding().getFourth();
        // padding is only added when there is content
        return result > 0 ? result + w : 0;
    }

    private SizeF layoutContent(ExpressionSequence item) {
        return layout.measure(item);
    }

    protected final void addParagraphBreak() {
        Shape borders = new Shape();
        borders.setPen(getContext().getConfig());
        PathGeometry p = new PathGeometry();
        p.addPoints(getRuns());
        borders.addChild(p);
        addChild(borders);
    }

    protected final void applyShading(ExpressionSequence fieldValue, Point position) {
        // Each of the three apply methods hands drawing to a helper layout at the point's x,
        // starting at its y and limited to the available width.
        new CenteredBarLayout(layout, getContext(), this, position.getX()).drawContent(fieldValue, position.getY(), getAvailableWidth());
    }

    protected final void applyEffects(ExpressionSequence fieldValue, Point position) {
        new ScaledRangeProvider(position, layout, getContext(), this).drawContent(fieldValue, position.getY(), getAvailableWidth());
    }

    protected final void applyFrame(ExpressionSequence fieldValue, Point position) {
        new BoundsLayout(position, layout, getContext(), this).drawContent(fieldValue, position.getY(), getAvailableWidth());
    }

    protected abstract Point[] getRuns();

    protected final ThreePartName getFrame() {
        return frame;
    }

    private void setFrame(ThreePartName value) {
        frame = value;
    }

    public final int getIndex() {
        return index;
    }

    protected final void setIndex(int value) {
        index = value;
    }

    protected int getAvailableWidth() {
        // Margin span less 60, e.g. right 600 and left 40 give 500.
        return context.getMargins().getRight() - context.getMargins().getLeft() - 60;
    }

    final ProjectSaveContext getContext() {
        return context;
    }

    public final TextStyle getStyle() {
        return style;
    }

    private void setStyle(TextStyle value) {
        style = value;
    }

    // parts with descriptors are replaced by copies, which resolveBorder later edits in place
    private void normalizeFrame(ThreePartName frame) {
        if (frame == null) {
            setFrame(ThreePartName.EMPTY);
            return;
        }

        // Marks that a part was resolved, so a new frame is built only then; otherwise the given
        // frame is stored as is.
        boolean is = false;
        ExpressionSequence f1 = frame.getFirst();
        if (f1 != null && f1.isVolatile()) {
            is = true;
            f1 = f1.resolveVolatile();
        }

        ExpressionSequence f2 = frame.getSecond();
        if (f2 != null && f2.isVolatile()) {
            is = true;
            f2 = f2.resolveVolatile();
        }
        ExpressionSequence f3 = frame.getThird();
        if (f3 != null && f3.isVolatile()) {
            is = true;
            f3 = f3.resolveVolatile();
        }
        if (is) {
            frame = new ThreePartName(f1, f2, f3);
        }
        setFrame(frame);
    }

    final void refreshWidth() {
        // The measured height, converted to an int, is what is stored in index.
        setIndex(TypeUtil.toInt(computeHeight(), 14));
    }

    private void applyBorders() {
        // Only parts still volatile after normalizeFrame resolved them are localized.
        if (getFrame().getFirst() != null && getFrame().getFirst().isVolatile())
            resolveBorder(getFrame().getFirst());
        if (getFrame().getSecond() != null && getFrame().getSecond().isVolatile())
            resolveBorder(getFrame().getSecond());
        if (getFrame().getThird() != null && getFrame().getThird().isVolatile())
            resolveBorder(getFrame().getThird());
    }

    private void resolveBorder(ExpressionSequence value) {
        if (value == null)
            return;
        // Entries are replaced in the array returned by getExpressions, so the frame's sequence is
        // edited in place.
        for (int i = 0; i < value.getExpressions().length; i++) {
            TextSegment descriptor = TypeUtil.as(value.getExpressions()[i], TextSegment.class);
            if (descriptor != null) {
                if (descriptor.hasParts())
                    value.getExpressions()[i] = localizeEntries(descriptor);
            }
        }
    }

    private TextSegment localizeEntries(TextSegment descriptor) {
        TextBuilder builder = new TextBuilder(descriptor.getText());
        Iterator iterator = descriptor.getParts().iterator();
        try {
            while (iterator.hasNext()) {
                String v = (String) iterator.next();
                // Meeting the marker part records that drawn text will later need
                // applyTextReplacement.
                if (StringDecoder.decode(new byte[]{}).equals(v)) {
                    hasPlaceholder = true;
                }
                String txt = context.getCallback().convert(v);
                // Each occurrence of the prefixed part name in the text is replaced by the
                // callback's result.
                builder.replace(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), v}), txt);
            }
        } finally {
            // The iterator is released even if conversion throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Style, font size, parts and level are kept; only the text is the localized one.
        return new TextSegment(descriptor.getStyle(), descriptor.getFontSize(),
                builder.toString(), descriptor.getParts(), descriptor.getLevel());
    }

    // replaces the placeholder in every text element with the given number
    final void applyTextReplacement(int index) {
        if (!hasPlaceholder)
            return;

        // The index is formatted once and the visitor walks all drawn children of this element.
        ReplacingVisitor transform = new ReplacingVisitor(IntParser.format(index));
        try {
            accept(transform);
        } finally {
            if (transform != null) {
                transform.dispose();
            }
        }
    }

    private static class ReplacingVisitor extends DrawingVisitor {
        private final String text;

        public ReplacingVisitor(String text) {
            this.text = text;
        }

        // holds nothing to release
        public void dispose() {
        }

        @Override
        public void visitText(TextDrawCommand node) {
            // Only text containing the marker is rewritten and passed on to the base visitor.
            if (StringUtil.contains(node.getText(), StringDecoder.decode(new byte[]{}))) {
                // The old width is kept so the replaced text is appended with the same width as
                // before.
                float width = node.getSize().getWidth();

                String result = StringUtil.replace(node.getText(), StringDecoder.decode(new byte[]{}), text);

                node.clear();
                node.append(result, width);
                super.visitText(node);
            }
        }
    }

}
