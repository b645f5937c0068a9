/*
 * Checks TabDelimitedSplitter.split on XER record lines.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Splitting one XER record line into its fields: tabs separate, empty fields count, quotes hold tabs. */
class TabDelimitedSplitterTest {

    @Test
    void splitsOnEveryTabKeepingEmptyFields() {
        // Two adjacent tabs give an empty field between them.
        assertEquals(List.of("%R", "1001", "", "Site works"), List.copyOf(TabDelimitedSplitter.split("%R\t1001\t\tSite works")));
        // A trailing tab gives a trailing empty field.
        assertEquals(List.of("%F", "proj_id", ""), List.copyOf(TabDelimitedSplitter.split("%F\tproj_id\t")));
        // An empty line gives no fields at all, not one empty field.
        assertEquals(List.of(), List.copyOf(TabDelimitedSplitter.split("")));
    }

    @Test
    void tabAfterAnOpeningQuoteBelongsToTheField() {
        // The quote opens a field that runs to the end of the line; the quote is dropped and no
        // closing quote is needed.
        assertEquals(List.of("%R", "a\tb"), List.copyOf(TabDelimitedSplitter.split("%R\t\"a\tb")));
    }
}
