/*
 * Splits a format expression into runs of literal and non-literal characters, as reported by
 * EscapingTokenizer, and passes each run to emit when the literal flag changes or the text ends.
 * Literal runs go straight to the sink. Other runs are scanned for known field tokens: the text
 * around each token goes to the sink, and matching tokens go to the handler.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;

class FormatTokenizer {
    /**
     * Zero sends every token to the handler; any other value sends only tokens whose position
     * equals it, and the rest are written back as plain text.
     */
    private final int flags;
    private final TextSink sink;

    private final TokenHandler handler;

    abstract static class TextSink extends ValueBase {
        public abstract void write(String text);
    }

    abstract static class TokenHandler extends ValueBase {
        public abstract boolean handle(FieldDefinition tok);
    }

    FormatTokenizer(TextSink sink, TokenHandler handler) {
        this(0, sink, handler);
    }

    FormatTokenizer(int flags, TextSink sink, TokenHandler handler)
    {
        this.flags = flags;
        this.sink = sink;
        this.handler = handler;
    }

    final void split(String expression)
    {
        // One-element arrays hold the run buffer and its literal flag so the anonymous acceptor
        // can update them.
        final TextBuilder[] x = {new TextBuilder()};
        final boolean[] quoted = {false};
        new EscapingTokenizer(new CsvScanner.CharAcceptor() {
            @Override
            public boolean accept(char ch, boolean charLiteral) {
                if (charLiteral == quoted[0]) {
                    x[0].append(ch);
                } else {
                    // When the handler rejects a token, the acceptor returns false. The result of
                    // the final emit after scanning is ignored.
                    if (x[0].getLength() > 0 && !emit(quoted[0], x[0])) {
                        return false;
                    }
                    x[0].setLength(0);
                    quoted[0] = charLiteral;
                    x[0].append(ch);
                }
                return true;
            }
        }).scanText(expression);

        if (x[0].getLength() > 0) {
            emit(quoted[0], x[0]);
        }
    }

    private boolean emit(boolean quoted, TextBuilder x)
    {
        if (quoted)
        {
            sink.write(x.toString());
        }
        else
        {
            if (!matchTokens(x.toString()))
                return false;
        }
        return true;
    }

    private boolean matchTokens(String text)
    {
        int start, index = 0;
        while (true) {
            start = index;
            int[] vs = {index};
            // findNext moves vs[0] to the start of the next token, so the characters from start up
            // to there are plain text: if index moves from 0 to 4, characters 0 to 3 go to the
            // sink before the token.
            FieldDefinition tok = TokenMatcherHolder.getInstance().findNext(text, vs);
            index = vs[0];

            int len = index - start;
            if (len > 0)
            {
                sink.write(StringUtil.substring(text, start, len));
            }

            if (tok == null)
            {
                return true;
            }

            if (flags == 0 || tok.getPosition() == flags)
            {
                if (!handler.handle(tok)) {
                    return false;
                }
            }
            else
            {
                sink.write(StringUtil.substring(text, index, tok.getAlias().length()));
            }
            index += tok.getAlias().length();
        }
    }
}
