/*
 * Walks a drawing page through the DrawingVisitor callbacks and builds a new output tree, mostly
 * of copied nodes, under ElementMatcher pages and layers. render starts the walk and visitPage
 * seeds the page matcher. Container, shape, figure and block callbacks push onto the shared
 * nodeStack, transformStack, clipStack and pendingGroups, and their end callbacks pop them, so
 * begin and end calls must arrive properly nested. Text is split per glyph, tested against the
 * active clip boxes and sent to the current page or layer, while shapes, figures and images are
 * appended to the node on top of nodeStack. When layer splitting is on, flushGroups starts new
 * layers and rebuilds the open group chain inside each one.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.BezierCommand;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.GlyphPositions;
import com.aspose.tasks.private_.drawing.PolylineCommand;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.layout.CellBorderPainter;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.text.FontTraits;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class PageContentRenderer extends DrawingVisitor {
    /**
     * Parent chain of the output tree; new nodes go to the top entry. visitPage seeds it with the
     * page block, and flushGroups clears it and refills it with the rebuilt group chain.
     */
    private Stack<Node> nodeStack;
    /**
     * Accumulated group transforms: each entry is the previous top combined with one container's
     * transform, pushed in copyGroup and popped in endContainer.
     */
    private Stack<Matrix> transformStack;
    /**
     * Page height used by the y flip (x, y) → (x, pageHeight − y) applied to text, shapes, image
     * groups and rasterized images.
     */
    private float pageHeight;
    /**
     * When true, tryCreateBitmap may retry at a smaller size after an allocation failure.
     */
    public boolean optimize;
    public RenderOptions options;
    /**
     * Clip boxes already mapped through the group transform; currentBounds intersects the page
     * rectangle with all of them.
     */
    private Stack<RectangleF> clipStack;
    private boolean rasterizeImages;
    /**
     * Reset to 0 for each page. Most callers pre-increment it, so the first id handed out is 1,
     * while endContainer and flushGroups reuse the current value without incrementing it.
     */
    private int idCounter;
    /**
     * Page matcher at the bottom, named layer matchers above it. The top entry receives new layers
     * and rasterized images, and render pops the remaining entry as its result.
     */
    private Stack<ElementMatcher> pageStack;
    /**
     * Copies of the containers that are currently open, kept in step with nodeStack so flushGroups
     * can rebuild the same nesting inside a new layer.
     */
    private com.aspose.tasks.private_.Collections.Generic.Stack<AbstractDrawable> pendingGroups;
    /**
     * Page rectangle set in visitPage, the outer limit for currentBounds.
     */
    private RectangleF bounds;
    /**
     * Matcher that receives text commands that are not wrapped in groups; moved by flushGroups and
     * restored by endBlock.
     */
    private ElementMatcher currentPage;
    /**
     * Most recently opened page or layer; render flags it as the last one.
     */
    private ElementMatcher lastPage;
    /**
     * Angle passed to the last flush; text at a different angle forces a new layer.
     */
    private float lastOffset;
    /**
     * Set after text is emitted and cleared by appendNode. While it is set and the angle is
     * unchanged, flushLayer keeps adding text to the same layer.
     */
    private boolean dirty;

    // Spacing modifier accents that are drawn on a layer of their own.
    private boolean isSpacingAccent(final char ch) {
        // Used by visitText and drawRotatedText to force a layer flush on each side of such a
        // glyph under layer splitting.
        switch (ch) {
            case '`':
            case 'ˆ':
            case 'ˊ':
            case 'ˋ':
            case 'ˎ':
            case 'ˏ':
            case '˝':
            case '˟':
            case '˴':
            case '˵':
            case '˶':
                return true;

            default:
                return false;
        }
    }

    {
        // Defaults: optimize is on, image rasterizing is off, and every stack stays empty until
        // visitPage seeds it.
        this.nodeStack = new Stack<Node>();
        this.transformStack = new Stack<Matrix>();
        this.optimize = true;
        this.clipStack = new Stack<RectangleF>();
        this.rasterizeImages = false;
        this.idCounter = 0;
        this.pageStack = new Stack<ElementMatcher>();
        this.pendingGroups = new com.aspose.tasks.private_.Collections.Generic.Stack<AbstractDrawable>();
        this.bounds = RectangleF.EMPTY.copy();
        this.currentPage = null;
        this.lastPage = null;
        this.lastOffset = 0.0f;
        this.dirty = false;
    }

    public void setRasterizeImages(final boolean rasterizeImages) {
        this.rasterizeImages = rasterizeImages;
    }

    /**
     * The whole visit runs inside accept. visitPage must have pushed the page matcher for the pop
     * below to return it, and named layers opened in between are popped again by endBlock.
     * lastPage may be a layer created by flushGroups rather than the root.
     */
    public ElementMatcher render(final Surface page) {
        page.accept(this);
        final ElementMatcher root = this.pageStack.pop();
        if (root == null) {
            throw new ArgumentException("Structure of ApsPage object is not valid");
        }
        if (this.lastPage != null) {
            this.lastPage.setLast(true);
        }
        return root;
    }

    @Override
    public void visitPage(final Surface page) {
        // Each page starts a fresh matcher and block, and ids restart from 1.
        this.bounds = new RectangleF(0.0f, 0.0f, page.getWidth(), page.getHeight());
        final Block block = new Block();
        final ElementMatcher pageElement = new ElementMatcher(block, true);
        this.currentPage = pageElement;
        this.lastPage = pageElement;
        this.pageStack.push(pageElement);
        this.nodeStack.push(block);
        this.idCounter = 0;
        this.pageHeight = page.getHeight();
    }

    @Override
    public void visitContainer(final AbstractDrawable group) {
        // copyGroup has already pushed the combined transform and, for a non-empty clip, a clip
        // box; endContainer undoes both. The copy goes on pendingGroups and nodeStack so its
        // children land inside it and a layer flush can clone it.
        final AbstractDrawable copy = this.copyGroup(group);
        this.nodeStack.peek().addChild(copy);
        this.pendingGroups.push(copy);
        this.nodeStack.push(copy);
    }

    @Override
    public void endContainer(final AbstractDrawable group) {
        // Undoes the clip and transform pushed by copyGroup. The size check keeps an empty clip
        // stack from throwing.
        // pendingGroups and nodeStack are popped together to stay in step.
        final AbstractDrawable last = this.pendingGroups.pop();
        if (last.getClip() != null && this.clipStack.size() > 0) {
            this.clipStack.pop();
        }
        this.popTransform();
        // Under layer splitting the group takes the most recently issued id, without consuming a
        // new one.
        if (this.options.splitLayers()) {
            last.setId(IntParser.format(this.idCounter));
        }
        this.nodeStack.pop();
    }

    @Override
    public void visitText(final TextDrawCommand text) {
        // Works on a copy of the text's own transform, so the command's transform is not changed
        // here.
        final Matrix transform = text.getTransform() == null ? new Matrix() : text.getTransform().copy();
        // Outside mode 1 the text is flipped into page coordinates: with pageHeight 800 a baseline
        // at y = 100 ends up at y = 700. A text with its own transform also gets the flip combined
        // with order 0, in addition to the page flip combined with order 1.
        if (this.options.getMode() != 1) {
            if (text.getTransform() != null) {
                transform.multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f), 0);
            }
            transform.multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.pageHeight), 1);
        }
        // Group transforms from the enclosing containers are applied last.
        transform.multiply(this.currentTransform(), 1);
        float angle;
        // Angle in degrees from atan2(M21, M22). Mode 1 measures the fully combined transform;
        // other modes measure only the text's own transform, so page flips and group transforms do
        // not count there. Example: M21 = 0.5 and M22 = 0.866 give about 30 degrees.
        if (this.options.getMode() == 1) {
            angle = TypeUtil.toFloat(MathHelper.atan2(transform.getM21(), transform.getM22()) * 180.0 / 3.141592653589793, 14);
        } else {
            angle = text.getTransform() == null ? 0.0f
                    : TypeUtil.toFloat(Double.valueOf(MathHelper.atan2(text.getTransform().getM21(), text.getTransform().getM22()) * 180.0
                    / 3.141592653589793), 14);
        }
        // Bold is simulated only for stroked text whose pen is at least 1 unit wide.
        final boolean bold = this.options.simulateBold() && text.getPen() != null && text.getPen().getWidth() >= 1.0f;
        boolean italic = false;
        // Angles up to 0.1 degree count as unrotated. For a larger angle outside the italic range,
        // layer splitting with glyph positions hands the text to drawRotatedText, mode 0 emits one
        // group built by CellBorderPainter, and any other case falls through to the unrotated path
        // below.
        if (MathHelper.abs(angle) > 0.1f) {
            if (angle > 5.0f && angle < 20.0f && !text.getFont().isItalic()) {
                // A slight skew on an upright font is treated as italic
                italic = true;
            } else {
                if (this.options.splitLayers() && text.getCharPositions() != null) {
                    this.drawRotatedText(text, transform, -angle);
                    return;
                }
                if (this.options.getMode() == 0) {
                    this.nodeStack.peek().addChild(CellBorderPainter.createGroup(text, ++this.idCounter, transform));
                    return;
                }
            }
        }
        // Opens a new layer if the previous output was not text or the angle changed (see
        // flushGroups). Setting dirty afterwards lets the text runs that follow share this layer.
        this.flushLayer(null);
        this.dirty = true;
        final Matrix textTransform = transform;
        // start is the text origin already mapped into page coordinates.
        final Point start = transform.transformPoint(text.getLocation().copy()).copy();
        final boolean[] anisotropicHolder = { false };
        final Font[] fontHolder = { null };
        // resolveFont returns false for a zero font size, and the text is then dropped.
        if (!this.resolveFont(text, textTransform, anisotropicHolder, fontHolder, italic, bold)) {
            return;
        }
        final boolean anisotropic = anisotropicHolder[0];
        final Font font = fontHolder[0];
        final String textValue = text.getText();
        // Snapshot of the page rectangle cut down by every active clip; all visibility tests for
        // this text use it.
        final RectangleF clipBounds = this.currentBounds().copy();
        int skipped = 0;
        // With glyph positions, each character becomes its own command. Without them, the whole
        // string is emitted as one command.
        if (text.getCharPositions() != null) {
            final GlyphPositions positions = new GlyphPositions(text.getCharPositions(), textValue.length());
            // Leading spaces are skipped only while the font skips spaces and their advance is the
            // -1 marker. Skipped spaces add nothing to offset.
            for (int k = 0; k < positions.getCount() && k < textValue.length() && textValue.charAt(k) == ' '
                    && FontTraits.skipsSpaces(font) && DoubleUtils.areEqual(positions.getAdvance(k), -1.0f); k++) {
                skipped++;
            }
            // offset accumulates advances in untransformed units and is scaled by M11 when each
            // glyph is positioned.
            float offset = 0.0f;
            for (int k = skipped; k < positions.getCount(); k++) {
                // Positions beyond the string length are ignored.
                if (k < textValue.length()) {
                    final Point charStart = start.copy();
                    final char ch = textValue.charAt(k);
                    // measuredWidth comes from the source font, not from the resolved one.
                    final float measuredWidth = text.getFont().measureString(CharUtil.toString(ch)).getWidth();
                    final float advance = positions.getAdvance(k);
                    // Zero-width characters are dropped unless they are combining marks
                    // (U+0300–U+036F) or Devanagari (U+0900–U+097F). The bidirectional embedding
                    // and override controls U+202A–U+202E are dropped whatever their width.
                    // Dropped characters do not move offset.
                    if ((!DoubleUtils.areEqual(advance, 0.0f) || !DoubleUtils.areEqual(measuredWidth, 0.0f)
                            || ch >= '\u0300' && (ch <= '\u036f' || ch >= '\u0900') && ch <= '\u097f')
                            && (ch < '\u202a' || ch > '\u202e')) {
                        // In mode 1, a character that the resolved font maps to the missing glyph
                        // emits nothing but still moves later glyphs by its advance.
                        if (this.options.getMode() == 1 && font.getFontFace().getGlyphTable().getGlyph(ch).getCode() == font.getFontFace().getGlyphTable().getMissingGlyphCode()) {
                            offset += advance;
                        } else {
                            // An advance of -1 falls back to the width measured with the source
                            // font.
                            final float charAdvance = DoubleUtils.areEqual(advance, -1.0f) ? measuredWidth : advance;
                            final float glyphOffset = positions.getOffset(k);
                            final SizeF glyphSize = font.measureString(CharUtil.toString(ch));
                            // A zero measured height falls back to (ascent + descent) / emHeight
                            // of the resolved font face.
                            if (DoubleUtils.areEqual(glyphSize.getHeight(), 0.0f)) {
                                glyphSize.setHeight((float) (font.getFontFace().getAscent() + font.getFontFace().getDescent()) / font.getFontFace().getEmHeight());
                            }
                            // The width is the measured width scaled by |M11|. For anisotropic
                            // text the height is rescaled by M22/M11: M11 = 2, M22 = 3 and a glyph
                            // height of 10 give 15. The x position adds the glyph offset and the
                            // running offset, both scaled by |M11|.
                            final SizeF charSize = new SizeF(MathHelper.abs(textTransform.getM11() * measuredWidth), anisotropic ? glyphSize.getHeight() * textTransform.getM22() / textTransform.getM11() : glyphSize.getHeight());
                            final Point charLocation = new Point(charStart.getX() + MathHelper.abs(textTransform.getM11() * glyphOffset) + MathHelper.abs(textTransform.getM11() * offset), charStart.getY());
                            // A tiny non-zero width keeps the glyph box from counting as empty in
                            // the clip tests.
                            if (DoubleUtils.areEqual(charSize.getWidth(), 0.0f)) {
                                charSize.setWidth(1.0E-4f);
                            }
                            // Share of the glyph that has to stay inside the clip
                            float overlapRatio = 0.5f;
                            // In mode 0, smaller fonts need a larger share inside the clip: 0.8
                            // below height 10, 0.7 below 12, 0.6 below 15, and 0.5 otherwise. With
                            // height 11, the glyph box must overlap the clip by more than 7.7
                            // units.
                            if (this.options.getMode() == 0) {
                                if (font.getHeight() < 10.0f) {
                                    overlapRatio = 0.8f;
                                } else if (font.getHeight() < 12.0f) {
                                    overlapRatio = 0.7f;
                                } else if (font.getHeight() < 15.0f) {
                                    overlapRatio = 0.6f;
                                }
                            }
                            // The glyph box starts one font height above the baseline. A glyph is
                            // built when mode is 1, no clip is active or enough of the glyph is
                            // inside the clip. A space the font skips is built only if it is
                            // narrower than the font's own space, spaces are kept by option, or
                            // mode is 0.
                            if ((this.options.getMode() == 1 || this.clipStack.size() == 0 || RectangleF.intersect(clipBounds.copy(), new RectangleF(new Point(charLocation.getX(), charLocation.getY() - font.getHeight()), charSize.copy())).getHeight() > font.getHeight() * overlapRatio) && (ch != ' ' || !FontTraits.skipsSpaces(font) || charSize.getWidth() < font.measureCharWidth(' ') || this.options.keepSpaces() || this.options.getMode() == 0)) {
                                final String charText = CharUtil.toString(ch);
                                final TextDrawCommand charCommand = new TextDrawCommand(font, text.getFillColor(), text.getStrokeColor(), charLocation.copy(), charText, charSize.copy(), text.getFlags());
                                // Each glyph consumes a fresh id.
                                charCommand.setId(IntParser.format(++this.idCounter));
                                charCommand.setSourceInfo(text.getSourceInfo());
                                boolean visible = true;
                                // Under layer splitting, glyphs more than 1.5 times wider than
                                // their advance, and spacing accents, call flushPending before and
                                // after they are added, forcing a layer flush on each side of
                                // them.
                                final boolean separateLayer = this.options.splitLayers() && (measuredWidth > 1.5f * charAdvance || this.isSpacingAccent(ch));
                                if (separateLayer) {
                                    this.flushPending();
                                }
                                // Mode 1 skips the clip test above and checks here instead. If the
                                // clip cuts more than a unit off the glyph's bottom but leaves
                                // more than a unit, the glyph keeps an overflow_h property.
                                // Example: top 100, height 12, clip bottom 105 gives 106 < 112 and
                                // 8 < 12, so overflow_h is "5". Otherwise the glyph is hidden when
                                // no more than half the font height shows.
                                if (this.clipStack.size() != 0 && this.options.getMode() == 1) {
                                    final RectangleF charBox = new RectangleF(new Point(charLocation.getX(), charLocation.getY() - font.getHeight()), charSize.copy());
                                    final RectangleF visibleBox = RectangleF.intersect(clipBounds.copy(), charBox.copy()).copy();
                                    if (!this.isEmptyBox(visibleBox) && MathHelper.roundToEven((double) visibleBox.getBottom()) + 1.0 < MathHelper.floor(charBox.getBottom())
                                            && MathHelper.roundToEven((double) (charBox.getBottom() - visibleBox.getBottom())) + 1.0 < MathHelper.floor(charSize.getHeight())) {
                                        charCommand.getProperties().put("overflow_h", DoubleUtils.format(clipBounds.getBottom() - charBox.getTop(), "0.##", CultureInfo.getInvariantCulture()));
                                    } else if (visibleBox.getHeight() <= font.getHeight() * overlapRatio) {
                                        visible = false;
                                    }
                                }
                                // Spaces that the font skips are not emitted in mode 0, although
                                // the test above lets them through in that mode. The command goes
                                // into a CellBorderPainter group under the current node when
                                // groupText is set, or straight to the current page matcher
                                // otherwise.
                                if (visible && (!charCommand.getText().equals(" ") || this.options.getMode() != 0
                                        || !FontTraits.skipsSpaces(font))) {
                                    if (this.options.groupText()) {
                                        this.nodeStack.peek().addChild(CellBorderPainter.createGroup(charCommand, ++this.idCounter));
                                    } else {
                                        this.currentPage.addText(charCommand);
                                    }
                                    // Anisotropic glyphs keep the full transform, because
                                    // resolveFont sized their font from the x scale alone.
                                    if (anisotropic) {
                                        charCommand.setTransform(textTransform.copy());
                                    }
                                    // The stored advance is in page units: the advance scaled by
                                    // M11.
                                    charCommand.setAdvance(Float.valueOf(textTransform.getM11() * charAdvance));
                                    if (separateLayer) {
                                        this.flushPending();
                                    }
                                }
                            }
                            // offset moves even for glyphs dropped by the clip tests, so later
                            // glyphs keep their positions.
                            offset += charAdvance;
                        }
                    }
                }
            }
        } else {
            // Without glyph positions, the resolved font's measurement replaces the given size
            // when that size is zero or off by more than a factor of two. Example: a given width
            // of 40 against a measured 100 is a ratio of 2.5, so the measured size is used. The
            // size is written back into the visited command.
            final SizeF measured = font.measureString(text.getText()).copy();
            if (!DoubleUtils.areEqual(text.getSize().getWidth(), 0.0f) && !DoubleUtils.areEqual(text.getSize().getHeight(), 0.0f)) {
                if (measured.getWidth() / text.getSize().getWidth() > 2.0f) {
                    text.setSize(measured.copy());
                } else if (measured.getHeight() / text.getSize().getHeight() > 2.0f) {
                    text.setSize(new SizeF(text.getSize().getWidth(), measured.getHeight()));
                }
            } else {
                text.setSize(measured.copy());
            }
            // Here the box starts at the text origin, and any overlap with the clip is enough to
            // keep the text.
            if (this.clipStack.size() == 0 || !RectangleF.intersect(clipBounds.copy(), new RectangleF(start.copy(), text.getSize().copy())).isEmpty()) {
                final TextDrawCommand command = new TextDrawCommand(font, text.getFillColor(), text.getStrokeColor(), start.copy(), text.getText(), text.getSize().copy(), text.getFlags());
                command.setId(IntParser.format(++this.idCounter));
                command.setSourceInfo(text.getSourceInfo());
                command.setAdvance(Float.valueOf(textTransform.getM11() * text.getSize().getWidth()));
                if (this.options.groupText()) {
                    this.nodeStack.peek().addChild(CellBorderPainter.createGroup(command, ++this.idCounter));
                } else {
                    this.currentPage.addText(command);
                }
            }
        }
    }

    public void drawRotatedText(final TextDrawCommand text, final Matrix transform, final float angle) {
        // visitText passes the negated angle, so flushGroups receives the measured angle again. A
        // rotated run therefore starts a new layer unless the previous flush used the same angle.
        // The whole text gets an id before its glyphs get theirs.
        this.flushGroups(null, -angle);
        this.dirty = true;
        text.setId(IntParser.format(++this.idCounter));
        final Point start = text.getLocation().copy();
        // scale is the length of the transformed x axis: for a 30 degree rotation at scale 2, M11
        // = 1.732 and M12 = 1 give sqrt(3 + 1) = 2. It sizes the new font and the stored advances.
        final float scale = (float) MathHelper.sqrt(MathHelper.pow(transform.getM11(), 2.0) + MathHelper.pow(transform.getM12(), 2.0));
        // Without glyph positions nothing is emitted; visitText calls this only when positions
        // exist.
        if (text.getCharPositions() == null) {
            return;
        }
        final GlyphPositions positions = new GlyphPositions(text.getCharPositions(), text.getText().length());
        float offset = 0.0f;
        final Font font = new Font(text.getFont().getFamily(), scale * text.getFont().getSize(), text.getFont().getStyle(), text.getFont().getUnit());
        for (int i = 0; i < positions.getCount(); ++i) {
            if (i < text.getText().length()) {
                final Point charStart = start.copy();
                final float advance = positions.getAdvance(i);
                final float glyphOffset = positions.getOffset(i);
                // Glyph sizes come from the source font. A zero height falls back to the face
                // metrics, and a zero width falls back to the glyph's advance.
                final SizeF glyphSize = text.getFont().measureString(CharUtil.toString(text.getText().charAt(i))).copy();
                if (DoubleUtils.areEqual(glyphSize.getHeight(), 0.0f)) {
                    glyphSize.setHeight((float) (text.getFont().getFontFace().getAscent() + text.getFont().getFontFace().getDescent()) / text.getFont().getFontFace().getEmHeight());
                }
                if (DoubleUtils.areEqual(glyphSize.getWidth(), 0.0f)) {
                    glyphSize.setWidth(advance);
                }
                // Positions stay in untransformed units here; the transform is applied to the
                // glyph box below.
                final Point charLocation = new Point(charStart.getX() + glyphOffset + offset, charStart.getY());
                final boolean separateLayer = this.options.splitLayers() && (glyphSize.getWidth() > 1.5f * advance || this.isSpacingAccent(text.getText().charAt(i)));
                final String charText = CharUtil.toString(text.getText().charAt(i));
                // Because the parameter is negated, rotate(-angle) turns by the measured angle.
                // The two diagonal corners of the glyph box are mapped, and the command gets their
                // axis-aligned box: the smaller coordinates as origin and the absolute differences
                // as size.
                final Matrix charTransform = new Matrix();
                charTransform.rotate(-angle);
                charTransform.multiply(transform);
                final Point[] corners = { charLocation, new Point(charLocation.getX() + glyphSize.getWidth(), charLocation.getY() + glyphSize.getHeight()) };
                charTransform.transformPoints(corners);
                final TextDrawCommand charCommand = new TextDrawCommand(font, text.getFillColor(), text.getStrokeColor(), new Point(MathHelper.min(corners[0].getX(), corners[1].getX()), MathHelper.min(corners[0].getY(), corners[1].getY())), charText, new SizeF(MathHelper.abs(corners[0].getX() - corners[1].getX()), MathHelper.abs(corners[0].getY() - corners[1].getY())), text.getFlags());
                charCommand.setId(IntParser.format(++this.idCounter));
                charCommand.setSourceInfo(text.getSourceInfo());
                // Wide glyphs and spacing accents get a forced flush on each side, as in
                // visitText. Unlike visitText, no clip test or space skipping applies here.
                if (separateLayer) {
                    this.flushPending();
                }
                this.currentPage.addText(charCommand);
                charCommand.setAdvance(Float.valueOf(scale * advance));
                if (separateLayer) {
                    this.flushPending();
                }
                offset += advance;
            }
        }
    }

    private void flushPending() {
        // Clearing dirty makes flushGroups treat the text as following other output, so under
        // layer splitting the open groups are copied into a new layer. dirty is then set again, so
        // ordinary text that follows stays in that layer.
        this.dirty = false;
        this.flushLayer(null);
        this.dirty = true;
    }

    @Override
    public void visitShape(final Shape shape) {
        // copyShape issues the id and applies the page flip and the minimum line width. The copy
        // stays on nodeStack so endShape can check it.
        final Shape copy = this.copyShape(shape);
        this.appendNode((Node) copy);
        this.nodeStack.push(copy);
    }

    @Override
    public void endShape(final Shape shape) {
        final Shape current = (Shape) this.nodeStack.pop();
        final Node parent = this.nodeStack.peek();
        // The bounds come from the shape's path through BoundsCalculator and are mapped by the
        // group transform on transformStack. The mapped corners are reordered with min and max, so
        // a flipped axis still yields a proper rectangle.
        final RectangleF shapeBounds = new BoundsCalculator().calculate((Node) current);
        final RectangleF transformed = this.currentTransform().transformRect(shapeBounds);
        final RectangleF normalized = RectangleF.fromLTRB(Math.min(transformed.getLeft(), transformed.getRight()), Math.min(transformed.getTop(), transformed.getBottom()), Math.max(transformed.getLeft(), transformed.getRight()), Math.max(transformed.getTop(), transformed.getBottom()));
        // Shapes lying completely outside the visible area are dropped
        if (RectangleF.intersect(this.currentBounds(), normalized).isEmpty()) {
            // Removing the shape at end time drops it together with everything appended under it.
            parent.remove(current);
        }
    }

    @Override
    public void visitFigure(final PathGeometry form) {
        // Only the closed flag is copied. The segments arrive afterwards through visitPolyline and
        // visitBezier and are appended to this copy while it is on top of nodeStack.
        final PathGeometry copy = this.copyForm(form);
        this.appendNode((Node) copy);
        this.nodeStack.push(copy);
    }

    @Override
    public void endFigure(final PathGeometry form) {
        this.nodeStack.pop();
    }

    @Override
    public void visitPolyline(final PolylineCommand marker) {
        // The segment objects themselves are appended, not copies.
        this.appendNode((Node) marker);
    }

    @Override
    public void visitBezier(final BezierCommand annotation) {
        this.appendNode((Node) annotation);
    }

    @Override
    public void visitImage(final ImageElement image) {
        // The image takes a fresh id even when it is rasterized.
        image.setId(IntParser.format(++this.idCounter));
        // Rasterized images bypass the node tree and go to the page or layer on top of pageStack.
        if (this.rasterizeImages) {
            this.renderImage(image);
            return;
        }
        // Otherwise the image is wrapped in a group with an identity transform and appended to the
        // current node.
        final AbstractDrawable wrapper = new AbstractDrawable();
        wrapper.setTransform(new Matrix());
        wrapper.addChild(image);
        this.appendNode((Node) wrapper);
    }

    @Override
    public boolean visitBlock(final Block block) {
        // Block types are matched ignoring case. A layer block always forces a flush, which opens
        // a named layer and pushes it on pageStack; endBlock pops it.
        if (block.getProperties().containsKey("Type") && "layer".equals(StringUtil.toLower(block.getProperties().get("Type")))) {
            this.flushLayer(block);
        }
        // A mask block is rebuilt as a mask Block holding one group. Both are pushed so the masked
        // content goes into the group, and endBlock pops both.
        if (block.getProperties().containsKey("Type") && block.getProperties().get("Type").toLowerCase().equals("mask")) {
            final Block maskBlock = new Block();
            maskBlock.getProperties().put("Type", "mask");
            this.nodeStack.peek().addChild(maskBlock);
            final AbstractDrawable maskGroup = new AbstractDrawable();
            maskBlock.addChild(maskGroup);
            this.nodeStack.push(maskBlock);
            this.nodeStack.push(maskGroup);
        }
        // A graphictext block gets a fresh Block of the same type, which collects its content
        // until endBlock.
        if (block.getProperties().containsKey("Type") && StringUtil.toLower(block.getProperties().get("Type")).equals("graphictext")) {
            final Block textBlock = new Block();
            textBlock.getProperties().put("Type", "graphictext");
            this.nodeStack.peek().addChild(textBlock);
            this.nodeStack.push(textBlock);
        }
        return true;
    }

    @Override
    public void endBlock(final Block block) {
        if (block.getProperties().containsKey("Type") && "layer".equals(StringUtil.toLower(block.getProperties().get("Type")))) {
            // Each pop here matches a push from visitBlock. After a layer, the current page falls
            // back to the matcher below it.
            this.pageStack.pop();
            this.currentPage = this.pageStack.peek();
        }
        if (block.getProperties().containsKey("Type") && block.getProperties().get("Type").toLowerCase().equals("mask")) {
            this.nodeStack.pop();
            this.nodeStack.pop();
        }
        if (block.getProperties().containsKey("Type") && StringUtil.toLower(block.getProperties().get("Type")).equals("graphictext")) {
            this.nodeStack.pop();
        }
    }

    public void renderImage(final ImageElement image) {
        try {
            // Takes the linear part of the group transform, flips y, divides out the image size,
            // maps the four image corners, and renders into a bitmap sized to cover them.
            final Matrix transform = this.currentTransform();
            final Matrix flip = new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.pageHeight);
            final Matrix matrix = new Matrix(transform.getM11(), -transform.getM12(), -transform.getM21(), transform.getM22(), 0.0f, 0.0f);
            matrix.multiply(new Matrix(flip.getM11(), flip.getM12(), flip.getM21(), flip.getM22(), 0.0f, 0.0f));
            matrix.multiply(new Matrix(1.0f / image.getSize().getWidth(), 0.0f, 0.0f, -1.0f / image.getSize().getHeight(), 0.0f, 0.0f));
            final RectangleF imageRect = new RectangleF(0.0f, 0.0f, image.getSize().getWidth(), image.getSize().getHeight());
            final Point[] corners = { new Point(imageRect.getLeft(), imageRect.getTop()), new Point(imageRect.getRight(), imageRect.getTop()), new Point(imageRect.getLeft(), imageRect.getBottom()), new Point(imageRect.getRight(), imageRect.getBottom()) };
            matrix.transformPoints(corners);
            // The bounds start at zero, so the box always contains the origin as well as the
            // mapped corners.
            float minX = 0.0f;
            float minY = 0.0f;
            float maxX = 0.0f;
            float maxY = 0.0f;
            for (final Point point : corners) {
                minX = MathHelper.min(minX, point.getX());
                minY = MathHelper.min(minY, point.getY());
                maxX = MathHelper.max(maxX, point.getX());
                maxY = MathHelper.max(maxY, point.getY());
            }
            final float width = MathHelper.abs(maxX - minX);
            final float height = MathHelper.abs(maxY - minY);
            // scale makes the longer side of the mapped box as long as the longer side of the
            // image: a 200 × 100 image mapped to a 50 × 25 box gives scale 4 and a 200 × 100
            // bitmap. widthRatio and heightRatio absorb the rounding to whole pixels.
            final float scale = MathHelper.max(image.getSize().getWidth(), image.getSize().getHeight()) / MathHelper.max(width, height);
            final float scaledWidth = width * scale;
            final float scaledHeight = height * scale;
            final int pixelWidth = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven((double) scaledWidth)), 14);
            final int pixelHeight = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven((double) scaledHeight)), 14);
            final float widthRatio = pixelWidth / scaledWidth;
            final float heightRatio = pixelHeight / scaledHeight;
            // The drawing counts as skewed only when both off-diagonal elements are non-zero.
            final boolean skewed = !DoubleUtils.areEqual(matrix.getElements()[1], 0.0f) && !DoubleUtils.areEqual(matrix.getElements()[2], 0.0f);
            final Image source = decodeBitmap(image.getData(), skewed);
            final Matrix correction = new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
            // Pixel format 137224 is kept only for an unskewed drawing whose source already has
            // it; otherwise 2498570 is used. Up to five smaller retries are allowed, and
            // correction records any shrink.
            final Bitmap bitmap = this.createScaledBitmap(pixelWidth, pixelHeight, !skewed && source.getPixelFormat() == 137224 ? 137224 : 2498570, correction, 5);
            final GraphicsContext graphics = GraphicsContext.fromImage(bitmap);
            // The drawing transform scales by scale, the shrink correction and the rounding
            // ratios, then shifts by the scaled minimum so the box starts at the bitmap origin.
            matrix.multiply(new Matrix(scale * correction.getM11() * widthRatio, 0.0f, 0.0f, scale * correction.getM22() * heightRatio, 0.0f, 0.0f));
            final float[] elements = matrix.getElements();
            graphics.setTransform(new Matrix(elements[0], elements[1], elements[2], elements[3], -minX * scale * correction.getM11() * widthRatio, -minY * scale * correction.getM22() * heightRatio));
            graphics.drawImage(source, 0, 0);
            // The raster is placed from the group offset and the page height, shifted by the box
            // minimum, and keeps the unscaled box size.
            final ImageElement raster = new ImageElement(new Point(transform.getOffsetX() - transform.getM12() + minX, this.pageHeight - transform.getOffsetY() - transform.getM22() + minY), new SizeF(width, height), this.encodeBitmap(bitmap));
            this.pageStack.peek().addImage(raster);
        } catch (Throwable ex) {
            // On allocation or argument failures, the image data is cleared before the error is
            // rethrown.
            if (ex instanceof OutOfMemoryException || ex instanceof ArgumentException) {
                image.setData((byte[]) null);
            }
            throw (RuntimeException) ex;
        }
    }

    private RectangleF currentBounds() {
        // With no clip active this is the page rectangle; otherwise each clip box in turn narrows
        // it.
        final RectangleF result = this.bounds.copy();
        for (final RectangleF clip : this.clipStack) {
            RectangleF.intersect(result.copy(), clip.copy()).copyTo(result);
        }
        return result;
    }

    // Shrinks the requested size and retries while the bitmap cannot be allocated
    private Bitmap tryCreateBitmap(final int[] width, final int[] height, final int pixelFormat, final int attempts) {
        try {
            return new Bitmap(width[0], height[0], pixelFormat);
        } catch (RuntimeException t) {
            // A retry happens only for OutOfMemoryException or ArgumentException, with optimize on
            // and attempts left. Each retry scales both sides to two thirds: 3000 × 1500 becomes
            // 2000 × 1000 and then about 1333 × 666. With 5 attempts there are at most six
            // allocations, and the arrays carry the final size back to the caller.
            if (this.optimize && attempts > 0 && (TypeUtil.isInstance(t, OutOfMemoryException.class) || t instanceof ArgumentException)) {
                width[0] = TypeUtil.toInt(Float.valueOf(width[0] * 0.66666669f), 13);
                height[0] = TypeUtil.toInt(Float.valueOf(height[0] * 0.66666669f), 13);
                return this.tryCreateBitmap(width, height, pixelFormat, attempts - 1);
            }
            throw t;
        }
    }

    private byte[] encodeBitmap(final Bitmap bitmap) {
        final MemoryStream byteStream = new MemoryStream();
        try {
            // Bitmaps in format 137224 are saved as JPEG and all others as PNG. The stream is
            // disposed even if saving fails.
            if (bitmap.getPixelFormat() == 137224) {
                bitmap.save(byteStream, ImageFormat.getJpeg());
            } else {
                bitmap.save(byteStream, ImageFormat.getPng());
            }
            return byteStream.toArray();
        } finally {
            if (byteStream != null) {
                byteStream.dispose();
            }
        }
    }

    private static Image decodeBitmap(final byte[] data, final boolean skewed) {
        // The decoded image is redrawn into a new bitmap at its own size, with the pixel format
        // chosen by the same rule as in renderImage.
        final Image source = Image.fromStream(new MemoryStream(data));
        final Bitmap bitmap = new Bitmap(source.getWidth(), source.getHeight(), (!skewed && source.getPixelFormat() == 137224) ? 137224 : 2498570);
        GraphicsContext.fromImage(bitmap).drawImage(source, 0, 0, source.getWidth(), source.getHeight());
        return bitmap;
    }

    private Bitmap createScaledBitmap(final int width, final int height, final int pixelFormat, final Matrix correction, final int attempts) {
        final int[] widthHolder = { width };
        final int[] heightHolder = { height };
        final Bitmap bitmap = this.tryCreateBitmap(widthHolder, heightHolder, pixelFormat, attempts);
        final int actualWidth = widthHolder[0];
        final int actualHeight = heightHolder[0];
        // When the bitmap had to shrink, correction is scaled by the actual/requested ratio (for
        // example 2000/3000 on x), so renderImage draws the image smaller to fit.
        if (actualWidth != width || actualHeight != height) {
            correction.multiply(new Matrix((float) actualWidth / width, 0.0f, 0.0f, (float) actualHeight / height, 0.0f, 0.0f));
        }
        return bitmap;
    }

    private Shape copyShape(final Shape shape) {
        // Pen, brush and transform are taken from the source and the path is appended. The clip is
        // checked without being pushed on clipStack, and an empty clip becomes null.
        final Shape copy = new Shape(shape.getPen());
        copy.setBrush(shape.getBrush());
        copy.getPath().append(shape.getPath(), false);
        copy.setClip(this.prepareShape(shape.getClip(), false));
        copy.setTransform(shape.getTransform());
        copy.setId(IntParser.format(++this.idCounter));
        // A missing transform becomes identity. Outside mode 1, the page flip is combined with
        // order 1.
        if (copy.getTransform() == null) {
            copy.setTransform(new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        }
        if (this.options.getMode() != 1) {
            copy.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.pageHeight), 1);
        }
        // Widen lines that would render thinner than the configured minimum
        if (this.options.getMinLineWidth() > 0.0f && copy.getPen() != null) {
            final float minWidth = this.options.getMinLineWidth();
            final Matrix transform = this.currentTransform().copy();
            transform.multiply(copy.getTransform(), 1);
            // The pen width is measured in page space by mapping (0,0), (w,w) and (0,w), which
            // gives a diagonal and a vertical distance. The shorter one, if below the minimum,
            // sets the factor. Example: pen width 1 under a uniform scale of 0.5 gives vertical
            // 0.5 and diagonal 0.71, so with a minimum of 1 the width doubles to 2. Zero lengths
            // are skipped.
            final Point[] points = { new Point(0.0f, 0.0f), new Point(copy.getPen().getWidth(), copy.getPen().getWidth()), new Point(0.0f, copy.getPen().getWidth()) };
            transform.transformPoints(points);
            final float diagonal = (float) MathHelper.sqrt(MathHelper.pow(points[1].getY() - points[0].getY(), 2.0) + MathHelper.pow(points[1].getX() - points[0].getX(), 2.0));
            final float vertical = (float) MathHelper.sqrt(MathHelper.pow(points[2].getY() - points[0].getY(), 2.0) + MathHelper.pow(points[2].getX() - points[0].getX(), 2.0));
            if (diagonal < vertical && diagonal < minWidth && !DoubleUtils.areEqual(diagonal, 0.0f)) {
                copy.getPen().setWidth(copy.getPen().getWidth() * (minWidth / diagonal));
            } else if (vertical < minWidth && !DoubleUtils.areEqual(vertical, 0.0f)) {
                copy.getPen().setWidth(copy.getPen().getWidth() * (minWidth / vertical));
            }
        }
        return copy;
    }

    private void pushTransform(final Matrix pathBuilder) {
        // Each entry is the previous top combined with the given matrix using order 1. A null
        // matrix pushes a copy of the current transform, so every push can be matched by
        // popTransform.
        final Matrix combined = this.currentTransform().copy();
        combined.multiply(pathBuilder != null ? pathBuilder : new Matrix(), 1);
        this.transformStack.push(combined);
    }

    private void popTransform() {
        this.transformStack.pop();
    }

    private Matrix currentTransform() {
        // An empty stack yields a fresh identity; otherwise the stack's own top is returned, not a
        // copy.
        return this.transformStack.size() == 0 ? new Matrix() : this.transformStack.peek();
    }

    private AbstractDrawable copyGroup(final AbstractDrawable group) {
        final AbstractDrawable copy = new AbstractDrawable();
        // The transform is shared with the source group. The clip is prepared with tracking, so a
        // clip box is pushed exactly when the copy keeps a clip, and endContainer relies on this
        // to pop the clip.
        copy.setTransform(group.getTransform());
        copy.setClip(this.prepareShape(group.getClip(), true));
        // For a single-image group outside mode 1, with images not rasterized, the transform also
        // maps the image's pixel box to the unit square with y reversed, then flips the page. For
        // a 200 × 100 image, (0, 0) goes to (0, 1) and (200, 100) to (1, 0) before the page flip.
        if (group.getChildCount() == 1 && group.getChild(0) instanceof ImageElement) {
            final ImageElement image = (ImageElement) group.getChild(0);
            if (group.getTransform() != null && !this.rasterizeImages && this.options.getMode() != 1) {
                copy.getTransform().multiply(new Matrix(1.0f / image.getSize().getWidth(), 0.0f, 0.0f, -1.0f / image.getSize().getHeight(), 0.0f, 1.0f), 0);
                copy.getTransform().multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.pageHeight), 1);
            }
            // In high quality, a hyperlink of type 0 with a non-empty URL is handed on to the
            // image.
            if (this.options.isHighQuality() && group.getHyperlink() != null && group.getHyperlink().getType() == 0 && !StringUtil.isNullOrEmpty(group.getHyperlink().getUrl())) {
                image.setHyperlink(group.getHyperlink());
            }
            // Both paths push exactly one transform, which endContainer pops.
            this.pushTransform(copy.getTransform());
            return copy;
        }
        this.pushTransform(copy.getTransform());
        return copy;
    }

    private boolean isEmptyBox(final RectangleF rectF) {
        // Mode 1 treats a box as empty only when width plus height is zero, so a box with width
        // but zero height still counts. Other modes use RectangleF.isEmpty.
        if (this.options.getMode() == 1) {
            return DoubleUtils.areEqual(rectF.getWidth() + rectF.getHeight(), 0.0f);
        }
        return rectF.isEmpty();
    }

    private Shape prepareShape(final Shape shape, final boolean trackClip) {
        if (shape == null) {
            return null;
        }
        final Shape result = shape;
        final BoundsCalculator boundsCollector = new BoundsCalculator();
        // The clip's path bounds are mapped through the current group transform. A clip that maps
        // to an empty box becomes null; otherwise the same Shape is returned.
        final RectangleF box = this.currentTransform().transformRect(boundsCollector.calculate(result)).copy();
        if (this.isEmptyBox(box)) {
            return null;
        }
        if (trackClip) {
            // Only group clips are tracked; shape clips are not pushed.
            this.clipStack.push(box.copy());
        }
        return result;
    }

    private void flushLayer(final Block block) {
        this.flushGroups(block, 0.0f);
    }

    // Closes the current layer and reopens the pending group chain in a new one
    private void flushGroups(final Block block, final float angle) {
        // A block always forces a flush. Otherwise a flush needs layer splitting and either
        // non-text output since the last text (dirty cleared) or a new angle. Example: after a
        // shape, two unrotated texts in a row: the first flushes because appendNode cleared dirty;
        // the second finds dirty set and angle 0 equal to lastOffset, so it stays in the same
        // layer.
        if (block != null || (this.options.splitLayers() && (!this.dirty || !DoubleUtils.areEqual(angle, this.lastOffset)))) {
            this.lastOffset = angle;
            final List<AbstractDrawable> copies = new LinkedList<>();
            AbstractDrawable previous = null;
            AbstractDrawable last = null;
            // Each open group is cloned, with its transform copied and its clip shared, and
            // receives the clone built before it as its only child. The chain therefore nests in
            // iteration order, and copies collects the clones in reverse.
            final Iterator iterator = this.pendingGroups.iterator();
            while (iterator.hasNext()) {
                final AbstractDrawable group = (AbstractDrawable) iterator.next();
                final AbstractDrawable copy = new AbstractDrawable();
                if (group.getTransform() != null) {
                    copy.setTransform(group.getTransform().copy());
                }
                if (group.getClip() != null) {
                    copy.setClip(group.getClip());
                }
                if (previous != null) {
                    copy.addChild(previous);
                }
                previous = copy;
                copies.add(0, copy);
                last = group;
            }
            // The last group visited gets the current counter as its id if it has none.
            if (last != null && StringUtil.isNullOrEmpty(last.getId())) {
                last.setId(IntParser.format(this.idCounter));
            }
            // The outermost clone is new and has no parent here, so a layer is created whenever at
            // least one group was open.
            if (previous != null && previous.getParent() == null) {
                final Block layerBlock = new Block();
                // Layers opened for text are marked with true, named layers from a block with
                // false. Named layers also take the block's id and name and are pushed, so later
                // content lands inside them until endBlock.
                final ElementMatcher layer = new ElementMatcher(layerBlock, block == null);
                this.pageStack.peek().addChild(layer);
                this.currentPage = layer;
                this.lastPage = layer;
                layer.getBlock().addChild(previous);
                layer.setAngle(angle);
                if (block != null) {
                    layerBlock.setId(block.getId());
                    layerBlock.setLayerName(block.getLayerName());
                    this.pageStack.push(layer);
                }
            }
            // Both stacks are replaced by the clones, so later nodes go into the new layer's
            // innermost group and endContainer pops the clones in step.
            this.nodeStack.clear();
            this.pendingGroups.clear();
            for (final AbstractDrawable copy : copies) {
                this.pendingGroups.push(copy);
                this.nodeStack.push(copy);
            }
        }
    }

    private void appendNode(final Node node) {
        // Any non-text node clears dirty, so under layer splitting the next text starts a new
        // layer.
        if (this.dirty) {
            this.dirty = false;
        }
        this.nodeStack.peek().addChild(node);
    }

    private PathGeometry copyForm(final PathGeometry form) {
        final PathGeometry copy = new PathGeometry();
        copy.setClosed(form.isClosed());
        return copy;
    }

    private boolean resolveFont(final TextDrawCommand text, final Matrix pathBuilder, final boolean[] anisotropic, final Font[] font, final boolean italic, final boolean bold) {
        // Anisotropic handling applies only in high quality, with glyph positions and positive but
        // unequal x and y scales. The size then follows the x scale alone; otherwise it uses the
        // mean of both. M11 = 2, M22 = 1 and size 10 give 20 in the first case and 15 in the
        // second.
        anisotropic[0] = (!DoubleUtils.areEqual(pathBuilder.getM11(), pathBuilder.getM22()) && pathBuilder.getM11() > 0.0f && pathBuilder.getM22() > 0.0f && text.getCharPositions() != null && this.options.isHighQuality());
        final float size = anisotropic[0] ? (MathHelper.abs(pathBuilder.getM11()) * text.getFont().getSize()) : ((MathHelper.abs(pathBuilder.getM11()) + MathHelper.abs(pathBuilder.getM22())) / 2.0f * text.getFont().getSize());
        // Style bits: 1 = bold, 2 = italic
        int style = text.getFont().getStyle();
        // Simulated italic and bold set style bits only in high quality with embedded fonts.
        if (this.options.isHighQuality() && this.options.useEmbeddedFonts()) {
            if (italic) {
                style |= 0x2;
            }
            if (bold) {
                style |= 0x1;
            }
        }
        // When the embedded font file is used, an italic or bold bit is removed unless it was
        // simulated and the name already carries it (italic, oblique or -it; bold or -bd). With a
        // replacement font name, the same name tokens, plus heavy and -hv for bold, add the bits
        // instead.
        if (this.options.useEmbeddedFonts() && text.getFont().getFontFile() != null && this.options.isHighQuality() && (StringUtil.isNullOrEmpty(this.options.getFontName()) || StringUtil.toLower(text.getFont().getName()).contains("marlett"))) {
            if (!italic && (style & 0x2) == 0x2 && (StringUtil.toLower(text.getFont().getName()).contains("italic") || StringUtil.toLower(text.getFont().getName()).contains("oblique") || StringUtil.toLower(text.getFont().getName()).endsWith("-it"))) {
                style ^= 0x2;
            }
            if (!bold && (style & 0x1) == 0x1 && (StringUtil.toLower(text.getFont().getName()).contains("bold") || StringUtil.toLower(text.getFont().getName()).endsWith("-bd"))) {
                style ^= 0x1;
            }
        } else if (!StringUtil.isNullOrEmpty(this.options.getFontName()) && this.options.isHighQuality()) {
            if (!italic && (StringUtil.toLower(text.getFont().getName()).contains("italic") || StringUtil.toLower(text.getFont().getName()).contains("oblique") || StringUtil.toLower(text.getFont().getName()).endsWith("-it"))) {
                style |= 0x2;
            }
            if (!bold && (StringUtil.toLower(text.getFont().getName()).contains("bold") || StringUtil.toLower(text.getFont().getName()).contains("heavy") || StringUtil.toLower(text.getFont().getName()).endsWith("-bd") || StringUtil.toLower(text.getFont().getName()).endsWith("-hv"))) {
                style |= 0x1;
            }
        }
        // The font is the embedded family when a font file exists and no replacement name is set
        // (or the name contains marlett). Otherwise it is the replacement name in high quality,
        // and the source font name in every other case.
        if (this.options.useEmbeddedFonts() && text.getFont().getFontFile() != null && (StringUtil.isNullOrEmpty(this.options.getFontName()) || StringUtil.toLower(text.getFont().getName()).contains("marlett"))) {
            font[0] = new Font(text.getFont().getFamily(), size, style, text.getFont().getUnit());
        } else if (!StringUtil.isNullOrEmpty(this.options.getFontName()) && this.options.isHighQuality()) {
            font[0] = new Font(this.options.getFontName(), size, style);
        } else {
            font[0] = new Font(text.getFont().getName(), size, style);
        }
        // A zero size makes visitText drop the text.
        if (DoubleUtils.areEqual(font[0].getSize(), 0.0f)) {
            return false;
        }
        if (this.options.isHighQuality()) {
            return true;
        }
        // Snap the font size to the nearest half point
        final float whole = (float) MathHelper.floor(font[0].getSize());
        final float fraction = font[0].getSize() - whole;
        // Examples: 10.2 gives 10, 10.3 gives 10.5, 10.8 gives 11, and 0.2 gives 0.5, so a snapped
        // size never becomes zero.
        if (fraction <= 0.25) {
            if (!DoubleUtils.areEqual(whole, 0.0f)) {
                font[0] = new Font(font[0].getFamily(), whole, font[0].getStyle(), font[0].getUnit());
            } else {
                font[0] = new Font(font[0].getFamily(), 0.5f, font[0].getStyle(), font[0].getUnit());
            }
        } else if (fraction <= 0.75) {
            font[0] = new Font(font[0].getFamily(), whole + 0.5f, font[0].getStyle(), font[0].getUnit());
        } else {
            font[0] = new Font(font[0].getFamily(), whole + 1.0f, font[0].getStyle(), font[0].getUnit());
        }
        return true;
    }
}
