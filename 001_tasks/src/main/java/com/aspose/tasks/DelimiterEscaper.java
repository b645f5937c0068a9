/*
 * Escapes text for a delimited format. Every delimiter in the input is doubled, and input that
 * contains the escape character is wrapped in a pair of delimiters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

final class DelimiterEscaper {
    public DelimiterEscaper(char escapeChar, char delimiter) {
        this.escapeChar = escapeChar;
        this.delimiter = delimiter;

        rawText = StringUtil.repeat(delimiter, 1);
        escapedText = StringUtil.repeat(delimiter, 2);
    }

    /**
     * Null or empty input is returned as given. A single scan then decides which of the two rules
     * apply.
     */
    final String escape(String input) {
        if (StringUtil.isNullOrEmpty(input)) {
            return input;
        }

        boolean containsEscapeChar = false;
        boolean containsDelimiterChar = false;
        for (int idx = 0; idx < input.length(); idx++) {
            char ch = input.charAt(idx);
            if (ch == escapeChar) {
                containsEscapeChar = true;
            } else if (ch == delimiter) {
                containsDelimiterChar = true;
            }
        }

        if (!containsDelimiterChar && !containsEscapeChar) {
            return input;
        }

        // With escape char , and delimiter ", the input a"b,c yields "a""b,c", while a"b alone
        // yields a""b with no wrapping pair.
        TextBuilder sb = new TextBuilder(input.length() + 6);
        if (containsEscapeChar) {
            sb.append(delimiter);
        }

        if (containsDelimiterChar) {
            // Doubling runs before the wrapping delimiters are appended, so the wrapping pair
            // itself is never doubled.
            input = StringUtil.replace(input, rawText, escapedText);
        }

        sb.append(input);
        if (containsEscapeChar) {
            sb.append(delimiter);
        }

        return sb.toString();
    }

    private final String escapedText;
    private final char delimiter;
    private final char escapeChar;
    private final String rawText;
}
