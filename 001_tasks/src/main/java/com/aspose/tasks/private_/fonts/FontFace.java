/*
 * Wraps an AWT font created at 2048 points, so its metrics measured with an identity transform
 * come out in units of a 2048-unit em. Vertical metrics are taken from line metrics of "Ag" in an
 * antialiased, fractional-metrics context and rounded to whole units. The glyph table is built
 * once on demand, and the installed file is looked up through the default FontCollection on each
 * call.
 */
package com.aspose.tasks.private_.fonts;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * One face of an installed font family (the family and a bold/italic style), with the vertical
 * metrics of its design grid.
 */
public class FontFace {
    /**
     * The font size is set to this value so that one point equals one design unit.
     */
    private static final int EM_HEIGHT = 2048;

    private final String name;
    private final int style;
    private final java.awt.Font awtFont;
    private GlyphTable glyphTable;

    FontFace(String name, int style) {
        this.name = name;
        this.style = style;
        // Bit 1 maps to AWT bold and bit 2 to AWT italic; other bits are ignored.
        int awtStyle = ((style & 1) != 0 ? java.awt.Font.BOLD : 0) | ((style & 2) != 0 ? java.awt.Font.ITALIC : 0);
        this.awtFont = new java.awt.Font(name, awtStyle, EM_HEIGHT);
    }

    /** The family name of the face. */
    public final String getName() {
        return name;
    }

    public final int getStyle() {
        return style;
    }

    /** The height of the em square in design units. */
    public final int getEmHeight() {
        return EM_HEIGHT;
    }

    /** The glyphs of the face, in design units. */
    public final synchronized GlyphTable getGlyphTable() {
        // Built on first use and then reused; the lock keeps two threads from building it twice.
        if (glyphTable == null) {
            glyphTable = new GlyphTable(awtFont);
        }
        return glyphTable;
    }

    /** The distance from the baseline to the top of the face, in design units. */
    public final int getAscent() {
        // The null transform means identity, so values stay in design units; a new context is made
        // on each call.
        LineMetrics metrics = awtFont.getLineMetrics("Ag", new FontRenderContext(null, true, true));
        return Math.round(metrics.getAscent());
    }

    /** The distance from the baseline to the bottom of the face, in design units. */
    public final int getDescent() {
        LineMetrics metrics = awtFont.getLineMetrics("Ag", new FontRenderContext(null, true, true));
        return Math.round(metrics.getDescent());
    }

    /** The gap between lines of the face, in design units. */
    public final int getLineGap() {
        LineMetrics metrics = awtFont.getLineMetrics("Ag", new FontRenderContext(null, true, true));
        return Math.round(metrics.getLeading());
    }

    /** The bold (1) and italic (2) flags of the face. */
    public final int getStyleFlags() {
        return style;
    }

    /** The text the face's glyph height is measured on. */
    public final String getSampleText() {
        return "Ag";
    }

    /** The advance width of the text in this face at the given size. */
    public final float measureText(String text, float size) {
        // deriveFont(float) only changes the size; the width is that of the string bounds.
        java.awt.Font sized = awtFont.deriveFont(size);
        return (float) sized.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth();
    }

    /** The installed file of the face, or null when no font file of the machine holds it. */
    public final FontSource getSource() {
        // A new lookup and a new FontFile on every call.
        FontFile file = FontCollection.getDefault().findFontFile(name, style);
        return file == null ? null : file.getSource();
    }

    /** The path of the installed file of the face, or null when none holds it. */
    public final String getFilePath() {
        FontSource source = getSource();
        return source == null ? null : source.getPath();
    }
}
