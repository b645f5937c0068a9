/*
 * Holds static helpers that change a Font for drawing: snapping its size for grid-fitted text
 * hints, converting its size into the world units of a GraphicsContext, measuring a tab stop with
 * that converted font, and checking whether the JDK would substitute the family. getTabWidth
 * depends on toDeviceFont, so both use the same page unit and page scale.
 */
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
        // For example, a 10 point font is 13.33 pixels, which rounds to 13 and gives 13 * 72 / 96
        // = 9.75 points. Anything that rounds below one pixel is held at one pixel.
        float pixels = Math.max(1f, Math.round(font.getSizeInPoints() * 96f / 72f));
        return new Font(font.getFamily(), pixels * 72f / 96f, font.getStyle(), 3);
    }

    /**
     * The font sized in the world units of the graphics, the units its page transform (page unit and
     * page scale) takes to the device: a world-unit font keeps its size, any other its size in points.
     */
    public static Font toDeviceFont(GraphicsContext graphics, Font font) {
        int pageUnit = graphics.getPageUnit();
        // Pixels per world unit come from the page unit at 96 dpi; the display unit (1) ignores
        // the page scale. For example, with page unit 6 and scale 1 this is 3.78, so a 12 point
        // font, which is 16 pixels, becomes 16 / 3.78 = 4.23 units.
        double pixelsPerWorldUnit = UnitConverter.convert(pageUnit, 2, 1.0) * (pageUnit != 1 ? graphics.getPageScale() : 1f);
        float size = font.getUnit() == 0 ? font.getSize()
                : (float) (UnitConverter.convert(3, 2, font.getSizeInPoints()) / pixelsPerWorldUnit);
        return new Font(font.getFamily(), size, font.getStyle(), 3, font.getGdiCharSet(), font.isGdiVerticalFont());
    }

    /** The distance between tab stops: eight widths of 'm' in the font, in the world units of the graphics. */
    public static float getTabWidth(GraphicsContext graphics, Font font) {
        java.awt.Font awtFont = Font.toAwtFont(toDeviceFont(graphics, font));
        return 8f * (float) awtFont.getStringBounds("m", graphics.getNativeGraphics().getFontRenderContext()).getWidth();
    }

    /** True when no installed font has the family of the font: the JDK then maps its name to the Dialog family. */
    public static boolean needsSubstitution(Font font) {
        String name = font.getName();
        // The size-1 font serves only to ask the JDK which family the name resolves to.
        java.awt.Font awtFont = new java.awt.Font(name, java.awt.Font.PLAIN, 1);
        // A font really named Dialog resolves to Dialog by itself, so it is not counted as
        // substituted.
        return !name.equalsIgnoreCase(java.awt.Font.DIALOG)
                && java.awt.Font.DIALOG.equalsIgnoreCase(awtFont.getFamily(java.util.Locale.ROOT));
    }
}
