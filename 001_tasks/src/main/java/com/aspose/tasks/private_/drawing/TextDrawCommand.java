package com.aspose.tasks.private_.drawing;

/**
 * A text element: a string drawn in a font at a location (the baseline start), filled and
 * outlined in the given colors.
 */
public class TextDrawCommand extends Node {
    private final Font font;
    private final Color fillColor;
    private final Color strokeColor;
    private Point location;
    private String text;
    private SizeF size;
    private final float flags;
    private float[] charPositions;
    private com.aspose.tasks.RectangleF bounds;
    private Object sourceInfo;
    private final java.util.Map<String, String> properties = new java.util.HashMap<String, String>();
    private Float advance;

    public TextDrawCommand(Font font, Color fillColor, Color strokeColor, Point location, String text, SizeF size,
                           float flags) {
        this.font = font;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.location = location;
        this.text = text;
        this.size = size;
        this.flags = flags;
    }

    /**
     * A text in the named font at the given size, filled in the color and not outlined, laid out in
     * the given width (one font height high).
     */
    public TextDrawCommand(String fontName, float emSize, Color fillColor, Point location, String text, float width,
                           float flags) {
        this(new Font(fontName, emSize), fillColor, null, location, text, null, flags);
        this.size = new SizeF(width, font.getHeight());
    }

    /**
     * A copy of this text element (as a snapshot copies its text items).
     */
    public final TextDrawCommand cloneCommand() {
        return new TextDrawCommand(font, fillColor, strokeColor, location.copy(), text, size == null ? null : size.copy(),
                flags);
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
        text = "";
    }

    /**
     * Appends text to this element; the element takes the given width.
     */
    public final void append(String value, float width) {
        text = text + value;
        size = new SizeF(width, size.getHeight());
    }

    public final SizeF getSize() {
        return size;
    }

    public final void setSize(SizeF value) {
        size = value;
    }

    /** The opacity of the text: the alpha of its fill colour, 0 to 1. */
    public final float getOpacity() {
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

    /** The pen the text is outlined with: its stroke colour; null when it is not outlined. */
    public final Pen getPen() {
        return strokeColor == null ? null : new Pen(strokeColor);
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
