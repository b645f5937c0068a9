package com.aspose.tasks.private_.fonts;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * One face of an installed font family (the family and a bold/italic style), with the vertical
 * metrics of its design grid.
 */
public class FontFace {
    private static final int EM_HEIGHT = 2048;

    private final String name;
    private final int style;
    private final java.awt.Font awtFont;
    private GlyphTable glyphTable;

    FontFace(String name, int style) {
        this.name = name;
        this.style = style;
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
        if (glyphTable == null) {
            glyphTable = new GlyphTable(awtFont);
        }
        return glyphTable;
    }

    /** The distance from the baseline to the top of the face, in design units. */
    public final int getAscent() {
        LineMetrics metrics = awtFont.getLineMetrics("Ag", new FontRenderContext(null, true, true));
        return Math.round(metrics.getAscent());
    }
}
