package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Borders;
import com.aspose.tasks.private_.drawing.DrawingContext;
import com.aspose.tasks.private_.drawing.DrawingElement;
import com.aspose.tasks.private_.drawing.LayoutBox;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.SnapshotBase;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.graphics.Colors;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class TextElement extends Surface implements RenderContext {
    private SnapshotBase content;
    private GridlineRenderer frame;
    private SelectionRectangle view;
    private Borders paragraph;

    protected TextElement(final GridlineRenderer frame, final float width, final float height,
                          final boolean isHeader) {
        super(width, height);
        setFrame(frame);
        setContent(createContent());
        setView(new SelectionRectangle(this, isHeader));
    }

    @Override
    public void draw(final DrawingContext dc) {
        getMargins().detachLast();
        super.draw(dc);
    }

    @Override
    public final void applyFormat(final DrawingElement format) {
        getContent().add(format);
    }

    public final SnapshotBase getContent() {
        return content;
    }

    private void setContent(final SnapshotBase value) {
        content = value;
    }

    @Override
    public final GridlineRenderer getCanvas() {
        return frame;
    }

    private void setFrame(final GridlineRenderer value) {
        frame = value;
    }

    @Override
    public final SelectionRectangle getMargins() {
        return view;
    }

    private void setView(final SelectionRectangle value) {
        view = value;
    }

    private SnapshotBase createContent() {
        final SnapshotBase result = new SnapshotBase();
        initParagraph();
        result.add(paragraph);
        add(result);
        return result;
    }

    // Creates a filled paragraph whose bounds cover the whole element.
    private void initParagraph() {
        final SolidBrush brush = new SolidBrush(Colors.Background);
        paragraph = new Borders();
        paragraph.setBrush(brush);
        final LayoutBox lay = new LayoutBox();
        lay.setBounds(new RectangleF(0, 0, getWidth(), getHeight()));
        paragraph.add(lay);
    }

    protected final void resize(final float width, final float height) {
        setSize(new SizeF(width, height));
        getContent().remove(paragraph);
        initParagraph();
        getContent().insert(0, paragraph);
        getMargins().setSize(TypeUtil.toInt(Float.valueOf(width), 13), TypeUtil.toInt(Float.valueOf(height), 13));
    }
}
