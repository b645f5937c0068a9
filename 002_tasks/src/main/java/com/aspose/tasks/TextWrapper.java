/*
 * Measures a string against a Font. truncateToWidth adds measured character widths from the start
 * until the next one would pass the width and returns the rest of the text, and measureWidth hands
 * a whole string to the font.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Font;

final class TextWrapper {
    private final Font metrics;

    public TextWrapper(String text, Font metrics) {
        setText(text);
        this.metrics = metrics;
    }

    private String text;

    public final String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }

    /**
     * Returns the part that does not fit. Example: with widths 5, 5 and 5 for "abc" and a width of
     * 12, the sums are 5 and 10, then 15 exceeds 12, so "c" is returned. If every character fits,
     * the result is StringUtil.EMPTY.
     */
    public final String truncateToWidth(float width) {
        float at = 0;
        int i;

        for (i = 0; at < width && i < getText().length(); i++) {
            float nextChar = metrics.measureCharWidth(getText().charAt(i));

            if (at + nextChar > width) {
                if (i < getText().length())
                    return StringUtil.substring(getText(), i);
                else
                    return StringUtil.EMPTY;
            }

            at += nextChar;
        }

        if (i < getText().length())
            return StringUtil.substring(getText(), i);
        else
            return StringUtil.EMPTY;
    }

    public static float measureWidth(Font metrics, String text) {
        return metrics.measureWidth(text);
    }

    public static int countLeadingSpaces(String text) {
        int count = -1;

        for (int i = 0; i < text.length(); i++, count++)
            if (text.charAt(i) != ' ')
                break;

        return count;
    }
}
