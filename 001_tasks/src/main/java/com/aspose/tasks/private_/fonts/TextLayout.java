/*
 * Keeps the distinct glyphs of the characters added, in the order they were first used, and looks
 * each one up through the face's glyph table. Characters that map to the same glyph share one map
 * entry.
 */
package com.aspose.tasks.private_.fonts;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the glyphs a text needs from one face, keyed by glyph code.
 */
public class TextLayout {
    private final GlyphTable table;
    private final Map<Integer, GlyphEntry> glyphMap = new LinkedHashMap<Integer, GlyphEntry>();

    /**
     * The second argument is taken as given; the glyphs do not depend on it.
     */
    public TextLayout(FontFace face, boolean flag) {
        this.table = face.getGlyphTable();
    }

    /**
     * Registers the glyph of the character and returns its code, the key of getGlyphMap.
     */
    public int addCharacter(char ch) {
        GlyphEntry glyph = table.getGlyph(ch);
        // Only the first glyph seen for a code is stored, so the map's insertion order is the
        // order in which codes were first met.
        if (!glyphMap.containsKey(glyph.getCode())) {
            glyphMap.put(glyph.getCode(), glyph);
        }
        return glyph.getCode();
    }

    public Map<Integer, GlyphEntry> getGlyphMap() {
        return glyphMap;
    }
}
