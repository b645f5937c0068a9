/*
 * Rebuilds a drawn page as a tree of ElementMatcher layers while a visitor walks the source
 * surface. render starts the walk, and visitPage creates the root matcher and root block. Each
 * visit/end pair then copies groups, shapes, figures, segments, images and text into the node on
 * top of containerStack. Open groups are tracked in groupStack, with their transforms in
 * matrixStack and groupTransforms and their visible clip boxes in clipStack; together with
 * pageBounds these define the area used to drop off-page shapes and clipped glyphs. When settings
 * request split layers, text is broken into per-glyph commands, and startRotatedLayer re-creates
 * the chain of open groups inside a fresh matcher.
 */
package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.BezierCommand;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.GlyphPositions;
import com.aspose.tasks.private_.render.ElementMatcher;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.PolylineCommand;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.render.RenderOptions;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.text.FontTraits;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Visits a page and rebuilds it as layers (ElementMatcher). containerStack, groupStack, groupTransforms,
 * matrixStack and clipStack must be pushed and popped in matching enter/leave pairs.
 */
public class ApsPageRenderer extends DrawingVisitor {
    /**
     * Top entry is the node that new children are added to. visitPage pushes the root block, and
     * startRotatedLayer clears and refills this stack with the re-created group copies.
     */
    private final Stack<Node> containerStack = new Stack<>();
    /**
     * One entry per open group, pushed by copyGroup (identity when the group has no transform) and
     * popped by endContainer; currentTransform multiplies the entries together.
     */
    private final Stack<Matrix> matrixStack = new Stack<>();
    /**
     * Used to flip the y axis: the matrix (1, 0, 0, -1, 0, pageHeight) maps a point at y = 100 on
     * an 800-high page to y = 700.
     */
    private float pageHeight;
    /**
     * When true, createBitmap retries with smaller sizes after an allocation or argument failure
     * instead of rethrowing at once.
     */
    public boolean fallbackEnabled = true;
    /**
     * Read by endContainer, visitText and the copy helpers without a null check, so it has to be
     * assigned before render is called.
     */
    public RenderOptions settings;
    /**
     * Visible boxes of group clips in page space, pushed by filterTextObject and popped by
     * endContainer; getVisibleBounds intersects them with pageBounds.
     */
    private final Stack<RectangleF> clipStack = new Stack<>();
    private boolean rasterizeImages = false;
    /**
     * Reset by visitPage and pre-incremented when ids are handed out, so the first element on a
     * page gets id "1".
     */
    private int elementCounter = 0;
    /**
     * Holds the root matcher plus one matcher for each open tagged layer block; render pops the
     * top entry after the walk.
     */
    private final Stack<ElementMatcher> pageStack = new Stack<>();
    /**
     * Each entry is the combined transform of every open group, so endShape can map a shape's
     * bounds with a single matrix.
     */
    private final Stack<Matrix> groupTransforms = new Stack<>();
    /**
     * One flag per open "layer" block, telling endBlock whether visitBlock actually pushed a
     * matcher onto pageStack.
     */
    private final Stack<Boolean> layerOpened = new Stack<>();
    /**
     * Copies of the open groups, kept so startRotatedLayer can rebuild the same nesting inside a
     * new layer.
     */
    private final com.aspose.tasks.private_.Collections.Generic.Stack<AbstractDrawable> groupStack = new com.aspose.tasks.private_.Collections.Generic.Stack<>();
    private RectangleF pageBounds = RectangleF.EMPTY.copy();
    /**
     * Receives text commands when text is not turned into paths; it is replaced each time a new
     * layer is created.
     */
    private ElementMatcher currentBlock = null;
    /**
     * The matcher created most recently; render flags it as the last one.
     */
    private ElementMatcher rootBlock = null;
    /**
     * Rotation of the current layer. A change in angle forces a new layer even when the current
     * one holds nothing.
     */
    private float lastAngle = 0.0F;
    // Set after a layer split and cleared as soon as an element is appended.
    private boolean layerIsEmpty = false;

    /**
     * Returns true only for the fixed set of spacing modifier characters listed below. visitText
     * and renderRotatedText use it to isolate such characters in their own layer.
     */
    private boolean isSpacingDiacritic(char ch) {
        boolean result = false;
        switch (ch) {
            case '`': case '\u02c6': case '\u02ca': case '\u02cb': case '\u02ce': case '\u02cf': case '\u02dd': case '\u02df': case '\u02f4': case '\u02f5': case '\u02f6':
                result = true;
        }

        return result;
    }

    /**
     * Must be set before the walk, because copyGroup and visitImage both read the flag.
     */
    public void setRasterizeImages(boolean rasterizeImages) {
        this.rasterizeImages = rasterizeImages;
    }

    /**
     * accept drives the visit methods. visitPage pushes the root matcher, so the popped entry is
     * the root as long as the layer blocks were balanced.
     */
    public ElementMatcher render(Surface value) {
        value.accept(this);
        ElementMatcher result = this.pageStack.pop();
        if (result == null) {
            throw new ArgumentException("Structure of ApsPage object is not valid");
        } else {
            // rootBlock is the last matcher created, whether the root or a later split layer.
            if (this.rootBlock != null) {
                this.rootBlock.setLast(true);
            }

            return result;
        }
    }

    @Override
    public void visitPage(Surface value) {
        // Resets the per-page state. The page rectangle starts as the visible area and is narrowed
        // by clips later on.
        this.pageBounds = new RectangleF(0.0F, 0.0F, value.getWidth(), value.getHeight());
        Block root = new Block();
        ElementMatcher block = new ElementMatcher(root, true);
        this.currentBlock = block;
        this.rootBlock = block;
        this.pageStack.push(block);
        this.containerStack.push(root);
        this.elementCounter = 0;
        this.pageHeight = value.getHeight();
    }

    /**
     * The new entry is a copy of the parent's combined matrix multiplied by the group's own matrix
     * (identity when null). The copy keeps the parent's entry unchanged for siblings that are
     * visited after this group closes.
     */
    private void pushGroupTransform(Matrix value) {
        if (this.groupTransforms.size() == 0) {
            this.groupTransforms.push(value != null ? value : new Matrix());
        } else {
            Matrix root = this.groupTransforms.peek().copy();
            root.multiply(value != null ? value : new Matrix(), 0);
            this.groupTransforms.push(root);
        }

    }

    @Override
    public void visitContainer(AbstractDrawable value) {
        // copyGroup pushes matrixStack, and also clipStack when the clip is visible. The copy is
        // then attached to the enclosing container before it becomes the new top.
        AbstractDrawable g = this.copyGroup(value);
        this.containerStack.peek().addChild(g);
        this.pushGroupTransform(g.getTransform());
        this.groupStack.push(g);
        this.containerStack.push(g);
    }

    @Override
    public void endContainer(AbstractDrawable value) {
        // Unwinds visitContainer in reverse. A group copy keeps a clip only when filterTextObject
        // pushed its box, so the clip pop matches that push.
        AbstractDrawable group = this.groupStack.pop();
        if (group.getClip() != null && this.clipStack.size() > 0) {
            this.clipStack.pop();
        }

        if (this.matrixStack.size() > 0) {
            this.matrixStack.pop();
        }

        this.groupTransforms.pop();
        // With split layers the group receives the counter value at the moment it closes, which is
        // the id of the last element emitted inside it.
        if (this.settings.splitLayers()) {
            group.setId(IntParser.format(this.elementCounter));
        }

        this.containerStack.pop();
    }

    /**
     * Turns a text command into a group holding a single shape of outlines. Each glyph shape's
     * transform is baked into its geometry and then cleared, so all path geometries can sit under
     * one untransformed shape.
     */
    private AbstractDrawable textToPath(TextDrawCommand value) {
        AbstractDrawable result = new AbstractDrawable();
        Shape src = Shape.createText(value.getText(), value.getFont(), value.getFillColor(), null);
        result.setClip(value.getClip());
        if (value.getTransform() == null) {
            result.setTransform(new Matrix());
        } else {
            result.setTransform(value.getTransform().copy());
        }

        // Shifts the group to the text location, moved up by the font size.
        result.getTransform().translate(value.getLocation().getX(), value.getLocation().getY() - value.getFont().getSize(), 1);
        result.setOpacity(value.getOpacity());
        result.setId(value.getId());
        Shape root_g = new Shape();

        for (int i = 0; i < src.getChildCount(); ++i) {
            Shape g = (Shape) src.getChild(i);
            g.applyTransform(g.getTransform());
            g.setTransform((Matrix) null);

            for (int j = 0; j < g.getChildCount(); ++j) {
                root_g.addChild((PathGeometry) g.getChild(j));
            }
        }

        root_g.setId(String.valueOf(++this.elementCounter));
        root_g.setBrush(src.getBrush());
        root_g.setPen(src.getPen());
        if (src.getPen() != null) {
            // The pen width is scaled by the font size divided by the constant shown here.
            root_g.getPen().setWidth(root_g.getPen().getWidth() * value.getFont().getSize() / 20480.0F);
        }

        result.addChild(root_g);
        return result;
    }

    @Override
    public void visitText(TextDrawCommand value) {
        // Rotation in degrees taken from atan2(m21, m22): m21 = 0 and m22 = 1 give 0, while m21 =
        // 1 and m22 = 0 give 90.
        float angle = value.getTransform() != null ? (float) (MathHelper.atan2(value.getTransform().getM21(), value.getTransform().getM22()) * 180.0D / 3.141592653589793D) : 0.0F;
        // Outside mode 1 the text transform is flipped to page space; a missing transform becomes
        // the plain y flip with the page height.
        if (this.settings.getMode() != 1) {
            if (value.getTransform() == null) {
                value.setTransform(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight));
            } else {
                // The bare flip is applied with order 0, then the flip plus page-height
                // translation with order 1, so an existing transform ends up expressed in flipped
                // page coordinates.
                value.getTransform().multiply(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F), 0);
                value.getTransform().multiply(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight), 1);
            }
        } else if (value.getTransform() == null) {
            value.setTransform(new Matrix());
        }

        // Passed to resolveFont as the bold request: it is true when bold simulation is on and the
        // outline pen is at least 1 wide.
        boolean isSimpleFigureOnWatermark = this.settings.simulateBold() && value.getPen() != null && value.getPen().getWidth() >= 1.0F;
        boolean isRotatedGlyph = false;
        // Angles within 0.1 degree count as unrotated. Angles from 5 to 20 degrees on a non-italic
        // font are treated as a slant and passed on as an italic request. Other rotated text with
        // per-character positions goes into its own rotated layer when layers are split; in mode 1
        // the angle's sign is reversed.
        if (MathHelper.abs(angle) > 0.1F) {
            if (angle > 5.0F && angle < 20.0F && !value.getFont().isItalic()) {
                isRotatedGlyph = true;
            } else if (this.settings.splitLayers() && value.getCharPositions() != null) {
                this.renderRotatedText(value, value.getTransform(), (this.settings.getMode() == 1 ? -1 : 1) * angle);
                return;
            }
        }

        // The layer is then marked empty. Only appendElement and splitLayer clear this flag, so
        // the next text command reuses the layer unless shapes were appended or the angle changed.
        this.startLayer(null);
        this.layerIsEmpty = true;
        Matrix h = value.getTransform();
        // Location of the text mapped through its transform; every glyph position below starts
        // from this point.
        Point o = value.getTransform().transformPoint(value.getLocation().copy()).copy();

        boolean useGdi = false;
        Font fnt = null;
        // Single-element arrays act as out parameters for resolveFont.
        boolean[] yref1 = new boolean[] { useGdi };
        Font[] yref2 = new Font[] { fnt };
        boolean fontMissing = !this.resolveFont(value, h, yref1, yref2, isRotatedGlyph, isSimpleFigureOnWatermark);
        useGdi = yref1[0];
        fnt = yref2[0];
        // A resolved font of size zero means nothing is drawn for this command.
        if (fontMissing) {
            return;
        }

        String text = value.getText();
        RectangleF textBox = this.getVisibleBounds();
        int leadingSpaces = 0;
        if (value.getCharPositions() != null) {
            GlyphPositions src_dx = new GlyphPositions(value.getCharPositions(), text.length());
            // Leading spaces are skipped while the font skips spaces and their advance is the -1
            // marker. For "  ab" with advances -1, -1 this gives 2.
            for (int i = 0; i < src_dx.getCount() && i < text.length() && text.charAt(i) == ' '
                    && FontTraits.skipsSpaces(fnt) && DoubleUtils.areEqual(src_dx.getAdvance(i), -1.0F); i++) {
                leadingSpaces++;
            }

            // Sum of the advances of earlier glyphs, added to each glyph's own offset.
            float dx = 0.0F;
            for (int i = leadingSpaces; i < src_dx.getCount(); i++) {
                if (i < text.length()) {
                    Point p = o.copy();
                    char ch = text.charAt(i);
                    float baseAdv = value.getFont().measureString(CharUtil.toString(ch)).getWidth();
                    float xAdv = src_dx.getAdvance(i);
                    // A character is kept when either advance is nonzero or it falls in
                    // U+0300–U+036F or U+0900–U+097F. Characters from U+202A to U+202E are always
                    // skipped.
                    if ((!DoubleUtils.areEqual(xAdv, 0.0F) || !DoubleUtils.areEqual(baseAdv, 0.0F)
                            || ch >= '\u0300' && (ch <= '\u036f' || ch >= '\u0900') && ch <= '\u097f')
                            && (ch < '\u202a' || ch > '\u202e')) {
                        // In mode 1 a character that maps to the missing glyph is not drawn, but
                        // it still moves the following glyphs along.
                        if (this.settings.getMode() == 1 && fnt.getFontFace().getGlyphTable().getGlyph(ch).getCode() == fnt.getFontFace().getGlyphTable().getMissingGlyphCode()) {
                            dx += xAdv;
                        } else {
                            // An advance of -1 means the glyph's measured width is used instead.
                            float gdi_width = DoubleUtils.areEqual(xAdv, -1.0F) ? baseAdv : xAdv;
                            float charOffset = src_dx.getOffset(i);
                            SizeF sz = fnt.measureString(CharUtil.toString(ch));
                            if (DoubleUtils.areEqual(sz.getHeight(), 0.0F)) {
                                // A zero measured height falls back to (ascent + descent) / em
                                // height from the font face.
                                sz.setHeight((float) (fnt.getFontFace().getAscent() + fnt.getFontFace().getDescent()) / fnt.getFontFace().getEmHeight());
                            }

                            // Box width is the base advance scaled by |m11|. In GDI mode the
                            // height is also scaled by m22 / m11, because the font size there came
                            // from m11 alone.
                            SizeF nsz = new SizeF(MathHelper.abs(h.getM11() * baseAdv), useGdi ? sz.getHeight() * h.getM22() / h.getM11() : sz.getHeight());
                            // Example: p.x = 100, m11 = 2, offset 1 and dx 5 give x = 100 + 2 + 10
                            // = 112.
                            Point np = new Point(p.getX() + MathHelper.abs(h.getM11() * charOffset) + MathHelper.abs(h.getM11() * dx), p.getY());
                            if (DoubleUtils.areEqual(nsz.getWidth(), 0.0F)) {
                                // A tiny positive width keeps the box from being treated as empty.
                                nsz.setWidth(1.0E-4F);
                            }

                            // Share of the font height that must stay visible after clipping. In
                            // mode 0 small fonts need more: height 9 gives 0.8, 11 gives 0.7, 14
                            // gives 0.6, and 15 or more keeps 0.5.
                            float trimScale = 0.5F;
                            if (this.settings.getMode() == 0) {
                                if (fnt.getHeight() < 10.0F) {
                                    trimScale = 0.8F;
                                } else if (fnt.getHeight() < 12.0F) {
                                    trimScale = 0.7F;
                                } else if (fnt.getHeight() < 15.0F) {
                                    trimScale = 0.6F;
                                }
                            }

                            // The glyph is drawn when it is visible enough (mode 1, no clip, or
                            // clipped height above the trim share) and it is not a space that the
                            // font skips. Spaces are still kept when they are narrower than the
                            // font's space, when keepSpaces is set, or in mode 0.
                            if ((this.settings.getMode() == 1 || this.clipStack.size() == 0 || RectangleF.intersect(textBox.copy(),
                                    new RectangleF(new Point(np.getX(), np.getY() - fnt.getHeight()), nsz.copy())).getHeight()
                                    > fnt.getHeight() * trimScale) && (ch != ' ' || !FontTraits.skipsSpaces(fnt)
                                    || nsz.getWidth() < fnt.measureCharWidth(' ') || this.settings.keepSpaces() || this.settings.getMode() == 0)) {
                                String char_s = CharUtil.toString(ch);
                                TextDrawCommand tc = new TextDrawCommand(fnt, value.getFillColor(), value.getStrokeColor(), np.copy(), char_s, nsz.copy(), value.getFlags());
                                tc.setId(IntParser.format(++this.elementCounter));
                                tc.setSourceInfo(value.getSourceInfo());
                                boolean drawGlyph = true;
                                // A glyph wider than 1.5 times its advance, or a spacing
                                // diacritic, gets a layer to itself by splitting before and after
                                // it. For example, a base width of 12 against an advance of 6
                                // exceeds 9, so it splits.
                                boolean needFlush = this.settings.splitLayers() && (baseAdv > 1.5F * gdi_width || this.isSpacingDiacritic(ch));
                                if (needFlush) {
                                    this.splitLayer();
                                }

                                // In mode 1 with a clip, a glyph cut off at the bottom is kept and
                                // tagged with overflow_h, the clip bottom minus the glyph top
                                // formatted in invariant culture. A glyph whose visible height is
                                // at most the trim share is dropped.
                                if (this.clipStack.size() != 0 && this.settings.getMode() == 1) {
                                    RectangleF glyphBox = new RectangleF(new Point(np.getX(), np.getY() - fnt.getHeight()), nsz.copy());
                                    RectangleF br = RectangleF.intersect(textBox.copy(), glyphBox.copy()).copy();
                                    if (!DoubleUtils.areEqual(br.getWidth() + br.getHeight(), 0.0F) && MathHelper.ceiling((double) br.getBottom()) + 1.0D < MathHelper.floor(glyphBox.getBottom())
                                            && MathHelper.ceiling((double) (glyphBox.getBottom() - br.getBottom())) + 1.0D < MathHelper.floor(nsz.getHeight())) {
                                        tc.getProperties().put("overflow_h", DoubleUtils.format(textBox.getBottom() - glyphBox.getTop(), "0.##", CultureInfo.getInvariantCulture()));
                                    } else if (br.getHeight() <= fnt.getHeight() * trimScale) {
                                        drawGlyph = false;
                                    }
                                }

                                // In mode 0, single spaces are not emitted when the font skips
                                // spaces.
                                if (drawGlyph && (!" ".equals(tc.getText()) || this.settings.getMode() != 0 || !FontTraits.skipsSpaces(fnt))) {
                                    if (this.settings.groupText()) {
                                        this.containerStack.peek().addChild(this.textToPath(tc));
                                    } else {
                                        this.currentBlock.addText(tc);
                                    }

                                    // In GDI mode the glyph keeps the full text transform, because
                                    // its box height was already adjusted by m22 / m11.
                                    if (useGdi) {
                                        tc.setTransform(h.copy());
                                    }

                                    tc.setAdvance(Float.valueOf(h.getM11() * gdi_width));
                                    if (needFlush) {
                                        this.splitLayer();
                                    }
                                }
                            }

                            // dx grows even when the glyph was not drawn, so later glyphs keep
                            // their positions.
                            dx += gdi_width;
                        }
                    }
                }
            }
        } else {
            // Path for text without per-character positions. The measured size replaces the
            // declared one when the declared size is zero or the measured width is more than twice
            // it (50 declared against 120 measured gives 2.4). When only the height is more than
            // twice, just the height is replaced.
            SizeF sz = fnt.measureString(value.getText()).copy();
            if (DoubleUtils.areEqual(value.getSize().getWidth(), 0.0F) || DoubleUtils.areEqual(value.getSize().getHeight(), 0.0F)) {
                value.setSize(sz.copy());
            } else if (sz.getWidth() / value.getSize().getWidth() > 2.0F) {
                value.setSize(sz.copy());
            } else if (sz.getHeight() / value.getSize().getHeight() > 2.0F) {
                value.setSize(new SizeF(value.getSize().getWidth(), sz.getHeight()));
            }

            // With clips active, the whole string is emitted only when its box overlaps the
            // visible area.
            if (this.clipStack.size() == 0 || !RectangleF.intersect(textBox.copy(), new RectangleF(o.copy(), value.getSize().copy())).isEmpty()) {
                TextDrawCommand t2 = new TextDrawCommand(fnt, value.getFillColor(), value.getStrokeColor(), o.copy(), value.getText(), value.getSize().copy(), value.getFlags());
                t2.setId(IntParser.format(++this.elementCounter));
                t2.setSourceInfo(value.getSourceInfo());
                if (this.settings.groupText()) {
                    this.containerStack.peek().addChild(this.textToPath(t2));
                } else {
                    this.currentBlock.addText(t2);
                }
            }
        }

    }

    /**
     * Emits each character as its own command in a layer rotated by the negative angle. The source
     * command also takes an id, which uses up one counter value.
     */
    public void renderRotatedText(TextDrawCommand value, Matrix matrix, float rotationAngle) {
        this.startRotatedLayer(null, -rotationAngle);
        this.layerIsEmpty = true;
        value.setId(IntParser.format(++this.elementCounter));
        Point pos = value.getLocation().copy();
        // Scale is the length of the first matrix row: m11 = 0.6 and m12 = 0.8 give 1.0. The font
        // size is multiplied by it.
        float emHeight = (float) MathHelper.sqrt(MathHelper.pow(matrix.getM11(), 2.0D) + MathHelper.pow(matrix.getM12(), 2.0D));
        if (value.getCharPositions() != null) {
            GlyphPositions src_dx = new GlyphPositions(value.getCharPositions(), value.getText().length());
            float dx = 0.0F;
            Font fnt = new Font(value.getFont().getFamily(), emHeight * value.getFont().getSize(), value.getFont().getStyle(), value.getFont().getUnit());

            for (int i = 0; i < src_dx.getCount(); ++i) {
                if (i < value.getText().length()) {
                    Point p = pos.copy();
                    float xAdv = src_dx.getAdvance(i);
                    float baseAdv = src_dx.getOffset(i);
                    SizeF sz = value.getFont().measureString(CharUtil.toString(value.getText().charAt(i))).copy();
                    if (DoubleUtils.areEqual(sz.getHeight(), 0.0F)) {
                        sz.setHeight((float) (value.getFont().getFontFace().getAscent() + value.getFont().getFontFace().getDescent()) / value.getFont().getFontFace().getEmHeight());
                    }

                    // A character that measures zero wide uses its advance as width.
                    if (DoubleUtils.areEqual(sz.getWidth(), 0.0F)) {
                        sz.setWidth(xAdv);
                    }

                    Point np = new Point(p.getX() + baseAdv + dx, p.getY());
                    // Same isolation rule as in visitText: the measured width is compared against
                    // 1.5 times the advance.
                    boolean needFlush = this.settings.splitLayers() && (sz.getWidth() > 1.5F * xAdv || this.isSpacingDiacritic(value.getText().charAt(i)));
                    String char_s = CharUtil.toString(value.getText().charAt(i));
                    // The glyph box is rotated back by the angle and then taken through the text
                    // matrix. The axis-aligned box around the two mapped corners becomes the
                    // command's location and size.
                    Matrix txm = new Matrix();
                    txm.rotate(-rotationAngle);
                    txm.multiply(matrix);
                    Point[] px = new Point[] { np, new Point(np.getX() + sz.getWidth(), np.getY() + sz.getHeight()) };
                    txm.transformPoints(px);
                    TextDrawCommand tc = new TextDrawCommand(fnt, value.getFillColor(), value.getStrokeColor(),
                            new Point(MathHelper.min(px[0].getX(), px[1].getX()), MathHelper.min(px[0].getY(), px[1].getY())),
                            char_s, new SizeF(MathHelper.abs(px[0].getX() - px[1].getX()), MathHelper.abs(px[0].getY() - px[1].getY())), value.getFlags());
                    tc.setId(IntParser.format(++this.elementCounter));
                    tc.setSourceInfo(value.getSourceInfo());
                    if (needFlush) {
                        this.splitLayer();
                    }

                    this.currentBlock.addText(tc);
                    tc.setAdvance(Float.valueOf(emHeight * xAdv));
                    if (needFlush) {
                        this.splitLayer();
                    }

                    dx += xAdv;
                }
            }
        }

    }

    /**
     * Clearing the flag first makes startLayer open a new layer even if nothing was appended. That
     * still only happens when layers are split, and all callers check that already. The new layer
     * then starts out empty.
     */
    private void splitLayer() {
        this.layerIsEmpty = false;
        this.startLayer(null);
        this.layerIsEmpty = true;
    }

    @Override
    public void visitShape(Shape value) {
        // The copy is pushed after it is appended, so figures visited next land inside it.
        Shape target = this.copyTextObject(value);
        this.appendElement(target);
        this.containerStack.push(target);
    }

    @Override
    public void endShape(Shape value) {
        // Bounds are taken through the combined group transform and then normalised, because a
        // flipping transform can swap left with right or top with bottom.
        Shape target = (Shape) this.containerStack.pop();
        Node parent = this.containerStack.peek();
        RectangleF tb = new BoundsCalculator().calculate((Node) target);
        if (this.groupTransforms.size() > 0) {
            tb = this.groupTransforms.peek().transformRect(tb);
        }

        tb = RectangleF.fromLTRB(Math.min(tb.getLeft(), tb.getRight()), Math.min(tb.getTop(), tb.getBottom()), Math.max(tb.getLeft(), tb.getRight()), Math.max(tb.getTop(), tb.getBottom()));
        // Paths lying completely outside the visible area are dropped.
        if (RectangleF.intersect(this.getVisibleBounds(), tb).isEmpty()) {
            parent.remove(target);
        }

    }

    @Override
    public void visitFigure(PathGeometry value) {
        // Only the closed flag is copied. The segments arrive through visitPolyline and
        // visitBezier as children of this node while it is on top of the stack.
        PathGeometry glyphBorder = this.copySpan(value);
        this.appendElement(glyphBorder);
        this.containerStack.push(glyphBorder);
    }

    @Override
    public void endFigure(PathGeometry value) {
        this.containerStack.pop();
    }

    @Override
    public void visitPolyline(PolylineCommand renderer) {
        // Segments are appended to the figure currently on top of containerStack.
        this.appendElement(renderer);
    }

    @Override
    public void visitBezier(BezierCommand value) {
        this.appendElement(value);
    }

    @Override
    public void visitImage(ImageElement value) {
        // The id is taken before either path. Rasterized images go straight into the top page
        // matcher; otherwise the image is wrapped in a group with identity transform.
        value.setId(IntParser.format(++this.elementCounter));
        if (this.rasterizeImages) {
            this.rasterizeImage(value);
        } else {
            AbstractDrawable group = new AbstractDrawable();
            group.setTransform(new Matrix());
            group.addChild(value);
            this.appendElement(group);
        }

    }

    @Override
    public boolean visitBlock(Block value) {
        // A layer block opens a tagged layer. The flag records whether startRotatedLayer pushed a
        // matcher, which only happens when groups were open.
        if (value.getProperties().containsKey("Type") && "layer".equals(StringUtil.normalize(value.getProperties().get("Type")))) {
            int pageDepth = this.pageStack.size();
            this.startLayer(value);
            this.layerOpened.push(this.pageStack.size() > pageDepth);
        }

        Block wrapper;
        // A mask block adds a wrapper holding one group and pushes both onto the stack, so the
        // content that follows goes inside the group.
        if (value.getProperties().containsKey("Type") && "mask".equals(StringUtil.normalize(value.getProperties().get("Type")))) {
            wrapper = new Block();
            wrapper.getProperties().put("Type", "mask");
            this.containerStack.peek().addChild(wrapper);
            AbstractDrawable masked = new AbstractDrawable();
            wrapper.addChild(masked);
            this.containerStack.push(wrapper);
            this.containerStack.push(masked);
        }

        // A graphictext block pushes a wrapper that collects the content that follows.
        if (value.getProperties().containsKey("Type") && "graphictext".equals(StringUtil.normalize(value.getProperties().get("Type")))) {
            wrapper = new Block();
            wrapper.getProperties().put("Type", "graphictext");
            this.containerStack.peek().addChild(wrapper);
            this.containerStack.push(wrapper);
        }

        // Returns true for every block.
        return true;
    }

    @Override
    public void endBlock(Block value) {
        // Pops happen in the same cases as the pushes in visitBlock. currentBlock falls back to
        // the enclosing matcher on pageStack.
        if (value.getProperties().containsKey("Type") && "layer".equals(StringUtil.normalize(value.getProperties().get("Type"))) && this.layerOpened.pop()) {
            this.pageStack.pop();
            this.currentBlock = this.pageStack.peek();
        }

        if (value.getProperties().containsKey("Type") && "mask".equals(StringUtil.normalize(value.getProperties().get("Type")))) {
            this.containerStack.pop();
            this.containerStack.pop();
        }

        if (value.getProperties().containsKey("Type") && "graphictext".equals(StringUtil.normalize(value.getProperties().get("Type")))) {
            this.containerStack.pop();
        }

    }

    /**
     * Draws the image into a new bitmap in page orientation and adds the encoded result to the top
     * page matcher. On an OutOfMemoryException or ArgumentException the source image data is
     * cleared before the exception is rethrown.
     */
    public void rasterizeImage(ImageElement value) {
        try {
            Matrix txm = this.currentTransform();
            Bitmap bitmap = null;
            Matrix toUser = new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight);
            // The linear part of the current transform, with off-diagonal signs flipped, is
            // combined with the y flip and then normalised by 1/width and -1/height of the image.
            Matrix imgMatrix = new Matrix(txm.getM11(), -txm.getM12(), -txm.getM21(), txm.getM22(), 0.0F, 0.0F);
            imgMatrix.multiply(new Matrix(toUser.getM11(), toUser.getM12(), toUser.getM21(), toUser.getM22(), 0.0F, 0.0F));
            imgMatrix.multiply(new Matrix(1.0F / value.getSize().getWidth(), 0.0F, 0.0F, -1.0F / value.getSize().getHeight(), 0.0F, 0.0F));
            RectangleF defaultCoords = new RectangleF(0.0F, 0.0F, value.getSize().getWidth(), value.getSize().getHeight());
            Point[] pc = new Point[]{new Point(defaultCoords.getLeft(), defaultCoords.getTop()), new Point(defaultCoords.getRight(), defaultCoords.getTop()), new Point(defaultCoords.getLeft(), defaultCoords.getBottom()), new Point(defaultCoords.getRight(), defaultCoords.getBottom())};
            imgMatrix.transformPoints(pc);
            float ix = 0.0F;
            float iy = 0.0F;
            float mx = 0.0F;
            float my = 0.0F;

            // The box around the four mapped corners also includes the origin, because the bounds
            // start at zero.
            for (Point point : pc) {
                ix = MathHelper.min(ix, point.getX());
                iy = MathHelper.min(iy, point.getY());
                mx = MathHelper.max(mx, point.getX());
                my = MathHelper.max(my, point.getY());
            }

            float width = MathHelper.abs(mx - ix);
            float height = MathHelper.abs(my - iy);
            // Scale that makes the larger box side equal the larger image dimension. A 200 × 100
            // image mapped to a 2 × 1 box gives scY = 100 and a 200 × 100 target.
            float scY = MathHelper.max(value.getSize().getWidth(), value.getSize().getHeight()) / MathHelper.max(width, height);
            float dstW = width * scY;
            float dstH = height * scY;
            int lockWidth = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) dstW)), 14);
            int lockHeight = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) dstH)), 14);
            // Corrects for rounding up the target size: 199.5 rounds up to 200, giving a scale of
            // about 1.0025.
            float finalScaleX = TypeUtil.toFloat(lockWidth, 9) / dstW;
            float finalScaleY = TypeUtil.toFloat(lockHeight, 9) / dstH;
            // Both off-diagonal elements must be nonzero for the image to count as rotated. Pixel
            // format 137224 is kept only for unrotated sources that already use it; everything
            // else uses 2498570.
            boolean isRotated = !DoubleUtils.areEqual(imgMatrix.getElements()[1], 0.0F) && !DoubleUtils.areEqual(imgMatrix.getElements()[2], 0.0F);
            Image src_img = loadImage(value.getData(), isRotated);
            Matrix transformed = new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            // transformed starts as identity and picks up the shrink factors if createBitmap had
            // to reduce the size.
            bitmap = this.createScaledBitmap(lockWidth, lockHeight, !isRotated && src_img.getPixelFormat() == 137224 ? 137224 : 2498570, transformed, 5);
            GraphicsContext g = GraphicsContext.fromImage(bitmap);
            imgMatrix.multiply(new Matrix(scY * transformed.getM11() * finalScaleX, 0.0F, 0.0F, scY * transformed.getM22() * finalScaleY, 0.0F, 0.0F));
            float[] fs = imgMatrix.getElements();
            // The offsets move the minimum corner of the box to the bitmap origin.
            g.setTransform(new Matrix(fs[0], fs[1], fs[2], fs[3], -ix * scY * transformed.getM11() * finalScaleX, -iy * scY * transformed.getM22() * finalScaleY));
            g.drawImage(src_img, 0, 0);
            ImageElement img = new ImageElement(new Point(txm.getOffsetX() - txm.getM12() + ix, this.pageHeight - txm.getOffsetY() - txm.getM22() + iy), new SizeF(width, height), this.encodeBitmap(bitmap));
            this.pageStack.peek().addImage(img);
        } catch (Throwable e) {
            if (e instanceof OutOfMemoryException || e instanceof ArgumentException) {
                value.setData((byte[]) null);
            }

            throw (RuntimeException) e;
        }
    }

    /**
     * Starts from the page rectangle and intersects it with every clip box. A 600 × 800 page with
     * a clip at (100, 100, 200, 200) gives that clip; clips that do not overlap give an empty
     * rectangle.
     */
    private RectangleF getVisibleBounds() {
        RectangleF result = this.pageBounds.copy();

        RectangleF eb;
        for (Iterator<RectangleF> iterator = this.clipStack.iterator(); iterator.hasNext(); RectangleF.intersect(result.copy(), eb.copy()).copyTo(result)) {
            eb = iterator.next();
        }

        return result;
    }

    // On allocation failure the size is reduced to two thirds, at most decrCount times.
    private Bitmap createBitmap(int[] width, int[] height, int pixelFormat, int decrCount) {
        // width and height are one-element arrays that are updated in place, so the caller learns
        // the final size. Example: 900 × 600 becomes about 600 × 400 on the first retry.
        try {
            return new Bitmap(width[0], height[0], pixelFormat);
        } catch (RuntimeException e) {
            if (this.fallbackEnabled && decrCount > 0 && (TypeUtil.isInstance(e, OutOfMemoryException.class)
                    || TypeUtil.isInstance(e, ArgumentException.class))) {
                width[0] = TypeUtil.toInt(Float.valueOf(width[0] * 0.6666667F), 13);
                height[0] = TypeUtil.toInt(Float.valueOf(height[0] * 0.6666667F), 13);
                decrCount--;
                return this.createBitmap(width, height, pixelFormat, decrCount);
            }

            throw e;
        }
    }

    /**
     * Bitmaps in pixel format 137224 are saved as JPEG and all others as PNG. The stream is
     * disposed in every case.
     */
    private byte[] encodeBitmap(Bitmap bitmap) {
        MemoryStream s = new MemoryStream();

        try {
            if (bitmap.getPixelFormat() == 137224) {
                bitmap.save(s, ImageFormat.getJpeg());
            } else {
                bitmap.save(s, ImageFormat.getPng());
            }

            return s.toArray();
        } finally {
            if (s != null) {
                s.dispose();
            }

        }
    }

    /**
     * Decodes the bytes, then redraws the image into a fresh bitmap so later drawing works on the
     * chosen pixel format.
     */
    private static Image loadImage(byte[] imageBytes, boolean isRotated) {
        Image src_img = Image.fromStream(new MemoryStream(imageBytes));
        Bitmap tmp = new Bitmap(src_img.getWidth(), src_img.getHeight(), !isRotated && src_img.getPixelFormat() == 137224 ? 137224 : 2498570);
        GraphicsContext.fromImage(tmp).drawImage(src_img, 0, 0, src_img.getWidth(), src_img.getHeight());
        return tmp;
    }

    /**
     * When the bitmap had to be shrunk, transformed is multiplied by real/requested size per axis,
     * for example 200/300 ≈ 0.667. rasterizeImage folds this into its drawing transform so the
     * whole image still fits.
     */
    private Bitmap createScaledBitmap(int requestedWidth, int requestedHeight, int pixelFormat, Matrix transformed, int decrCount) {
        int[] width = new int[]{requestedWidth};
        int[] height = new int[]{requestedHeight};
        Bitmap bitmap = this.createBitmap(width, height, pixelFormat, decrCount);
        int realWidth = width[0];
        int realHeight = height[0];
        if (realWidth != requestedWidth || realHeight != requestedHeight) {
            transformed.multiply(new Matrix((float) realWidth / requestedWidth, 0.0F, 0.0F, (float) realHeight / requestedHeight, 0.0F, 0.0F));
        }

        return bitmap;
    }

    /**
     * The clip is filtered without pushing a clip box. A missing transform becomes identity, and
     * outside mode 1 the y flip is applied after it.
     */
    private Shape copyTextObject(Shape value) {
        Shape target = new Shape(value.getPen());
        target.getPath().append(value.getPath(), false);
        target.setBrush(value.getBrush());
        target.setClip(this.filterTextObject(value.getClip(), false));
        target.setTransform(value.getTransform());
        target.setId(IntParser.format(++this.elementCounter));
        if (target.getTransform() == null) {
            target.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        }

        if (this.settings.getMode() != 1) {
            target.getTransform().multiply(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight), 1);
        }

        // Enforces the minimum line width. Pen-sized vectors, a diagonal (w, w) and a vertical (0,
        // w), are mapped through the current and shape transforms, and the pen is widened so the
        // smaller measured length reaches the minimum. A minimum of 1 against a measured 0.25
        // multiplies the width by 4.
        if (this.settings.getMinLineWidth() > 0.0F && target.getPen() != null) {
            float maxSizePt = this.settings.getMinLineWidth();
            Matrix txm = this.currentTransform().copy();
            txm.multiply(target.getTransform(), 1);
            Point[] bbPointsXRef = new Point[]{new Point(0.0F, 0.0F), new Point(target.getPen().getWidth(), target.getPen().getWidth()), new Point(0.0F, target.getPen().getWidth())};
            txm.transformPoints(bbPointsXRef);
            float szx = (float) MathHelper.sqrt(MathHelper.pow(bbPointsXRef[1].getY() - bbPointsXRef[0].getY(), 2.0D) + MathHelper.pow(bbPointsXRef[1].getX() - bbPointsXRef[0].getX(), 2.0D));
            float szy = (float) MathHelper.sqrt(MathHelper.pow(bbPointsXRef[2].getY() - bbPointsXRef[0].getY(), 2.0D) + MathHelper.pow(bbPointsXRef[2].getX() - bbPointsXRef[0].getX(), 2.0D));
            float tscalef;
            if (szx < szy && szx < maxSizePt && !DoubleUtils.areEqual(szx, 0.0F)) {
                tscalef = maxSizePt / szx;
                target.getPen().setWidth(target.getPen().getWidth() * tscalef);
            } else if (szy < maxSizePt && !DoubleUtils.areEqual(szy, 0.0F)) {
                tscalef = maxSizePt / szy;
                target.getPen().setWidth(target.getPen().getWidth() * tscalef);
            }
        }

        return target;
    }

    /**
     * The clip is filtered and its visible box pushed onto clipStack. A group holding a single
     * image, outside mode 1 and when images are not rasterized, has its transform normalised by
     * the image size and flipped to page space.
     */
    private AbstractDrawable copyGroup(AbstractDrawable value) {
        AbstractDrawable target = new AbstractDrawable();
        target.setTransform(value.getTransform());
        target.setClip(this.filterTextObject(value.getClip(), true));
        if (value.getChildCount() == 1 && value.getChild(0) instanceof ImageElement) {
            ImageElement img = (ImageElement) value.getChild(0);
            if (value.getTransform() != null && !this.rasterizeImages && this.settings.getMode() != 1) {
                target.getTransform().multiply(new Matrix(1.0F / img.getSize().getWidth(), 0.0F, 0.0F, -1.0F / img.getSize().getHeight(), 0.0F, 1.0F), 0);
                target.getTransform().multiply(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight), 1);
            }

            // The group's hyperlink is moved onto the image only in high-quality mode, for type 0
            // with a non-empty URL.
            if (this.settings.isHighQuality() && value.getHyperlink() != null && value.getHyperlink().getType() == 0 && !StringUtil.isNullOrEmpty(value.getHyperlink().getUrl())) {
                img.setHyperlink(value.getHyperlink());
            }
        }

        // Always pushes an entry, so the unconditional pop in endContainer stays balanced.
        this.matrixStack.push(target.getTransform() != null ? target.getTransform() : new Matrix());
        return target;
    }

    private boolean isInvisible(RectangleF bounds) {
        // In mode 1 a box counts as invisible only when width plus height is zero; other modes use
        // isEmpty.
        return this.settings.getMode() == 1 ? DoubleUtils.areEqual(bounds.getWidth() + bounds.getHeight(), 0.0F) : bounds.isEmpty();
    }

    /**
     * Returns null for a missing or invisible clip, which drops it. When modifyClip is true, a
     * visible clip's box in page space is pushed onto clipStack.
     */
    private Shape filterTextObject(Shape value, boolean modifyClip) {
        if (value == null) {
            return null;
        } else {
            Shape result = value;
            BoundsCalculator sb = new BoundsCalculator();
            RectangleF bbox = this.currentTransform().transformRect(sb.calculate(result)).copy();
            if (!this.isInvisible(bbox)) {
                if (modifyClip) {
                    this.clipStack.push(bbox.copy());
                }
            } else {
                result = null;
            }

            return result;
        }
    }

    private void startLayer(Block layerTag) {
        this.startRotatedLayer(layerTag, 0.0F);
    }

    // Closes the current layer and reopens the group hierarchy in a new one.
    private void startRotatedLayer(Block layerTag, float unscaledAngle) {
        // A tagged layer always starts a new one. Otherwise a new layer needs split layers and
        // either content in the current layer or a change of angle, so two text commands at 30°
        // with nothing appended in between share one layer.
        if (layerTag != null || this.settings.splitLayers() && (!this.layerIsEmpty || !DoubleUtils.areEqual(unscaledAngle, this.lastAngle))) {
            this.lastAngle = unscaledAngle;
            List<AbstractDrawable> layer = new LinkedList<>();
            AbstractDrawable lastGroup = null;
            AbstractDrawable topGroup = null;
            Iterator iterator = this.groupStack.iterator();

            while (iterator.hasNext()) {
                // Each open group is copied with only its transform and clip, and each copy wraps
                // the previous copy. The copies are collected in reverse visiting order.
                AbstractDrawable e = (AbstractDrawable) iterator.next();
                AbstractDrawable s = new AbstractDrawable();
                if (e.getTransform() != null) {
                    s.setTransform(e.getTransform().copy());
                }

                if (e.getClip() != null) {
                    s.setClip(e.getClip());
                }

                if (lastGroup != null) {
                    s.addChild(lastGroup);
                }

                lastGroup = s;
                layer.add(0, s);
                topGroup = e;
            }

            // The last group visited gets the current counter value as its id when it has none.
            if (topGroup != null && StringUtil.isNullOrEmpty(topGroup.getId())) {
                topGroup.setId(IntParser.format(this.elementCounter));
            }

            if (lastGroup != null && lastGroup.getParent() == null) {
                // The new matcher is attached under the current page matcher and becomes both
                // current and root. Tagged layers take over the block's id and name and are pushed
                // onto pageStack, which is what layerOpened records.
                Block layerCont = new Block();
                ElementMatcher block = new ElementMatcher(layerCont, layerTag == null);
                this.pageStack.peek().addChild(block);
                this.currentBlock = block;
                this.rootBlock = block;
                block.getBlock().addChild(lastGroup);
                block.setAngle(unscaledAngle);
                if (layerTag != null) {
                    layerCont.setId(layerTag.getId());
                    layerCont.setLayerName(layerTag.getLayerName());
                    this.pageStack.push(block);
                }
            }

            // With no open groups nothing is created and the container stack is kept. Otherwise
            // both stacks are refilled with the copies, so new content goes into the innermost
            // copy. clipStack, matrixStack and groupTransforms are left as they are, and
            // endContainer pops still line up, because each copy keeps its original's clip.
            if (lastGroup != null) {
                this.containerStack.clear();
            }
            this.groupStack.clear();
            Iterator<AbstractDrawable> layerIterator = layer.iterator();

            while (layerIterator.hasNext()) {
                AbstractDrawable h1 = layerIterator.next();
                this.groupStack.push(h1);
                this.containerStack.push(h1);
            }

        }
    }

    private void appendElement(Node value) {
        // Marks the layer as holding content, so the next startLayer will split.
        if (this.layerIsEmpty) {
            this.layerIsEmpty = false;
        }

        this.containerStack.peek().addChild(value);
    }

    /**
     * Only the closed flag is carried over; segments are added later as children.
     */
    private PathGeometry copySpan(PathGeometry value) {
        PathGeometry target = new PathGeometry();
        target.setClosed(value.isClosed());
        return target;
    }

    /**
     * Starts from identity and multiplies every open group's matrix in stack iteration order. A
     * new matrix is returned on each call.
     */
    private Matrix currentTransform() {
        Matrix result = new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);

        Matrix cur;
        for (Iterator<Matrix> iterator = this.matrixStack.iterator(); iterator.hasNext(); result.multiply(cur, 1)) {
            cur = iterator.next();
        }

        return result;
    }

    /**
     * GDI mode needs m11 different from m22, both positive, per-character positions and high
     * quality. Size example for font size 10 with m11 = 2 and m22 = 1: GDI mode gives 20,
     * otherwise the mean scale gives 15.
     */
    private boolean resolveFont(TextDrawCommand textCmd, Matrix transform, boolean[] outUseGdi, Font[] outEffFont, boolean isItalic, boolean isBold) {
        outUseGdi[0] = !DoubleUtils.areEqual(transform.getM11(), transform.getM22()) && transform.getM11() > 0.0F && transform.getM22() > 0.0F && textCmd.getCharPositions() != null && this.settings.isHighQuality();
        float emScaledToPixels = outUseGdi[0] ? MathHelper.abs(transform.getM11()) * textCmd.getFont().getSize() : (MathHelper.abs(transform.getM11()) + MathHelper.abs(transform.getM22())) / 2.0F * textCmd.getFont().getSize();
        int emStyle = textCmd.getFont().getStyle();
        // In high quality with embedded fonts, requested italic sets bit 2 and requested bold sets
        // bit 1.
        if (this.settings.isHighQuality() && this.settings.useEmbeddedFonts()) {
            if (isItalic) {
                emStyle |= 2;
            }

            if (isBold) {
                emStyle |= 1;
            }
        }

        if (this.settings.useEmbeddedFonts() && textCmd.getFont().getFamily() != null && this.settings.isHighQuality() && (StringUtil.isNullOrEmpty(this.settings.getFontName()) || StringUtil.toLower(textCmd.getFont().getName()).contains("marlett"))) {
            // With an embedded family, a style bit that was not requested is removed when the font
            // name already carries it, such as "italic", "oblique" or "-it" for italic.
            if (!isItalic && (emStyle & 2) == 2 && (StringUtil.toLower(textCmd.getFont().getName()).contains("italic") || StringUtil.toLower(textCmd.getFont().getName()).contains("oblique")
                    || StringUtil.toLower(textCmd.getFont().getName()).endsWith("-it"))) {
                emStyle ^= 2;
            }

            if (!isBold && (emStyle & 1) == 1 && (StringUtil.toLower(textCmd.getFont().getName()).contains("bold") || StringUtil.toLower(textCmd.getFont().getName()).endsWith("-bd"))) {
                emStyle ^= 1;
            }
        } else if (!StringUtil.isNullOrEmpty(this.settings.getFontName()) && this.settings.isHighQuality()) {
            if (!isItalic && (StringUtil.toLower(textCmd.getFont().getName()).contains("italic") || StringUtil.toLower(textCmd.getFont().getName()).contains("oblique")
                    || StringUtil.toLower(textCmd.getFont().getName()).endsWith("-it"))) {
                emStyle |= 2;
            }

            if (!isBold && (StringUtil.toLower(textCmd.getFont().getName()).contains("bold") || StringUtil.toLower(textCmd.getFont().getName()).contains("heavy")
                    || StringUtil.toLower(textCmd.getFont().getName()).endsWith("-bd") || StringUtil.toLower(textCmd.getFont().getName()).endsWith("-hv"))) {
                emStyle |= 1;
            }
        }

        // Font choice: the embedded family, else the substitute name in high quality, else the
        // source font name, always at the scaled size.
        if (this.settings.useEmbeddedFonts() && textCmd.getFont().getFamily() != null && (StringUtil.isNullOrEmpty(this.settings.getFontName()) || StringUtil.toLower(textCmd.getFont().getName()).contains("marlett"))) {
            outEffFont[0] = new Font(textCmd.getFont().getFamily(), emScaledToPixels, emStyle, textCmd.getFont().getUnit());
        } else if (!StringUtil.isNullOrEmpty(this.settings.getFontName()) && this.settings.isHighQuality()) {
            outEffFont[0] = new Font(this.settings.getFontName(), emScaledToPixels, emStyle);
        } else {
            outEffFont[0] = new Font(textCmd.getFont().getName(), emScaledToPixels, emStyle);
        }

        if (DoubleUtils.areEqual(outEffFont[0].getSize(), 0.0F)) {
            return false;
        } else {
            // Font sizes are snapped to half points.
            if (!this.settings.isHighQuality()) {
                // Examples: 10.2 becomes 10, 10.5 stays 10.5, 10.8 becomes 11, and 0.1 becomes 0.5
                // so the size never reaches zero.
                float intPart = (float) MathHelper.floor(outEffFont[0].getSize());
                float fraction = outEffFont[0].getSize() - intPart;
                if ((double) fraction <= 0.25D) {
                    if (!DoubleUtils.areEqual(intPart, 0.0F)) {
                        outEffFont[0] = new Font(outEffFont[0].getFamily(), intPart, outEffFont[0].getStyle(), outEffFont[0].getUnit());
                    } else {
                        outEffFont[0] = new Font(outEffFont[0].getFamily(), 0.5F, outEffFont[0].getStyle(), outEffFont[0].getUnit());
                    }
                } else if ((double) fraction <= 0.75D) {
                    outEffFont[0] = new Font(outEffFont[0].getFamily(), intPart + 0.5F, outEffFont[0].getStyle(), outEffFont[0].getUnit());
                } else {
                    outEffFont[0] = new Font(outEffFont[0].getFamily(), intPart + 1.0F, outEffFont[0].getStyle(), outEffFont[0].getUnit());
                }
            }

            return true;
        }
    }
}
