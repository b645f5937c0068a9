/*
 * Holds one run of text with its font, location, colours, spacing, scale, rise, bidi level and
 * rendering mode, and turns it into glyph outlines through toShape. The fill and stroke colours
 * fixed at construction become the initial brush and pen, which setters or the brush-and-pen
 * constructor can replace. cloneCommand copies the mutable parts and shares the rest, and visiting
 * reports the element through visitText.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A text element: a string drawn in a font at a location (the baseline start), filled and
 * outlined in the given colors.
 */
public class TextDrawCommand extends Node {
    private final Font font;
    private final Color fillColor;
    private final Color strokeColor;
    /**
     * toShape reads this as the baseline start, and cloneCommand copies it, so it must be set
     * before either is called.
     */
    private Point location;
    private String text;
    private SizeF size;
    private final float flags;
    /**
     * Per-character advances, wrapped by GlyphPositions in toShape; an entry that reads back as -1
     * falls back to the glyph's own advance.
     */
    private float[] charPositions;
    private com.aspose.tasks.RectangleF bounds;
    private Object sourceInfo;
    private final java.util.Map<String, String> properties = new java.util.HashMap<String, String>();
    private Float advance;
    private Pen pen;
    private Brush brush;
    private int bidiLevel;
    private int renderMode;
    private float charSpacing;
    private float wordSpacing;
    /**
     * Starts at 1, so toShape leaves glyphs unscaled until setScale changes it.
     */
    private float scale = 1f;
    private float rise;
    private Shadow shadow;

    public TextDrawCommand(Font font, Color fillColor, Color strokeColor, Point location, String text, SizeF size,
                           float flags) {
        this.font = font;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.location = location;
        this.text = text;
        this.size = size;
        this.flags = flags;
        // A null colour leaves the matching pen or brush null, so toShape neither outlines nor
        // fills with it.
        this.pen = strokeColor == null ? null : new Pen(strokeColor);
        this.brush = fillColor == null ? null : new SolidBrush(fillColor);
    }

    /**
     * A text filled with the brush and outlined with the pen, with the given extra space after each
     * character and after each space.
     */
    public TextDrawCommand(Font font, Brush brush, Pen pen, Point location, String text, float charSpacing,
                           float wordSpacing) {
        // Only a SolidBrush yields a fill colour, so any other brush leaves fillColor null and
        // getOpacity at 1. The given brush and pen then replace the ones the delegated constructor
        // built.
        this(font, brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : null,
                pen == null ? null : pen.getColor(), location, text, null, 0f);
        this.brush = brush;
        this.pen = pen;
        this.charSpacing = charSpacing;
        this.wordSpacing = wordSpacing;
    }

    /**
     * A text in the named font at the given size, filled in the color and not outlined, laid out in
     * the given width (one font height high).
     */
    public TextDrawCommand(String fontName, float emSize, Color fillColor, Point location, String text, float width,
                           float flags) {
        this(new Font(fontName, emSize), fillColor, null, location, text, null, flags);
        // font here is the field the delegated constructor has just set, so the height comes from
        // the new Font.
        this.size = new SizeF(width, font.getHeight());
    }

    /**
     * A copy of this text element (as a snapshot copies its text items).
     */
    public final TextDrawCommand cloneCommand() {
        // location is copied and so must not be null; size may be null.
        TextDrawCommand copy = new TextDrawCommand(font, fillColor, strokeColor, location.copy(), text,
                size == null ? null : size.copy(), flags);
        // The advances array and the property map are copied so edits to the copy stay out of the
        // original; pen, brush, bounds, source info and shadow are shared objects.
        copy.charPositions = charPositions == null ? null : charPositions.clone();
        copy.bounds = bounds;
        copy.sourceInfo = sourceInfo;
        copy.properties.putAll(properties);
        copy.advance = advance;
        copy.pen = pen;
        copy.brush = brush;
        copy.bidiLevel = bidiLevel;
        copy.renderMode = renderMode;
        copy.charSpacing = charSpacing;
        copy.wordSpacing = wordSpacing;
        copy.scale = scale;
        copy.rise = rise;
        copy.shadow = shadow;
        return copy;
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitText(this);
    }

    public final Font getFont() {
        return font;
    }

    public final Color getFillColor() {
        return fillColor;
    }

    public final Color getStrokeColor() {
        return strokeColor;
    }

    public final Point getLocation() {
        return location;
    }

    public final void setLocation(Point value) {
        location = value;
    }

    /** The advances given for the characters of the text; null when each advances by its own width. */
    public final float[] getCharPositions() {
        return charPositions;
    }

    public final String getText() {
        return text;
    }

    public final void clear() {
        // Only the text is emptied; the size keeps its old width and height.
        text = "";
    }

    /**
     * Appends text to this element; the element takes the given width.
     */
    public final void append(String value, float width) {
        text = text + value;
        // Keeps the height already set, or uses the font height when no size was given; a size of
        // 40 by 12 appended with width 55 becomes 55 by 12.
        size = new SizeF(width, size == null ? font.getHeight() : size.getHeight());
    }

    public final SizeF getSize() {
        return size;
    }

    public final void setSize(SizeF value) {
        size = value;
    }

    /** The opacity of the text: the alpha of its fill colour, 0 to 1. */
    public final float getOpacity() {
        // Example: alpha 128 gives 128/255, about 0.50; with no fill colour the text counts as
        // fully opaque.
        return fillColor == null ? 1f : fillColor.getAlpha() / 255f;
    }

    public final float getFlags() {
        return flags;
    }

    /** The text box relative to the location; its top is the distance from the top of the box down to the baseline. */
    public final com.aspose.tasks.RectangleF getBounds() {
        return bounds;
    }

    public final void setBounds(com.aspose.tasks.RectangleF value) {
        bounds = value;
    }

    /** The pen the text is outlined with: at first one of its stroke colour; null when it is not outlined. */
    public final Pen getPen() {
        return pen;
    }

    public final void setPen(Pen value) {
        pen = value;
    }

    /** The brush the text is filled with: at first one of its fill colour; null when it is not filled. */
    public final Brush getBrush() {
        return brush;
    }

    public final void setBrush(Brush value) {
        brush = value;
    }

    /** The bidirectional level of the text: odd for right-to-left text. */
    public final int getBidiLevel() {
        return bidiLevel;
    }

    public final void setBidiLevel(int value) {
        bidiLevel = value;
    }

    /**
     * How the text is drawn, as a PDF text rendering mode: 0 filled, 1 outlined, 2 filled and
     * outlined, 3 not drawn; 4 to 7 the same, also adding the text to the clip.
     */
    public final int getRenderMode() {
        return renderMode;
    }

    /** True when the rendering mode outlines the text. */
    public final boolean isStroked() {
        // Modes 1, 2, 5 and 6 draw the outline; 0, 3, 4 and 7 do not.
        return renderMode == 1 || renderMode == 2 || renderMode == 5 || renderMode == 6;
    }

    /** The extra space after each character. */
    public final float getCharSpacing() {
        return charSpacing;
    }

    /** The extra space after each space character. */
    public final float getWordSpacing() {
        return wordSpacing;
    }

    /** How wide the characters are drawn: 1 as the font draws them. */
    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    /** How far the baseline is raised. */
    public final float getRise() {
        return rise;
    }

    public final void setRise(float value) {
        rise = value;
    }

    /** The shadow the text casts; null when it casts none. */
    public final Shadow getShadow() {
        return shadow;
    }

    public final void setShadow(Shadow value) {
        shadow = value;
    }

    /**
     * The text as a shape: the outlines of its glyphs from its location (the baseline start,
     * raised by the rise), filled with its brush and, unless noStroke, outlined with its pen, through
     * its transform and clip. Each character advances by its given advance or its own width, times
     * the scale, plus the character spacing and, after a space, the word spacing; right-to-left
     * text (odd bidi level) runs to the left of the location.
     */
    public final Shape toShape(boolean noStroke) {
        // With noStroke the pen is left off, so the shape is only filled.
        Shape shape = new Shape(noStroke ? null : pen);
        shape.setBrush(brush);
        shape.setTransform(getTransform());
        shape.setClip(getClip());
        // Null or empty text gives a shape with brush, pen, transform and clip but no outline.
        if (text == null || text.length() == 0) {
            return shape;
        }
        java.awt.font.GlyphVector glyphs = Font.toAwtFont(font)
                .createGlyphVector(new java.awt.font.FontRenderContext(null, true, true), text);
        GlyphPositions advances = charPositions == null ? null : new GlyphPositions(charPositions, text.length());
        boolean rightToLeft = bidiLevel % 2 == 1;
        float x = 0f;
        for (int i = 0; i < glyphs.getNumGlyphs(); i++) {
            float advance = advances != null && advances.getAdvance(i) != -1f ? advances.getAdvance(i)
                    : glyphs.getGlyphMetrics(i).getAdvance();
            // Example: an advance of 10, scale 0.5, char spacing 1 and a space with word spacing 2
            // gives 10 * 0.5 + 1 + 2 = 8. The length check keeps charAt in range when there are
            // more glyphs than characters.
            advance = advance * scale + charSpacing + (i < text.length() && text.charAt(i) == ' ' ? wordSpacing : 0f);
            // Right to left, x moves before the glyph is placed, so each glyph ends where the
            // previous one started; left to right, x moves after. Example: advances 8 and 6 put
            // the glyphs at -8 and -14 right to left, or at 0 and 8 left to right.
            if (rightToLeft) {
                x -= advance;
            }
            glyphs.setGlyphPosition(i, new java.awt.geom.Point2D.Float(x, 0f));
            if (scale != 1f) {
                // Scales the glyph in x only, about its own origin, so the positions set above
                // stay as computed.
                glyphs.setGlyphTransform(i, java.awt.geom.AffineTransform.getScaleInstance(scale, 1.0));
            }
            if (!rightToLeft) {
                x += advance;
            }
        }
        // getOutline shifts all glyphs to the location; subtracting the rise moves the text up,
        // since y grows downward in Java 2D.
        shape.getPath().append(glyphs.getOutline(location.getX(), location.getY() - rise), false);
        return shape;
    }

    /** Where the text came from in its source, carried over to the texts made of it. */
    public final Object getSourceInfo() {
        return sourceInfo;
    }

    public final void setSourceInfo(Object value) {
        sourceInfo = value;
    }

    /** Named properties of the text. */
    public final java.util.Map<String, String> getProperties() {
        // The map is live, so callers add and remove entries on it directly.
        return properties;
    }

    /** How far the text advances on the page; null when it is not given. */
    public final Float getAdvance() {
        return advance;
    }

    public final void setAdvance(Float value) {
        advance = value;
    }
}
