/*
 * Pairs a font with the installed face it was resolved to. The font part, created in points under
 * the face's name at the given size and style, does the drawing and measuring, while the face is
 * kept for its metrics.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.fonts.FontFace;

/**
 * A font that was found on the machine for a requested family, style and size; text is drawn in
 * it and measured with it.
 */
public class FontInfo extends Font {
    private final FontFace face;

    public FontInfo(float size, int style, FontFace face) {
        // The family name is read from the face, so a null face throws here. The unit is the
        // default, 3 (point).
        super(face.getName(), size, style);
        this.face = face;
    }

    /** The width of the text in this font and the line height of the font, in points. */
    public final SizeF measure(String text) {
        // Gives the same result as the inherited measureString.
        return new SizeF(measureWidth(text), getHeight());
    }

    /** The face that holds the metrics of the font. */
    public final FontFace getFontInfo() {
        return face;
    }
}
