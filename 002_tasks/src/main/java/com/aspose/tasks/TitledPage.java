/*
 * Builds a page surface holding a root group, whose first child is a full-page background, plus a
 * selection frame that borders the root when the page is selected. setTitle splits a title into
 * two centred lines and adds them to the page itself, outside the root. accept lifts the border
 * above later root children before drawing, and resize rebuilds the background and frame for the
 * new size.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.DrawingVisitor;

abstract class TitledPage extends com.aspose.tasks.private_.drawing.Surface {
    private static final String defaultText = StringUtil.concat(new String[]{});
    private com.aspose.tasks.private_.drawing.AbstractDrawable root;
    private TextRenderer renderer;
    private SelectionFrame frame;
    private com.aspose.tasks.private_.drawing.Shape background;

    protected TitledPage(TextRenderer currentRenderer, float width, float height, boolean selected) {
        super(width, height);
        setTextRenderer(currentRenderer);
        // The root must exist before the SelectionFrame is made, because its constructor reads
        // getRoot() and may add its border there.
        setRoot(createRoot());
        setFrame(new SelectionFrame(this, selected));
    }

    @Override
    public void accept(DrawingVisitor visitor) {
        getFont().updateSelection();
        super.accept(visitor);
    }

    public final void draw(com.aspose.tasks.private_.drawing.Node visual) {
        getRoot().addChild(visual);
    }

    public final void setTitle(byte[] data) {
        // A null or empty title falls back to defaultText; otherwise the bytes are XOR-decoded.
        String text = (data != null && data.length > 0) ? XorDecoder.decode(data) : defaultText;
        int half = text.length() / 2;
        // The split falls at the first space at or after the middle: for "Project Plan Summary"
        // half is 10, the space at 12 is found, and the lines become "Project Plan" and "Summary".
        int sp = StringUtil.indexOf(text, ' ', half);
        // With no such space the whole text goes on the first line and the second line is empty.
        if (sp < 0) {
            sp = text.length();
        }
        String firstLine = StringUtil.substring(text, 0, sp);
        // trim drops the space that begins the second part.
        String secondLine = StringUtil.trim(StringUtil.substring(text, sp));
        com.aspose.tasks.private_.drawing.Font bigFont = FontCache.getInstance().getGlyph(FontFamilyResolver.getDefaultInstance().resolveDefaultFont(), 40F, 1);
        // The layout box spans the page width less both horizontal frame margins and is 80 high.
        com.aspose.tasks.private_.drawing.SizeF size1 = new com.aspose.tasks.private_.drawing.SizeF(
                getWidth() - getFont().getMarginX() * 2, 80F);
        // Each line is centred by width, so an 800-wide page and a 300-wide line start at x 250;
        // the lines sit 40 above and 40 below the vertical centre.
        com.aspose.tasks.private_.drawing.Point where1 = new com.aspose.tasks.private_.drawing.Point(
                (getWidth() - bigFont.measureWidth(firstLine)) / 2F,
                getHeight() / 2F - 40F);
        com.aspose.tasks.private_.drawing.TextDrawCommand se1 = new com.aspose.tasks.private_.drawing.TextDrawCommand(
                bigFont, Colors.titleForeground, Colors.titleBackground,
                where1.copy(), firstLine, size1.copy(), 0F
        );
        com.aspose.tasks.private_.drawing.SizeF size2 = new com.aspose.tasks.private_.drawing.SizeF(
                getWidth() - getFont().getMarginX() * 2, 80F);
        com.aspose.tasks.private_.drawing.Point where2 = new com.aspose.tasks.private_.drawing.Point(
                (getWidth() - bigFont.measureWidth(secondLine)) / 2F,
                getHeight() / 2F + 40F);
        com.aspose.tasks.private_.drawing.TextDrawCommand se2 = new com.aspose.tasks.private_.drawing.TextDrawCommand(
                bigFont, Colors.titleForeground, Colors.titleBackground,
                where2.copy(), secondLine, size2.copy(), 0F
        );
        com.aspose.tasks.private_.drawing.AbstractDrawable slide1 = new com.aspose.tasks.private_.drawing.AbstractDrawable();
        slide1.addChild(se1);
        com.aspose.tasks.private_.drawing.AbstractDrawable slide2 = new com.aspose.tasks.private_.drawing.AbstractDrawable();
        slide2.addChild(se2);
        // Both lines are added to the page rather than the root, so updateSelection never reorders
        // them.
        addChild(slide1);
        addChild(slide2);
    }

    public final com.aspose.tasks.private_.drawing.AbstractDrawable getRoot() {
        return root;
    }

    private void setRoot(com.aspose.tasks.private_.drawing.AbstractDrawable root) {
        this.root = root;
    }

    public final TextRenderer getTextRenderer() {
        return renderer;
    }

    private void setTextRenderer(TextRenderer currentRenderer) {
        this.renderer = currentRenderer;
    }

    public final SelectionFrame getFont() {
        return frame;
    }

    private void setFrame(SelectionFrame frame) {
        this.frame = frame;
    }

    private com.aspose.tasks.private_.drawing.AbstractDrawable createRoot() {
        com.aspose.tasks.private_.drawing.AbstractDrawable groups = new com.aspose.tasks.private_.drawing.AbstractDrawable();
        // The background is added first, so every visual later added through draw comes after it.
        initBackground();
        groups.addChild(background);
        addChild(groups);
        return groups;
    }

    private void initBackground() {
        com.aspose.tasks.private_.drawing.SolidBrush fill = new com.aspose.tasks.private_.drawing.SolidBrush(Colors.pageBackground);
        background = new com.aspose.tasks.private_.drawing.Shape();
        background.setBrush(fill);
        com.aspose.tasks.private_.drawing.RectangleGeometry pathF = new com.aspose.tasks.private_.drawing.RectangleGeometry();
        pathF.setRect(new com.aspose.tasks.RectangleF(0F, 0F, getWidth(), getHeight()));
        background.addChild(pathF);
    }

    protected final void resize(float width, float height) {
        // setSize runs first so initBackground sizes the new rectangle from the new width and
        // height; inserting it at index 0 keeps it ahead of every other root child.
        setSize(new com.aspose.tasks.private_.drawing.SizeF(width, height));
        getRoot().remove(background);
        initBackground();
        getRoot().insert(0, background);
        getFont().setBounds(TypeUtil.toInt(Float.valueOf(width), 13), TypeUtil.toInt(Float.valueOf(height), 13));
    }

    private static class XorDecoder {
        private static final byte[] key = {};

        static String decode(byte[] data) {
            byte[] result = new byte[data.length];
            // Each byte is XORed with the key byte at its position modulo the key length, and the
            // result is decoded with the default encoding.
            for (int i = 0; i < data.length; i += 1) {
                byte a = (byte) (data[i] & 0xff);
                byte b = (byte) (key[i % key.length] & 0xff);
                result[i] = (byte) (a ^ b);
            }
            return Encoding.getDefault().getString(result);
        }
    }
}
