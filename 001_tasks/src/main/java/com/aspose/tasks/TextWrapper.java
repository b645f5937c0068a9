/*
 * Measures text with a TextMeasurer. It counts leading spaces, and truncateToWidth returns the
 * part of the stored text that lies past what fits in a given width. The measurer passed at
 * construction is used for per-character widths. The static measure method instead takes its
 * measurer as a parameter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.fonts.TextMeasurer;

final class TextWrapper {
    private String text;

    public TextWrapper(String text, TextMeasurer metrics) {
        setText(text);
        this.metrics = metrics;
    }

    public final String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }

    private final TextMeasurer metrics;


    public static float measure(TextMeasurer metrics, String text) {
        return metrics.measureString(text);
    }

    public static int countLeadingSpaces(String text) {
        // Counting starts at -1, so the result is the number of leading spaces minus one. For
        // example, "  ab" gives 1, and "ab" or "" gives -1.
        int result = -1;
        for (int i = 0; i < text.length(); ) {
            if (text.charAt(i++) == ' ') {
                ++result;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * This returns the part that does not fit, not the part that does. With every character 3 wide
     * and maxWidth 7, "abcd" keeps a (3) and b (6); c would reach 9, so "cd" is returned. The loop
     * also stops once the width reaches maxWidth exactly. A maxWidth of 0 or less returns the
     * whole text, and text that fits entirely returns StringUtil.EMPTY.
     */
    public final String truncateToWidth(float maxWidth) {
        int i;
        float accumulatedWidth = 0;
        float charWidth;
        for (i = 0; accumulatedWidth < maxWidth && i < getText().length(); i++, accumulatedWidth += charWidth) {
            charWidth = metrics.measureChar(getText().charAt(i));
            if (accumulatedWidth + charWidth > maxWidth) {
                return i < getText().length() ? StringUtil.substring(getText(), i) : StringUtil.EMPTY;
            }
        }
        return i < getText().length() ? StringUtil.substring(getText(), i) : StringUtil.EMPTY;
    }
}
