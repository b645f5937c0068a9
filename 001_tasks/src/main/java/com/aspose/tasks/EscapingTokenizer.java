/*
 * A CSV scanner that accepts a double quote or a backslash at once when it is outside quotes.
 */
package com.aspose.tasks;

class EscapingTokenizer extends CsvScanner
{
    EscapingTokenizer(CharAcceptor acceptor)
    {
        super(acceptor);
    }

    @Override
    protected boolean acceptChar(char ch, boolean isQuoted)
    {
        if (!isQuoted)
        {
            if (ch == '\"' || ch == '\\')
                return true;
        }

        // Quoted characters, and every other character, follow the base scanner's rule.
        return super.acceptChar(ch, isQuoted);
    }
}
