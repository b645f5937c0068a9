/*
 * Text and font helpers used before layout. prepareText removes control characters, encodeText
 * moves characters into the private-use block for symbol fonts, and selectFont falls back to the
 * Dialog family when the font lacks a character. isSymbolFamily decides which fonts count as
 * symbol fonts.
 */
package com.aspose.tasks.private_.fonts;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.FontFamily;

import java.awt.GraphicsEnvironment;

/**
 * Text and font choices made before text is laid out: characters that are not drawn, symbol fonts
 * that hold their glyphs at U+F020..U+F0FF, and a font that can show the text.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /** Drops the control characters other than tab and line breaks, which no font draws. */
    public static String prepareText(String fontName, String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c) || c == '\t' || c == '\n' || c == '\r')
                result.append(c);
        }
        return result.toString();
    }

    /** Maps the characters of a symbol font to the code points where the font holds their glyphs. */
    public static String encodeText(Font font, String text) {
        // Text for a font that isn't a symbol font is returned unchanged.
        if (!isSymbolFamily(font.getName()))
            return text;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // 'A' (0x41) becomes U+F041; characters outside 0x20..0xFF are kept as they are.
            result.append(c >= 0x20 && c <= 0xFF ? (char) (0xF000 | c) : c);
        }
        return result.toString();
    }

    /** The font itself when it shows every character of the text, else a font of the fallback family. */
    public static Font selectFont(Font font, String text) {
        // canDisplayUpTo returns -1 only when every character can be shown.
        if (Font.toAwtFont(font).canDisplayUpTo(text) == -1)
            return font;
        // The Dialog logical family, keeping the original size, style and unit.
        return new Font(new FontFamily(java.awt.Font.DIALOG), font.getSize(), font.getStyle(), font.getUnit());
    }

    /** True when the family has a face of its own for italic or oblique text. */
    public static boolean hasItalicFace(FontFamily family) {
        // Scans every installed font each call and compares family names case-insensitively.
        for (java.awt.Font face : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (face.getFamily().equalsIgnoreCase(family.getName())) {
                String name = face.getFontName().toLowerCase();
                if (name.contains("italic") || name.contains("oblique"))
                    return true;
            }
        }
        return false;
    }

    /** True for a font that shows no letters but holds its glyphs at U+F020..U+F0FF. */
    public static boolean isSymbolFamily(String fontName) {
        // The size doesn't matter for coverage checks. A symbol font lacks 'A' but holds it at
        // U+F041.
        java.awt.Font font = new java.awt.Font(fontName, java.awt.Font.PLAIN, 1);
        return !font.canDisplay('A') && font.canDisplay((char) 0xF041);
    }
}
