/*
 * Splits one tab-separated line into fields. A field may be wrapped in double quotes so that it
 * can hold tabs. parseLine walks the characters once and tracks whether it is inside a quoted
 * field. The two helpers count runs of quote characters to decide whether a quote opens or closes
 * a field. finishField applies a text replacement only to fields in which at least one quote
 * character was kept as text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class DelimitedLineParser {
    private static final String searchText = StringDecoder.decode(new byte[]{75, -85});
    private static final String replacementText = StringDecoder.decode(new byte[]{75});

    /**
     * Counts the consecutive quotes just before pos and returns true for an odd count, meaning the
     * last one closes a field. For example, "ab\"" with pos 3 counts one quote and gives true,
     * while "ab\"\"" with pos 4 counts two and gives false. The loop stops before index 0, so a
     * quote in the first position is never counted.
     */
    private static boolean isQuoteEscapedBefore(String line, int pos) {
        int count = 0;

        for (int i = pos - 1; i > 0; i--) {
            if (line.charAt(i) != '"') {
                break;
            }

            count++;
        }

        return (count % 2 == 1);
    }

    /**
     * Counts the quote at pos plus any quotes right after it. An odd run opens a quoted field: a
     * lone quote gives 1. An even run such as two quotes gives 2, and those quotes are kept as
     * literal text.
     */
    private static boolean isQuoteEscapedAfter(String line, int pos) {
        int count = 1;

        for (int i = pos + 1; i < line.length(); i++) {
            if (line.charAt(i) != '"') {
                break;
            }

            count++;
        }

        return (count % 2 == 1);
    }

    private static String finishField(TextBuilder field, boolean isQuoted) {
        if (isQuoted) {
            field.replace(searchText, replacementText);
        }

        return field.toString();
    }

    public static ItemList<String> parseLine(String line) {
        ItemList<String> fields = new ItemList<String>();
        TextBuilder currentField = new TextBuilder();
        boolean isQuoted = false;
        boolean isQuotedString = false;

        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);

            if (ch == '\t') {
                // Inside quotes, a tab ends the field only when an odd run of quotes sits right
                // before it. That last quote is the closing one, so it is removed from the field
                // text.
                if (isQuoted && isQuoteEscapedBefore(line, i)) {
                    isQuoted = false;
                    currentField.remove(currentField.getLength() - 1, 1);
                }

                if (!isQuoted) {
                    /// Move to the next field.
                    fields.addItem(finishField(currentField, isQuotedString));
                    currentField.setLength(0);
                    isQuotedString = false;
                    continue;
                }
            }

            if (ch == '"') {
                /// Start of a string literal.
                if (currentField.getLength() == 0 && !isQuoted) {
                    // Only a quote at the very start of an unquoted field can open quoting, and
                    // the opening quote itself is not stored. If the run is even, the quote is
                    // appended and the field is marked for replacement instead.
                    isQuoted = isQuoteEscapedAfter(line, i);

                    if (isQuoted) {
                        continue;
                    }
                }

                isQuotedString = true;
            }

            currentField.append(ch);
        }

        if (isQuoted && currentField.getLength() != 0 && isQuoteEscapedBefore(line, line.length())) {
            // Drops the closing quote that ended the last quoted field.
            currentField.remove(currentField.getLength() - 1, 1);
        }

        // A trailing tab still produces a final empty field. The line must not be empty, because
        // its last character is read here.
        if (currentField.getLength() != 0 || line.charAt(line.length() - 1) == '\t') {
            fields.addItem(finishField(currentField, isQuotedString));
        }

        return fields;
    }
}
