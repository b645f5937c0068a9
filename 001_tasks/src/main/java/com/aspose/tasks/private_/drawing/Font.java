/*
 * Immutable description of a font that text code draws and measures with. The constructors reject
 * a bad size and fill in defaults, and getSizeInPoints converts the stored size from its unit. The
 * measuring methods build an AWT font at that point size and read its metrics. The installed file
 * or face of the font is looked up in the default font collection by family name and style bits.
 * Because equality goes through the family, it ignores the case of the name.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A font: family, size in its unit (2 pixel, 3 point, 4 inch, 5 document, 6 millimeter; 0 world and
 * 1 display count as pixels), style bits (1 bold, 2 italic, 4 underline, 8 strikeout) and the GDI
 * character set.
 */
public class Font {
    private final FontFamily family;
    private final float size;
    private final int style;
    private final int unit;
    private final int gdiCharSet;
    private final boolean gdiVerticalFont;

    /**
     * Defaults to style 0 (regular) and unit 3 (point), so new Font("Serif", 10) is a regular
     * 10-point font.
     */
    public Font(String familyName, float emSize) {
        this(new FontFamily(familyName), emSize, 0, 3);
    }

    public Font(String familyName, float emSize, int style) {
        this(new FontFamily(familyName), emSize, style, 3);
    }

    public Font(String familyName, float emSize, int style, int unit) {
        this(new FontFamily(familyName), emSize, style, unit);
    }

    public Font(String familyName, float emSize, int style, int unit, int gdiCharSet, boolean gdiVerticalFont) {
        this(new FontFamily(familyName), emSize, style, unit, gdiCharSet, gdiVerticalFont);
    }

    public Font(FontFamily family, float emSize) {
        this(family, emSize, 0, 3);
    }

    public Font(FontFamily family, float emSize, int style, int unit) {
        // Character set 1 and a horizontal font are the defaults that every shorter constructor
        // ends up with.
        this(family, emSize, style, unit, 1, false);
    }

    public Font(FontFamily family, float emSize, int style, int unit, int gdiCharSet, boolean gdiVerticalFont) {
        // NaN needs its own test because NaN <= 0 is false. Rejecting zero, negative, infinite and
        // NaN sizes here keeps them out of getSizeInPoints and the AWT conversion.
        if (emSize <= 0 || Float.isInfinite(emSize) || Float.isNaN(emSize)) {
            throw new IllegalArgumentException("Value of '" + emSize + "' is not valid for 'emSize'");
        }
        this.family = family;
        this.size = emSize;
        this.style = style;
        this.unit = unit;
        this.gdiCharSet = gdiCharSet;
        this.gdiVerticalFont = gdiVerticalFont;
    }

    public final FontFamily getFamily() {
        return family;
    }

    public final String getName() {
        return family.getName();
    }

    public final float getSize() {
        return size;
    }

    public final int getStyle() {
        return style;
    }

    public final int getUnit() {
        return unit;
    }

    public final int getGdiCharSet() {
        return gdiCharSet;
    }

    public final boolean isGdiVerticalFont() {
        return gdiVerticalFont;
    }

    public final boolean isBold() {
        // The style bits are tested separately, so style 3 is both bold and italic. The underline
        // (4) and strikeout (8) bits are kept but are not passed on by toAwtFont.
        return (style & 1) != 0;
    }

    public final boolean isItalic() {
        return (style & 2) != 0;
    }

    public final boolean isUnderline() {
        return (style & 4) != 0;
    }

    public final boolean isStrikeout() {
        return (style & 8) != 0;
    }

    public final float getSizeInPoints() {
        // Converts at 72 points per inch. Unit 4 multiplies inches by 72. Unit 5 counts 300 units
        // per inch, so 300 gives 72 pt. Unit 6 counts 25.4 mm per inch, so 25.4 gives 72 pt. Every
        // other unit, pixels included, is taken at 96 per inch, so 16 px gives 12 pt.
        switch (unit) {
            case 3:
                return size;
            case 4:
                return size * 72f;
            case 5:
                return size * 72f / 300f;
            case 6:
                return size * 72f / 25.4f;
            default:
                return size * 72f / 96f;
        }
    }

    /** The AWT font of the same family, bold and italic style and point size. */
    public static java.awt.Font toAwtFont(Font font) {
        int awtStyle = (font.isBold() ? java.awt.Font.BOLD : 0) | (font.isItalic() ? java.awt.Font.ITALIC : 0);
        // The font is created at size 1 and then derived because the AWT constructor takes only a
        // whole size; deriveFont keeps a fractional size such as 10.5.
        return new java.awt.Font(font.getName(), awtStyle, 1).deriveFont(font.getSizeInPoints());
    }

    /** The installed file of this font's family and bold/italic style; null when none is installed. */
    public final com.aspose.tasks.private_.fonts.FontFile getFontFile() {
        // The lookup passes all the style bits, underline and strikeout included, not only bold
        // and italic.
        return com.aspose.tasks.private_.fonts.FontCollection.getDefault().findFontFile(getName(), getStyle());
    }

    /** The installed face of this font's family and bold/italic style; null when none is installed. */
    public final com.aspose.tasks.private_.fonts.FontFace getFontFace() {
        return com.aspose.tasks.private_.fonts.FontCollection.getDefault().findFont(getName(), getStyle());
    }

    /** The advance width of text in this font, in its points. */
    public final float measureWidth(String text) {
        // An identity transform with antialiasing and fractional metrics, so widths are not
        // rounded to whole units and do not depend on a device. A new context is built on each
        // call.
        java.awt.font.FontRenderContext context = new java.awt.font.FontRenderContext(null, true, true);
        // Uses the logical bounds of the whole string, so the result is the advance and not the
        // extent of the ink.
        return (float) toAwtFont(this).getStringBounds(text, context).getWidth();
    }

    /** The advance width and line spacing of text in this font, in its points. */
    public final SizeF measureString(String text) {
        // The height does not depend on the text: it is the font's line spacing, the same for any
        // single line.
        return new SizeF(measureWidth(text), getHeight());
    }

    /** The advance width of one character in this font, in its points. */
    public final float measureCharWidth(char c) {
        // The character is measured as a one-character string, so neighbouring characters play no
        // part.
        return measureWidth(String.valueOf(c));
    }

    /** The line spacing of this font (ascent, descent and leading), in its points. */
    public final float getHeight() {
        java.awt.font.FontRenderContext context = new java.awt.font.FontRenderContext(null, true, true);
        // "Ag" is only a sample string; the ascent, descent and leading read from these metrics
        // describe the font's line.
        java.awt.font.LineMetrics metrics = toAwtFont(this).getLineMetrics("Ag", context);
        return metrics.getAscent() + metrics.getDescent() + metrics.getLeading();
    }

    public Font copy() {
        // Builds a new instance with equal fields, so copy().equals(this) is true.
        return new Font(family, size, style, unit, gdiCharSet, gdiVerticalFont);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Font)) {
            return false;
        }
        Font other = (Font) object;
        // Family names are compared ignoring case, and size is compared with ==. A NaN size could
        // never match itself, but the constructor already rejects NaN.
        return other.family.equals(family) && other.size == size && other.style == style && other.unit == unit
                && other.gdiCharSet == gdiCharSet && other.gdiVerticalFont == gdiVerticalFont;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal fonts always get equal
        // hashes. Since << binds tighter than ^, style and unit are shifted before the XOR.
        return family.hashCode() ^ Float.floatToIntBits(size) ^ style << 8 ^ unit << 12;
    }

    @Override
    public String toString() {
        return "[Font: Name=" + getName() + ", Size=" + size + ", Units=" + unit + ", GdiCharSet=" + gdiCharSet
                + ", GdiVerticalFont=" + gdiVerticalFont + "]";
    }
}
