/*
 * Immutable record of a text run's font settings: the constructor fills every final field, and the
 * getters only return them.
 */
package com.aspose.tasks.private_.painting;

import com.aspose.tasks.private_.fonts.FontFace;

/**
 * The font of a run of text: its face and name, size, bold and italic (also when the face has no
 * such style), decorations (4 underline, 8 strikeout) and its vertical and baseline shifts.
 */
public class TextRun {
    private final FontFace font;
    private final String fontName;
    private final float fontSize;
    private final boolean bold;
    private final boolean italic;
    /**
     * A bit set: 4 is underline and 8 is strikeout, so 12 means both.
     */
    private final short decorations;
    private final float verticalShift;
    private final float baselineShift;

    /**
     * Arguments are stored without checks, so a null face or name, or a size of zero, passes
     * unchanged to whoever reads the run.
     */
    public TextRun(FontFace font, String fontName, float fontSize, boolean bold, boolean italic,
            short decorations, float verticalShift, float baselineShift) {
        this.font = font;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.bold = bold;
        this.italic = italic;
        this.decorations = decorations;
        this.verticalShift = verticalShift;
        this.baselineShift = baselineShift;
    }

    public final FontFace getFont() {
        return font;
    }

    public final String getFontName() {
        return fontName;
    }

    public final float getFontSize() {
        return fontSize;
    }

    public final boolean isBold() {
        return bold;
    }

    public final boolean isItalic() {
        return italic;
    }

    public final short getDecorations() {
        return decorations;
    }

    public final float getVerticalShift() {
        return verticalShift;
    }

    public final float getBaselineShift() {
        return baselineShift;
    }
}
