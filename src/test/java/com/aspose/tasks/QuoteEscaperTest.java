/*
 * Checks QuoteEscaper with tab as the delimiter and the double quote as the quote character.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Cell text of the delimited text save (TXT: tab-delimited CsvWriter): cells holding the delimiter are quoted, quotes doubled. */
class QuoteEscaperTest {
    private final QuoteEscaper tab = new QuoteEscaper('\t', '"');

    @Test
    void quotesCellsThatHoldTheDelimiterAndDoublesQuotes() {
        // A comma is not the delimiter here, so the text stays unquoted.
        assertEquals("Site works, phase 1", tab.escapeField("Site works, phase 1"));
        assertEquals("\"Design\tbuild\"", tab.escapeField("Design\tbuild"));
        // Quotes are doubled even in a cell without the delimiter, and no outer quotes are added.
        assertEquals("the \"\"A\"\" team", tab.escapeField("the \"A\" team"));
        // When a cell holds both, both rules apply: the inner quotes are doubled and the whole
        // cell is wrapped in quotes.
        assertEquals("\"x\t\"\"y\"\"\"", tab.escapeField("x\t\"y\""));
        assertEquals("", tab.escapeField(""));
        // Null comes back as null, not as an empty cell.
        assertNull(tab.escapeField(null));
    }
}
