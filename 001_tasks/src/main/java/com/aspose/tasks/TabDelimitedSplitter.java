/*
 * Splits one line of tab-separated text into fields. A field that opens with an odd run of quotes
 * is treated as quoted, so tabs inside it stay part of the field. Quote state is tracked by
 * counting runs of consecutive quote characters, and finishToken applies a text replacement to any
 * field that kept a quote.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class TabDelimitedSplitter {

    private static final String SEARCH_TEXT = StringDecoder.decode(new byte[]{});
    private static final String REPLACEMENT_TEXT = StringDecoder.decode(new byte[]{89});

    private static boolean isEscapedQuoteBefore(String text, int position) {
        int count = 0;
        // Counts the run of quotes ending just before position, stopping above index 0; an odd run
        // means the last quote closes the field.
        for (int index = position - 1; index > 0 && text.charAt(index) == '\"'; index--) {
            count++;
        }
        return count % 2 == 1;
    }

    private static boolean isEscapedQuoteAfter(String text, int position) {
        // Counts the run starting at position itself: an odd run opens a quoted field, while an
        // even run at the start of a token is kept as literal text.
        int count = 1;
        for (int index = position + 1; index < text.length() && text.charAt(index) == '\"'; index++) {
            count++;
        }
        return count % 2 == 1;
    }

    private static String finishToken(TextBuilder sb, boolean isQuoted) {
        if (isQuoted) {
            // Applied whenever any quote was kept in the token, not only for quoted fields.
            sb.replace(SEARCH_TEXT, REPLACEMENT_TEXT);
        }
        return sb.toString();
    }

    public static ItemList<String> split(String content) {
        ItemList<String> result = new ItemList<String>();
        TextBuilder currentToken = new TextBuilder();
        boolean isQuoted = false;
        boolean addedQuote = false;
        for (int index = 0; index < content.length(); index++) {
            char currentChar = content.charAt(index);
            if (currentChar == '\t') {
                // Example: for "a" followed by a tab and b, the opening quote is skipped, and the
                // quote before the tab closes the field and is removed, giving a and b.
                if (isQuoted && isEscapedQuoteBefore(content, index)) {
                    isQuoted = false;
                    currentToken.remove(currentToken.getLength() - 1, 1);
                }
                if (!isQuoted) {
                    result.addItem(finishToken(currentToken, addedQuote));
                    currentToken.setLength(0);
                    addedQuote = false;
                    continue;
                }
            }
            if (currentChar == '\"') {
                if (currentToken.getLength() == 0 && !isQuoted) {
                    isQuoted = isEscapedQuoteAfter(content, index);
                    if (isQuoted) {
                        continue;
                    }
                }
                addedQuote = true;
            }
            currentToken.append(currentChar);
        }
        if (isQuoted && currentToken.getLength() != 0 && isEscapedQuoteBefore(content, content.length())) {
            currentToken.remove(currentToken.getLength() - 1, 1);
        }
        // A trailing tab yields a final empty field, so x followed by a tab splits into x and an
        // empty string; empty content gives an empty list.
        if (currentToken.getLength() != 0 || (content.length() > 0 && content.charAt(content.length() - 1) == '\t')) {
            result.addItem(finishToken(currentToken, addedQuote));
        }
        return result;
    }
}
