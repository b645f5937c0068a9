/*
 * Builds glyph entries from an AWT font when they are first asked for, and caches them by
 * character, so each character's glyph vector is created at most once per table.
 */
package com.aspose.tasks.private_.fonts;

import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.util.HashMap;
import java.util.Map;

/**
 * The glyphs of a face, looked up by character, in the design units of the face.
 */
public class GlyphTable {
    private final java.awt.Font font;
    /**
     * A render context with no transform, no antialiasing and no fractional metrics, so outlines
     * and advances come out untransformed.
     */
    private final FontRenderContext context = new FontRenderContext(null, false, false);
    private final Map<Character, GlyphEntry> glyphs = new HashMap<Character, GlyphEntry>();

    GlyphTable(java.awt.Font font) {
        this.font = font;
    }

    /**
     * The glyph the face draws for the character (its missing glyph when it has none).
     */
    public final synchronized GlyphEntry getGlyph(char ch) {
        // The method is synchronized so that the lookup and the insert into the plain HashMap
        // happen as one step.
        GlyphEntry glyph = glyphs.get(ch);
        if (glyph == null) {
            // A one-character vector; index 0 gives that character's glyph code, outline and
            // advance.
            GlyphVector vector = font.createGlyphVector(context, new char[] {ch});
            glyph = new GlyphEntry(vector.getGlyphCode(0), vector.getGlyphOutline(0),
                    vector.getGlyphMetrics(0).getAdvance());
            glyphs.put(ch, glyph);
        }
        return glyph;
    }

    /** The code of the glyph the face draws for characters it has no glyph of. */
    public final int getMissingGlyphCode() {
        return font.getMissingGlyphCode();
    }
}
