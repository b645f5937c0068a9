/*
 * A fixed-size drawing surface for text. It holds one content group whose first child is a filled
 * rectangle covering the whole element. Construction stores the frame, then builds the content,
 * then creates the SelectionRectangle view, so the view exists only after the content is attached.
 * applyFormat appends format nodes to the content after that rectangle. resize rebuilds the
 * rectangle for the new size, reinserts it at index 0 and resizes the view. accept detaches the
 * view's last item before the usual visit.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class TextElement extends Surface implements RenderableText {
    private AbstractDrawable content;
    private BarRenderer2 frame;
    private SelectionRectangle view;
    private Shape paragraph;

    protected TextElement(final BarRenderer2 frame, final float width, final float height,
                          final boolean isHeader) {
        super(width, height);
        setFrame(frame);
        // createContent reads the size set by the superclass constructor, so it can only run after
        // super.
        setContent(createContent());
        setView(new SelectionRectangle(this, isHeader));
    }

    @Override
    public void accept(final DrawingVisitor dc) {
        // Runs on every visit, before the superclass visits the children.
        getMargins().detachLast();
        super.accept(dc);
    }

    @Override
    public final void applyFormat(final Node format) {
        getContent().addChild(format);
    }

    public final AbstractDrawable getContent() {
        return content;
    }

    private void setContent(final AbstractDrawable value) {
        content = value;
    }

    @Override
    public final BarRenderer2 getCanvas() {
        return frame;
    }

    private void setFrame(final BarRenderer2 value) {
        frame = value;
    }

    @Override
    public final SelectionRectangle getMargins() {
        return view;
    }

    private void setView(final SelectionRectangle value) {
        view = value;
    }

    private AbstractDrawable createContent() {
        final AbstractDrawable result = new AbstractDrawable();
        // Must run before addChild, because it assigns the paragraph field that is added next.
        initParagraph();
        result.addChild(paragraph);
        addChild(result);
        return result;
    }

    // Creates a filled paragraph whose bounds cover the whole element.
    private void initParagraph() {
        final SolidBrush brush = new SolidBrush(Colors.pageBackground);
        paragraph = new Shape();
        paragraph.setBrush(brush);
        final RectangleGeometry lay = new RectangleGeometry();
        lay.setRect(new RectangleF(0, 0, getWidth(), getHeight()));
        paragraph.addChild(lay);
    }

    protected final void resize(final float width, final float height) {
        setSize(new SizeF(width, height));
        // The old rectangle is removed before a new one is built, so the content never holds two
        // backgrounds.
        getContent().remove(paragraph);
        initParagraph();
        // Index 0 keeps the background first among the content's children, ahead of any formats
        // already added.
        getContent().insert(0, paragraph);
        getMargins().setSize(TypeUtil.toInt(Float.valueOf(width), 13), TypeUtil.toInt(Float.valueOf(height), 13));
    }
}
