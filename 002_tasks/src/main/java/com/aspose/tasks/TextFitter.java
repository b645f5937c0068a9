/*
 * Measures how much of a string fits a given width in a font, character by character, and reports
 * the part that does not fit.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Font;

final class TextFitter {

    private String text;
    private final Font font;

    public TextFitter(String text0, Font font0) {
        setText(text0);
        font = font0;
    }

    public final String getText() {
        return this.text;
    }

    private void setText(String value) {
        this.text = value;
    }

    public static float measureWidth(Font font, String value) {
        return font.measureWidth(value);
    }

    /**
     Returns the index of the last leading space, or -1 if the text does not start with a space.
     */
    public static int countLeadingSpaces(String text0) {
        // For "  x" the loop counts twice and returns 1; for "x" or an empty string it returns -1.
        int i = -1;
        int z = 0;
        while (z < text0.length() && text0.charAt(z++) == 32) {
            i++;
        }

        return i;
    }

    /**
     * Returns the remainder. With characters 5 wide, "abc" and width 12 fit two characters (10
     * wide), then 15 would exceed 12, so "c" is returned; an empty result means everything fits.
     */
    public final String fitText(float width) {
        int i = 0;
        float textWidth = 0f;
        float charWidth;
        while (textWidth < width && i < getText().length()) {
            charWidth = font.measureCharWidth(getText().charAt(i));
            if (textWidth + charWidth > width) {
                return i < getText().length() ? StringUtil.substring(getText(), i) : StringUtil.EMPTY;
            }
            i++;
            textWidth += charWidth;
        }

        return i < getText().length() ? StringUtil.substring(getText(), i) : StringUtil.EMPTY;
    }

    public final boolean fitsWithin(float width) {
        return StringUtil.isNullOrEmpty(fitText(width));
    }
}
