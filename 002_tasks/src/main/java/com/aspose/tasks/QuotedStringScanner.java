/*
 * Walks a string and passes each character to a predicate, with a flag saying whether it is
 * escaped or inside double quotes. It stops at the first character the predicate rejects.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


class QuotedStringScanner {
    private final CharPredicate scanner;

    QuotedStringScanner(CharPredicate scanner) {
        this.scanner = scanner;
    }

    final void scan(String text) {
        boolean escaped = false;
        boolean inQuotes = false;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // A quote mark gets false unless escaped; for a"b"c the flags are false, false, true,
            // false, false.
            if (!accept(ch, (escaped || inQuotes && ch != '"'))) {
                break;
            }

            escaped = !escaped && !inQuotes && ch == '\\';
            if (ch == '"') {
                inQuotes = !inQuotes;
            }
        }
    }

    protected boolean accept(char ch, boolean inQuotes) {
        return scanner.test(ch, inQuotes);
    }

    abstract static class CharPredicate extends ValueBase {
        public abstract boolean test(char ch, boolean quote);
    }
}
