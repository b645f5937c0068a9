/*
 * Checks the date helpers on two values a week apart. max and min must return the later or the
 * earlier argument whatever the order, and firstDefined must return its first argument that is not
 * DateTimeValue.MIN_VALUE. isInRange must reject a date far before and a date far after the
 * project limits. Results are compared through getTicks, so only the instant matters.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The date rules that timephased splitting and scheduling rest on. */
class DateShiftUtilTest {
    private final DateTimeValue early = new DateTimeValue(2026, 3, 2);
    private final DateTimeValue late = new DateTimeValue(2026, 3, 9);

    @Test
    void maxAndMinPickTheLaterAndTheEarlierDate() {
        assertEquals(late.getTicks(), DateShiftUtil.max(early, late).getTicks());
        assertEquals(late.getTicks(), DateShiftUtil.max(late, early).getTicks());
        assertEquals(early.getTicks(), DateShiftUtil.min(late, early).getTicks());
    }

    @Test
    void firstDefinedSkipsUnsetDates() {
        // MIN_VALUE counts as unset, so the first argument is skipped and late is returned even
        // though early follows it.
        assertEquals(late.getTicks(), DateShiftUtil.firstDefined(DateTimeValue.MIN_VALUE, late, early).getTicks());
        assertEquals(early.getTicks(), DateShiftUtil.firstDefined(early, late, late).getTicks());
    }

    @Test
    void rangeHoldsOnlyDatesBetweenTheProjectLimits() {
        assertTrue(DateShiftUtil.isInRange(early));
        assertFalse(DateShiftUtil.isInRange(new DateTimeValue(1950, 1, 1)));
        assertFalse(DateShiftUtil.isInRange(new DateTimeValue(2060, 1, 1)));
    }
}
