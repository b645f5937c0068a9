/*
 * Immutable pairing of a font and colour. The size and character-width getters call straight
 * through to the font, so a null font makes them throw.
 */
package com.aspose.tasks.private_.text;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;

/**
 * The font and colour a run of page text is set in.
 */
public class TextStyle {
    private final Font font;
    private final Color color;

    public TextStyle(Font font, Color color) {
        this.font = font;
        this.color = color;
    }

    public final Font getFont() {
        return font;
    }

    public final Color getColor() {
        return color;
    }

    public final float getFontSize() {
        return font.getSize();
    }

    public final float getCharWidth(char c) {
        return font.measureCharWidth(c);
    }
}
