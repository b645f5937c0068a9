/*
 * Turns a custom format into a date pattern and renders a date with it. The tokenizer splits the
 * format: plain text and converter output are escaped character by character, while a token's own
 * text or replacement is copied as it stands. The assembled pattern is then passed to the date's
 * toString.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class TextEscaper {
    private static final String prefix = StringDecoder.decode(new byte[] {-27});

    /**
     * Puts the prefix before every character: a two-character input such as ab yields prefix, a,
     * prefix, b; an empty input yields an empty string.
     */
    private static String escapeChars(String s) {
        TextBuilder builder = new TextBuilder();
        for (int index = 0; index < s.length(); ++index) {
            builder.append(prefix).append(s.charAt(index));
        }

        return builder.toString();
    }

    static String renderText(DateTimeValue ticks, String format, int mt, int year) {
        TextBuilder text = new TextBuilder();
        Tokenizer it = new Tokenizer(2,
                new Tokenizer.TextHandler() {
                    @Override
                    public void onText(String str) {
                        text.append(escapeChars(str));
                    }
                },
                new Tokenizer.TokenHandler() {
                    @Override
                    public boolean onToken(FormatToken token) {
                        if (token.getText() != null) {
                            text.append(token.getText());
                        } else if (token.getConverter() != null) {
                            // The converter receives mt and year before formatting, so its output
                            // depends on both arguments.
                            token.getConverter().apply(mt, year);
                            text.append(escapeChars(token.getConverter().format(ticks.copy())));
                        } else {
                            text.append(token.getReplacement());
                        }

                        return true;
                    }
                });

        it.tokenize(format);
        return ticks.toString(text.toString());
    }
}
