/*
 * Turns a formula into a pattern for dateTime.toString. FormatTokenizer splits the formula, and
 * literal text passes through doubleQuotes. Each field contributes, in this order of preference,
 * its name, its value formatted from dateTime within minLength and maxLength, or its alias.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;


class FormulaQuoter {
    private static final String quoteMark = StringDecoder.decode(new byte[]{39});

    /**
     * Each character gets quoteMark before it, so a two-character text yields four characters;
     * empty text yields nothing.
     */
    private static String doubleQuotes(String value) {
        TextBuilder builder = new TextBuilder();

        for (int i = 0; i < value.length(); i++) {
            builder.append(quoteMark).append(value.charAt(i));
        }

        return builder.toString();
    }

    static String formatFormula(final com.aspose.tasks.private_.runtime.DateTimeValue dateTime, final String formula, final int minLength, final int maxLength) {
        final TextBuilder builder = new TextBuilder();

        new FormatTokenizer(2, new FormatTokenizer.TextSink() {
            @Override
            public void write(String text) {
                builder.append(doubleQuotes(text));
            }
        }, new FormatTokenizer.TokenHandler() {
            @Override
            public boolean handle(FieldDefinition field) {
                if (field.getName() != null) {
                    builder.append(field.getName());
                } else if (field.getValueType() != null) {
                    // apply runs before format so that the length bounds act on this formatting.
                    field.getValueType().apply(minLength, maxLength);
                    builder.append(doubleQuotes(field.getValueType().format(dateTime.copy())));
                } else {
                    builder.append(field.getAlias());
                }

                return true;
            }
        }).split(formula);
        return dateTime.toString(builder.toString());
    }
}
