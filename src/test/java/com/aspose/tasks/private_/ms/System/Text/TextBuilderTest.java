/*
 * Checks that TextBuilder edits its text in place and chains calls, and how it appends booleans,
 * doubles and null.
 */
package com.aspose.tasks.private_.ms.System.Text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TextBuilderTest {
    @Test
    void editsInPlace() {
        TextBuilder sb = new TextBuilder("a-b-a");
        sb.replace("a", "aa");
        assertEquals("aa-b-aa", sb.toString());
        sb.replace('-', '+').remove(0, 1).insert(0, "[").append(true).append(2.0).append((Object) null);
        // true appends as "True", 2.0 as "2", and null appends nothing.
        assertEquals("[a+b+aaTrue2", sb.toString());
        assertEquals("a+b", sb.toString(1, 3));
        // An empty search string is rejected rather than matched everywhere.
        assertThrows(IllegalArgumentException.class, () -> sb.replace("", "x"));
        sb.setLength(2);
        assertEquals("[a", sb.toString());
    }
}
