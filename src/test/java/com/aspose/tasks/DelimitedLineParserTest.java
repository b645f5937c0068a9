/*
 * Feeds one tab-separated line to DelimitedLineParser.parseLine and expects two fields, with the
 * quotes around the last field removed.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Splitting one tab-separated line of a Primavera export into its fields. */
class DelimitedLineParserTest {

    @Test
    void quotedLastFieldLosesItsClosingQuote() {
        // List.copyOf turns the returned collection into a list, so equals compares the fields in
        // order.
        assertEquals(List.of("%R", "Site works"), List.copyOf(DelimitedLineParser.parseLine("%R\t\"Site works\"")));
    }
}
