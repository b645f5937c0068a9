package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.TextFormat;

/**
 * Font changes a text rendering hint asks for.
 */
public final class FontAdjuster {
    private FontAdjuster() {
    }

    /**
     * The grid-fitted hints (1 single bit per pixel, 3 anti-alias, 5 clear type) draw the font at a whole
     * number of pixels (96 to the inch); the other hints draw it at its own size.
     */
    public static Font adjustForRenderingHint(Font font, TextFormat format, int textRenderingHint) {
        if (textRenderingHint != 1 && textRenderingHint != 3 && textRenderingHint != 5)
            return font;
        float pixels = Math.max(1f, Math.round(font.getSizeInPoints() * 96f / 72f));
        return new Font(font.getFamily(), pixels * 72f / 96f, font.getStyle(), 3);
    }
}
