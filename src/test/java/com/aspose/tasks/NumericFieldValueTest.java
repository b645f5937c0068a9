/*
 * Checks that withValue on NumericFieldValue and DateLiteral parses the new text, giving 2.0 from
 * 2.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumericFieldValueTest {
    @Test
    void newTextGivesNewNumber() {
        assertEquals(2.0, new NumericFieldValue("1").withValue("2").getValue());
        assertEquals(2.0, new DateLiteral("1").withValue("2").getValue2());
    }
}
