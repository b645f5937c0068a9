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

    private final TextMeasurer layout;
    private ThreePartName frame;
    private int index;
    private final ProjectSaveContext context;
    private TextStyle style;
    private boolean hasPlaceholder;

    protected TextBoxLayout(ProjectSaveContext context, ThreePartName frame) {
        this.context = context;
        TextStyle style = context.getTextStyle();
        ColumnSizer sizer = new ColumnSizer(context.getRenderContext().getGraphics(), style);
        sizer.setSettings(new FloatRectangle(0, 0, 0, 0));
        normalizeFrame(frame);
        applyBorders();
        setStyle(style.copyWithFontStyle(1));
        getStyle().applyColor(Color.getDefault().getColor());
        layout = new TextMeasurer(sizer, getStyle());
    }

    protected final double computeHeight() {
        if (getAvailableWidth() == 0) {
            return 0;
        }

        double result = 0;
        result = MathHelper.max(result, layoutContent(getFrame().getFirst()).getHeight());
        result = MathHelper.max(result, layoutContent(getFrame().getSecond()).getHeight());
        result = MathHelper.max(result, layoutContent(getFrame().getThird()).getHeight());

        double w = PaddingDefaults.getAsymmetricPadding().getTop() + PaddingDefaults.getAsymmetricPadding().getBottom();
        // padding is only added when there is content
        return result > 0 ? result + w : 0;
    }

    private SizeF layoutContent(FieldValue item) {
        return layout.measure(item, getAvailableWidth());
    }

    protected final void addParagraphBreak() {
        Shape borders = new Shape();
        borders.setConfig(getContext().getConfig());
        PathGeometry p = new PathGeometry();
        p.addPoints(getRuns());
        borders.addChild(p);
        addChild(borders);
    }

    protected final void applyShading(FieldValue fieldValue, Point position) {
        new CenteredBarLayout(layout, getContext(), this, position.getWidth()).render(fieldValue, position.getLocation(), getAvailableWidth());
    }

    protected final void applyEffects(FieldValue fieldValue, Point position) {
        new ScaledRangeProvider(position.getScale(), layout, getContext(), this).render(fieldValue, position.getLocation(), getAvailableWidth());
    }

    protected final void applyFrame(FieldValue fieldValue, Point position) {
        new BoundsLayout(position.getScale(), layout, getContext(), this).render(fieldValue, position.getLocation(), getAvailableWidth());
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
        return context.getPageBounds().getRight() - context.getPageBounds().getLeft() - 60;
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

        boolean is = false;
        FieldValue f1 = frame.getFirst();
        if (f1 != null && f1.hasDescriptors()) {
            is = true;
            f1 = f1.copy();
        }

        FieldValue f2 = frame.getSecond();
        if (f2 != null && f2.hasDescriptors()) {
            is = true;
            f2 = f2.copy();
        }
        FieldValue f3 = frame.getThird();
        if (f3 != null && f3.hasDescriptors()) {
            is = true;
            f3 = f3.copy();
        }
        if (is) {
            frame = new ThreePartName(f1, f2, f3);
        }
        setFrame(frame);
    }

    final void refreshWidth() {
        setIndex(TypeUtil.toInt(computeHeight(), 14));
    }

    private void applyBorders() {
        if (getFrame().getFirst() != null && getFrame().getFirst().hasDescriptors())
            resolveBorder(getFrame().getFirst());
        if (getFrame().getSecond() != null && getFrame().getSecond().hasDescriptors())
            resolveBorder(getFrame().getSecond());
        if (getFrame().getThird() != null && getFrame().getThird().hasDescriptors())
            resolveBorder(getFrame().getThird());
    }

    private void resolveBorder(FieldValue value) {
        if (value == null)
            return;
        for (int i = 0; i < value.getParts().length; i++) {
            FieldDescriptor descriptor = TypeUtil.as(value.getParts()[i], FieldDescriptor.class);
            if (descriptor != null) {
                if (descriptor.getHasValues())
                    value.getParts()[i] = localizeEntries(descriptor);
            }
        }
    }

    private FieldDescriptor localizeEntries(FieldDescriptor descriptor) {
        TextBuilder builder = new TextBuilder(descriptor.getText());
        Iterator iterator = descriptor.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                String v = (String) iterator.next();
                if (StringDecoder.decode(new byte[]{}).equals(v)) {
                    hasPlaceholder = true;
                }
                String txt = context.getCallback().resolve(v);
                builder.replace(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), v}), txt);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new FieldDescriptor(descriptor.getSource(), descriptor.getPosition(),
                builder.toString(), descriptor.getItems(), descriptor.getCount());
    }

    // replaces the placeholder in every text element with the given number
    final void applyTextReplacement(int index) {
        if (!hasPlaceholder)
            return;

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

        @Override
        public void visitText(TextDrawCommand node) {
            if (StringUtil.contains(node.getText(), StringDecoder.decode(new byte[]{}))) {
                float width = node.getMetrics().getWidth();

                String result = StringUtil.replace(node.getText(), StringDecoder.decode(new byte[]{}), text);

                node.clear();
                node.append(result, width);
                super.visitText(node);
            }
        }
    }

}
