/*
 * Static helper, never instantiated, that tests a font face's glyph table.
 */
package com.aspose.tasks.private_.text;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.fonts.FontFace;

/**
 * Traits of the fonts text is laid out in.
 */
public final class FontTraits {
    private FontTraits() {
    }

    /** The font has no glyph of its own for a space (its installed face draws the missing glyph). */
    public static boolean skipsSpaces(Font font) {
        FontFace face = font.getFontFace();
        // A font with no face gives false, so only a face that maps space to its own missing-glyph
        // code counts.
        return face != null && face.getGlyphTable().getGlyph(' ').getCode() == face.getGlyphTable().getMissingGlyphCode();
    }
}
